/*
 * An empty class with no state; only its type carries meaning.
 */
package com.client.ytkorean.netschool.event;

public class AutoPlayEvent {
}
