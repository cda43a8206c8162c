package com.client.ytkorean.library_base.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.client.ytkorean.library_base.event.BitmapList;
import com.client.ytkorean.library_base.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads a long picture (a course's detail image) and cuts it into slices no taller than
 * SLICE_HEIGHT, so no single bitmap is too big to draw. The slices, top to bottom, are posted on the
 * EventBus as a BitmapList; an empty list when the picture can't be had. A cancelled task posts nothing.
 */
public class LongPicLoadTask extends AsyncTask<String, Void, ArrayList<Bitmap>> {
    private static final String TAG = "LongPicLoadTask";
    /** The tallest slice, in the picture's pixels. */
    public static final int SLICE_HEIGHT = 1024;

    @Override
    protected ArrayList<Bitmap> doInBackground(String... urls) {
        ArrayList<Bitmap> slices = new ArrayList<>();
        if (urls == null || urls.length == 0 || urls[0] == null) return slices;
        try {
            byte[] data = fetch(urls[0]);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(data, 0, data.length, false);
            try {
                int width = decoder.getWidth();
                int height = decoder.getHeight();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                for (int top = 0; top < height && !isCancelled(); top += SLICE_HEIGHT) {
                    Bitmap slice = decoder.decodeRegion(new Rect(0, top, width, Math.min(height, top + SLICE_HEIGHT)), options);
                    if (slice != null) slices.add(slice);
                }
            } finally {
                decoder.recycle();
            }
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e(TAG, "can't load " + urls[0] + ": " + e);
        }
        return slices;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> slices) {
        EventBus.getDefault().post(new BitmapList(slices));
    }
}
