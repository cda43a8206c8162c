/*
 * Drives the course detail page as one mixed list with four row kinds, picked by each item's
 * getItemType: 0 is a supervised-course block, 1 an interest-course strip, 2 an open-course video
 * and 3 a section title. The constructor maps each type to a layout, and convert casts the item to
 * the bean class tied to its type before binding. Types 0 and 1 hold nested RecyclerViews that get
 * a fresh CourseClass1Adapter or CourseClass2Adapter on each bind, so their rows follow whatever
 * list the bean holds at that moment.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;

import java.util.List;

/**
 * 课程详情适配器
 */

public class CourseDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CourseDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must equal the values the beans return from getItemType, since
        // convert switches on the same numbers.
        addItemType(0, R.layout.item_course_class1);
        addItemType(1, R.layout.item_course_class2);
        addItemType(2, R.layout.item_all_open_course);
        addItemType(3, R.layout.item_course_title);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts without checking, so an item whose reported type does not match its
        // class throws ClassCastException. A type outside 0 to 3 matches no case and the row is
        // left unbound.
        switch (item.getItemType()) {
            case 0:
                SupervisionCourseBean supervisionCourseBean = (SupervisionCourseBean) item;
                helper.setText(R.id.mTitle, supervisionCourseBean.getTitle());
                helper.setText(R.id.mDesc, supervisionCourseBean.getSubTitle());
                CourseClass1Adapter courseClass1Adapter = new CourseClass1Adapter(supervisionCourseBean.getCommodityCourses());
                RecyclerView mClass1Recycle = helper.getView(R.id.mRecycleView);
                // A vertical LinearLayoutManager lists the commodity courses one under another
                // inside this block, under the block's title and subtitle.
                mClass1Recycle.setLayoutManager(new LinearLayoutManager(mContext));
                mClass1Recycle.setAdapter(courseClass1Adapter);
                break;
            case 1:
                NewInterestCourseBean interestCourseBean = (NewInterestCourseBean) item;
                // The strip gets a new adapter and a horizontal manager on every bind, replacing
                // the ones left on a recycled row.
                CourseClass2Adapter courseClass2Adapter = new CourseClass2Adapter(interestCourseBean.getInterestCourses());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                RecyclerView mClass2Recycle = helper.getView(R.id.mRecycleView);
                mClass2Recycle.setLayoutManager(manager);
                mClass2Recycle.setAdapter(courseClass2Adapter);
                break;
            case 2:
                //公开课
                AllCourseOpenBean.DataBean openBean = (AllCourseOpenBean.DataBean) item;
                // Binding mirrors AllCourseOpenAdapter, but the fallback thumbnail is taken from
                // library_base's resources rather than this module's.
                MyJzvdStd jzVideo = helper.getView(R.id.video);
                jzVideo.setUp(openBean.getVideoUrl(), "", Jzvd.SCREEN_WINDOW_LIST);
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(!TextUtils.isEmpty(openBean.getTitle()) ? openBean.getTitle() : "");
                if (!TextUtils.isEmpty(openBean.getVideoImg())) {
                    ImageLoader2.getInstance().displayTransformed(jzVideo.thumbImageView, openBean.getVideoImg(), DensityUtil.dip2px(mContext, 10));
                } else {
                    jzVideo.thumbImageView.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
                }
                break;
            case 3:
                // Title rows only set the title and description texts and attach no click
                // handling.
                CourseTitleBean titleBean = (CourseTitleBean) item;
                helper.setText(R.id.mTitle, titleBean.getTitle());
                helper.setText(R.id.mDesc, titleBean.getDesc());
                break;
        }
    }
}
