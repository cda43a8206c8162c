/*
 * Lists unfinished dubbing drafts read from the local database and opens the dubbing screen for
 * the one tapped. Each stored MyCreationRecord is copied field by field into a
 * HomeVideoFedBean.DataBean, which becomes a row in MyCreationIncompleteAdapter. Loading starts
 * from setupViews during initView rather than from loadData, and the RxLife binding ties the query
 * to the fragment's lifecycle.
 */
package com.altetor.client.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.github.nukc.stateview.StateView;
import com.rxjava.rxlife.RxLife;
import com.altetor.client.R;
import com.altetor.client.adapter.me.MyCreationIncompleteAdapter;
import com.altetor.client.database.RecordDao;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.ui.dub.DubActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCreationIncompleteListFragment extends BaseFragment<ProfilePresenter> implements ProfileView {

    private RecyclerView recyclerView;
    private StateView stateView;
    private LinearLayoutManager layoutManager;

    private MyCreationIncompleteAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_creation_incomplete_list;
    }

    /**
     * Empty on purpose: the database query is already issued from setupViews.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        stateView = view.findViewById(R.id.state_view);

        setupViews();
    }

    private void setupViews() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Results are delivered to the callback, and RxLife.as(this) binds the subscription to
        // this fragment's lifecycle.
        RecordDao.getAllRecords(BaseApplication.getContext())
                .as(RxLife.as(this))
                .subscribe(records -> {
                    // A null or empty result leaves the adapter and the state view as they were.
                    if (records != null && records.size() > 0) {
                        List<HomeVideoFedBean.DataBean> list = new ArrayList<>();
                        for (MyCreationRecord record: records) {
                            // Only the fields listed here are carried from the stored record into
                            // the bean that DubActivity receives.
                            HomeVideoFedBean.DataBean bean = new HomeVideoFedBean.DataBean();
                            bean.setId(record.videoId);
                            bean.setVideoUrl(record.videoUrl);
                            bean.setBackMusic(record.backMusic);
                            bean.setIsCollect(record.isCollect);
                            bean.setVideoTime(record.videoTime);
                            bean.setTitle(record.title);
                            bean.setLevelName(record.levelName);
                            bean.setLookNum(record.lookNum);
                            bean.setCoverImageUrl(record.coverImageUrl);
                            bean.setDubSrtList(record.dubSrtList);
                            bean.setRecordFiles(record.recordFiles);
                            list.add(bean);
                        }
                        if (list.isEmpty()) {
                            stateView.showEmpty();
                        } else {
                            stateView.showContent();
                        }
                        // replaceData swaps the adapter's whole list, so each query result
                        // replaces the previous rows.
                        adapter.replaceData(list);
                    }
                }, throwable -> {
                    // Query errors are only printed, and the screen keeps its current state.
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                });

        // 设置Adapter
        adapter = new MyCreationIncompleteAdapter(null);
        // The adapter starts with no data and is filled by replaceData when records arrive.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user who is not logged in is sent to the login screen, and the draft is not
                // opened.
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    openActivity(OneLoginActivity.class);
                    return;
                }
                HomeVideoFedBean.DataBean dataBean = (HomeVideoFedBean.DataBean) adapter.getItem(position);
                if (dataBean == null) return;
                Bundle bundle = new Bundle();
                // The whole bean, including its dubbing subtitles and recorded files, is passed as
                // a Serializable under the key "bean".
                bundle.putSerializable("bean", dataBean);
                openActivity(DubActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
