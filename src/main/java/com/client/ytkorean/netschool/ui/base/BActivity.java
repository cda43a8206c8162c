/*
 * Bare activity that pairs the activity_lib layout with a BPresenter, which receives this activity
 * as its BView; its data and view setup hooks do nothing.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.netschool.R;

public class BActivity extends BaseActivity<BPresenter> implements BView {


    @Override
    protected int getLayoutId()   {
        return R.layout.activity_lib;

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BPresenter createPresenter() {
        return new BPresenter(this);
    }
}
