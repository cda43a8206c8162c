/*
 * Holds one int count fixed at construction and read through getCount.
 */
package com.client.ytkorean.library_base.event;

public class Count {
    int count;
    public Count(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
