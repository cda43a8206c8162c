/*
 * Binds a list of enrolled course items to item_my_classes rows and passes taps to two optional
 * listeners. The adapter-wide expired flag picks one look for every row. Expired rows show an
 * apply button. Other rows show a go button whose label and background depend on show type, lesson
 * type and start time. convert first works out each text, colour and visibility in locals that
 * start from active-row defaults, then writes them all to the views at its end. Taps come back
 * through onClick, which reads the bound item from the view tag that convert set.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean.DataBean.DataSubBean, BaseViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Shared by all rows. setExpired only stores it, so rows already bound keep their look until
     * convert runs for them again.
     */
    private boolean expired = false;
    /**
     * Start dates for which the class-started notification was already handled by this adapter.
     * add returns false for a repeat, so rebinding a row while its class is on does not notify
     * again. Items with equal start dates share one entry, so only the first of them notifies.
     */
    private final Set<Long> notifiedStartDates = new HashSet<>();
    private ApplyClickListener applyClickListener;
    private CourseClickListener courseClickListener;

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void onClick(View v) {
        // The tag is the item stored by convert; a view without one is ignored. Each listener is
        // optional, and a tap is dropped while it is unset.
        MyCourseBean.DataBean.DataSubBean data = (MyCourseBean.DataBean.DataSubBean) v.getTag();
        if (data == null) return;
        int id = v.getId();
        if (id == R.id.bt_apply) {
            if (applyClickListener != null) {
                applyClickListener.onApplyClick(data);
            }
        } else if (id == R.id.bt_go || id == R.id.ll_container) {
            if (courseClickListener != null) {
                courseClickListener.onCourseClick(data);
            }
        }
    }

    public interface ApplyClickListener {
        void onApplyClick(MyCourseBean.DataBean.DataSubBean data);
    }

    public void setApplyClickListener(ApplyClickListener applyClickListener) {
        this.applyClickListener = applyClickListener;
    }

    public interface CourseClickListener {
        void onCourseClick(MyCourseBean.DataBean.DataSubBean data);
    }

    public void setCourseClickListener(CourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataSubBean> data) {
        super(R.layout.item_my_classes, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCourseBean.DataBean.DataSubBean item) {
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_remind = helper.getView(R.id.tv_remind);
        TextView bt_go = helper.getView(R.id.bt_go);
        TextView bt_apply = helper.getView(R.id.bt_apply);
        // Start and end are each formatted as hours and minutes and joined through a string
        // resource. The date defaults to month/day and may be replaced by a label below.
        String mTime = context.getString(R.string.my_course_date_format_2, TimeUtil.longToString(item.getStartDate(), "HH:mm"), TimeUtil.longToString(item.getEndDate(), "HH:mm"));
        String mDate = TimeUtil.longToString(item.getStartDate(), "MM/dd");
        int tag = R.string.my_course_live;
        int dateColor = Color.parseColor("#333333");
        int typeColor = Color.parseColor("#ffffff");
        int titleColor = Color.parseColor("#ffffff");
        int subTitleColor = Color.parseColor("#ccdaff");
        int timeColor = Color.parseColor("#ffffff");
        int remindColor = Color.parseColor("#ff3333");
        // Starts as the expired badge; only an active row with lesson type 1 or 2 swaps it.
        int tv_type_bg = R.drawable.bg_type_expired;
        String title = "";
        if (!TextUtils.isEmpty(item.getTitle())) title = item.getTitle();
        String subTitle = "";
        if (!TextUtils.isEmpty(item.getSubTitle())) subTitle = item.getSubTitle();
        String remindTxt = "";
        int type_visibility = View.GONE;
        int remind_visibility = View.GONE;
        // Show type 2 replaces the date with a recommend label and hides the type badge. Type 1
        // uses a review label. Any other value keeps month/day unless the start falls today or
        // tomorrow.
        if (item.getShowType() == 2) {//加课
            mDate = context.getString(R.string.my_course_recommend);
            type_visibility = View.GONE;
        } else if (item.getShowType() == 1) {//复习
            mDate = context.getString(R.string.my_course_review);
            type_visibility = View.VISIBLE;
        } else {
            if (TimeUtil.isToday(item.getStartDate())) {
                mDate = context.getString(R.string.my_course_today);
            } else if (TimeUtil.isTomorrow(item.getStartDate())) {
                mDate = context.getString(R.string.my_course_tomorrow);
            }
            type_visibility = View.VISIBLE;
        }
        //1直播 2录播
        if (item.getLessonType() == 2) tag = R.string.my_course_curriculum;
        if (expired) {
            //已过期
            dateColor = Color.parseColor("#999999");
            typeColor = Color.parseColor("#999999");
            titleColor = Color.parseColor("#444444");
            subTitleColor = Color.parseColor("#666666");
            timeColor = Color.parseColor("#333333");
            remindColor = Color.parseColor("#5d68ff");
            // A positive lengthen count shows the apply tip with that count; zero or less leaves
            // the reminder hidden.
            if (item.getLengthenNum() > 0) {
                //可申请延长
                remindTxt = context.getString(R.string.all_course_apply_tip, item.getLengthenNum());
                remind_visibility = View.VISIBLE;
            }
            bt_apply.setVisibility(View.VISIBLE);
            bt_go.setVisibility(View.GONE);
            bt_apply.setTag(item);
            bt_apply.setOnClickListener(this);
            rl_bg.setBackgroundResource(R.drawable.bg_my_classes_expire);
        } else {
            bt_apply.setVisibility(View.GONE);
            bt_go.setVisibility(View.VISIBLE);
            if (item.getLessonType() == 1) {
                //1直播 2录播
                tv_type_bg = R.drawable.bg_type_live;
            } else if (item.getLessonType() == 2) {
                tv_type_bg = R.drawable.bg_type_classes;
            }
            // The reminder window is a start strictly in the future and less than 3*60*60*1000 =
            // 10,800,000 ms away. A class 2 h 30 min away shows the formatted remaining time. One
            // 30 s away shows 01m, because anything under 60,000 ms is forced to that text. A
            // start exactly equal to now falls to the next branch.
            if (item.getStartDate() > TimeUtil.getCurrentTime() && (item.getStartDate() - TimeUtil.getCurrentTime()) < 3 * 60 * 60 * 1000) {
                //准备上课
                String display = TimeUtil.stringFor1v1RemindTime(item.getStartDate() - TimeUtil.getCurrentTime());
                if ((item.getStartDate() - TimeUtil.getCurrentTime()) < 60 * 1000) {
                    display = "01m";
                }
                remindTxt = context.getString(R.string.my_course_tip_1, display);
                remind_visibility = View.VISIBLE;
            } else if (item.getStartDate() <= TimeUtil.getCurrentTime() && TimeUtil.getCurrentTime() < item.getEndDate() && notifiedStartDates.add(item.getStartDate())) {
                //开始上课
                if (NotificationsUtils.getInstance().isNotificationEnabled(context)) {
                    // Reached only while now lies in [start, end) and the start date was just
                    // added to notifiedStartDates. The entry stays even when notifications are
                    // disabled, so this adapter never announces that start date later.
                    NotificationsUtils.getInstance().showNotify(context.getString(R.string.notify_course_title), context.getString(R.string.notify_course_tip, title));
                }
            }
            int bt_go_bg = R.drawable.bt_classes;
            int bt_go_text = R.string.course_detail_go_bt;
            // Show type 2 only changes the label. For other types, the background turns to the
            // disabled look when a live lesson (type 1) starts more than 5*60*1000 = 300,000 ms
            // from now. It also does so when a recorded lesson (type 2) passes
            // AppConfig.config.check on its domain and has not started yet. Only the drawable
            // changes: the button keeps its listener and still reaches the course listener.
            if (item.getShowType() == 2) {
                bt_go_text = R.string.my_course_timetable_bt;
            } else {
                if (item.getLessonType() == 1//直播
                ) {
                    if (item.getStartDate() - TimeUtil.getCurrentTime() > 5 * 60 * 1000) {
                        bt_go_bg = R.drawable.bt_classes_un_enabled;
                    }
                } else if (item.getLessonType() == 2) {//录播
                    if (AppConfig.config.check(item.getDomain()) && item.getStartDate() > TimeUtil.getCurrentTime()) {
                        bt_go_bg = R.drawable.bt_classes_un_enabled;
                    }
                }
            }
            bt_go.setBackgroundResource(bt_go_bg);
            bt_go.setText(bt_go_text);
            bt_go.setTag(item);
            bt_go.setOnClickListener(this);
            rl_bg.setBackgroundResource(R.drawable.bg_my_classes);
        }
        tv_title.setText(title);
        tv_title.setTextColor(titleColor);
        tv_subtitle.setText(subTitle);
        tv_subtitle.setTextColor(subTitleColor);
        tv_time.setText(mTime);
        tv_time.setTextColor(timeColor);
        tv_date.setText(mDate);
        tv_date.setTextColor(dateColor);
        tv_type.setText(tag);
        tv_type.setTextColor(typeColor);
        tv_type.setVisibility(type_visibility);
        tv_type.setBackgroundResource(tv_type_bg);
        tv_remind.setTextColor(remindColor);
        tv_remind.setText(remindTxt);
        tv_remind.setVisibility(remind_visibility);
        // The row container carries the item and this listener in both the expired and the active
        // state.
        helper.getView(R.id.ll_container).setTag(item);
        helper.getView(R.id.ll_container).setOnClickListener(this);
    }
}
