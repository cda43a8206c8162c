/*
 * Shows the options of a choice question and marks the one the user picked. The picked option is
 * held in selectedOption and matched to each row by questionId in convert. The matching row is
 * colored by whether that option is the answer.
 */
package com.altetor.client.adapter.SpecialCourses;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetor.client.R;
import com.altetor.client.bean.SpecialCourses.CourseQuestionBean;

import java.util.List;

/**
 * 选择题选项
 */

public class SpecialCoursesQuestionOptionAdapter extends BaseQuickAdapter<CourseQuestionBean.DataBean.DataSubBean, BaseViewHolder> {

    private CourseQuestionBean.DataBean.DataSubBean selectedOption;

    public SpecialCoursesQuestionOptionAdapter(Context context, List<CourseQuestionBean.DataBean.DataSubBean> data) {
        super(R.layout.item_special_courses_question_option,data);
    }

    public void setSelectedOption(CourseQuestionBean.DataBean.DataSubBean selectedOption, int selectedPosition) {
        this.selectedOption = selectedOption;

        // Only the row at selectedPosition is rebound, and only when that position is in range.
        // Other rows keep their look until they are rebound.
        if(selectedPosition >= 0 && selectedPosition < getData().size())
            notifyItemChanged(selectedPosition);
    }

    public CourseQuestionBean.DataBean.DataSubBean getSelectedOption() {
        return selectedOption;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseQuestionBean.DataBean.DataSubBean item) {
        TextView optionText = helper.getView(R.id.tv_option);
        String text = TextUtils.isEmpty(item.getText()) ? "" : item.getText();
        optionText.setText(text);
        // Each bind first resets the default background and dark text, so a recycled row never
        // keeps a previous selection's style.
        optionText.setBackgroundResource(R.drawable.bg_special_courses_practice_2);
        optionText.setTextColor(Color.parseColor("#1a1a1a"));

        //处理选中
        if(selectedOption != null && !TextUtils.isEmpty(selectedOption.getQuestionId())
                && selectedOption.getQuestionId().equals(item.getQuestionId())){
            optionText.setTextColor(Color.parseColor("#ffffff"));
            // A picked option gets white text, with one background when isAnswer() is true and
            // another when it is false.
            if(item.isAnswer()){
                optionText.setBackgroundResource(R.drawable.bg_special_courses_practice_3);
            }else {
                optionText.setBackgroundResource(R.drawable.bg_special_courses_practice_4);
            }
        }
    }
}
