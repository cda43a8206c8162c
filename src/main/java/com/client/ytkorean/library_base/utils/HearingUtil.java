package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.widgets.fillbank.AnswerRange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fill-in-the-blank texts. In a question's text a blank is written as a run of two or more
 * underscores, or as empty brackets "()" / "（）" (spaces inside allowed).
 */
public class HearingUtil {

    /** The blank every marker becomes in the text shown to the learner. */
    public static final String BLANK = "______";

    private static final Pattern BLANK_MARKER = Pattern.compile("_{2,}|\\(\\s*\\)|（\\s*）");

    /**
     * The question text with every blank marker replaced by BLANK: "I __ a (  )." gives
     * "I ______ a ______.". null gives "".
     */
    public static String fillBlankOldStr1(String text) {
        if (text == null) {
            return "";
        }
        return BLANK_MARKER.matcher(text).replaceAll(BLANK);
    }

    /**
     * The places of the blanks in a text made by fillBlankOldStr1, in order, one per answer: the
     * first answers.size() blanks (fewer when the text has fewer).
     */
    public static List<AnswerRange> fillBlankOldStrAnswerRanger1(String text, List<String> answers) {
        List<AnswerRange> ranges = new ArrayList<>();
        if (text == null || answers == null) {
            return ranges;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(BLANK)).matcher(text);
        while (ranges.size() < answers.size() && matcher.find()) {
            ranges.add(new AnswerRange(matcher.start(), matcher.end()));
        }
        return ranges;
    }
}
