// Stands in for the zzhoujay RichText library's RichTextConfig: only its builder, which holds the
// source text until into(TextView) renders it.
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {
    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichText into(TextView textView) {
            return RichText.show(source, textView);
        }
    }
}
