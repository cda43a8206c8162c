/*
 * Shows the welfare page routed as /Welfare/Receive: a list of sample classes, an avatar strip, a
 * user count, a countdown to a deadline from the server, and a claim button. initView wires the
 * clicks and asks ReceiveDataPresenter for data. The presenter calls back showReceiveData, which
 * fills the views and starts a one-second handler loop on code 98 that redraws hours, minutes and
 * seconds. A claim goes through receiveReward and, on success, comes back to openMiniProgram.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@Route(path = "/Welfare/Receive")
public class ReceiveDataActivity extends BaseActivity<ReceiveDataPresenter> implements ReceiveDataView {

    /**
     * ReceiveDataActivity_ViewBinding assigns these view fields; none of them is looked up in this
     * class.
     */
    ImageView ivLeft;
    TextView tvHeadback;
    TextView tvTitle;
    ImageView ivRight;
    LinearLayout headAll;
    TextView mCl1;
    TextView mCl2;
    TextView mCl3;
    TextView mScore;
    ImageView mCl4;
    TextView mCl5;
    ShadowRelativeLayout mRl1;
    ImageView mCl6;
    RecyclerView mRecycleView;
    ShadowRelativeLayout mRl2;
    DiscussionAvatarView headContainer;
    TextView mText;
    RelativeLayout rlLine;
    TextView mCl7;
    FrameLayout mGet;
    TextView mPeople;
    TextView mHour;
    TextView mMin;
    TextView mSecond;

    private String hourText, minuteText, secondText;
    private WelfareClassAdapter adapter;
    /**
     * Milliseconds left until the deadline. showReceiveData sets it, and each tick lowers it by
     * 1000.
     */
    private long countDown;

    /**
     * The list starts empty. The adapter must exist before showReceiveData runs, because that
     * method calls replaceData on it.
     */
    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WelfareClassAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);
    }


    @Override
    protected void handleMes(Message msg) {
        super.handleMes(msg);

        if (msg.what == 98) {
            // The loop ends on its own once countDown is no longer positive, because no further 98
            // is posted.
            if (countDown > 0) {
                countDown -= 1000;
                // a duration, not a time of day: no zone offset, and hours past 24 stay hours
                hourText = String.format("%02d", countDown / 3600000);
                // Example: with 3 723 000 ms left, the fields read 01, 02 and 03 for hours,
                // minutes and seconds.
                minuteText = String.format("%02d", countDown / 60000 % 60);
                secondText = String.format("%02d", countDown / 1000 % 60);
                mHour.setText(hourText);
                mMin.setText(minuteText);
                mSecond.setText(secondText);
                mHandler.sendEmptyMessageDelayed(98, 1000);
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_data;
    }


    @Override
    public void finish() {
        super.finish();

        // Pending ticks are dropped so that the loop stops writing to the views after the page
        // closes.
        if (countDown > 0){
            mHandler.removeMessages(98);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void openMiniProgram(BaseData data) {
        // Posts a TextPair event on the default EventBus, then opens the WeChat mini program path
        // stored in DataPreferences.
        EventBus.getDefault().post(new TextPair("counselor"));
        WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
    }

    @Override
    protected void initView() {
        tvTitle.setText("示例课堂");
        ivLeft.setOnClickListener(view -> {
            UEvent("Return_Receive_Finish");
            finish();
        });
        presenter.loadReceiveData();
        // The claim button records its event and asks the presenter to claim. The result returns
        // through openMiniProgram or error.
        mGet.setOnClickListener(view -> {
            UEvent("Get_Receive");
            presenter.receiveReward();
        });
        setupRecyclerView();

        mCl2.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff3026"), "计划包括词汇，能力提升等，95%用户已得到提升", "95%用户"));
        mCl7.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff733f"), "已有9999+用户领取成功", "9999+"));

    }

    @Override
    protected ReceiveDataPresenter createPresenter() {
        return new ReceiveDataPresenter(this);
    }

    @Override
    public void showReceiveData(ReceiveDataBean bean) {
        adapter.replaceData(bean.getData().getDatas());
        headContainer.setIcons((ArrayList<String>) bean.getData().getIcons());
        mScore.setText(bean.getData().getLevel());
        // The user count fills the %s slot. The count with its suffix character and the trailing
        // level phrase are then passed as the parts to colour.
        SpannableString string = new SpannableString(String.format("累计已有%s名用户成功达到专业级", bean.getData().getUserNum()));
        mPeople.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff5f34"), string, bean.getData().getUserNum() + "名", "专业级"));
        //做倒计时
        countDown = bean.getData().getCountDown() - System.currentTimeMillis();
        if (countDown > 0) {
            mHandler.sendEmptyMessage(98);
        }
    }

    @Override
    public void error(String msg) {

    }
}
