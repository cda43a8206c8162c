/*
 * Shows chapter tree nodes, each row holding two alternative layouts. The row's adapter position
 * picks which layout is visible and which set of views gets filled. The same steps then fill the
 * title, connector line, progress count, studying mark and completion mark.
 */
package com.altetor.client.adapter.SpecialCourses;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetor.client.R;
import com.altetor.client.bean.SpecialCourses.LessonsTreeBean;

import java.util.List;

/**
 * 章树
 */

public class SpecialLessonsTreeAdapter extends BaseQuickAdapter<LessonsTreeBean.DataBean.DataSubBean, BaseViewHolder> {

    public SpecialLessonsTreeAdapter(Context context, List<LessonsTreeBean.DataBean.DataSubBean> data) {
        super(R.layout.item_special_lessons_tree,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonsTreeBean.DataBean.DataSubBean item) {
        int index = helper.getAdapterPosition();
        String title = TextUtils.isEmpty(item.getName()) ? "" : item.getName();

        RelativeLayout layoutOne = helper.getView(R.id.rl_layout_one);
        RelativeLayout layoutTwo = helper.getView(R.id.rl_layout_two);
        ImageView lineView = null;
        TextView titleText = null;
        TextView  numberText = null;
        ImageView studyingImage = null;
        ImageView completedImage = null;

        // Even positions use layoutTwo and its views, and odd positions use layoutOne. For
        // example, positions 0, 1 and 2 use layoutTwo, layoutOne and layoutTwo.
        if(index % 2 == 0){
            layoutTwo.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);

            lineView = helper.getView(R.id.iv_line_0314);
            titleText = helper.getView(R.id.tv_title_066d);
            numberText = helper.getView(R.id.tv_number_0610);
            studyingImage = helper.getView(R.id.iv_studying_026d);
            completedImage = helper.getView(R.id.iv_completed_02d8);
        }else {
            layoutTwo.setVisibility(View.GONE);
            layoutOne.setVisibility(View.VISIBLE);

            lineView = helper.getView(R.id.iv_line);
            titleText = helper.getView(R.id.tv_title_066c);
            numberText = helper.getView(R.id.tv_number);
            studyingImage = helper.getView(R.id.iv_studying);
            completedImage = helper.getView(R.id.iv_completed);
        }

        titleText.setText(title);

        // The connector line is hidden only on the first node.
        if(index == 0){
            lineView.setVisibility(View.GONE);
        }else {
            lineView.setVisibility(View.VISIBLE);
        }

        // Progress reads completed over total, so 3 completed out of 10 courses gives "3/10".
        String number = String.valueOf(item.getCompleteNum()).concat("/").concat(String.valueOf(item.getCourseNum()));
        numberText.setText(number);

        // Both branches set the background or visibility every time, so a recycled row never keeps
        // a previous node's studying or completed state.
        if(item.isStudyIng()){
            studyingImage.setBackgroundResource(R.drawable.bg_special_courses_tree_7);
        }else {
            studyingImage.setBackgroundResource(R.drawable.bg_special_courses_tree_3);
        }
        if(item.isComplete()){
            completedImage.setVisibility(View.VISIBLE);
        }else {
            completedImage.setVisibility(View.GONE);
        }
    }
}
