package com.altetor.client.ifly

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Reads an iFlytek speech evaluation result (its XML form): the scores of the first scored element
 * of the paper, then each sentence with its words.
 */
class ResultParser {
    fun parse(xml: String): Result {
        val result = Result()
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        var scored = false
        var sentence: Sentence? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            fun score(name: String) = parser.getAttributeValue(null, name)?.toFloatOrNull() ?: 0f
            when {
                parser.name == "sentence" -> {
                    sentence = Sentence().apply { content = parser.getAttributeValue(null, "content") }
                    result.sentences.add(sentence)
                }
                parser.name == "word" -> sentence?.words?.add(Word().apply {
                    content = parser.getAttributeValue(null, "content")
                    total_score = score("total_score")
                })
                !scored && parser.getAttributeValue(null, "total_score") != null -> {
                    scored = true
                    result.total_score = score("total_score")
                    result.accuracy_score = score("accuracy_score")
                    result.fluency_score = score("fluency_score")
                    result.integrity_score = score("integrity_score")
                    result.is_rejected = parser.getAttributeValue(null, "is_rejected") == "true"
                }
            }
        }
        return result
    }
}
