/*
 * Shows each subject's name as one tag in the horizontal row that TeacherListAdapter builds per
 * teacher card.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

public class TeacherTagAdapter extends BaseQuickAdapter<TeachersListBean.DataBean.SubjectsBean, BaseViewHolder> {
    public TeacherTagAdapter(List<TeachersListBean.DataBean.SubjectsBean> data) {
        super(R.layout.item_teacher_list_tag, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeachersListBean.DataBean.SubjectsBean item) {

        // No click listener is registered, so taps on a tag do nothing here.
        helper.setText(R.id.mTag, item.getName());
    }
}
