/*
 * Shows one recommended course of a teacher and opens its booking page on tap. newInstance puts
 * the TeacherCourse into the argument Bundle. initView reads it back, fills the four text views
 * and registers this fragment as the click listener of the reserve button. onClick logs an
 * analytics event. When the course has a target URL, it also starts BaseWebActivity with a WebBean
 * carrying that URL and the mini-program path from DataPreferences.
 */
package com.altetor.client.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.utils.CountUtils;

public class StudyOneByOneRecommendCoursesFragment extends BaseFragment implements View.OnClickListener {
    private static final String courseArgKey = "bean_" + StudyOneByOneRecommendCoursesFragment.class.getName();
    private OneByOneTeacherBean.DataBean.TeacherCourse course;
    private TextView typeView;
    private TextView nameView;
    private TextView startTimeView;
    private TextView applyNumView;

    public static StudyOneByOneRecommendCoursesFragment newInstance(OneByOneTeacherBean.DataBean.TeacherCourse course) {
        Bundle args = new Bundle();
        args.putSerializable(courseArgKey, course);
        StudyOneByOneRecommendCoursesFragment fragment = new StudyOneByOneRecommendCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null)
            course = (OneByOneTeacherBean.DataBean.TeacherCourse) getArguments().getSerializable(courseArgKey);
        typeView = view.findViewById(R.id.course_type);
        nameView = view.findViewById(R.id.course_name);
        startTimeView = view.findViewById(R.id.start_time);
        applyNumView = view.findViewById(R.id.apply_num);
        // The listener is set before the null check below, so the button still logs its event on
        // tap when no course was passed.
        view.findViewById(R.id.course_reserve).setOnClickListener(this);
        if (course == null) return;
        // A null or empty type or name is written as empty text instead of keeping the layout's
        // default text.
        if (!TextUtils.isEmpty(course.getType()))
            typeView.setText(course.getType());
        else typeView.setText("");
        if (!TextUtils.isEmpty(course.getName()))
            nameView.setText(course.getName());
        else nameView.setText("");
        // Start time and apply count are each formatted through a string resource with one
        // argument. The count goes through CountUtils.getSimpleCount first.
        startTimeView.setText(getString(R.string.start_class_time, course.getStartTime()));
        applyNumView.setText(getString(R.string.apply_num, CountUtils.Companion.getSimpleCount(course.getApplyNum())));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_oneone_recommend_course_layout;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.course_reserve) {
            // The event is sent on every tap, even when no page is opened below.
            MobclickAgent.onEvent(getContext(), "study_1v1_detail_recommend_courses");
            // getActivity() is null when the fragment is detached, and then nothing is started.
            if (getActivity() != null) {
                // With no course or no URL, the tap only records the event.
                if (course != null && !TextUtils.isEmpty(course.getGoToUrl())) {
                    String miniId = DataPreferences.getInstance().getMiniWxPath();
                    // The course URL is the second argument and the mini-program path the sixth.
                    // The other fields are empty strings, a true flag and an icon resource.
                    WebBean data = new WebBean("", course.getGoToUrl(),
                            "", true, R.drawable.mini_pro_icon, miniId,
                            "", "", "");
                    Bundle bundle = new Bundle();
                    // The WebBean travels in the Intent extras under the key "bean".
                    bundle.putSerializable("bean", data);
                    Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }
}
