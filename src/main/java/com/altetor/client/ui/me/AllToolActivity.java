/*
 * Shows a fixed list of nine tool entries, built from string and mipmap resources, in a vertical
 * RecyclerView. Tapping an entry records an analytics event labelled with that entry's package
 * name, then passes the package name to AppUtils.goRate. The activity implements Function0 so it
 * can be handed to the title bar as its back listener, which finishes the screen.
 */
package com.altetor.client.ui.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.me.AllToolAdapter;
import com.altetor.client.bean.me.AllToolBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0<Unit> lets this instance be passed directly to TitleBar.setOnBackListener in initView.
 */
public class AllToolActivity extends BaseActivity<AccountPresenter> implements AccountView, Function0<Unit> {


    /**
     * Bound in initRecyclerView, which initView runs after the layout is set.
     */
    RecyclerView recyclerView;

    private AllToolAdapter adapter;

    /**
     * Builds one bean per tool from an icon, three strings and a list of strings. Every entry gets
     * two list strings, except the fifth, which gets three, and the ninth, which gets one. List
     * order is display order, and the click handler looks items up by adapter position.
     */
    private List<AllToolBean> buildToolList() {
        List<AllToolBean> lists = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p1));
        list.add(getString(R.string.account_fluency_book_p2));
        AllToolBean bean = new AllToolBean(R.mipmap.icon_all_tool_1
                , getString(R.string.account_fluency_book_t1)
                , getString(R.string.account_fluency_book_c1)
                , getString(R.string.account_fluency_book_n1)
                , list
        );
        lists.add(bean);

        // A fresh list for each entry, so no two beans share or change each other's list.
        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p3));
        list.add(getString(R.string.account_fluency_book_p4));
        bean = new AllToolBean(R.mipmap.icon_all_tool_2
                , getString(R.string.account_fluency_book_t2)
                , getString(R.string.account_fluency_book_c2)
                , getString(R.string.account_fluency_book_n2)
                , list
        );
        lists.add(bean);

        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p5));
        list.add(getString(R.string.account_fluency_book_p6));
        bean = new AllToolBean(R.mipmap.icon_all_tool_3
                , getString(R.string.account_fluency_book_t3)
                , getString(R.string.account_fluency_book_c3)
                , getString(R.string.account_fluency_book_n3)
                , list
        );
        lists.add(bean);

        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p7));
        list.add(getString(R.string.account_fluency_book_p8));
        bean = new AllToolBean(R.mipmap.icon_all_tool_4
                , getString(R.string.account_fluency_book_t4)
                , getString(R.string.account_fluency_book_c4)
                , getString(R.string.account_fluency_book_n4)
                , list
        );
        lists.add(bean);

        // The fifth entry is the only one with three list strings (p9 to p11).
        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p9));
        list.add(getString(R.string.account_fluency_book_p10));
        list.add(getString(R.string.account_fluency_book_p11));
        bean = new AllToolBean(R.mipmap.icon_all_tool_5
                , getString(R.string.account_fluency_book_t5)
                , getString(R.string.account_fluency_book_c5)
                , getString(R.string.account_fluency_book_n5)
                , list
        );
        lists.add(bean);

        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p12));
        list.add(getString(R.string.account_fluency_book_p13));
        bean = new AllToolBean(R.mipmap.icon_all_tool_6
                , getString(R.string.account_fluency_book_t6)
                , getString(R.string.account_fluency_book_c6)
                , getString(R.string.account_fluency_book_n6)
                , list
        );
        lists.add(bean);

        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p14));
        list.add(getString(R.string.account_fluency_book_p15));
        bean = new AllToolBean(R.mipmap.icon_all_tool_7
                , getString(R.string.account_fluency_book_t7)
                , getString(R.string.account_fluency_book_c7)
                , getString(R.string.account_fluency_book_n7)
                , list
        );
        lists.add(bean);

        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p16));
        list.add(getString(R.string.account_fluency_book_p17));
        bean = new AllToolBean(R.mipmap.icon_all_tool_8
                , getString(R.string.account_fluency_book_t8)
                , getString(R.string.account_fluency_book_c8)
                , getString(R.string.account_fluency_book_n8)
                , list
        );
        lists.add(bean);

        // The last entry has a single list string, p18.
        list = new ArrayList<>();
        list.add(getString(R.string.account_fluency_book_p18));
        bean = new AllToolBean(R.mipmap.icon_all_tool_9
                , getString(R.string.account_fluency_book_t9)
                , getString(R.string.account_fluency_book_c9)
                , getString(R.string.account_fluency_book_n9)
                , list
        );
        lists.add(bean);

        return lists;
    }

    /**
     * Must run after the content view exists, because it looks up the RecyclerView.
     */
    private void initRecyclerView() {
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<AllToolBean> list = buildToolList();
        adapter = new AllToolAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, such as one for a stale position, is skipped, so neither analytics
                // nor goRate runs.
                AllToolBean item = (AllToolBean) adapter.getItem(position);
                if (item==null){
                    return;
                }
                // Records the click event "app_tool_click" with the entry's package name as its
                // value, before leaving for the rate target.
                MobclickAgent.onEvent(getContext(),"app_tool_click",item.getPackageName());
                AppUtils.goRate(AllToolActivity.this,item.getPackageName());

            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_tool;
    }

    @Override
    protected void initView() {
     TitleBar titleBar=(TitleBar) findViewById(R.id.titleBar);
     titleBar.setOnBackListener(this);
     initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    /**
     * Finishes the screen when the clicked view has the id rl_back; any other id is ignored.
     */
    public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.rl_back) {
        finish();

    }
    }

    /**
     * Called by the title bar's back action; it closes the screen.
     */
    @Override
    public Unit invoke() {
        finish();
        return null;
    }
}
