package com.client.ytkorean.library_base.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.event.StringPair;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with a finger. The strokes can be cleared, and exported as PNG pictures for the
 * contract: this pad's signature becomes "BottomSign.png" (the bottom of the signed contract), a
 * second pad's "TopInfo.png" (its top), both in AppConfig.getRootPath(). Each export posts a
 * StringPair (top picture path or null, bottom picture path) for the page that merges them.
 */
public class SignatureView extends View {

    public static final String BOTTOM_SIGN_FILE = "BottomSign.png";
    public static final String TOP_INFO_FILE = "TopInfo.png";
    private static final String TAG = "SignatureView";

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private boolean signed;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil.dip2px(context, 3));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pad keeps the whole gesture, even inside a scrolling page.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Smooth strokes: a quadratic curve through the midpoints of the touch points.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                signed = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                signed = true;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, strokePaint);
    }

    /** Wipes the strokes; the pad is unsigned again. */
    public void clearSignature() {
        path.reset();
        signed = false;
        invalidate();
    }

    /** Whether anything has been drawn since the last clear. */
    public boolean isSigned() {
        return signed;
    }

    /**
     * Saves this pad as the contract's bottom signature and posts StringPair(null, its path).
     * Returns the path, or null when the picture could not be written.
     */
    public String exportSignatureDefault(Activity activity) {
        String bottom = save(this, AppConfig.getRootPath() + BOTTOM_SIGN_FILE);
        if (bottom != null) {
            EventBus.getDefault().post(new StringPair(null, bottom));
        }
        return bottom;
    }

    /**
     * Saves this pad as the bottom signature and the other pad as the top picture, then posts
     * StringPair(top path, bottom path). Returns the bottom path, or null when a picture could not
     * be written.
     */
    public String exportSignature(Activity activity, SignatureView other) {
        String root = AppConfig.getRootPath();
        String bottom = save(this, root + BOTTOM_SIGN_FILE);
        String top = other != null ? save(other, root + TOP_INFO_FILE) : null;
        if (bottom == null || (other != null && top == null)) {
            return null;
        }
        EventBus.getDefault().post(new StringPair(top, bottom));
        return bottom;
    }

    /** The pad's strokes on a white picture of the pad's size. */
    public Bitmap toBitmap() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, strokePaint);
        return bitmap;
    }

    private static String save(SignatureView view, String filePath) {
        File file = new File(filePath);
        Bitmap bitmap = view.toBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.d(TAG, "export failed: " + e.getMessage());
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
