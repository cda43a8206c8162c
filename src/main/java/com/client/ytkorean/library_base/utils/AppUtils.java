package com.client.ytkorean.library_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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

    /** Opens the app's page in the device's app market; without a market, its page on the web. */
    public static void goRate(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openWeb(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Draws the view (its laid-out size, on white) into a PNG in the app's cache and returns the file's path;
     * null when the view has no size or the file can't be written. Safe off the main thread.
     */
    public static String screenshot(Context context, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File(context.getCacheDir(), "screenshot");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
