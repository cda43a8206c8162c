package com.altetor.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells single and double taps on a list apart (a double tap does not also count as a single one). The touches
 * still reach the list, so it scrolls as before.
 */
public class RecyclerViewOnTouchListener implements View.OnTouchListener {

    public interface OnClickListener {
        /** clickPix: the tap's height on the view; startPix: the view's scroll offset when tapped. */
        void onSingleClick(int clickPix, int startPix);

        void onDoubleClick();
    }

    private final GestureDetector detector;
    private View view;

    public RecyclerViewOnTouchListener(Context context, OnClickListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleClick((int) e.getY(), view == null ? 0 : view.getScrollY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleClick();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        detector.onTouchEvent(event);
        return false;
    }
}
