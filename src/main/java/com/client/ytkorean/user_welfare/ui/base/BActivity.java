/*
 * Skeleton activity that inflates activity_lib and creates an ActivityPresenter bound to itself.
 * Its view and data setup hooks are empty.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;

public class BActivity extends BaseActivity<ActivityPresenter> implements ActivityView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected ActivityPresenter createPresenter() {
        // Passing this works because BActivity implements ActivityView.
        return new ActivityPresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
