/*
 * Builds the dubbing landing screen: loadData asks the presenter for video categories, and
 * showCategories turns each one into a VideoFedFragment page behind a sliding tab strip. One
 * SmartRefreshLayout is handed to every page, and its pull gestures are sent to whichever page is
 * current. The sticky scroll listener switches that layout between pull-to-refresh at the top and
 * load-more further down. On every resume the local dubbing records are read, and the last one
 * fills a draft card whose tap reopens DubActivity with the stored subtitles and recordings merged
 * back in. Opening a draft or the creation list requires a logged-in user.
 */
package com.altetor.client.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.database.RecordDao;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.video.CategoryBean;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.ui.me.MyCreationActivity;
import com.altetor.client.ui.videocollect.VideoCollectionListActivity;
import com.altetor.client.utils.CountUtils;
import com.altetor.client.widget.FeelLessViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 看剧配音页面
 */
public class IndexFragment extends BaseFragment<VideoCategoryPresenter> implements VideoCategoryView, View.OnClickListener {
    private CustomSlidingTabLayout tabLayout;
    private FeelLessViewPager viewPager;
    /**
     * Parallel to titles: index i of both lists belongs to the same category page, and the refresh
     * listener looks up the current page here by its ViewPager index.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private TextView titleText;
    private TextView countText;
    private RoundedImageView coverImage;
    private RelativeLayout draftLayout;
    private LinearLayout createLayout;
    /**
     * Cached user profile, read lazily in loadDraftList; it supplies the works count shown next to
     * the draft count.
     */
    private UserBean.DataBean userData;
    /**
     * Video bean rebuilt from the newest draft record; while it is null, a draft tap does nothing
     * after the login check.
     */
    private HomeVideoFedBean.DataBean currentVideo;

