// Stands in for the zzhoujay RichText library: RichText.from / fromHtml take an HTML string and
// into(TextView) shows it, rendered by android.text.Html (no remote images, no Markdown).
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class RichText {
    private final CharSequence text;

    private RichText(CharSequence text) {
        this.text = text;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    static RichText show(String source, TextView textView) {
        RichText richText = new RichText(render(source));
        textView.setText(richText.text);
        return richText;
    }

    private static CharSequence render(String source) {
        if (source == null || source.isEmpty()) {
            return "";
        }
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(source);
        }
        return spanned;
    }
}
