/*
 * parse walks the XML once and looks only at start tags. Any exception, such as malformed XML, a
 * non-numeric score or a null string, is caught and printed, and the Result filled up to that
 * point is returned.
 */
package com.altetor.client.ifly;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads a speech evaluation's XML result: the scores of its read_chapter (or the first element that
 * carries a total_score), each sentence with its words.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        Result result = new Result();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Only the first scored element sets the overall scores; later ones are ignored.
            boolean scored = false;
            Sentence sentence = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("sentence".equals(name)) {
                    sentence = new Sentence();
                    sentence.content = parser.getAttributeValue(null, "content");
                    result.sentences.add(sentence);
                } else if ("word".equals(name) && sentence != null) {
                    Word word = new Word();
                    word.content = parser.getAttributeValue(null, "content");
                    word.total_score = score(parser, "total_score");
                    sentence.words.add(word);
                } else if (!scored && parser.getAttributeValue(null, "total_score") != null) {
                    scored = true;
                    result.total_score = score(parser, "total_score");
                    result.accuracy_score = score(parser, "accuracy_score");
                    result.fluency_score = score(parser, "fluency_score");
                    result.integrity_score = score(parser, "integrity_score");
                    result.is_rejected = "true".equals(parser.getAttributeValue(null, "is_rejected"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static float score(XmlPullParser parser, String attribute) {
        String value = parser.getAttributeValue(null, attribute);
        // A missing attribute gives 0; a non-numeric one throws NumberFormatException, which ends
        // parse early.
        return value == null ? 0f : Float.parseFloat(value);
    }
}
