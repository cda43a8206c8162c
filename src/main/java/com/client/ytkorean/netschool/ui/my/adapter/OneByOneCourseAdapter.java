/*
 * Binds one-to-one lesson items to item_my_1v1 rows, showing the name, avatar and time, plus
 * buttons to go to, cancel or give feedback on a lesson. An adapter-wide expired flag chooses
 * between a feedback layout and an active layout. In the active layout, the row at adapter
 * position 0 gets a highlighted style along with the start reminder or class-started notification,
 * while later rows get a plainer style. Colours, drawables and visibilities are gathered in locals
 * and applied at the end of convert. Button taps return through onClick, which reads the item from
 * the view tag.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OneByOneCourseAdapter extends BaseQuickAdapter<OneByOneCourseBean.DataBean, BaseViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Shared by all rows. setExpired only stores it, so bound rows change only when convert runs
     * for them again.
     */
    private boolean expired = false;
    private FeedbackClickListener feedbackClickListener;
    private CourseActionListener courseActionListener;
    /**
     * Start date of the last lesson whose class-started notification was handled; it starts at 0.
     * It holds one value, so it only stops a repeat for the same start date that was stored last.
     */
    private long notifiedStartDate = 0;

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void onClick(View v) {
        // A null tag means convert never attached an item to this view, so the tap is ignored.
        OneByOneCourseBean.DataBean data = (OneByOneCourseBean.DataBean) v.getTag();
        if (data == null) return;
        int id = v.getId();
        if (id == R.id.bt_cancel) {
            if (courseActionListener != null) {
                courseActionListener.onCancelClick(data);
            }
        } else if (id == R.id.bt_go) {
            // Going to class needs the item's ongoing flag. Otherwise a short toast is shown and
            // the listener is not called.
            if (data.isOngoing()) {
                if (courseActionListener != null) {
                    courseActionListener.onGoClick(data);
                }
            } else {
                ToastUtil.showToastShort(context, context.getString(R.string.course_detail_toast_1));
            }
        } else if (id == R.id.bt_feedback) {
            if (feedbackClickListener != null) {
                feedbackClickListener.onFeedbackClick(data);
            }
        }

    }

    public interface FeedbackClickListener {
        void onFeedbackClick(OneByOneCourseBean.DataBean data);
    }

    public void setFeedbackClickListener(FeedbackClickListener feedbackClickListener) {
        this.feedbackClickListener = feedbackClickListener;
    }

    public interface CourseActionListener {
        void onGoClick(OneByOneCourseBean.DataBean data);

        void onCancelClick(OneByOneCourseBean.DataBean data);
    }

    public void setCourseActionListener(CourseActionListener courseActionListener) {
        this.courseActionListener = courseActionListener;
    }

    public OneByOneCourseAdapter(Context context, List<OneByOneCourseBean.DataBean> data) {
        super(R.layout.item_my_1v1, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OneByOneCourseBean.DataBean item) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_remind = helper.getView(R.id.tv_remind);
        TextView bt_go = helper.getView(R.id.bt_go);
        TextView bt_cancel = helper.getView(R.id.bt_cancel);
        TextView bt_feedback = helper.getView(R.id.bt_feedback);
        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        String mTime = context.getString(R.string.my_course_date_format_3, TimeUtil.longToString(item.getStartDate(), "HH:mm"), TimeUtil.longToString(item.getEndDate(), "HH:mm"));
        // The date defaults to month/day and becomes a today or tomorrow label when the start
        // falls on those days, in both expired and active rows.
        String mDate = TimeUtil.longToString(item.getStartDate(), "MM/dd");
        int dateColor = Color.parseColor("#333333");
        int typeColor = Color.parseColor("#ffffff");
        int nameColor = Color.parseColor("#fefefe");
        int timeColor = Color.parseColor("#ffffff");
        int remindColor = Color.parseColor("#fff9b2");
        // These defaults describe the first active row; the expired branch and later rows override
        // them.
        int tv_type_bg = R.drawable.bg_type_classes;
        int ll_bg_res = R.drawable.bg_my_classes;
        String username = "";
        int cancel_visibility = View.VISIBLE;
        int feedback_visibility = View.GONE;
        int go_visibility = View.VISIBLE;
        int remind_visibility = View.GONE;
        if (!TextUtils.isEmpty(item.getUsername())) {
            username = item.getUsername();
        }
        if (TimeUtil.isToday(item.getStartDate())) {
            mDate = context.getString(R.string.my_course_today);
        } else if (TimeUtil.isTomorrow(item.getStartDate())) {
            mDate = context.getString(R.string.my_course_tomorrow);
        }
        if (expired) {
            //已过期
            dateColor = Color.parseColor("#999999");
            typeColor = Color.parseColor("#999999");
            nameColor = Color.parseColor("#252525");
            timeColor = Color.parseColor("#444444");
            tv_type_bg = R.drawable.bg_type_expired;
            ll_bg_res = R.drawable.bg_my_classes_expire;
            cancel_visibility = View.GONE;
            go_visibility = View.GONE;
            feedback_visibility = View.VISIBLE;
            if (item.getTeacherComment() == 1) {
                bt_feedback.setEnabled(true);
                bt_feedback.setTag(item);
                bt_feedback.setOnClickListener(this);
            } else {
                bt_feedback.setEnabled(false);
            }
        } else {
            //取消背景框
            int bt_cancel_bg = R.drawable.bt_1v1_classes_cancel;
            //启用状态
            boolean use = true;
            //取消文字颜色
            int bt_cancel_color = Color.parseColor("#ffffff");
            //去上课背景框
            int bt_go_bg = R.drawable.bt_1v1_classes_go;
            //去上课文字内容
            int bt_go_text = R.string.my_course_go_bt;
            int bt_go_color = Color.parseColor("#6370f7");
            // getAdapterPosition gives the current position, so only the top row gets the
            // highlighted look, the reminder and the notification. A lesson that moves to the top
            // changes style only when it is bound again.
            if (helper.getAdapterPosition() != 0) {//不是第一节课
                dateColor = Color.parseColor("#333333");
                typeColor = Color.parseColor("#6370f7");
                nameColor = Color.parseColor("#252525");
                timeColor = Color.parseColor("#7d90fa");
                tv_type_bg = R.drawable.bg_type_none;
                ll_bg_res = R.drawable.bg_my_classes_none;
                //取消背景框
                bt_cancel_bg = R.drawable.bt_classes;
                //取消文字颜色
                bt_cancel_color = Color.parseColor("#707bf7");
                //去上课背景框
                bt_go_bg = R.drawable.bt_1v1_classes_go_2;
                //去上课文字颜色
                bt_go_color = Color.parseColor("#ffffff");
            } else {//第一节课
                // Same window as in the course list: strictly in the future and under 10,800,000
                // ms away. For example, 45 min ahead shows the formatted remaining time, and 20 s
                // ahead shows 01m. The text is written here, while visibility is applied at the
                // end.
                if (item.getStartDate() > TimeUtil.getCurrentTime() && (item.getStartDate() - TimeUtil.getCurrentTime()) < 3 * 60 * 60 * 1000) {
                    //准备上课
                    String display = TimeUtil.stringFor1v1RemindTime(item.getStartDate() - TimeUtil.getCurrentTime());
                    if ((item.getStartDate() - TimeUtil.getCurrentTime()) < 60 * 1000) {
                        display = "01m";
                    }
                    tv_remind.setText(context.getString(R.string.my_course_tip_2, display));
                    remind_visibility = View.VISIBLE;
                } else if (item.getStartDate() <= TimeUtil.getCurrentTime() && item.getEndDate() > TimeUtil.getCurrentTime() && notifiedStartDate != item.getStartDate()) {
                    //开始上课
                    notifiedStartDate = item.getStartDate();
                    // Reached while now lies in [start, end) and the start date differs from
                    // notifiedStartDate. The field is updated before the enabled check, so a
                    // lesson skipped while notifications are off is not announced again unless
                    // another start date was stored in between.
                    if (NotificationsUtils.getInstance().isNotificationEnabled(context)) {
                        NotificationsUtils.getInstance().showNotify(context.getString(R.string.notify_course_title), context.getString(R.string.notify_course_tip, username));
                    }
                }
            }
            // Cancel status 1 hides the cancel button, switches the go label to a cancelling text
            // and disables the go button. Any other value keeps both active.
            if (item.getCancelStatus() == 1) {
                use = false;
                bt_go_text = R.string.my_course_cancel_ing;
                cancel_visibility = View.GONE;
            }
            bt_cancel.setBackgroundResource(bt_cancel_bg);
            bt_cancel.setTextColor(bt_cancel_color);
            bt_cancel.setTag(item);
            bt_cancel.setOnClickListener(this);
            bt_go.setBackgroundResource(bt_go_bg);
            bt_go.setTextColor(bt_go_color);
            bt_go.setText(bt_go_text);
            bt_go.setTag(item);
            bt_go.setOnClickListener(this);
            bt_go.setEnabled(use);
        }
        // An empty icon falls back to the launcher drawable, so a recycled row never keeps an
        // earlier avatar.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.getInstance().displayCircle(iv_avatar, item.getIcon());
        } else {
            iv_avatar.setImageResource(R.drawable.ic_launcher);
        }
        tv_name.setText(username);
        tv_name.setTextColor(nameColor);
        tv_time.setText(mTime);
        tv_time.setTextColor(timeColor);
        tv_date.setText(mDate);
        tv_date.setTextColor(dateColor);
        // The type badge is always emptied and hidden here, whatever colour and background were
        // chosen above.
        tv_type.setText("");
        tv_type.setTextColor(typeColor);
        tv_type.setVisibility(View.GONE);
        tv_type.setBackgroundResource(tv_type_bg);
        tv_remind.setTextColor(remindColor);
        tv_remind.setVisibility(remind_visibility);
        ll_bg.setBackgroundResource(ll_bg_res);
        bt_cancel.setVisibility(cancel_visibility);
        bt_feedback.setVisibility(feedback_visibility);
        bt_go.setVisibility(go_visibility);
        helper.getView(R.id.ll_container).setTag(item);
        helper.getView(R.id.ll_container).setOnClickListener(this);
    }

}
