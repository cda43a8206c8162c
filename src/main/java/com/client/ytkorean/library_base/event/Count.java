package com.client.ytkorean.library_base.event;

public class Count {
    int count;
    /**
     * The argument named tag is stored as the count, unchanged.
     */
    public Count(int tag) {
        this.count = tag;
    }

    public int getCount() {
        return count;
    }
}
