package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside another scrolling parent (a ScrollView, a pager, a sticky layout).
 * While a drag goes along the list's scroll axis and the list can still scroll that way, the
 * parents are asked not to take the touch; once the list reaches its end in that direction, or the
 * drag runs across the axis, the parents may take over.
 */
public class NestedRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    disallowParentIntercept(keepsDrag(dx, dy));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether this list should keep a drag of (dx, dy): it runs along the list's axis and the
     * list can still scroll the content that way (a downward drag scrolls towards the start).
     */
    boolean keepsDrag(float dx, float dy) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (layoutManager.canScrollVertically() && Math.abs(dy) >= Math.abs(dx)) {
            return canScrollVertically(dy > 0 ? -1 : 1);
        }
        if (layoutManager.canScrollHorizontally() && Math.abs(dx) > Math.abs(dy)) {
            return canScrollHorizontally(dx > 0 ? -1 : 1);
        }
        return false;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
