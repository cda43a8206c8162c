package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    /**
     * Whether any part of the view is on the screen now, asked while its scroll container scrolls (scrollY is
     * the container's offset at that moment; the answer comes from where the view is drawn, which already
     * reflects it). A view that is not shown, or has no size, is not visible.
     */
    public static boolean getLocalVisibleRect(Context context, View view, int scrollY) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect screen = new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        Rect drawn = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return Rect.intersects(screen, drawn) && view.getLocalVisibleRect(new Rect());
    }
}
