package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;

/**
 * A SpannableString that SpannableUtil colours in place.
 */
public class CustomSpannableString extends SpannableString {
    public CustomSpannableString(CharSequence source) {
        super(source);
    }
}
