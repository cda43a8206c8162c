/*
 * Intercepts a leftward move only when its first child can no longer scroll right, then takes over
 * the gesture. The child shifts left by the drag, capped at 80 dp, and onDraw paints a strip of
 * the style colour in the gap this leaves at the right edge. On release the child animates back,
 * and onFinish fires only when the finger lifts at the full cap; a cancel never finishes.
 * Listeners get each distance, the cap and their ratio.
 */
package com.altetor.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a horizontal list: once the list is at its end, dragging further left pulls the list aside over a strip in
 * the style colour; letting go past the strip's full width calls onFinish (the callers then open the whole list).
 */
public class DragToActionLayout extends FrameLayout {
    public interface OnDragListener {
        void onDragDistanceChange(float dragDistance, float maxDragDistance, float fraction);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxDragDistance;
    private OnDragListener listener;
    private float downX;
    private float dragDistance;
    private boolean dragging;

    public DragToActionLayout(Context context) {
        this(context, null);
    }

    public DragToActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels, e.g. 240 px at density 3; the drag distance is clamped to this.
        maxDragDistance = 80 * getResources().getDisplayMetrics().density;
        // FrameLayout skips its own onDraw by default; without this the strip would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setStyle(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            // Rechecked on every move, so a rightward move, or a child that can still scroll,
            // leaves the touches with the child.
            dragging = downX - ev.getX() > 0 && !content.canScrollHorizontally(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point and clamped to 0..max, e.g. a 300 px pull at
                // density 3 stops at 240 and reports fraction 1.
                dragDistance = Math.max(0, Math.min(maxDragDistance, downX - ev.getX()));
                content.setTranslationX(-dragDistance);
                invalidate();
                if (listener != null) listener.onDragDistanceChange(dragDistance, maxDragDistance, dragDistance / maxDragDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before dragDistance is reset below.
                boolean finished = ev.getActionMasked() == MotionEvent.ACTION_UP && dragDistance >= maxDragDistance;
                dragDistance = 0;
                dragging = false;
                content.animate().translationX(0).setDuration(200).start();
                invalidate();
                if (finished && listener != null) listener.onFinish();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn before the children, so it shows only where the shifted child no longer covers.
        if (dragDistance > 0) canvas.drawRect(getWidth() - dragDistance, 0, getWidth(), getHeight(), paint);
    }
}
