/*
 * Shows the questionnaire conversation with one row per ReplyBean: a left bubble for question
 * lines or a right bubble for the user's answers.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {


    public QuestionAdapter(List<ReplyBean> data) {
        // A single row layout holds both bubbles.
        super(R.layout.item_question_type, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReplyBean item) {

        // Both sides are set on every bind because a recycled row may still carry the other side's
        // visibility.
        if (item.isLeft()) {
            helper.getView(R.id.mLeft).setVisibility(View.VISIBLE);
            helper.getView(R.id.mRight).setVisibility(View.GONE);
            helper.setText(R.id.mLeft,item.getContent());
        }else {
            helper.getView(R.id.mLeft).setVisibility(View.GONE);
            helper.getView(R.id.mRight).setVisibility(View.VISIBLE);
            helper.setText(R.id.mRight,item.getContent());
        }



    }



}
