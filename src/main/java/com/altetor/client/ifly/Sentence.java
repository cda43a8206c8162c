package com.altetor.client.ifly;

import java.io.Serializable;
import java.util.ArrayList;

/** One evaluated sentence and its words. */
public class Sentence implements Serializable {
    public String content;
    public ArrayList<Word> words = new ArrayList<>();
}
