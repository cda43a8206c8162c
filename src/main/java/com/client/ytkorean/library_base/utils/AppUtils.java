package com.client.ytkorean.library_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands things to other apps.
 */
public class AppUtils {
    /** Opens the URL in the device's browser. */
    public static void openWeb(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开网页的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
