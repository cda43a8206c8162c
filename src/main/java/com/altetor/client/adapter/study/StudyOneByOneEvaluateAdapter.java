/*
 * Displays a list of StudentEvaluates entries as rows of the item_study_one_by_one_evaluate
 * layout. For each bound row it shows the user name, the review text and a star rating.
 */
package com.altetor.client.adapter.study;

import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetor.client.R;
import com.altetor.client.bean.study.OneByOneTeacherBean;

import java.util.List;

public class StudyOneByOneEvaluateAdapter extends BaseQuickAdapter<OneByOneTeacherBean.DataBean.StudentEvaluates, BaseViewHolder> {
    public StudyOneByOneEvaluateAdapter(List<OneByOneTeacherBean.DataBean.StudentEvaluates> data) {
        super(R.layout.item_study_one_by_one_evaluate, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OneByOneTeacherBean.DataBean.StudentEvaluates item) {
        // The explicit cast fixes the view type as RatingBar, so a layout change that puts another
        // view type behind ratingbar_stars fails here with a ClassCastException.
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingbar_stars);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(item.getUserName())) {
            tv_name.setText(item.getUserName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            tv_content.setText(item.getContent());
        } else {
            tv_content.setText("");
        }
        // Whatever numeric type getStar returns is cast to float, because RatingBar only takes a
        // float rating.
        ratingBar.setRating((float) item.getStar());
    }
}
