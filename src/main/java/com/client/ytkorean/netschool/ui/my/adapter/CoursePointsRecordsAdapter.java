/*
 * Binds points-balance records, each showing an avatar, a title, a signed point amount and a date.
 * The amount text is built from the record's count and consumption way, and an empty title or
 * count falls back to empty text or zero.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 课程积分记录
 */
public class CoursePointsRecordsAdapter extends BaseQuickAdapter<BalanceBean.DataBean.Record, BaseViewHolder> {

    public CoursePointsRecordsAdapter(Context context, List<BalanceBean.DataBean.Record> data) {
        super(R.layout.item_course_points_records, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BalanceBean.DataBean.Record item) {
        RoundedImageView iv_avatar = (RoundedImageView) helper.getView(R.id.iv_avatar);

        //加载头像
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            ImageLoader2.getInstance().displayCircle(iv_avatar, item.getUserIcon());
        } else {
            // The fallback icon replaces any avatar left from a recycled row.
            iv_avatar.setImageResource(R.drawable.ic_launcher);
        }


        //内容
        if (!TextUtils.isEmpty(item.getConsumptionWayStr())) {
            helper.setText(R.id.tv_title, item.getConsumptionWayStr());
        } else {
            helper.setText(R.id.tv_title, "");
        }


        // Starts at "0" so an empty count still produces a signed amount.
        String cost = "0";

        if (!TextUtils.isEmpty(item.getConsumptionCount())) {
            cost = item.getConsumptionCount();
        }

        //2为使用，其余为获取
        if ("2".equals(item.getConsumptionWay())) {
            // Example: way "2" with count "30" shows "-30"; any other way, null included, shows
            // "+30", and an empty count shows "+0".
            cost = "-"+cost;
        }else {
            cost = "+"+cost;
        }

        //消费
        helper.setText(R.id.tv_point, cost);
        //日期
        helper.setText(R.id.tv_date, TimeUtil.longToString(item.getConsumptionTime(), "yyyy/MM/dd"));

    }
}
