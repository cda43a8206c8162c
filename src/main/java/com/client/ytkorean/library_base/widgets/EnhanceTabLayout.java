/*
 * Wraps a Material TabLayout inflated from layout_enhance_tab and builds each tab from a custom
 * view with a title and an indicator layout, styled from XML attributes. Tabs are added through
 * addTab, which keeps the titles and views in lists whose order matches the tab positions. On
 * selection, the listener registered in initView calls setTabSelected, which restyles every custom
 * view. setupWithViewPager adds a second listener that also moves a ViewPager to the chosen page.
 * Attributes must be read before tabs exist, because addTab copies the current size and colour
 * values into each new view.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/***
 * 封装后的tab
 */

public class EnhanceTabLayout extends FrameLayout {

    /**
     * Set once in initView; every public method that touches tabs goes through it, so none may run
     * before construction finishes.
     */
    private TabLayout tabLayout;
    private List<String> tabTitles;
    /**
     * Kept in the same order as the tabs only while all tabs are added through addTab;
     * ViewPagerTabListener uses an index in this list as a tab position.
     */
    private List<View> customViews;

    private int indicatorWidth;//select indicator width
    private int indicatorHeight;
    private int selectTextColor;
    private int unSelectTextColor;
    private int indicatorColor;
    private int tabMode;
    /**
     * Sizes are pixel values from getDimensionPixelSize and are applied with COMPLEX_UNIT_PX.
     */
    private int unSelectTextSize;//单位为px
    private int selectTextSize;


