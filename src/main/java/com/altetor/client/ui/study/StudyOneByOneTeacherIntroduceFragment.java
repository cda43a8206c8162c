/*
 * Shows a teacher's name and description from the bean handed to newInstance. The bean travels in
 * the argument Bundle under a class-specific key and is read back when initView runs. There is no
 * presenter and no network call.
 */
package com.altetor.client.ui.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.altetor.client.R;
import com.altetor.client.bean.study.OneByOneTeacherBean;

public class StudyOneByOneTeacherIntroduceFragment extends BaseFragment {

    /**
     * The key is built from the class name so it stays distinct from other fragments' argument
     * keys.
     */
    private static final String beanArgKey = "bean_" + StudyOneByOneTeacherIntroduceFragment.class.getName();
    private OneByOneTeacherBean.DataBean teacherBean;
    private TextView nameView;
    private TextView descView;

    public static StudyOneByOneTeacherIntroduceFragment newInstance(OneByOneTeacherBean.DataBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(beanArgKey, bean);
        StudyOneByOneTeacherIntroduceFragment fragment = new StudyOneByOneTeacherIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // A missing key or missing arguments leave teacherBean null.
        if (getArguments() != null)
            teacherBean = (OneByOneTeacherBean.DataBean) getArguments().getSerializable(beanArgKey);
        nameView = view.findViewById(R.id.teacher_name);
        descView = view.findViewById(R.id.desc);
        // Without a bean, both views keep whatever text the layout gives them.
        if (teacherBean == null) return;
        // A null or empty name or description is shown as empty text.
        if (!TextUtils.isEmpty(teacherBean.getName()))
            nameView.setText(teacherBean.getName());
        else nameView.setText("");
        if (!TextUtils.isEmpty(teacherBean.getDesc()))
            descView.setText(teacherBean.getDesc());
        else descView.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_oneone_teacher_intro_layout;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is needed, since the data arrives through the arguments.
        return null;
    }
}
