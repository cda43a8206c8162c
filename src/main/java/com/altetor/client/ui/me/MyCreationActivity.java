/*
 * Two-page screen that switches between an incomplete list and a complete list of creations. Each
 * of the two tab views and the pager keep each other in sync: a tab tap sets the pager page, and a
 * page change moves the selected background to the matching tab. The title bar's back action
 * finishes the screen, and its option action opens MyMessageActivity.
 */
package com.altetor.client.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.altetor.client.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MyCreationActivity extends BaseActivity<ToolPresenter> implements ToolView, View.OnClickListener {


    private TextView incompleteTab;
    private TextView completeTab;
    private CustomViewPager viewPager;
    private TitleBar titleBar;
    /**
     * Filled once in setupViewPager. Index 0 is the incomplete list and index 1 the complete list,
     * matching the cases in onPageSelected and onClick.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_creation;
    }

    private void setupViewPager() {
        fragments.add(new MyCreationIncompleteListFragment());
        fragments.add(new MyCreationCompleteListFragment());
        // The raw cast works because the field is created as an ArrayList.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        viewPager.setAdapter(adapter);
        // The page is set before the listener is added, so onPageSelected does not style the tabs
        // for this first page.
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case gives the selected drawable to one tab and a transparent color to the
                // other; any other position changes nothing.
                switch (position) {
                    case 0:
                        incompleteTab.setBackgroundResource(R.drawable.bg_tab_select);
                        completeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                        break;
                    case 1:
                        incompleteTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                        completeTab.setBackgroundResource(R.drawable.bg_tab_select);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initView() {
        viewPager = ((CustomViewPager) findViewById(R.id.viewPager));

        titleBar = (TitleBar) findViewById(R.id.titleBar);
        incompleteTab = ((TextView) findViewById(R.id.incompleteTab));
        completeTab = ((TextView) findViewById(R.id.completeTab));

        findViewById(R.id.imvAdd);
        titleBar.setOnBackListener(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                MyCreationActivity.this.finish();
                return null;
            }
        });






        incompleteTab.setOnClickListener(this);

        completeTab.setOnClickListener(this);
        titleBar.setOnOptionListener(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                readyGo(MyMessageActivity.class);
                return null;
            }
        });


        // Runs after the tab views are bound, because the page listener uses them.
        setupViewPager();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ToolPresenter createPresenter() {
        return new ToolPresenter(this);
    }


    @Override
    public void onClick(View view) {

        // Tab taps only move the pager; onPageSelected then updates the tab backgrounds.
        switch (view.getId()) {

            case R.id.incompleteTab:
                viewPager.setCurrentItem(0);
                break;
            case R.id.completeTab:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;

        }
    }
}