    public EnhanceTabLayout(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Setters only store the value; existing tabs change only when setTabSelected or
     * ViewPagerTabListener next restyles them.
     */
    public void setSelectIndicatorColor(int color) {
        this.indicatorColor = color;
    }

    public void setSelectTextColor(int color) {
        this.selectTextColor = color;
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Attributes are read first because tabMode decides the mode set below.
     */
    private void initView(Context context, AttributeSet set) {

        readAttributes(context, set);

        tabTitles = new ArrayList<>();
        customViews = new ArrayList<>();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_enhance_tab, this, true);

        tabLayout = view.findViewById(R.id.enhance_tab_view);
        // A transparent ripple leaves the custom indicator as the only visible selection effect.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.transparent)));
        //展示模式
        int mode;

        // Attribute value 1 gives fixed tabs; 2 and any other value give scrollable tabs.
        switch (tabMode) {
            case 1 :
                mode = TabLayout.MODE_FIXED;
                break;
            case 2 :
            default:
                mode = TabLayout.MODE_SCROLLABLE;
                break;
        }

        tabLayout.setTabMode(mode);
        //本项目切换效果采用自定义方式
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setUnSelectTextColor(int color) {
        this.unSelectTextColor = color;
    }

    private void readAttributes(Context context, AttributeSet set) {
        // Colours fall back to library colour resources. The indicator height falls back to 1 px,
        // and the width to 0, which leaves the indicator at its layout size.
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.EnhanceTabLayout);
        indicatorColor = array.getColor(R.styleable.EnhanceTabLayout_tabIndicatorColor, context.getResources().getColor(R.color.enhance_indicator));
        unSelectTextColor = array.getColor(R.styleable.EnhanceTabLayout_tabTextColor, context.getResources().getColor(R.color.enhance_tab_un_selector));
        selectTextColor = array.getColor(R.styleable.EnhanceTabLayout_tabSelectTextColor, context.getResources().getColor(R.color.enhance_tab_selector));
        indicatorHeight = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorHeight, 1);
        indicatorWidth = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorWidth, 0);
        // Default text sizes are 18 dp for the selected title and 16 dp for the others, turned
        // into pixels by DensityUtil.
        selectTextSize = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabSelectTextSize, DensityUtil.dip2px(getContext(), 18.0F));
        unSelectTextSize = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabUnSelectTextSize, DensityUtil.dip2px(getContext(), 16.0F));
        tabMode = array.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2);
        array.recycle();
    }

    /**
     * Loops over every tab, so a position outside the range just shows all tabs as unselected. The
     * first tab with no custom view ends the loop, and the tabs after it keep their old style.
     */
    public void setTabSelected(int position) {

        for (int i = 0;i < tabLayout.getTabCount();i ++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = tab.getCustomView();

            if (view == null) {
                return;
            }

            TextView textView = view.findViewById(R.id.tv_title);
            ShadowRelativeLayout shadowBgLayout = view.findViewById(R.id.tab_item_indicator);

            // Only the selected tab gets the indicator colour. The others are made INVISIBLE
            // rather than GONE, so they keep their space and the title does not shift.
            if (i == position) {
                textView.setTextColor(selectTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
                shadowBgLayout.setBackgroundColor(indicatorColor);
                shadowBgLayout.setVisibility(View.VISIBLE);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
                textView.setTextColor(unSelectTextColor);
                shadowBgLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns a tab selection into a ViewPager page change and restyles the custom views, reading
     * the colours straight from the layout's private fields.
     */
    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;
        /**
         * Weak, so the listener kept inside the TabLayout does not hold the outer layout in
         * memory; the ViewPager is held strongly.
         */
        private final WeakReference<EnhanceTabLayout> layoutRef;

        public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout layoutRef) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layoutRef);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The page changes before the reference check, so paging still works after the layout
            // has been collected.
            viewPager.setCurrentItem(tab.getPosition());

            EnhanceTabLayout enhanceTabLayout = layoutRef.get();

            if (enhanceTabLayout == null) {
                return;
            }

            List<View> views = enhanceTabLayout.getCustomViewList();

            if (views == null || views.size() == 0) {
                return;
            }

            // The list index is used as the tab position. With three tabs and position 1, view 1
            // is shown as selected and views 0 and 2 as unselected.
            for (int i = 0;i < views.size();i ++) {
                View view = views.get(i);

                if (view == null) {
                    return;
                }

                TextView textView = view.findViewById(R.id.tv_title);
                ShadowRelativeLayout shadowBgLayout = view.findViewById(R.id.tab_item_indicator);

                if (i == tab.getPosition()) {
                    textView.setTextColor(enhanceTabLayout.selectTextColor);
                    shadowBgLayout.setBackgroundColor(enhanceTabLayout.indicatorColor);
                    shadowBgLayout.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(enhanceTabLayout.unSelectTextColor);
                    shadowBgLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /***
     * @param viewPager 配合ViewPager
     */
    public void setupWithViewPager(@Nullable final ViewPager viewPager) {
        // Adds to the listener from initView rather than replacing it, so a selection is styled by
        // both.
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, this));
    }

    public List<View> getCustomViewList() {
        return customViews;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * New views start in the unselected style. The selected style comes only when a selection
     * event reaches setTabSelected.
     */
    public void addTab(String title) {
        tabTitles.add(title);
        View view = createTabView(getContext(), title, indicatorWidth, indicatorHeight, unSelectTextSize, unSelectTextColor);
        customViews.add(view);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    /***
     *
     * @param context 上下文
     * @param title 标题
     * @param indicatorWidth 指示器宽度
     * @param indicatorHeight 指示器高度
     * @param unSelectTextSize 未选中文字大小
     * @param unSelectTextColor 未选中文字颜色
     * @return tab的自定义视图
     */
    public static View createTabView(Context context, String title, int indicatorWidth, int indicatorHeight, int unSelectTextSize, int unSelectTextColor) {
        // Inflated with no parent; TabLayout attaches the view when it is set as the tab's custom
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout_2, null);
        TextView tabTitleTv = view.findViewById(R.id.tv_title);

        // With a width of 0 the indicator keeps its layout size and the height attribute is not
        // applied either.
        if (indicatorWidth > 0) {
            ShadowRelativeLayout shadowBgLayout = view.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = shadowBgLayout.getLayoutParams();
            layoutParams.width = indicatorWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : indicatorWidth;
            layoutParams.height = indicatorHeight;
            shadowBgLayout.setLayoutParams(layoutParams);
        }

        tabTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
        tabTitleTv.setText(title);
        tabTitleTv.setTextColor(unSelectTextColor);
        return view;
    }
}
