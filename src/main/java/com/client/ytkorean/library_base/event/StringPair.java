/*
 * Holds two strings set together at construction; the constructor stores its arguments unchecked,
 * so either may be null.
 */
package com.client.ytkorean.library_base.event;

public class StringPair {
    String first;
    String second;
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
