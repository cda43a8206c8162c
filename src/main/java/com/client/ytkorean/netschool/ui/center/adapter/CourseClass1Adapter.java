/*
 * Renders the commodity courses inside one supervised-course block, each row showing name,
 * project, description, price and cover. Tapping the row opens ClassesCourseActivity with the
 * course id and, when nonzero, the commodity id. A separate share button opens a share popup for
 * that course. CourseDetailAdapter creates this adapter for each type-0 item and passes it that
 * item's commodity course list.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

/**
 * 监管课程-多级Item
 */
public class CourseClass1Adapter extends BaseQuickAdapter<SupervisionCourseBean.CommodityCoursesBean, BaseViewHolder> {
    public CourseClass1Adapter(List<SupervisionCourseBean.CommodityCoursesBean> data) {
        super(R.layout.item_course_class1_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SupervisionCourseBean.CommodityCoursesBean item) {
        helper.setText(R.id.mOrderTitle, item.getName());
        helper.setText(R.id.mOrderType, item.getProjectName());
        helper.setText(R.id.mOrderTag, item.getDesc());
        // The price view is visible only when showPrice equals 1, yet its text is written in both
        // cases.
        if (((AppConfig.AccountConfig) null).showPrice == 1) {
            helper.getView(R.id.mOrderPrice).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mOrderPrice).setVisibility(View.GONE);
        }
        // The price is prefixed with the ￥ sign, so a price of 199 shows as ￥199.
        helper.setText(R.id.mOrderPrice, String.format("￥%s", item.getPrice()));
        ImageLoader2.getInstance().displayTransformed(helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 5));
        helper.getView(R.id.item_all).setOnClickListener(v -> {
            // The activity starts only when DoubleClickUtils.isFastClick() returns true, so taps
            // it rejects do nothing.
            if (DoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(mContext, ClassesCourseActivity.class);
                Bundle bundle = new Bundle();
                // A commodity id of 0 is left out of the bundle. For example, commodityId 0 with
                // id 42 sends only course id 42, while commodityId 7 with id 42 sends both values.
                if (item.getCommodityId() != 0) {
                    bundle.putLong(ClassesCourseActivity.goodsIdExtra, item.getCommodityId());
                }
                bundle.putLong(ClassesCourseActivity.courseIdExtra, item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.mShare).setOnClickListener(v -> {
            // The share link embeds both ids as decimal numbers, including a commodity id of 0,
            // and the name, description and launcher icon drawable are passed along to the popup.
            ShowPopWinowUtil.showShareLink(mContext, String.format("http://courses.example/mobile/course_info/%d?commodityId=%d"
                    , item.getId(), item.getCommodityId()), item.getName(), item.getDesc(), R.drawable.ic_launcher);
        });
    }
}
