/*
 * Fragment that inflates the fragment_exclusive_course layout and creates a DPresenter bound to
 * itself as the DView; its view and data setup hooks are left empty.
 */
package com.client.ytkorean.netschool.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.netschool.R;

public class DFragment extends BaseFragment<DPresenter> implements DView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    protected void initData() {

    }
}