    private StickyNestedScrollLayout stickyLayout;
    /**
     * Mirrors stickyLayout.isAtTop(). It starts true to match the initial state set in
     * setupListeners (refresh on, load-more off), so only a real change reconfigures the layout.
     */
    private boolean isTopHidden = true;

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showCategories(List<CategoryBean.DataBean> categories) {
        // Both lists are rebuilt from scratch so that a repeated category load does not append
        // duplicate pages; a null or empty category list leaves zero pages.
        fragments.clear();
        titles.clear();
        if (categories != null) {
            if (categories.size() > 0) {
                CategoryBean.DataBean allBean;
                for (int i = 0; i < categories.size(); i++) {
                    allBean = categories.get(i);
                    VideoFedFragment fragment = VideoFedFragment.newInstance(allBean);
                    // Every page shares this fragment's refresh layout, so a page's load can end
                    // the same header and footer animations.
                    fragment.setRefreshLayout(refreshLayout);
                    fragments.add(fragment);
                    titles.add(allBean.getTypeName());
                }
            }
        }

        // The raw ArrayList cast satisfies the adapter's parameter type; fragments is created as
        // an ArrayList.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments, titles));
        viewPager.setCurrentItem(0);
        // Keeps up to five pages on each side of the current one alive, so switching to a nearby
        // tab does not recreate its feed.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Falls back to an empty name when the position is outside titles, so the
                // analytics label is then only the suffix.
                String typeName = position >= 0 && position < titles.size() ? titles.get(position) : "";
                MobclickAgent.onEvent(requireContext(), "home_list_tag_name", typeName + "入口");
                /*判断强制登录*/
                if(!SpUtils.INSTANCE.isUserLogin(requireContext()) && SpUtils.INSTANCE.isForceLogin(context)){
                    openActivity(OneLoginActivity.class);
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts the category request; the presenter reports back through showCategories or
        // showError.
        presenter.loadCategories();
    }

    @Override
    protected VideoCategoryPresenter createPresenter() {
        return new VideoCategoryPresenter(this);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        titleText = view.findViewById(R.id.title);
        coverImage = view.findViewById(R.id.iv_cover);
        countText = view.findViewById(R.id.tv_count);
        draftLayout = view.findViewById(R.id.rl_draft);
        createLayout = view.findViewById(R.id.ll_create);
        stickyLayout = view.findViewById(R.id.stickyLayout);
        // Must run after the lookups above, because it dereferences refreshLayout and
        // stickyLayout.
        setupListeners(view);
        draftLayout.setOnClickListener(this);
        createLayout.setOnClickListener(this);
        view.findViewById(R.id.textCollection).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.rl_draft:
                MobclickAgent.onEvent(context, "Dubbing_zone_draft_box");
                // Drafts belong to a user, so an anonymous tap only opens the login screen.
                if(!SpUtils.INSTANCE.isUserLogin(requireContext())){
                    openActivity(OneLoginActivity.class);
                    return;
                }
                if (currentVideo == null)return;
                // Looks the record up again by video id, so the subtitle list and recording files
                // sent to DubActivity are the ones stored now, not the copies taken at the last
                // resume.
                RecordDao.getRecordById(BaseApplication.getAppContext(), currentVideo.getId())
                        .as(RxLife.as(this))
                        .subscribe(dbRecord -> {
                            // When no record is found, the fields already copied into currentVideo
                            // are kept.
                            if (dbRecord != null) {
                                currentVideo.setDubSrtList(dbRecord.dubSrtList);
                                currentVideo.setRecordFiles(dbRecord.recordFiles);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", currentVideo);
                            openActivityWithExtras(DubActivity.class, bundle);
                        }, e -> {
                            // A failed lookup still opens the dubbing screen with the bean as it
                            // is, so the tap still leads somewhere.
                            if (e != null) {
                                e.printStackTrace();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", currentVideo);
                            openActivityWithExtras(DubActivity.class, bundle);
                        });
                break;
            case R.id.ll_create:
                if(!SpUtils.INSTANCE.isUserLogin(requireContext())){
                    startActivity(new Intent(requireContext(),
                            com.altetor.client.ui.login.onekey.OneLoginActivity.class));
                    return;
                }
                openActivity(MyCreationActivity.class);
                break;
            case R.id.textCollection:
                MobclickAgent.onEvent(context, "Dubbing_zone_collection_entrance");
                openActivity(VideoCollectionListActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so the draft card reflects recordings that were added or removed on
        // other screens.
        loadDraftList();
    }

    private void loadDraftList() {
        // Read from the cache only while still null; once it is set, the same profile object is
        // reused on later resumes.
        if (userData == null) {
            userData = CacheManager.Companion.getLazyInstance().getSerializable(UserBean.DataBean.class);
        }
        RecordDao.getAllRecords(getContext())
                .as(RxLife.as(this))
                .subscribe(dbRecords -> {
                    // Without a cached user, the works count is shown as "0".
                    String worksCnt = userData != null ? CountUtils.Companion.getSimpleCount(userData.getWorksCnt()):"0";

                    if (dbRecords != null && dbRecords.size() > 0) {
                        draftLayout.setVisibility(View.VISIBLE);
                        createLayout.setVisibility(View.VISIBLE);
                        // The last element of the returned list is treated as the current draft;
                        // for example, with three records the one at index 2 is shown.
                        MyCreationRecord currentRecord = dbRecords.get(dbRecords.size() - 1);
                        // A new bean is filled from the record's stored fields so that a draft tap
                        // has a complete video bean to pass to DubActivity.
                        currentVideo = new HomeVideoFedBean.DataBean();
                        currentVideo.setId(currentRecord.videoId);
                        currentVideo.setVideoUrl(currentRecord.videoUrl);
                        currentVideo.setRecordFiles(currentRecord.recordFiles);
                        currentVideo.setDubSrtList(currentRecord.dubSrtList);
                        currentVideo.setTitle(currentRecord.title);
                        currentVideo.setIsCollect(currentRecord.isCollect);
                        currentVideo.setVideoTime(currentRecord.videoTime);
                        currentVideo.setBackMusic(currentRecord.backMusic);
                        currentVideo.setCoverImageUrl(currentRecord.coverImageUrl);
                        currentVideo.setLevelName(currentRecord.levelName);
                        currentVideo.setLookNum(currentRecord.lookNum);

                        if (currentRecord != null) {
                            if (!TextUtils.isEmpty(currentRecord.title)) {
                                titleText.setText(currentRecord.title);
                            } else {
                                titleText.setText("");
                            }

                            // The cover corners are rounded with a 4dp radius, converted to pixels
                            // for the device density.
                            ImageLoader2.getInstance().displayTransformed(coverImage, currentRecord.coverImageUrl, DensityUtil.dip2px(context, 4.0F));
                        }

                        // The string resource receives the works count first and the draft count
                        // second, each shortened by getSimpleCount.
                        String draftCount = CountUtils.Companion.getSimpleCount(dbRecords.size());
                        countText.setText(getString(R.string.text_draft_and_creation_count, worksCnt, draftCount));
                    } else {
                        // With no records, both the draft card and the creation entry are hidden.
                        draftLayout.setVisibility(View.GONE);
                        createLayout.setVisibility(View.GONE);
                    }
                }, e -> {
                    if (e != null) {
                        e.printStackTrace();
                    }
                });
    }

    private void setupListeners(View view) {
        // When the root view is null, no listeners are wired.
        if (view == null) {
            return;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setEnableRefresh(true);
        // Starts with pull-down refresh only, which matches the initial true value of isTopHidden.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ignores the gesture when there are no pages or the pager index falls outside
                // fragments, for example before the categories have arrived.
                if(fragments.size()>0 && viewPager.getCurrentItem()>=0 && viewPager.getCurrentItem()<fragments.size()){
                    // The cast holds because showCategories adds only VideoFedFragment instances.
                    VideoFedFragment fragment= (VideoFedFragment) fragments.get(viewPager.getCurrentItem());
                    // Pull-down calls loadVideos on the current page.
                    fragment.loadVideos();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(fragments.size()>0 && viewPager.getCurrentItem()>=0 && viewPager.getCurrentItem()<fragments.size()){
                    VideoFedFragment fragment= (VideoFedFragment) fragments.get(viewPager.getCurrentItem());
                    // Pull-up calls refreshVideos on the current page.
                    fragment.refreshVideos();
                }
            }
        });

        stickyLayout.setOnStickyChangeListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean hidden) {
                if(stickyLayout == null){
                    return null;
                }
                // The hidden argument is not read. The state comes from stickyLayout.isAtTop(),
                // and the refresh layout is reconfigured only when that value differs from the
                // last one seen.
                if (isTopHidden != stickyLayout.isAtTop()) {
                    isTopHidden = stickyLayout.isAtTop();
                    // At the top, pull-down refresh is enabled and load-more is disabled; once the
                    // layout has scrolled away the two swap, so pulling up loads more items for
                    // the current page.
                    if (isTopHidden) {
                        LogUtil.d("addOnScrollListener", "isTopHidden false");
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        LogUtil.d("addOnScrollListener", "isTopHidden");
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                return null;
            }
        });

    }

}
