/*
 * Order list screen with four tabs over one pager, each tab an order fragment, plus a badge on the
 * second tab showing the unpaid order count. initView wires the back button, reads the starting
 * tab from the intent and builds the pager. Each onResume asks the presenter for the unpaid count;
 * the reply updates the badge and is re-posted on EventBus as an IntValue.
 */
package com.client.ytkorean.netschool.ui.order;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.IntValue;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderView {

    ImageView ivLeft;
    TextView tvTitle;
    RelativeLayout headContainer;
    CustomSlidingTabLayout mTabView;
    CustomViewPager mViewPager;
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * The titles line up by position with the fragments added in initViewPager, so both must
     * change together.
     */
    private String[] tabTitles = new String[]{"全部", "待支付", "已支付", "已关闭"};
    private int startIndex = 0;
    private int notPayCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {

        ivLeft.setOnClickListener(view -> finish());
        // Index of the tab to open first, read from the intent extra "index" and defaulting to the
        // first tab.
        startIndex = getIntent().getIntExtra("index", 0);
        initViewPager();
    }

    private void initViewPager() {
        // Each page gets its own value through OrderAllFragment.newInstance, and the pages are
        // added in the same order as tabTitles.
        fragments.add(OrderAllFragment.newInstance(-1));
        fragments.add(OrderAllFragment.newInstance(0));
        fragments.add(OrderAllFragment.newInstance(1));
        fragments.add(OrderAllFragment.newInstance(3));

        MyPagerAdapter mViewPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                (ArrayList) fragments);
        // Keeping as many off-screen pages as there are fragments means none is torn down when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setPagingEnabled(true);

        mTabView.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(startIndex);

        // Shows a badge only if a positive count is already stored in notPayCount when the pager
        // is built.
        if (notPayCount > 0) {
            mTabView.showMsg(1, notPayCount);
        }
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadNotPayCount();
    }

    @Override
    public void showNotPayCount(NotPayOrderCountBean data) {
        notPayCount = data.getData();
        if (mTabView != null) {
            if (notPayCount > 0) {
                mTabView.showMsg(1, notPayCount);
            } else {
                mTabView.hideMsg(1);
            }
        }
        EventBus.getDefault().post(new IntValue(data.getData()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(IntValue value) {
        if (mTabView != null) {
            mTabView.showMsg(1, value.getValue());
        }
    }

}
