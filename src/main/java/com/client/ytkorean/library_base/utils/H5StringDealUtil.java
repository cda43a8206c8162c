package com.client.ytkorean.library_base.utils;

import android.text.Html;

/**
 * Turns the HTML the server sends for a question into plain text for the screens.
 */
public class H5StringDealUtil {
    /**
     * The text of the HTML: tags dropped, entities decoded (&amp;nbsp; becomes a space), paragraphs and
     * &lt;br&gt; as line breaks, without the breaks Html adds at the end. Plain text passes unchanged.
     */
    public static String stringNextDeal(String html) {
        if (html == null) return "";
        String text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().replace('\u00a0', ' ');
        int end = text.length();
        while (end > 0 && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) end--;
        return text.substring(0, end);
    }
}
