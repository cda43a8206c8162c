/*
 * Binds course review rows with the avatar, nickname, content, creation date, two tip lines built
 * from course time and course count, and a star rating. A missing avatar falls back to the
 * launcher icon, and a missing nickname or content clears the text so recycled rows show nothing
 * stale. The context passed to the constructor formats the tip strings.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseEvaluateAdapter extends BaseQuickAdapter<CourseEvaluateBean.DataBean.DataSubBean,BaseViewHolder> {
    /**
     * Used in convert to format the two tip strings from resources.
     */
    private Context context;

    public CourseEvaluateAdapter(Context context, List<CourseEvaluateBean.DataBean.DataSubBean> data) {
        super(R.layout.item_course_evaluate, data);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseEvaluateBean.DataBean.DataSubBean item) {
        RoundedImageView iv_avatar = (RoundedImageView) helper.getView(R.id.iv_avatar);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        TextView tv_tip_1 = (TextView) helper.getView(R.id.tv_tip_1);
        TextView tv_tip_2 = (TextView) helper.getView(R.id.tv_tip_2);
        RatingBar rb_score = (RatingBar) helper.getView(R.id.rb_score);

        //加载头像
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            ImageLoader2.getInstance().displayCircle(iv_avatar, item.getUserIcon());
        } else {
            // The fallback is set explicitly so it replaces any avatar left from a recycled row.
            iv_avatar.setImageResource(R.drawable.ic_launcher);
        }

        //名称
        if (!TextUtils.isEmpty(item.getUserNickName())) {
            tv_name.setText(item.getUserNickName());
        } else {
            // Cleared rather than skipped so a recycled row does not keep the previous reviewer's
            // name.
            tv_name.setText("");
        }

        //内容
        if (!TextUtils.isEmpty(item.getContent())) {
            tv_content.setText(item.getContent());
        } else {
            tv_content.setText("");
        }

        //日期
        tv_date.setText(TimeUtil.longToString(item.getCreateTime(), "yyyy/MM/dd"));
        tv_tip_1.setText(context.getString(R.string.course_detail_evaluation_tip_1, item.getCourseTime()));
        tv_tip_2.setText(context.getString(R.string.course_detail_evaluation_tip_2, item.getCourseNum()));

        // getStar is passed straight to the RatingBar, which displays it against the bar's own
        // star count.
        rb_score.setRating(item.getStar());

    }
}
