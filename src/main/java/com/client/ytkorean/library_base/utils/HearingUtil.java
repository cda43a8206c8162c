package com.client.ytkorean.library_base.utils;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fill-in-the-blank questions. A title marks each blank with a run of underscores or empty brackets
 * ("I ___ a student", "I （ ） a student"); the screen wants every blank as one same-sized gap and the
 * gaps' places in the text.
 */
public class HearingUtil {
    /** The gap every blank becomes. */
    public static final String BLANK = "________";
    private static final Pattern MARK = Pattern.compile("_{2,}|（\\s*）|\\(\\s*\\)");

    /** The title with each blank mark replaced by BLANK. */
    public static String fillBlankOldStr1(String title) {
        if (title == null) return "";
        return MARK.matcher(title).replaceAll(BLANK);
    }

    /**
     * Where the blanks of a text made by fillBlankOldStr1 are: one [start, end) range per blank, in order,
     * at most as many as there are answers (a blank without an answer stays text).
     */
    public static List<Range<Integer>> fillBlankOldStrAnswerRanger1(String text, List<String> answers) {
        List<Range<Integer>> ranges = new ArrayList<>();
        if (text == null) return ranges;
        int limit = answers == null ? 0 : answers.size();
        Matcher matcher = Pattern.compile(Pattern.quote(BLANK)).matcher(text);
        while (ranges.size() < limit && matcher.find()) {
            ranges.add(new Range<>(matcher.start(), matcher.end()));
        }
        return ranges;
    }
}
