/*
 * Shows one teacher's profile and a week strip, loads that teacher's time slots for the selected
 * day, and lets the user pick slots and submit them. Week buttons and day clicks set dayStartTime,
 * dayEndTime and hourCursor, then call initData to ask the presenter for that window. showTimeList
 * stores the reply, and refreshTimeSlots lays it out as one row per half hour, with empty beans in
 * the gaps and one hour label per two rows. Selections live in timeAdapter and are cleared by the
 * Clear button or after a successful upload, which also reloads the day.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.dialogs.ExclusiveDialogs;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTagAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeLeftAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherWeekAdapter;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherReserveActivity extends BaseActivity<TeacherReservePresenter> implements TeacherReserveView {

    @BindView(R.id.mCl1)
    TextView mCl1;
    @BindView(R.id.mClear)
    TextView mClear;
    @BindView(R.id.mTimeRecycle)
    RecyclerView mTimeRecycle;
    @BindView(R.id.mHourRecycle)
    RecyclerView mHourRecycle;
    @BindView(R.id.mToday)
    TextView mToday;
    @BindView(R.id.mWeekView)
    RecyclerView mWeekView;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.mCurrentDayText)
    TextView mCurrentDayText;
    @BindView(R.id.mTagView)
    RecyclerView mTagView;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.rl_recycle)
    NestedScrollView rlRecycle;
    @BindView(R.id.rl_recycleview)
    LinearLayout rlRecycleview;
    @BindView(R.id.mLastWeek)
    TextView mLastWeek;
    @BindView(R.id.mNextWeek)
    TextView mNextWeek;
    @BindView(R.id.mTabLayout)
    RelativeLayout mTabLayout;
    @BindView(R.id.mIcon)
    RoundedImageView mIcon;
    @BindView(R.id.mTeacherName)
    TextView mTeacherName;
    @BindView(R.id.mVideo)
    TextView mVideo;
    @BindView(R.id.mShare)
    ImageView mShare;
    @BindView(R.id.mSubmit)
    TextView mSubmit;
    @BindView(R.id.mTopView)
    RelativeLayout mTopView;
    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.mTeacher)
    ShadowRelativeLayout mTeacher;
    @BindView(R.id.mStatus)
    LinearLayout mStatus;


    /**
     * Copied from the intent's teacher in initView and sent as the teacher id in every slot
     * request.
     */
    private int teacherId;
    //老师信息
    private TeachersListBean.DataBean teacher;
    //上课时间
    private TeacherTimeBean timeData;
    //今日日历
    private Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
    //一周后的日历
    private Calendar weekCalendar = Calendar.getInstance(Locale.CHINA);
    //上课时间左侧时刻表
    private List<String> hourLabels = new ArrayList<>();
    /**
     * Created in initTimeRecycle; the null checks in the listeners guard calls made before that.
     * Its selected items are what Submit hands to the booking dialog.
     */
    TeacherTimeAdapter timeAdapter;
    //上课时间实际数据
    private List<TeacherTimeBean.DataBean> timeSlots = new ArrayList<>();
    //一周七天的数据
    private List<WeekDayBean> weekDays = new ArrayList<>();
    /**
     * Shows hourLabels beside the slot list; it gets one label for every two slot rows.
     */
    private TeacherTimeLeftAdapter hourAdapter;
    /**
     * Created in initWeekView; refreshWeekDays calls it without a null check, so initWeekView must
     * run first.
     */
    private TeacherWeekAdapter weekAdapter;
    /**
     * Never drops below 0, because the last-week button only decrements a positive value; the
     * strip cannot move before the current week.
     */
    private int weekOffset = 0;  // 当前周偏移量 (0=本周)
    /**
     * Monday-first index of today, 0 for Monday through 6 for Sunday, set once in initView. It
     * marks today and the past days of the current week, and names today's weekday.
     */
    private int todayIndex;

    //开始/结束/0点时间戳
    private long dayStartTime;
    /**
     * Always dayStartTime plus one day minus one second. For example, a Monday start at 00:00:00
     * gives 23:59:59 the same day; both bounds go to the slot query.
     */
    private long dayEndTime;
    /**
     * Holds the selected day's midnight. refreshTimeSlots walks rows on a copy of it, so every
     * rebuild of the same day places each slot on the same row.
     */
    private long hourCursor;


    @Override
    public void error(String message) {
        showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_reserve;
    }

    @Override
    protected void initData() {
        // Queries the slot list for the day window last set by refreshWeekDays or a day click; the
        // reply arrives through showTimeList.
        presenter.loadTeacherTimes(teacherId, dayStartTime, dayEndTime);
    }

    @Override
    protected void initView() {
        weekCalendar.add(Calendar.WEEK_OF_MONTH, 1);

        // Calendar counts Sunday as 1 and Monday as 2, so subtracting 2 gives Monday 0 and
        // Saturday 5. Sunday gives -1, which the next line maps to 6.
        todayIndex = todayCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (todayIndex < 0) todayIndex = 6;

        // The teacher must arrive as the "data" extra, since the next line and initTeacherInfo
        // dereference it.
        teacher = (TeachersListBean.DataBean) getIntent().getSerializableExtra("data");
        teacherId = teacher.getUserId();

        StatusBarUtil.setImmersionMode(getContext());
        //状态自适应

        mClose.setOnClickListener(v -> finish());

        // Each step forward moves the strip one week. refreshWeekDays selects Monday for any week
        // but the current one, and that day's slots are reloaded.
        mNextWeek.setOnClickListener(v -> {
            weekOffset++;
            refreshWeekDays();
            initData();

        });
        // The video button appears only when the teacher has a non-empty video URL. The click
        // checks again before opening the player with that URL.
        if (teacher != null && teacher.getTeacherExt() != null && !TextUtils.isEmpty(teacher.getTeacherExt().getVideoUrl())) {
            mVideo.setVisibility(View.VISIBLE);

            mVideo.setOnClickListener(v -> {
                if (teacher != null && teacher.getTeacherExt() != null && !TextUtils.isEmpty(teacher.getTeacherExt().getVideoUrl())) {
                    Bundle b = new Bundle();
                    b.putString(PlayVideoActivity.VIDEO_NAME_KEY, "老师介绍");
                    b.putString(PlayVideoActivity.VIDEO_URL_KEY, teacher.getTeacherExt().getVideoUrl());
                    readyGo(PlayVideoActivity.class, b);
                }
            });

        } else {
            mVideo.setVisibility(View.GONE);
        }
        mLastWeek.setOnClickListener(v -> {
            if (weekOffset > 0) {
                weekOffset--;
                refreshWeekDays();
                initData();
            } else {
                showToast("已经到头啦！");
            }
        });
        // Returns to the current week, where refreshWeekDays reselects today before the reload.
        mToday.setOnClickListener(v -> {
            weekOffset = 0;
            refreshWeekDays();
            initData();
        });
        // Rebuilds from the last response, if one has arrived.
        mClear.setOnClickListener(v -> {
            if (timeAdapter != null)
                timeAdapter.getSelectedItems().clear();
            if (timeData != null)
                refreshTimeSlots();
        });

        // Does nothing until the time adapter exists. Otherwise the teacher, the current selection
        // and a TeacherReserveCallback go to the booking dialog.
        mSubmit.setOnClickListener(v -> {
            if (timeAdapter == null) return;
            ExclusiveDialogs.showTeacherCourseDialog(getContext(), teacher,
                    timeAdapter.getSelectedItems(), new TeacherReserveCallback(this));
        });


        // Order matters here: refreshWeekDays needs weekAdapter from initWeekView, and it sets the
        // day window that initData reads.
        initTeacherInfo();
        initWeekView();
        initTimeRecycle();
        refreshWeekDays();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Needs timeData and both time adapters. Builds one row per half hour, from the hour of the
     * first slot to show through the hour in which the last slot ends. Each returned slot goes on
     * the first row whose time has reached its start; every other row gets an empty bean, and
     * hourLabels gets one entry per hour.
     */
    private void refreshTimeSlots() {
        long cursor = hourCursor;

        timeSlots.clear();
        hourLabels.clear();
        // -1 means nothing is shown; the loop below picks the index of the first slot to display.
        int start = -1;
        if (timeData.getData().size() > 0) {

            for (int i = 0; i < timeData.getData().size(); i++) {

                // The branches depend on the current time. If the first slot starts later, display
                // begins at slot 0. If the last slot has not ended, display begins at the first
                // slot that strictly contains now, and start stays -1 when now falls in a gap. If
                // every slot has ended, nothing is shown. Only the middle branch depends on i, so
                // the other two settle on the first pass.
                if (timeData.getData().get(0).getStartTime() > System.currentTimeMillis()) {
                    start = 0;
                } else if (timeData.getData().get(timeData.getData().size() - 1).getEndTime() >= System.currentTimeMillis()) {
                    if (!(timeData.getData().get(i).getStartTime() < System.currentTimeMillis() && timeData.getData().get(i).getEndTime() > System.currentTimeMillis())) {
                        continue;
                    }

                } else {
                    start = -1;
                    break;
                }
                start = i;

                break;

            }
            if (start != -1) {
                Date startHour = new Date(timeData.getData().get(start).getStartTime());
                // Subtracting one second makes an end exactly on the hour count as the hour
                // before. For example, slots from 09:00 to 18:00 give hours 9 and 17, so (17 - 9 +
                // 1) * 2 = 18 rows.
                Date endHour = new Date(timeData.getData().get(timeData.getData().size() - 1).getEndTime() - 1000);
                int slotCount = (endHour.getHours() - startHour.getHours() + 1) * 2;
                // Moves the cursor from midnight to the start hour; each row then advances it by
                // 30 minutes.
                cursor += startHour.getHours() * 60 * 60 * 1000;

                for (int i = 0; i < slotCount; i++) {
                    int hour;
                    // Adds a label on the second row of each hour pair: i = 1 gives startHour, and
                    // i = 3 gives startHour + 1.
                    if ((i + 1) % 2 == 0) {
                        hour = i / 2 + startHour.getHours();
                        long anchor = hour * 60 * 60 * 1000 + 16 * 60 * 60 * 1000;
                        hourLabels.add(TimeUtil.longToString(anchor, "HH:mm"));
                    }
                    // Once every returned slot is placed, the remaining rows are empty beans.
                    if (start > timeData.getData().size() - 1) {
                        timeSlots.add(new TeacherTimeBean.DataBean());
                    } else if (timeData.getData().get(start).getStartTime() > cursor) {
                        timeSlots.add(new TeacherTimeBean.DataBean());
                    } else {
                        // A slot whose start has passed gets status 2 on the shared bean, so it
                        // stays marked on later rebuilds. The row click handler, which toggles
                        // only status 1, then ignores it.
                        if (System.currentTimeMillis() > timeData.getData().get(start).getStartTime()) {
                            timeData.getData().get(start).setStatus(2);
                        }
                        timeSlots.add(timeData.getData().get(start));
                        start++;
                    }
                    cursor += 30 * 60 * 1000;
                }
            } else {

                // With nothing to show, twelve empty rows and six labels fill the grid; the
                // empty-response case below does the same.
                for (int i = 0; i < 6; i++) {
                    timeSlots.add(new TeacherTimeBean.DataBean());
                    timeSlots.add(new TeacherTimeBean.DataBean());
                    hourLabels.add(TimeUtil.longToString((i + 1) * 60 * 60 * 1000, "HH:mm"));
                }
            }


        } else {

            for (int i = 0; i < 6; i++) {
                timeSlots.add(new TeacherTimeBean.DataBean());
                timeSlots.add(new TeacherTimeBean.DataBean());
                hourLabels.add(TimeUtil.longToString((i + 1) * 60 * 60 * 1000, "HH:mm"));
            }
        }

        // Both adapters get the reused field lists, which were cleared and refilled above.
        timeAdapter.replaceData(timeSlots);
        hourAdapter.replaceData(hourLabels);
    }


    /**
     * Rebuilds the seven days of the week at weekOffset, selects one day, and sets the day window
     * and hourCursor for it. Callers then call initData to load that day.
     */
    private void refreshWeekDays() {
        weekDays.clear();
        long weekStart = getWeekStartMillis();
        for (int i = 0; i < 7; i++) {
            WeekDayBean day = new WeekDayBean();
            day.setWeekDay(toChineseNumber(i));
            // weekStart is the Sunday before the week, so adding i + 1 days lands on Monday for i
            // = 0 and on Sunday for i = 6.
            day.setDayTime(weekStart + (i + 1) * 86400000L);
            // Only the current week marks today and flags the days before it as past; other weeks
            // carry neither flag.
            if (weekOffset == 0 && todayIndex == i) {
                day.setWeekDay("今");
                day.setToday(true);
            } else {
                if (weekOffset == 0)
                    if (todayIndex > i) {
                        day.setLast(true);
                    }
            }
            weekDays.add(day);
        }
        // The current week selects today; any other week selects its Monday.
        if (weekOffset == 0) {
            weekAdapter.setSelectIndex(todayIndex);
            if (todayIndex >= 0 && todayIndex < weekDays.size()) {
                dayStartTime = weekDays.get(todayIndex).getDayTime();
                // Formatting to a date-only string and parsing it back drops the time of day,
                // giving the midnight that refreshTimeSlots starts from. dayStartTime keeps the
                // millisecond part that getWeekStartMillis leaves in.
                hourCursor = TimeUtil.strToLong(TimeUtil.longToString(weekDays.get(todayIndex).getDayTime(), "yyyy/MM/dd"), "yyyy/MM/dd");
            }
        } else {
            weekAdapter.setSelectIndex(0);
            if (weekDays.size() > 0) {
                dayStartTime = weekDays.get(0).getDayTime();
                hourCursor = TimeUtil.strToLong(TimeUtil.longToString(weekDays.get(0).getDayTime(), "yyyy/MM/dd"), "yyyy/MM/dd");
            }
        }
        dayEndTime = dayStartTime + 86400000L - 1000L;
        weekAdapter.replaceData(weekDays);
    }


    /**
     * Maps Monday-first indices 0 to 6 to the short day labels in the strip, with 6 as Sunday; any
     * other index returns null.
     */
    private String toChineseNumber(int i) {
        String chineseNumeral = null;

        switch (i) {
            case 0:
                chineseNumeral = "一";
                break;
            case 1:
                chineseNumeral = "二";
                break;
            case 2:
                chineseNumeral = "三";
                break;
            case 3:
                chineseNumeral = "四";
                break;
            case 4:
                chineseNumeral = "五";
                break;
            case 5:
                chineseNumeral = "六";
                break;
            case 6:
                chineseNumeral = "日";
                break;

        }
        return chineseNumeral;
    }

    /**
     * The same Monday-first mapping, giving the full weekday name shown after today's date; an
     * out-of-range index gives null.
     */
    private String toWeekDayName(int index) {
        String weekDay = null;

        switch (index) {
            case 0:
                weekDay = "周一";
                break;
            case 1:
                weekDay = "周二";
                break;
            case 2:
                weekDay = "周三";
                break;
            case 3:
                weekDay = "周四";
                break;
            case 4:
                weekDay = "周五";
                break;
            case 5:
                weekDay = "周六";
                break;
            case 6:
                weekDay = "周日";
                break;

        }
        return weekDay;
    }

    /**
     * Returns the Sunday before the Monday of the week weekOffset weeks from now, at 00:00:00. For
     * a Wednesday (DAY_OF_WEEK 4), the step back is (4 + 5) % 7 + 1 = 3 days, which lands on
     * Sunday.
     */
    private long getWeekStartMillis() {
        // 获取当前日历
        Calendar calendar = Calendar.getInstance();
        // 设置偏移后的日期
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        // Steps back to the Sunday before the offset week's Monday (a Sunday steps back a whole
        // week, as it ends the Monday-first week). MILLISECOND is left unchanged, so the result
        // keeps the current millisecond part.
        calendar.add(Calendar.DAY_OF_WEEK, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime().getTime();
    }


    /**
     * Sets up the slot list and the hour-label list with empty adapters; refreshTimeSlots fills
     * them later.
     */
    private void initTimeRecycle() {
        mHourRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mTimeRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        timeAdapter = new TeacherTimeAdapter(new ArrayList<>());
        hourAdapter = new TeacherTimeLeftAdapter(new ArrayList<>());
        mTimeRecycle.setAdapter(timeAdapter);
        mHourRecycle.setAdapter(hourAdapter);

        timeAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (timeAdapter == null) return;
            // Only rows with status 1 toggle in and out of the selection. Rows with any other
            // status, including started slots marked 2, are ignored.
            if (timeAdapter.getItem(i).getStatus() == 1) {
                if (timeAdapter.isSelected(timeAdapter.getItem(i))) {
                    timeAdapter.removeSelected(timeAdapter.getItem(i));

                } else {
                    timeAdapter.addSelected(timeAdapter.getItem(i));

                }

                // Redraws only this row, so its new selected state shows.
                timeAdapter.notifyItemChanged(i);
            }

        });
    }


    /**
     * Dereferences the teacher's extension data for the avatar and description, so that data must
     * be present. The date line always shows today and its weekday name, whichever day is
     * selected.
     */
    private void initTeacherInfo() {
        ImageLoader2.getInstance().displayCircle(mIcon, teacher.getTeacherExt().getIcon());
        mTeacherName.setText(teacher.getUsername());
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        ll.setOrientation(RecyclerView.HORIZONTAL);
        mTagView.setLayoutManager(ll);
        TeacherTagAdapter teacherTagAdapter = new TeacherTagAdapter(teacher.getSubjects());
        mTagView.setAdapter(teacherTagAdapter);
        mDesc.setText(teacher.getTeacherExt().getDescribe());

        mCurrentDayText.setText(TimeUtil.dateToStr(todayCalendar.getTime(), "yyyy/MM/dd") + " " + toWeekDayName(todayIndex));
    }

    /**
     * A seven-column grid keeps one week in a single row. The price tip is set only when extension
     * data exists.
     */
    private void initWeekView() {
        if (teacher != null && teacher.getTeacherExt() != null) {
            tv_tip.setText(getString(R.string.one_by_one_tip, teacher.getTeacherExt().getPrice()));
        }
        GridLayoutManager gl = new GridLayoutManager(getContext(), 7);
        mWeekView.setLayoutManager(gl);
        weekAdapter = new TeacherWeekAdapter(new ArrayList<>());
        // A day click selects that day, sets the one-day window from its dayTime and reloads,
        // without changing weekOffset.
        weekAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {

            weekAdapter.setSelectIndex(i);
            dayStartTime = weekAdapter.getItem(i).getDayTime();
            dayEndTime = dayStartTime + 86400000L - 1000L;
            hourCursor = TimeUtil.strToLong(TimeUtil.longToString(weekAdapter.getItem(i).getDayTime(), "yyyy/MM/dd"), "yyyy/MM/dd");
            initData();
        });
        mWeekView.setAdapter(weekAdapter);
    }

    @Override
    protected TeacherReservePresenter createPresenter() {
        return new TeacherReservePresenter(this);
    }

    @Override
    public void showUploadResult(BaseData bean) {
        if (timeAdapter != null)
            timeAdapter.getSelectedItems().clear();
        initData();
        ExclusiveDialogs.showExclusiveSuccessDialog(getContext(), new ExclusiveDialogs.ConfirmClickListener() {
            @Override
            public void onClick() {
                readyGo(AllMyOneByOneCourseActivity.class);
            }
        });
    }

    @Override
    public void showTimeList(TeacherTimeBean bean) {
        timeData = bean;
        refreshTimeSlots();
    }
}
