package com.client.ytkorean.library_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class CopyStringUtils {
    /** Puts the text on the clipboard and says so. */
    public static void CopyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context.getApplicationContext(), "已复制", Toast.LENGTH_SHORT).show();
    }
}
