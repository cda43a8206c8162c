/*
 * Shows a timed progress screen: a percentage climbs from 0 to 100, a bottom panel appears near
 * the end, and the screen then hands off to ReceiveDataActivity. initView sends code 106 to
 * mHandler, and handleMes advances one step for each such message and posts the next. Both views
 * must therefore be bound in initView before the first message is handled.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingView {

    private TextView percentageView;
    private ShadowRelativeLayout bottomLayout;

    /**
     * Percent shown so far. It rises by one for each 106 message and stops at 100.
     */
    private int progress = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void handleMes(Message msg) {
        super.handleMes(msg);

        if (msg.what == 106){
            if (progress < 100){
                ++progress;
                // The panel appears once the count passes 95, which means from 96% on.
                if (progress > 95){
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                percentageView.setText(progress+"%");
                // Each step re-posts after 15 ms, so the 100 steps take at least about 1.5 s
                // before the 800 ms hand-off wait.
                mHandler.sendEmptyMessageDelayed(106,15);
            }else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivity.this.readyGoThenKill(ReceiveDataActivity.class);
                    }
                },800);
            }
        }

    }

    @Override
    protected void initData() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_theme_color));
    }

    @Override
    protected void initView() {
        percentageView = findViewById(R.id.mPercentage);
        bottomLayout = findViewById(R.id.mBottom);
        mHandler.sendEmptyMessage(106);
    }

    @Override
    protected LoadingPresenter createPresenter() {
        return new LoadingPresenter(this);
    }
}
