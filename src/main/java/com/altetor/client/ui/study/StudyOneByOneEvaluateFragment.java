/*
 * Shows one teacher's student evaluations as a vertical list. newInstance stores the teacher bean
 * in the argument Bundle under a class-specific key. When initView runs, it reads the bean back
 * and hands its student evaluations to StudyOneByOneEvaluateAdapter. No presenter or network call
 * is involved: all data comes from the bean passed in.
 */
package com.altetor.client.ui.study;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.altetor.client.R;
import com.altetor.client.adapter.study.StudyOneByOneEvaluateAdapter;
import com.altetor.client.bean.study.OneByOneTeacherBean;

public class StudyOneByOneEvaluateFragment extends BaseFragment {
    /**
     * The key is built from the class name so this fragment's argument does not clash with other
     * fragments' bean keys.
     */
    private static final String beanArgKey = "bean_" + StudyOneByOneEvaluateFragment.class.getName();
    private OneByOneTeacherBean.DataBean teacherBean;
    private RecyclerView recyclerView;
    private StudyOneByOneEvaluateAdapter adapter;

    public static StudyOneByOneEvaluateFragment newInstance(OneByOneTeacherBean.DataBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(beanArgKey, bean);
        StudyOneByOneEvaluateFragment fragment = new StudyOneByOneEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        // Without a bean, no adapter or layout manager is set, so the RecyclerView stays empty.
        if (teacherBean == null) return;
        adapter = new StudyOneByOneEvaluateAdapter(teacherBean.getStudentEvaluates());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(View view) {
        // getSerializable returns null when the key is missing, which leaves teacherBean null.
        if (getArguments() != null)
            teacherBean = (OneByOneTeacherBean.DataBean) getArguments().getSerializable(beanArgKey);
        recyclerView = view.findViewById(R.id.recyclerview);
        // Must run after recyclerView is bound on the line above, because initRecyclerView uses
        // it.
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_oneone_evaluate_layout;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is needed, since this fragment loads nothing itself.
        return null;
    }
}
