/*
 * A ScrollView that passes each scroll position change to a single optional listener.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 类描述：ScrollView监听类
 */

public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, x, y, oldX, oldY);
        }
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ScrollView滚动监听
     * 实现这个接口并实现其中的方法，则实现了对ScrollView滚动情况的监听
     */
    public interface ScrollViewListener {
        /**
         * ScrollView滚动位置变化时回调
         */
        void onScrollChanged2(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }


}
