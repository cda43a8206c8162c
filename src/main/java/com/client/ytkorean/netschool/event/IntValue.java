/*
 * Carries one int set at construction and read through getValue.
 */
package com.client.ytkorean.netschool.event;

public class IntValue {
    int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
