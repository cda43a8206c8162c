/*
 * An empty class with no fields, so only its type carries meaning.
 */
package com.client.ytkorean.netschool.event;

public class PronounceStateEvent {
}
