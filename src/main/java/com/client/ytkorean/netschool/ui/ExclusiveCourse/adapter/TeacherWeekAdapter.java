/*
 * Draws the row of week days and highlights one selected position. Each cell shows the weekday
 * text and the date as MM/dd. The color follows a fixed order: the selected index first, then
 * today, then days marked last, then the normal style. The host moves the highlight with
 * setSelectIndex and receives day taps through the item_all child click.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;

import java.util.List;

public class TeacherWeekAdapter extends BaseQuickAdapter<WeekDayBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first day is highlighted until setSelectIndex is called. A negative or
     * out-of-range value highlights no day.
     */
    private int selectedIndex;

    public TeacherWeekAdapter(List<WeekDayBean> data) {
        super(R.layout.item_teacher_week_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WeekDayBean item) {
        // Compares with the adapter position, not the data, so the highlight stays on the same
        // slot when the list is replaced.
        if (selectedIndex == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#5d68ff"));
            helper.setTextColor(R.id.mWeekDay, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.mNum, Color.parseColor("#ffffff"));
        } else {
            if (item.isToday()) {
                helper.setTextColor(R.id.mWeekDay, Color.parseColor("#5d68ff"));
                helper.setTextColor(R.id.mNum, Color.parseColor("#5d68ff"));
                helper.setBackgroundColor(R.id.item_all, Color.parseColor("#ffffff"));
            } else {
                // Days flagged isLast are greyed out, but they still get the click listener below.
                if (item.isLast()) {
                    helper.setTextColor(R.id.mWeekDay, Color.parseColor("#cccccc"));
                    helper.setTextColor(R.id.mNum, Color.parseColor("#cccccc"));
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#ffffff"));
                } else {
                    helper.setTextColor(R.id.mWeekDay, Color.parseColor("#666666"));
                    helper.setTextColor(R.id.mNum, Color.parseColor("#666666"));
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#ffffff"));
                }
            }
        }
        helper.setText(R.id.mWeekDay, item.getWeekDay());
        helper.setText(R.id.mNum, TimeUtil.longToString(item.getDayTime(), "MM/dd"));
        helper.addOnClickListener(R.id.item_all);
    }

    /**
     * Redraws all cells, because both the old and the new highlighted cell need rebinding and no
     * single-item notify is used.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectedIndex = selectIndex;
        notifyDataSetChanged();
    }
}
