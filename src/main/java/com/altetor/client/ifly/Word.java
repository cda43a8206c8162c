package com.altetor.client.ifly;

import java.io.Serializable;

/** One word of an evaluated sentence and its score (0 to 5). */
public class Word implements Serializable {
    public String content;
    public float total_score;
}
