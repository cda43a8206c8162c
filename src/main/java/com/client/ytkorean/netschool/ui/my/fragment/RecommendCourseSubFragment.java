/*
 * Shows one list of recommended course videos and opens the chosen course. The data constructor
 * copies the videos and the course type into both the fields and the argument bundle. initView
 * later reads them back from the arguments, builds the adapter and attaches it to the bound list.
 * Each tap passes the video's id and section id to ClassesCourseActivity.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseSubAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseSubFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Package-private so the view binding can assign it; it is null until that binding has run,
     * and initRecyclerView depends on it being set.
     */
    NestedRecyclerView rv_recommend_course;
    /**
     * Starts as an ArrayList, which the cast in the data constructor relies on; initRecyclerView
     * may replace it with the list stored in the arguments.
     */
    private List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> courses = new ArrayList<>();
    private RecommendCourseSubAdapter adapter;
    private int courseType;

    public RecommendCourseSubFragment(){

    }

    @Override
    protected IPresenter createPresenter() {
        // Returns no presenter; all data arrives through the constructor arguments.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

        initRecyclerView();
    }

    private void initRecyclerView() {
        // A fragment the system recreates comes back through the no-arg constructor; its
        // courses and type come from the arguments the data constructor stored.
        if (getArguments() != null) {
            courseType = getArguments().getInt("courseType");
            courses = (List<CourseRecommendBean.DataBean.DataSubBean.VideoBean>) getArguments().getSerializable("courses");
        }
        adapter = new RecommendCourseSubAdapter(requireContext(), courses);
        adapter.setCourseType(courseType);
        rv_recommend_course.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(this);
        rv_recommend_course.setAdapter(adapter);
        adapter.replaceData(courses);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_course_sub;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem yields null for a position outside the data, so the tap is ignored rather than
        // cast.
        Object object = adapter.getItem(position);
        if (object == null) return;
        CourseRecommendBean.DataBean.DataSubBean.VideoBean sc = (CourseRecommendBean.DataBean.DataSubBean.VideoBean) object;
        ClassesCourseActivity.start(getActivity(), sc.getId(), sc.getSectionId());
    }

    /**
     * datas must not be null, since addAll reads it. The videos are copied, so later changes to
     * the caller's list do not reach this fragment.
     */
    public RecommendCourseSubFragment(List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> datas, int courseType) {
        this.courseType = courseType;
        courses.clear();
        courses.addAll(datas);
        Bundle args = new Bundle();
        args.putSerializable("courses", (ArrayList<CourseRecommendBean.DataBean.DataSubBean.VideoBean>) courses);
        args.putInt("courseType", courseType);
        setArguments(args);
        if(this.adapter!=null)
            this.adapter.replaceData(datas);
    }
}
