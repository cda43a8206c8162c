/*
 * Fills the hour labels beside the time grid, writing each string unchanged into mHourText.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

public class TeacherTimeLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TeacherTimeLeftAdapter(List<String> data) {
        super(R.layout.item_teacher_time_left_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mHourText, item);
    }
}
