/*
 * Skeleton fragment that inflates fragment_experience and creates a FragmentPresenter bound to
 * itself. Its view and data setup hooks do nothing.
 */
package com.client.ytkorean.user_welfare.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.user_welfare.R;

public class DFragment extends BaseFragment<FragmentPresenter> implements FragmentView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected FragmentPresenter createPresenter() {
        // Passing this is valid because this fragment implements FragmentView.
        return new FragmentPresenter(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
