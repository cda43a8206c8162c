/*
 * Lists the chosen time slots, each with a delete control. Clicks on mDel reach the host through
 * the child-click listener, and it decides how to remove the row.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.List;

public class TeacherTimeSelectAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {
    public TeacherTimeSelectAdapter(List<TeacherTimeBean.DataBean> data) {
        super(R.layout.item_teacher_time_select_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        // Only the start shows the date, so the end time is read as falling on the same day.
        String startTime = TimeUtil.longToString(item.getStartTime(), "yyyy/MM/dd HH:mm");
        String endTime = TimeUtil.longToString(item.getEndTime(), "HH:mm");

        helper.setText(R.id.mTime, startTime + "~" + endTime);
        helper.addOnClickListener(R.id.mDel);
    }
}
