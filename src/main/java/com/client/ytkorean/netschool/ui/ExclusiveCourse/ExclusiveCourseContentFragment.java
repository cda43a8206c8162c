/*
 * Lists teachers for one project type in a two-column grid, filtered by an optional subject and an
 * optional start and end date. newInstance packs the project type into the arguments. initView
 * reads it, sets projectId, shows up to five subject toggle buttons and wires the pull-to-refresh
 * frame, grid and date pickers. Each reload goes through requestTeachers, which calls
 * presenter.loadTeachers with subjectId, projectId, startTime and endTime. The presenter answers
 * through showTeachers or error, and both end the refresh spinner. Pull-to-refresh, subject
 * clicks, the search button and the picker's reset all lead to requestTeachers.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ExclusiveCourseContentFragment extends BaseFragment<ExclusiveCoursePresenter>
        implements ExclusiveCourseView, View.OnClickListener {

    RecyclerView mRecycle;

    PtrClassicFrameLayout mPtrFrame;

    TextView mStartTime;

    TextView mEndTime;

    TextView mSearch;

    LinearLayout rgGroup;

    TextView rbType1;

    TextView rbType2;

    TextView rbType3;

    TextView rbType4;

    TextView rbType5;

    TextView tv_empty_view;

    /**
     * Both calendars start at the current time. initView moves endCalendar five years ahead, so
     * the picker allows dates from now until five years from now.
     */
    private Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
    private Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Epoch milliseconds of the picked dates. 0 means no date: it is the initial value and the
     * value the reset button restores.
     */
    private long startTime;
    private long endTime;
    /**
     * -1 means the project type had no eduProject, and requestTeachers then skips the network
     * call.
     */
    private int projectId = -1;
    /**
     * 0 means no subject filter. selectSubject sets it to a subject's id or back to 0.
     */
    private int subjectId = 0;
    private ProjectTypeBean.DataBean projectType;

    private TeacherListAdapter teacherAdapter;

    /**
     * Without a project there is nothing to load. refreshComplete still has to run so that an
     * autoRefresh spinner does not spin forever.
     */
    private void requestTeachers() {
        if (projectId != -1) {
            presenter.loadTeachers(subjectId, projectId, startTime, endTime);
        } else {
            mPtrFrame.refreshComplete();
        }
    }

    private void setupRefresh() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // mRecycle is passed as the content view, so a pull starts a refresh only when the
                // grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecycle, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                requestTeachers();
            }
        });
        // The first load is done as a delayed autoRefresh, which calls onRefreshBegin. The null
        // check covers the case where the views were unbound before the 100 ms delay ran out.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    private void setupRecycler() {
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        teacherAdapter = new TeacherListAdapter(new ArrayList<>());
        mRecycle.setAdapter(teacherAdapter);
        // A child click opens TeacherReserveActivity with the tapped teacher item as the "data"
        // extra.
        teacherAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", teacherAdapter.getItem(position));
            openActivity(TeacherReserveActivity.class, bundle);
        });
    }

    @Override
    public void error(String msg) {
        showToast(msg);
        LogUtil.e(TAG, "error: " + msg);
        // Stops the spinner on failure too; otherwise a failed load would leave the frame
        // refreshing.
        mPtrFrame.refreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course_content;
    }

    @Override
    public void onClick(View v) {
        // The five buttons map to indices 0 to 4 of projectType.getSubjects().
        if (v.getId() == R.id.rbType1) {
            selectSubject(0);
        } else if (v.getId() == R.id.rbType2) {
            selectSubject(1);
        } else if (v.getId() == R.id.rbType3) {
            selectSubject(2);
        } else if (v.getId() == R.id.rbType4) {
            selectSubject(3);
        } else if (v.getId() == R.id.rbType5) {
            selectSubject(4);
        }
    }

    /** Toggles the subject filter at the given index, deselecting the previously selected one, then refreshes. */
    private void selectSubject(int index) {
        switch (index) {
            case 0:
                if (rbType1.isSelected()) {
                    rbType1.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType1.setSelected(true);
                    subjectId = projectType.getSubjects().get(0).getId();
                    // An else-if chain is enough here, because the single-selection rule means at
                    // most one other button can be selected.
                    if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 1:
                if (rbType2.isSelected()) {
                    rbType2.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType2.setSelected(true);
                    subjectId = projectType.getSubjects().get(1).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 2:
                if (rbType3.isSelected()) {
                    rbType3.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType3.setSelected(true);
                    subjectId = projectType.getSubjects().get(2).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 3:
                if (rbType4.isSelected()) {
                    rbType4.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType4.setSelected(true);
                    subjectId = projectType.getSubjects().get(3).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 4:
                if (rbType5.isSelected()) {
                    rbType5.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType5.setSelected(true);
                    subjectId = projectType.getSubjects().get(4).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    }
                }
                break;
        }
        // Each toggle, selecting or clearing, reloads through onRefreshBegin, which calls
        // requestTeachers with the new subjectId.
        mPtrFrame.autoRefresh();
    }

    @Override
    protected ExclusiveCoursePresenter createPresenter() {
        return new ExclusiveCoursePresenter(this);
    }

    public static ExclusiveCourseContentFragment newInstance(ProjectTypeBean.DataBean bean) {
        ExclusiveCourseContentFragment fragment = new ExclusiveCourseContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("typeList", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View root) {
        // The end bound is set here, not in the field initializer. A second initView on the same
        // instance would move it another five years.
        endCalendar.add(Calendar.YEAR, 5);
        projectType = (ProjectTypeBean.DataBean) getArguments().getSerializable("typeList");
        if (null != projectType) {
            // Without an eduProject, projectId stays -1 and no teachers are ever requested.
            if (null != projectType.getEduProject()) {
                projectId = projectType.getEduProject().getId();
            }
            if (projectType.getSubjects() != null && projectType.getSubjects().size() > 0) {
                rgGroup.setVisibility(View.VISIBLE);
                // Sizes 1 to 5 show that many buttons, labelled with the subject names in list
                // order. A size above 5 matches no case, so rgGroup is shown with no buttons made
                // visible here.
                switch (projectType.getSubjects().size()) {
                    case 1:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        break;
                    case 2:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        break;
                    case 3:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        break;
                    case 4:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        break;
                    case 5:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        rbType5.setVisibility(View.VISIBLE);
                        rbType5.setText(projectType.getSubjects().get(4).getName());
                        break;
                }
            } else {
                rgGroup.setVisibility(View.GONE);
            }
        } else {
            rgGroup.setVisibility(View.GONE);
        }

        // Listeners are set on all five buttons whatever the subject count; only visible buttons
        // can be tapped.
        rbType1.setOnClickListener(this);
        rbType2.setOnClickListener(this);
        rbType3.setOnClickListener(this);
        rbType4.setOnClickListener(this);
        rbType5.setOnClickListener(this);

        // The first autoRefresh is delayed by 100 ms, so setupRecycler has already set the adapter
        // when showTeachers runs.
        setupRefresh();
        setupRecycler();
        mStartTime.setOnClickListener(v -> showDatePicker(true));
        mEndTime.setOnClickListener(v -> showDatePicker(false));
        // Search calls requestTeachers directly, without the pull-down animation. It sends
        // whatever dates were picked.
        mSearch.setOnClickListener(v -> {
            requestTeachers();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {

    }

    @Override
    public void showTeachers(TeachersListBean teacherList) {
        // A null or empty list shows the empty view and hides the grid. The adapter keeps its
        // previous items, and they appear again on the next non-empty result.
        if (null != teacherList.getData() && teacherList.getData().size() > 0) {
            teacherAdapter.replaceData(teacherList.getData());
            tv_empty_view.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        }
        mPtrFrame.refreshComplete();
    }

    public void showDatePicker(boolean isStart) {
        // Picking a date only stores it and updates the label as yyyy/MM/dd. Nothing reloads until
        // search, a pull, a subject toggle or the reset button.
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            if (isStart) {
                mStartTime.setText(TimeUtil.dateToStr(date, "yyyy/MM/dd"));
                startTime = date.getTime();
            } else {
                mEndTime.setText(TimeUtil.dateToStr(date, "yyyy/MM/dd"));
                endTime = date.getTime();
            }
        });
        pvTime.isCyclic(true);
        pvTime.setBgColor(Color.parseColor("#ffffff"));
        // The cancel button is relabelled as a reset, and its handler below clears both dates, not
        // just the one being edited.
        pvTime.setCancelText("重置");
        // Resetting clears both dates and reloads the list
        pvTime.addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStartTime.setText("开始时间");
                startTime = 0;
                mEndTime.setText("结束时间");
                endTime = 0;
                requestTeachers();
            }
        });
        pvTime.setTextColorCenter(Color.parseColor("#333333"));
        pvTime.setSubCalSize(14);
        // Limits the wheels to the range from the current time to five years ahead, taken from the
        // two calendars.
        pvTime.setRangDate(startCalendar, endCalendar);
        pvTime.setContentTextSize(14);
        // Six column flags for the picker. The first four are enabled and the last two are
        // disabled.
        boolean[] mType = new boolean[]{true, true, true, true, false, false};
        pvTime.setType(mType);
        pvTime.build().show();
    }

}
