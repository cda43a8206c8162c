/*
 * Stateless class whose only constructor takes an int argument.
 */
package com.client.ytkorean.library_base.event;

public class Placeholder {
    public Placeholder(int postID) {
    }
}
