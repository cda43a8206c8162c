/*
 * Renders the weekly time grid of a teacher's slots and keeps the student's current selection.
 * Each cell is colored by two things: whether its slot ID is in the selected list, and otherwise
 * by its status code. addSelected and removeSelected change the selection and redraw every cell.
 * getSelectedItems exposes the same list, for example for the booking request.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimeAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {

    /**
     * Slots are matched by ID, not by reference, so fresh objects from a reload still show as
     * selected.
     */
    private List<TeacherTimeBean.DataBean> selectedItems = new ArrayList<>();

    public TeacherTimeAdapter(List<TeacherTimeBean.DataBean> data) {
        super(R.layout.item_teacher_time_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        // ID 0 marks an empty grid cell. It is drawn grey and blank and gets no click listener, so
        // it cannot be selected.
        if (item.getId() == 0) {
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#e6e6e6"));
            helper.setText(R.id.mTime, "");
        } else {
            // Selection is checked before status, so a selected slot always shows blue with a
            // check mark whatever its status code.
            if (isSelected(item)) {
                helper.setBackgroundColor(R.id.item_all, Color.parseColor("#1376f8"));
                helper.setTextColor(R.id.mTime, Color.parseColor("#ffffff"));
                String startTime = TimeUtil.longToString(item.getStartTime(), "HH:mm");
                String endTime = TimeUtil.longToString(item.getEndTime(), "HH:mm");
                helper.setText(R.id.mTime, startTime + "~" + endTime + "  \u221A");
            } else {
                // Status 1 is drawn green and status 2 red, both with the time range in dark text.
                if (item.getStatus() == 1) {
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#7cda61"));
                    helper.setTextColor(R.id.mTime, Color.parseColor("#333333"));
                    String startTime = TimeUtil.longToString(item.getStartTime(), "HH:mm");
                    String endTime = TimeUtil.longToString(item.getEndTime(), "HH:mm");
                    helper.setText(R.id.mTime, startTime + "~" + endTime);
                } else if (item.getStatus() == 2) {
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#f46a6a"));
                    helper.setTextColor(R.id.mTime, Color.parseColor("#333333"));
                    String startTime = TimeUtil.longToString(item.getStartTime(), "HH:mm");
                    String endTime = TimeUtil.longToString(item.getEndTime(), "HH:mm");
                    helper.setText(R.id.mTime, startTime + "~" + endTime);
                } else if (item.getStatus() == 3) {//预定后
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#5d68ff"));
                    helper.setTextColor(R.id.mTime, Color.parseColor("#ffffff"));
                    String startTime = TimeUtil.longToString(item.getStartTime(), "HH:mm");
                    String endTime = TimeUtil.longToString(item.getEndTime(), "HH:mm");
                    helper.setText(R.id.mTime, startTime + "~" + endTime.concat("(已预约)"));
                } else {
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#e6e6e6"));
                    helper.setTextColor(R.id.mTime, Color.parseColor("#333333"));
                    helper.setText(R.id.mTime, "");
                }
            }
            // Only cells with a non-zero ID report clicks to the host.
            helper.addOnClickListener(R.id.item_all);
        }
    }

    /**
     * No duplicate check is made, so callers should test isSelected first. Otherwise the same ID
     * can be added twice and then needs two removals.
     */
    public void addSelected(TeacherTimeBean.DataBean dataBean) {
        selectedItems.add(dataBean);
        notifyDataSetChanged();
    }

    /**
     * Linear scan by ID, run for every bound cell, so cost grows with the selection size.
     */
    public boolean isSelected(TeacherTimeBean.DataBean dataBean) {
        for (int i = 0; i < selectedItems.size(); i++) {
            TeacherTimeBean.DataBean selected = selectedItems.get(i);
            if (dataBean.getId() == selected.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with a matching ID. The full redraw runs even when nothing
     * matched.
     */
    public void removeSelected(TeacherTimeBean.DataBean dataBean) {
        for (int i = 0; i < selectedItems.size(); i++) {
            TeacherTimeBean.DataBean selected = selectedItems.get(i);
            if (dataBean.getId() == selected.getId()) {
                selectedItems.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made by the caller alter the selection without
     * triggering a redraw.
     */
    public List<TeacherTimeBean.DataBean> getSelectedItems() {
        return selectedItems;
    }
}
