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
import com.altetor.client.bean.SpecialCourses.LessonsTreeBean;

import java.util.List;

/**
 * 章树
 */

public class SpecialLessonsTreeAdapter extends BaseQuickAdapter<LessonsTreeBean.DataBean.DataSubBean, BaseViewHolder> {

    public SpecialLessonsTreeAdapter(Context context, List<LessonsTreeBean.DataBean.DataSubBean> data) {
        super(2131558782,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonsTreeBean.DataBean.DataSubBean item) {
        int index = helper.getAdapterPosition();
        String title = TextUtils.isEmpty(item.getName()) ? "" : item.getName();

        RelativeLayout layoutOne = helper.getView(2131363037);
        RelativeLayout layoutTwo = helper.getView(2131363052);
        ImageView lineView = null;
        TextView titleText = null;
        TextView  numberText = null;
        ImageView studyingImage = null;
        ImageView completedImage = null;

        // Rows alternate between two layouts: even positions use layoutTwo, odd positions use
        // layoutOne. Each layout has its own child views, so they are looked up only after the
        // layout is chosen.
        if(index % 2 == 0){
            layoutTwo.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);

            lineView = helper.getView(2131362580);
            titleText = helper.getView(2131363437);
            numberText = helper.getView(2131363344);
            studyingImage = helper.getView(2131362413);
            completedImage = helper.getView(2131362520);
        }else {
            layoutTwo.setVisibility(View.GONE);
            layoutOne.setVisibility(View.VISIBLE);

            lineView = helper.getView(2131362579);
            titleText = helper.getView(2131363436);
            numberText = helper.getView(2131363343);
            studyingImage = helper.getView(2131362412);
            completedImage = helper.getView(2131362519);
        }

        titleText.setText(title);

        // The first row has no predecessor, so its connecting line is hidden.
        if(index == 0){
            lineView.setVisibility(View.GONE);
        }else {
            lineView.setVisibility(View.VISIBLE);
        }

        // Progress is shown as "completed/total". For example, 3 of 8 shows "3/8".
        String number = String.valueOf(item.getCompleteNum()).concat("/").concat(String.valueOf(item.getCourseNum()));
        numberText.setText(number);

        // Both branches set the background and visibility, so recycled rows do not keep another
        // item's study or completion state.
        if(item.isStudyIng()){
            studyingImage.setBackgroundResource(2131231024);
        }else {
            studyingImage.setBackgroundResource(2131231020);
        }
        if(item.isComplete()){
            completedImage.setVisibility(View.VISIBLE);
        }else {
            completedImage.setVisibility(View.GONE);
        }
    }
}
