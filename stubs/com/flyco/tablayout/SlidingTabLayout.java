// Stands in for FlycoTabLayout's SlidingTabLayout: a horizontally scrolling row of text tabs bound
// to a ViewPager (titles from the adapter's page titles or given), with an underline indicator
// that follows the pages, selected / unselected text colours, a number or dot badge per tab
// (showMsg / hideMsg) and an OnTabSelectListener. Built in code; of the layout attributes only the
// colours tl_indicator_color, tl_textSelectColor, tl_textUnselectColor and the flag
// tl_tab_space_equal are read (by name), as literal colours or colour resources.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int scrollPosition;
    private float currentOffset;
    private int indicatorColor;
    private int textSelectColor;
    private int textUnselectColor;
    private final boolean tabSpaceEqual;
    private final int indicatorHeight;
    private final int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        textSelectColor = readColor(attrs, "tl_textSelectColor", Color.parseColor("#333333"));
        textUnselectColor = readColor(attrs, "tl_textUnselectColor", Color.parseColor("#999999"));
        indicatorColor = readColor(attrs, "tl_indicator_color", textSelectColor);
        tabSpaceEqual = attrs != null && attrs.getAttributeBooleanValue(AUTO_NS, "tl_tab_space_equal", false);
        indicatorHeight = dp(2);
        tabPadding = dp(15);
    }

    private int readColor(AttributeSet attrs, String name, int fallback) {
        if (attrs == null) {
            return fallback;
        }
        int resId = attrs.getAttributeResourceValue(AUTO_NS, name, 0);
        if (resId != 0) {
            try {
                return ContextCompat.getColor(getContext(), resId);
            } catch (RuntimeException e) {
                return fallback;
            }
        }
        String value = attrs.getAttributeValue(AUTO_NS, name);
        if (value != null && value.startsWith("#")) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        return fallback;
    }

    public void setViewPager(ViewPager viewPager) {
        bind(viewPager, null);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        bind(viewPager, titles);
    }

    /**
     * Unlike FlycoTabLayout, which throws IllegalStateException when the pager or its adapter is
     * null, or when the given titles are empty or differ in count from the adapter's pages, this
     * stub makes none of these checks: a null adapter gives no tabs, and given titles are used as
     * they come, however many there are.
     */
    private void bind(ViewPager pager, String[] givenTitles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        titles.clear();
        if (givenTitles != null) {
            titles.addAll(Arrays.asList(givenTitles));
        } else {
            PagerAdapter adapter = pager.getAdapter();
            int count = adapter != null ? adapter.getCount() : 0;
            for (int i = 0; i < count; i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title != null ? title.toString() : "");
            }
        }
        pager.addOnPageChangeListener(this);
        currentTab = pager.getCurrentItem();
        scrollPosition = currentTab;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles. */
    public void notifyDataSetChanged() {
        // Titles are read from the adapter only in setViewPager, so this rebuild reuses that
        // stored list. FlycoTabLayout's notifyDataSetChanged reads the adapter's count and page
        // titles again when no titles were given, so pages added to the adapter later get tabs
        // there but not here.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            tabsContainer.addView(newTab(i, titles.get(i)));
        }
        updateTabStyles();
    }

    private View newTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(15);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        tab.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.parseColor("#FF2A2A"));
        badgeBackground.setCornerRadius(dp(8));
        badge.setBackground(badgeBackground);
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        tab.setPadding(tabPadding, 0, tabPadding, 0);
        LinearLayout.LayoutParams params = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(params);
        tab.setOnClickListener(v -> {
            if (viewPager == null) {
                return;
            }
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        return tab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    /** A badge with the number on the tab (a plain dot when num <= 0). */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        TextView badge = badge(position);
        if (num <= 0) {
            badge.setText("");
            badge.setLayoutParams(resize(badge, dp(8), dp(8)));
        } else {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setMinWidth(dp(16));
            badge.setLayoutParams(resize(badge, ViewGroup.LayoutParams.WRAP_CONTENT, dp(16)));
        }
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position >= 0 && position < getTabCount()) {
            badge(position).setVisibility(GONE);
        }
    }

    private TextView badge(int position) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private static ViewGroup.LayoutParams resize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        return params;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getTabCount(); i++) {
            getTitleView(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        scrollPosition = position;
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft() + tabPadding;
        float right = tab.getRight() - tabPadding;
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() + tabPadding - left);
            right += currentOffset * (next.getRight() - tabPadding - right);
        }
        indicatorPaint.setColor(indicatorColor);
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
