/*
 * Holds a count and two flags read through getters; there are no setters, so the values are fixed
 * at construction.
 */
package com.client.ytkorean.netschool.event;

public class StudyState {
    private int count;
    private boolean flagOne;
    private boolean flagTwo;

    public StudyState(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean getFlagTwo() {
        return flagTwo;
    }

    public boolean getFlagOne() {
        return flagOne;
    }

    /**
     * Any flag a constructor does not take stays at the boolean default false; for example, new
     * StudyState(5, true) gives getFlagTwo() false.
     */
    public StudyState(int count, boolean flagOne) {
        this.count = count;
        this.flagOne = flagOne;
    }

    public StudyState(int count, boolean flagOne, boolean flagTwo) {
        this.count = count;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }
}
