/*
 * Binds each course-recommendation row. The row's type (1, 2 or 3) picks its background, its text
 * and tab colors and its character image, and then the title, subtitle and formatted course count
 * are filled in. A tabbed pager is then built from the sub-categories that have videos; each page
 * is a RecommendCourseSubFragment holding that sub-category's videos and the row type. All pages
 * go through the fragmentManager given to the constructor, which every row shares. The titles,
 * fragments and ids lists are kept aligned by index, so the more button can map the pager's
 * current page back to a sub-category id and hand it to the listener set through
 * setOnMoreClickListener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.fragment.RecommendCourseSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程推荐适配器
 */
public class RecommendCourseAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean, BaseViewHolder> {

    /**
     * Used only to format the course-count string resource.
     */
    private Context context;
    /**
     * Shared by every row's pager adapter, so the pages of all rows live in this one manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Multiplier for the pager view id; it stays 1, so the id is just the adapter position plus
     * one.
     */
    private int idSeed = 1;
    /**
     * May be null; taps on the more button are ignored until a listener is set.
     */
    private OnMoreClickListener moreClickListener;

    public RecommendCourseAdapter(Context context, FragmentManager fragmentManager, List<CourseRecommendBean.DataBean> data) {
        super(R.layout.item_course_recommendation, data);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setOnMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseRecommendBean.DataBean dataBean) {
        ImageView ivBg = holder.getView(R.id.iv_bg);
        ImageView ivCharacter = holder.getView(R.id.iv_character);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTip2 = holder.getView(R.id.tv_tip_2);
        TextView tvTip1 = holder.getView(R.id.tv_tip_1);
        TextView btMore = holder.getView(R.id.bt_more);
        CustomSlidingTabLayout tabLayout = holder.getView(R.id.tab_layout);
        CustomViewPager viewPager = holder.getView(R.id.vp_bottom);

        // A type other than 1, 2 and 3 matches no case and leaves the styling untouched, so a
        // recycled row keeps the colors and images from its previous bind.
        switch (dataBean.getType()) {
            case 1:
                ivBg.setBackgroundResource(R.drawable.bg_small_languages);
                tvTitle.setTextColor(Color.parseColor("#873820"));
                tvTip1.setTextColor(Color.parseColor("#d48f7a"));
                tvTip2.setTextColor(Color.parseColor("#c4786f"));
                tabLayout.setIndicatorColor(Color.parseColor("#ff5533"));
                tabLayout.setTextSelectColor(Color.parseColor("#ff5533"));
                tabLayout.setTextUnselectColor(Color.parseColor("#ff7f66"));
                btMore.setTextColor(Color.parseColor("#cd6f5c"));
                ImageLoader2.getInstance().displayDefault(ivCharacter, "https://res.example/image/activity/20220113/d50a9d24f4ce41e3b27b3fbd844b86ff.png");
                break;
            case 2:
                ivBg.setBackgroundResource(R.drawable.bg_en);
                tvTitle.setTextColor(Color.parseColor("#1a1a1a"));
                tvTip1.setTextColor(Color.parseColor("#a1aab3"));
                tvTip2.setTextColor(Color.parseColor("#7a8a99"));
                tabLayout.setIndicatorColor(Color.parseColor("#1782e5"));
                tabLayout.setTextSelectColor(Color.parseColor("#1782e5"));
                tabLayout.setTextUnselectColor(Color.parseColor("#4598e5"));
                btMore.setTextColor(Color.parseColor("#7a8a99"));
                ImageLoader2.getInstance().displayDefault(ivCharacter, "https://res.example/image/activity/20220113/e25792d6ef9142cdb0bac0520156c381.png");
                break;
            case 3:
                ivBg.setBackgroundResource(R.drawable.bg_art);
                tvTitle.setTextColor(Color.parseColor("#3d3422"));
                tvTip1.setTextColor(Color.parseColor("#b2a886"));
                tvTip2.setTextColor(Color.parseColor("#9b8f67"));
                tabLayout.setIndicatorColor(Color.parseColor("#e5a22e"));
                tabLayout.setTextSelectColor(Color.parseColor("#e5a22e"));
                tabLayout.setTextUnselectColor(Color.parseColor("#e5b35c"));
                btMore.setTextColor(Color.parseColor("#b2a886"));
                // Type 3 shows a bundled drawable instead of loading the character image from the
                // network.
                ivCharacter.setImageResource(R.drawable.mykc_kctj_xsd_bg);
                break;
        }

        // Empty or null text is replaced by an empty string rather than skipped, which clears
        // whatever a recycled view held.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            tvTitle.setText(dataBean.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.getSubTitle())) {
            tvTip2.setText(dataBean.getSubTitle());
        } else {
            tvTip2.setText("");
        }

        // A missing count shows as 0; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        long courseNum = 0;

        if (!TextUtils.isEmpty(dataBean.getCourseNum())) {
            courseNum = Long.parseLong(dataBean.getCourseNum());
        }

        String courseNumStr;
        // Branches by size: 25000 takes the ten-thousand format with suffix w, 1500 takes the
        // thousand format with suffix k, and 999 is shown as is.
        if (courseNum >= 10000) {
            courseNumStr = FormatUtils.numFormatToWan(courseNum, "w");
        } else if (courseNum >= 1000) {
            courseNumStr = FormatUtils.numFormatToThousand(courseNum, "k");
        } else {
            courseNumStr = String.valueOf(courseNum);
        }

        tvTip1.setText(context.getString(R.string.my_course_tip_3, courseNumStr));

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();

        // Only sub-categories with at least one video get a page. For example, sub-categories A
        // (with videos), B (no videos) and C (with videos) yield pages A and C with ids [A, C], so
        // page index 1 maps to C's id.
        if (dataBean.getSubBean() != null && dataBean.getSubBean().size() > 0) {
            for (CourseRecommendBean.DataBean.DataSubBean subBean : dataBean.getSubBean()) {
                if (subBean.getVideoBean() != null && subBean.getVideoBean().size() > 0) {
                    fragments.add(new RecommendCourseSubFragment(subBean.getVideoBean(), dataBean.getType()));
                    titles.add(subBean.getTab());
                    ids.add(subBean.getId());
                }
            }
        }

        // A new adapter is attached on every bind and the pager is reset to the first tab, so a
        // rebound row never keeps the previous row's pages or selection.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true); // 支持切换
        viewPager.setAdapter(new MyPagerAdapter(fragmentManager, fragments, titles));
        viewPager.setCurrentItem(0);
        // Gives each row's pager a view id derived from its position, for example 3 for row 2, so
        // pagers in different rows sharing the one FragmentManager carry distinct ids.
        viewPager.setId((holder.getAdapterPosition() + 1) * idSeed);
        tabLayout.setViewPager(viewPager);

        // The listener is replaced on each bind and captures this bind's pager and ids list.
        holder.getView(R.id.bt_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index check covers rows with no pages: there ids is empty, so every tap is
                // ignored.
                if (moreClickListener != null && viewPager.getCurrentItem() < ids.size()) {
                    // Reads the pager's current index when clicked and uses it to pick from
                    // the ids of the shown pages.
                    moreClickListener.onMoreClick(ids.get(viewPager.getCurrentItem()));
                }
            }
        });
    }

    /**
     * Receives the id of the sub-category whose tab was showing when more was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int listId);
    }
}
