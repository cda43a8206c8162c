/*
 * Renders interest courses inside one horizontal strip of the course detail list, each card
 * showing a hash-wrapped name, a description and a cover. Tapping the card opens
 * ClassesCourseActivity with just the course id, and the share button opens a share popup with a
 * link built from that id. CourseDetailAdapter builds it for each type-1 item.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

/**
 * 兴趣课-多级Item
 */
public class CourseClass2Adapter extends BaseQuickAdapter<CourseListBean.DataBean.InterestCoursesBean, BaseViewHolder> {
    public CourseClass2Adapter(List<CourseListBean.DataBean.InterestCoursesBean> data) {
        super(R.layout.item_course_class2_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseListBean.DataBean.InterestCoursesBean item) {
        // The name is wrapped in hash signs, so a course named Grammar shows as #Grammar#, and a
        // null name would show as #null#.
        helper.setText(R.id.mTitle, String.format("#%s#", item.getName()));
        helper.setText(R.id.mDesc, item.getDesc());

        ImageLoader2.getInstance().displayTransformed(helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 10));

        helper.getView(R.id.interest_all).setOnClickListener(v -> {
            // Unlike CourseClass1Adapter, no commodity id is sent, so the activity receives only
            // courseIdExtra.
            if (DoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(mContext, ClassesCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong(ClassesCourseActivity.courseIdExtra, item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The share link carries only the course id, while the name and description are passed to
        // the popup alongside it.
        helper.getView(R.id.mShare).setOnClickListener(v -> {
            ShowPopWinowUtil.showShareLink(mContext,
                    String.format("http://courses.example/mobile/course_info/%d", item.getId()), item.getName(), item.getDesc(), R.drawable.ic_launcher);
        });
    }

}
