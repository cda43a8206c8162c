/*
 * Holds one blank's half-open character span as an immutable value that is compared and hashed by
 * both bounds, so equal spans match in sets and maps.
 */
package com.client.ytkorean.library_base.widgets.fillbank;

/**
 * Where one blank sits in a fill-in text: characters start (inclusive) to end (exclusive).
 */
public class AnswerRange {
    public final int start;
    public final int end;

    public AnswerRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnswerRange)) {
            return false;
        }
        AnswerRange other = (AnswerRange) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        // Equal ranges always hash alike; for example, [2,5) gives 31*2+5 = 67.
        return 31 * start + end;
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + ")";
    }
}
