/*
 * Holds one string in a public mutable field that callers read and write directly.
 */
package com.client.ytkorean.library_base.event;

public class Wrapper {
    public String value;

    public Wrapper(String value) {
        this.value = value;
    }
}
