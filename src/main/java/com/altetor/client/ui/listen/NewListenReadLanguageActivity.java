/*
 * Activity shell whose view setup only attaches a vertical LinearLayoutManager to mRecycleView. It
 * returns a fixed numeric layout id and leaves initData empty.
 */
package com.altetor.client.ui.listen;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.ui.ShellBaseActivity;

public class NewListenReadLanguageActivity extends ShellBaseActivity {

    RecyclerView mRecycleView;

    @Override
    protected void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public int getLayoutId() {
        return 2131558452;
    }

    @Override
    protected void initData() {

    }

}
