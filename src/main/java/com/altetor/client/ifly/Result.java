/*
 * Plain public fields that XmlResultParser fills; a score the XML lacks stays 0, and sentences
 * starts as an empty list.
 */
package com.altetor.client.ifly;

import java.io.Serializable;
import java.util.ArrayList;

/** A speech evaluation: its scores (0 to 5) and sentences. */
public class Result implements Serializable {
    public float total_score;
    public float accuracy_score;
    public float fluency_score;
    public float integrity_score;
    public boolean is_rejected;
    public ArrayList<Sentence> sentences = new ArrayList<>();

    @Override
    public String toString() {
        // Prints the sentence count rather than the sentences themselves.
        return "Result{total_score=" + total_score + ", accuracy_score=" + accuracy_score + ", fluency_score=" + fluency_score
                + ", integrity_score=" + integrity_score + ", is_rejected=" + is_rejected + ", sentences=" + sentences.size() + "}";
    }
}
