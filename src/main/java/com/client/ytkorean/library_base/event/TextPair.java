/*
 * Holds two strings; the one-argument constructor leaves second at its field initializer, so
 * getSecond never returns null for objects built that way.
 */
package com.client.ytkorean.library_base.event;

public class TextPair {
    private String first = "";
    private String second = "";

    public TextPair(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public TextPair(String first, String second) {

        this.first = first;
        this.second = second;
    }
}
