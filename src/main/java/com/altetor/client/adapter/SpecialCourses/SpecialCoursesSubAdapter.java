/*
 * Shows a section's courses as rows with a subtitle and a lock icon. SpecialCoursesAdapter creates
 * one of these per section and handles its item clicks.
 */
package com.altetor.client.adapter.SpecialCourses;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetor.client.R;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesBean;

import java.util.List;

/**
 * 专项课程配置(子项)
 */

public class SpecialCoursesSubAdapter extends BaseQuickAdapter<SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean, BaseViewHolder> {

    public SpecialCoursesSubAdapter(Context context, List<SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean> data) {
        super(R.layout.item_special_courses_sub, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean item) {

        ImageView isLockImage = helper.getView(R.id.iv_is_lock);//是否加锁
        TextView titleText = helper.getView(R.id.tv_name);

        // A null or empty subtitle becomes an empty string before it is set.
        String title = TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle();

        //是否加锁
        boolean isLock = item.isLock();

        titleText.setText(title);

        // The icon is set both ways on every bind, so a recycled row that was locked does not keep
        // the icon when the new item is unlocked.
        if(isLock){
            isLockImage.setVisibility(View.VISIBLE);
        }else {
            isLockImage.setVisibility(View.GONE);
        }
    }


}
