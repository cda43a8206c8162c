package com.altetor.client.ifly;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the XML of an iFlytek ISE English result (xml_result / read_chapter / sentence / word) into a Result: the
 * chapter's scores and rejection flag, each sentence's content and each word's content and score.
 */
public class ResultParser {
    public Result parse(String xml) {
        Result result = new Result();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Sentence sentence = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "read_chapter":
                        result.total_score = score(parser, "total_score");
                        result.accuracy_score = score(parser, "accuracy_score");
                        result.fluency_score = score(parser, "fluency_score");
                        result.integrity_score = score(parser, "integrity_score");
                        result.is_rejected = "true".equals(parser.getAttributeValue(null, "is_rejected"));
                        break;
                    case "sentence":
                        sentence = new Sentence();
                        sentence.content = parser.getAttributeValue(null, "content");
                        result.sentences.add(sentence);
                        break;
                    case "word":
                        if (sentence == null) break;
                        Word word = new Word();
                        word.content = parser.getAttributeValue(null, "content");
                        word.total_score = score(parser, "total_score");
                        sentence.words.add(word);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            result.is_rejected = true;
        }
        return result;
    }

    private static float score(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
