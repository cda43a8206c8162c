/*
 * Holds one tag string set at construction and returned by getTag.
 */
package com.client.ytkorean.library_base.event;

public class Tag {
    String tag;
    public Tag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
