/*
 * Holds one text string set at construction and returned by getText.
 */
package com.client.ytkorean.library_base.event;

public class Text {
    String text;
    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
