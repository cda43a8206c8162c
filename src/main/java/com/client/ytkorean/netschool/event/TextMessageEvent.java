/*
 * An empty class with no fields; receivers can tell it apart only by its type.
 */
package com.client.ytkorean.netschool.event;

public class TextMessageEvent {
}
