/*
 * Drives the home screen: it finds its views, sets up the banner, the list adapters, a two-tab hot
 * pager and a floating prize image, then asks HomePresenter for each section's data. The presenter
 * answers through the HomeView show and error callbacks, and each show method either fills its
 * section or hides it when the list is null or empty. loadData starts the section loads together,
 * and pull-to-refresh calls it again, while the prize config is fetched separately on every
 * resume. The prize image slides in or out according to the prizeHidden flag, driven by
 * EnabledState events and by taps on the image itself. Many navigation actions first check login
 * and send signed-out users to OneLoginActivity.
 */
package com.altetor.client.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.event.EnabledState;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GlideUtils;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.videoview.CustomGridLayoutManager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.altetor.client.adapter.home.HomeListenAdapter;
import com.altetor.client.adapter.home.RecommendedSubjectAdapter;
import com.altetor.client.adapter.home.SpecialCoursesMenuAdapter;
import com.altetor.client.adapter.home.VideoCollectionAdapter;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.home.GetHomeCourseListBean;
import com.altetor.client.bean.home.GetHomeLastCourseBean;
import com.altetor.client.bean.home.GetHomeListenListBean;
import com.altetor.client.bean.home.GetSpecialCoursesMenuBean;
import com.altetor.client.bean.home.HomeHotOpus;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.home.PrizeCfgBean;
import com.altetor.client.bean.videocollect.VideoCollectionBean;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesDetailActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesListActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesTreeActivity;
import com.altetor.client.ui.dub.DubbingZoneActivity;
import com.altetor.client.ui.index.ChooseGradeActivity;
import com.altetor.client.ui.index.SearchActivity;
import com.altetor.client.ui.knowledge.circle.KnowledgeCircleActivity;
import com.altetor.client.ui.listen.ListenMainActivity;
import com.altetor.client.ui.listen.ListenReadVideoActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.videocollect.VideoCollectionDetailActivity;
import com.altetor.client.ui.videocollect.VideoCollectionListActivity;
import com.altetor.client.utils.GetLevel;
import com.altetor.client.utils.SimpleUtils;
import com.altetor.client.widget.DragToActionLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeView so that the presenter made in createPresenter can push results back. The
 * fragment is also the one click listener for the header and section buttons, and onClick
 * dispatches on view id.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, View.OnClickListener {

    /**
     * 顶部轮播
     */
    private Banner bannerView;
    /**
     * Five-column grid of course menu entries; the whole grid is hidden when the menu load returns
     * nothing.
     */
    private RecyclerView menuRecycler;
    /**
     * Handed to the menu adapter and also clickable: a tap here loads the last studied course
     * rather than the menu.
     */
    private RelativeLayout menuEmptyView;
    private SpecialCoursesMenuAdapter menuAdapter;

    /**
     * Wraps the horizontal recommended-course row; finishing a drag opens the course list, just
     * like the course list button.
     */
    private DragToActionLayout dragLayout;
    private RecyclerView subjectRecycler;
    private RecommendedSubjectAdapter subjectAdapter;
    /**
     * Hidden by showCourses when it receives no courses.
     */
    private RelativeLayout subjectContainer;

    private RelativeLayout listenContainer;
    private RecyclerView listenRecycler;
    private HomeListenAdapter listenAdapter;

    /**
     * Holds both hot tabs; showVideoFeed hides it when the video feed is empty, which hides the
     * opus tab along with it.
     */
    private RelativeLayout videoContainer;
    private CustomSlidingTabLayout tabLayout;
    private CustomViewPager viewPager;

    private RelativeLayout collectionContainer;
    private RecyclerView collectionRecycler;
    private VideoCollectionAdapter collectionAdapter;
    // 等级
    private TextView levelText;

    /**
     * Created in initView before initBanner hands it to the banner.
     */
    private LocalImageLoader imageLoader;

    /**
     * Page arguments for the hot video and hot opus loads, used both by the full reload and by the
     * refresh button.
     */
    private int videoPage;
    private int opusPage;

    /**
     * Index 0 holds the hot video page and index 1 the hot opus page; showVideoFeed, showHotOpus
     * and the tab checks in onClick all rely on this order.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * bannerTexts, bannerUrls and banners are rebuilt together from one result in showBanners, so
     * index i in each list refers to the same banner; the click handler reads banners.get(i).
     */
    private ArrayList<String> bannerTexts = new ArrayList<>();
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private List<GetBannerListBean.DataBean> banners = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to loadVideoCollections both from loadData and from the load-more button.
     */
    private int lastCoursePage;

    private ImageView prizeImage;
    /**
     * Latest prize config from showPrize; it is null until the first prize load, and every prize
     * method checks for that.
     */
    private PrizeCfgBean.DataBean prizeData;

    /**
     * True while the prize image is off screen or not yet shown. showPrizeAnimation runs only when
     * it is true and hidePrizeAnimation only when it is false, so repeated events do not replay
     * the same slide.
     */
    private boolean prizeHidden = true;

    /**
     * Pull-to-refresh reloads every section through loadData; load-more is disabled, so the footer
     * never triggers.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // In this class the spinner is ended only by showBanners or showBannerError, so
                // the refresh state follows the banner request alone.
                loadData();
            }
        });
    }

    /**
     * Builds the two hot tabs. Without an activity it returns early and leaves fragments empty;
     * showVideoFeed and showHotOpus then skip their work because of their size checks.
     */
    private void initViewPager() {
        if (getActivity() == null) {
            return;
        }
        HomeHotVideoFragment videoFragment = HomeHotVideoFragment.newInstance(1);
        HomeHotOpusFragment opusFragment = HomeHotOpusFragment.newInstance(2);
        fragments.add(videoFragment);
        fragments.add(opusFragment);
        pageTitles.add(getString(R.string.have_hot_video));
        pageTitles.add(getString(R.string.have_hot_opus));
        MyPagerAdapter adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager(), (ArrayList) fragments, pageTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // With two pages, a limit of one keeps both tab fragments alive, so the list set on the
        // hidden tab survives a switch.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true);
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Switching tabs stops any video that is playing and clears the shared playing
                // flag, so no video keeps running off screen.
                Jzvd.releaseAllVideos();
                MyJzvdStd.isPlaying = false;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Slides the prize image in from the right. It needs prize data, the image view and a hidden
     * state. When the config has prizeOpen 0, the image is removed and prizeHidden stays true, so
     * a later config can still show it.
     */
    private void showPrizeAnimation() {
        if (!prizeHidden || prizeData == null || prizeImage == null) {
            return;
        }

        if (prizeData.getPrizeOpen() == 0) {
            prizeImage.setVisibility(View.GONE);
            return;
        }
        prizeImage.setVisibility(View.VISIBLE);
        // Set before the animation starts, so a second call during the slide returns at the guard.
        prizeHidden = false;
        GlideUtils.Companion.load(requireContext(), prizeData.getPrizeImage(), prizeImage);
        // Before layout, getWidth returns 0, so the slide has no offset and the image just
        // appears.
        int width = prizeImage.getWidth();
        // Starts 70% of the width to the right and moves back into place; a 200 px image starts at
        // 140 px. fillAfter keeps the final position once the animation ends.
        Animation animation = new TranslateAnimation(width * 1f * 7 / 10, 0, 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        prizeImage.startAnimation(animation);
    }

    @Override
    public void showBannerError(String msg) {
        // A banner failure also ends pull-to-refresh, the same as showBanners does, so the spinner
        // does not stay up.
        refreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void showPrizeError(String msg) {
        // This and the other error callbacks below only show the message and leave their sections
        // as they were.
        showToast(msg);
    }

    @Override
    public void showSpecialMenusError(String msg) {
        showToast(msg);
    }

    @Override
    public void showVideoCollectionsError(String msg) {
        showToast(msg);
    }

    @Override
    public void showHotOpusError(String msg) {
        showToast(msg);
    }

    @Override
    public void showVideoFeedError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLastCourseError(String msg) {
        showToast(msg);
    }

    @Override
    public void showListenError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCoursesError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Actions that open user features check login first and send signed-out users to
        // OneLoginActivity instead.
        switch (v.getId()) {
            case R.id.iv_search:
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                } else {
                    startActivity(SearchActivity.class);
                }
                break;
            case R.id.tv_year:
                MobclickAgent.onEvent(context, "my_level");
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // ChooseGradeActivity receives the update flag in its bundle.
                    bundle.putBoolean("update", true);
                    startActivity(ChooseGradeActivity.class, bundle);
                }
                break;
            case R.id.tv_knowledge_circle:
                MobclickAgent.onEvent(requireContext(), "Knowledge_Circle");
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                } else {
                    startActivity(KnowledgeCircleActivity.class);
                }
                break;
            case R.id.tv_course_list:
                //课程列表
                openCourseList();
                break;
            case R.id.mEmptyView:
                // The last studied course arrives in showLastCourse, which opens its course tree.
                presenter.loadLastCourse();
                break;
            case R.id.btn_listen:
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                } else {
                    startActivity(ListenMainActivity.class);
                }
                break;
            case R.id.tv_hot_load_more:
                // Tab 0 is the hot video page because initViewPager adds it first; any other tab
                // is the opus page.
                if (tabLayout.getCurrentTab() == 0) {
                    MobclickAgent.onEvent(context, "home_hot_more");
                    // More on the video tab opens the dubbing zone; on the opus tab it opens the
                    // full opus list.
                    startActivity(DubbingZoneActivity.class);
                } else {
                    MobclickAgent.onEvent(context, "home_opus_more");
                    //展开更多
                    startActivity(HotOpusListActivity.class);
                }
                break;
            case R.id.iv_hot_refresh:
                if (tabLayout.getCurrentTab() == 0) {
                    MobclickAgent.onEvent(context, "home_hot_video_refresh");
                    // Reloads only the visible tab's list with its page field; the result lands in
                    // showVideoFeed or showHotOpus.
                    if (presenter != null)
                        presenter.loadVideoFeed(videoPage);
                } else {
                    MobclickAgent.onEvent(context, "home_hot_opus_refresh");
                    if (presenter != null)
                        presenter.loadHotOpus(opusPage);
                }
                break;
            case R.id.iv_video_collection_load_more:
                MobclickAgent.onEvent(context, "home_video_collection_refresh");
                startActivity(VideoCollectionListActivity.class);
                break;
            case R.id.iv_load_more:
                if (presenter != null)
                    presenter.loadVideoCollections(lastCoursePage);
                break;
            case R.id.iv_prize:
                // The prize extend string is broadcast on every tap, before the hidden or visible
                // branch runs.
                if (prizeData != null) {
                    EventBus.getDefault().post(new TextPair("float", prizeData.getExtendString()));
                }
                // A tap on the hidden image posts EnabledState(true), which onMessageEvent answers
                // by sliding the image back in. Only a tap on the visible image acts on its link.
                if (prizeHidden) {
                    EventBus.getDefault().post(new EnabledState(true));
                } else {
                    // A visible image whose config has no jump URL does nothing when tapped.
                    if (prizeData != null && !TextUtils.isEmpty(prizeData.getJumpUrl())) {
                        //埋点
                        MobclickAgent.onEvent(requireContext(), "flow_click", "首页_弹窗_" + prizeData.getJumpUrl());

                        String jumpUrl = prizeData.getJumpUrl();
                        int prizeOpen = prizeData.getPrizeOpen();
                        // isClick 1 means a claim through the welfare route, which needs a login.
                        // Any other value passes the URL, open mode, mini program path, button
                        // text and extend string to SimpleUtils.onAvClick.
                        if (prizeData.getIsClick() == 1) {
                            // 点击领取
                            if (SpUtils.INSTANCE.isUserLogin(requireContext())) {
                                ARouter.getInstance().build("/Welfare/Receive").navigation();
                            } else {
                                showToast("请先登录");
                                startActivity(OneLoginActivity.class);
                            }
                        } else {
                            // The button text falls back to an empty string when the config has
                            // none.
                            String button = "";
                            if (!TextUtils.isEmpty(prizeData.getButton())){
                                button = prizeData.getButton();
                            }
                            SimpleUtils.onAvClick(requireContext(), prizeOpen, "最新活动", jumpUrl, "",  true, prizeData.getMiniprogramPath(), "", button, prizeData.getExtendString());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, which the view animations need. true slides the prize image in and
     * false slides it out, and prizeHidden guards each case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledState enabledState) {
        if (enabledState.isEnabled()) {
            showPrizeAnimation();
        } else {
            hidePrizeAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prize is requested on every resume, apart from loadData, so returning to the screen
        // refreshes it. Repeated results do not replay the slide because showPrizeAnimation needs
        // prizeHidden to be true.
        if (presenter != null)
            presenter.loadPrize();
    }

    /**
     * Shared by the course list button and by the end of a drag on the recommended row. It logs
     * the event, checks login and opens the list with id "1" under the listen_say title.
     */
    private void openCourseList() {
        MobclickAgent.onEvent(context, "home_course_more");
        if (!SpUtils.INSTANCE.isUserLogin(context)) {
            startActivity(OneLoginActivity.class);
        } else {
            if (getActivity() != null)
                SpecialCoursesListActivity.start(getActivity(), "1", getString(R.string.listen_say));//重新定位到听说
        }
    }

    /**
     * Counterpart of showPrizeAnimation: it sets prizeHidden and slides the image 70% of its width
     * to the right, and fillAfter keeps it there. The view stays VISIBLE, so a tap can still reach
     * it.
     */
    private void hidePrizeAnimation() {
        if (prizeHidden || prizeData == null || prizeImage == null) {
            return;
        }

        prizeHidden = true;

        int width = prizeImage.getWidth();
        // The int product is divided before the float conversion, so fractions are dropped: a 205
        // px image moves 143 px here, while showPrizeAnimation starts it from 143.5 px.
        TranslateAnimation animation = new TranslateAnimation(0, width * 7 / 10 * 1f, 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());

        prizeImage.startAnimation(animation);
    }

    /**
     * Reconfigures and restarts the banner from bannerUrls and bannerTexts. showBanners calls it
     * after every non-empty result, so those lists must be filled before the call.
     */
    private void initBanner() {
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        bannerView.setImageLoader(imageLoader);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerTitles(bannerTexts);
        bannerView.setDelayTime(3000);
        bannerView.isAutoPlay(true);
        bannerView.setIndicatorGravity(BannerConfig.CENTER);
        bannerView.setImages(bannerUrls);
        // Clips the banner to a rounded rectangle with a 20 px corner radius at its current size.
        bannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        bannerView.setClipToOutline(true);
        bannerView.start();
        bannerView.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Index i follows the order of banners, which showBanners filled in the same order
                // as the image URLs.
                GetBannerListBean.DataBean dataBean = banners.get(i);
                if (dataBean == null) {
                    return;
                }
                // Every click broadcasts the banner's extend string and logs its id before
                // choosing a target.
                EventBus.getDefault().post(new TextPair("banner", dataBean.getExtendString()));
                MobclickAgent.onEvent(context, "home_banner_ad", "首页_banner_" + dataBean.getId());
                // A banner with a go-to URL is handled by SimpleUtils.onAvClick; one without a URL
                // opens a mini program, using an empty path when the banner has none.
                if (!TextUtils.isEmpty(dataBean.getGoToUrl())) {
                    int prizeOpen = dataBean.getPrizeOpen();
                    String goToUrl = dataBean.getGoToUrl();
                    String button = "";
                    if (!TextUtils.isEmpty(dataBean.getBottomText())){
                        button = dataBean.getBottomText();
                    }
                    SimpleUtils.onAvClick(requireContext(), prizeOpen, getString(R.string.app_name), goToUrl, "",  true, dataBean.getMiniprogramPath(), "", button, dataBean.getExtendString());
                } else {
                    // 打开小程序
                    String miniprogramPath = "";
                    if (!TextUtils.isEmpty(dataBean.getMiniprogramPath())) {
                        miniprogramPath = dataBean.getMiniprogramPath();
                    }
                    WxShareUtil.openMiniProgram(miniprogramPath);
                }
            }
        });
    }

    /**
     * Sets up the menu grid, the recommended row, the listen grid and the collection grid with
     * their adapters and click handlers. It must run after initView has found those views and
     * before any show callback uses an adapter.
     */
    private void initRecyclers() {
        // Five columns with scrolling turned off, so the grid never scrolls by itself.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 5);
        gridLayoutManager.setScrollEnabled(false);
        menuRecycler.setLayoutManager(gridLayoutManager);
        menuAdapter = new SpecialCoursesMenuAdapter(context, null, menuEmptyView);
        menuAdapter.bindToRecyclerView(menuRecycler);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                } else {
                    GetSpecialCoursesMenuBean.DataBean bean = (GetSpecialCoursesMenuBean.DataBean) baseQuickAdapter.getItem(i);
                    if (bean != null && !TextUtils.isEmpty(bean.getName()) && getActivity() != null) {
                        // Entries are matched by display name, not id. This is how the two local
                        // entries added in showSpecialMenus, whose id is "-1", reach their own
                        // screens and not the course list.
                        if (getString(R.string.macro_listen).equals(bean.getName())) {
                            //宏观听力
                            MobclickAgent.onEvent(context, "home_macro_listening");
                            startActivity(ListenMainActivity.class);
                        } else if (getString(R.string.dubbing_zone).equals(bean.getName())) {
                            //趣味配音
                            MobclickAgent.onEvent(context, "home_dubbing_zone");
                            startActivity(DubbingZoneActivity.class);
                        } else {
                            // Only the three known names log an analytics event; any other name
                            // still opens the course list for its own id and name.
                            if (getString(R.string.listen_say).equals(bean.getName())) {
                                MobclickAgent.onEvent(context, "home_listening_and_speaking");
                            } else if (getString(R.string.language_synthesis).equals(bean.getName())) {
                                MobclickAgent.onEvent(context, "home_language_synthesis");
                            } else if (getString(R.string.high_score).equals(bean.getName())) {
                                MobclickAgent.onEvent(context, "home_high_score");
                            }
                            SpecialCoursesListActivity.start(getActivity(), bean.getId(), bean.getName());
                        }
                    }
                }
            }
        });
        menuRecycler.setAdapter(menuAdapter);

        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subjectRecycler.setLayoutManager(linearLayoutManager);
        subjectAdapter = new RecommendedSubjectAdapter(new com.dreamliner.rvhelper.interfaces.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                } else {
                    GetHomeCourseListBean.DataBean item = (GetHomeCourseListBean.DataBean) subjectAdapter.getItem(position);
                    // Items that have no id are ignored.
                    if (item != null && !TextUtils.isEmpty(item.getId()) && getActivity() != null) {
                        MobclickAgent.onEvent(context, "home_recommended_course_id", item.getId());
                        SpecialCoursesDetailActivity.start(getActivity(), item.getId());
                    }
                }
            }
        });
        subjectRecycler.setAdapter(subjectAdapter);
        dragLayout.setStyle(Color.parseColor("#f4f4f4"));
        dragLayout.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDragDistanceChange(float dragDistance, float maxDragDistance, float fraction) {
            }

            @Override
            public void onFinish() {
                openCourseList();
            }
        });
        // The footer is inflated without a parent, so its layout params are set by hand: wrap
        // content with a 30 dp top margin.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.foot_recommended_course, null, false);
        LinearLayout lineLayout = inflate.findViewById(R.id.layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(activity, 30);
        lineLayout.setLayoutParams(params);
        lineLayout.setBackgroundResource(R.drawable.bg_ff);
        TextView blank = inflate.findViewById(R.id.blank);
        blank.setTextColor(Color.parseColor("#aeaeae"));
        subjectAdapter.addFooterView(inflate);

        // Three columns, matching the cap of three themes in showListen.
        listenRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        listenAdapter = new HomeListenAdapter(null);
        listenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                    return;
                }
                GetHomeListenListBean.DataBean.DataSubBean item = (GetHomeListenListBean.DataBean.DataSubBean) baseQuickAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                MobclickAgent.onEvent(context, "home_day_listener");
                // Every listen item gets the same WebBean; only the id and title in the bundle
                // change from item to item.
                WebBean webBean = new WebBean("意见反馈", "https://support.qq.com/product/YOUR_PRODUCT_ID", "", true, R.drawable.ic_share_black, "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getId());
                bundle.putSerializable("bean", webBean);
                bundle.putString("title", item.getTitle());

                startActivity(ListenReadVideoActivity.class, bundle);
            }
        });
        listenRecycler.setAdapter(listenAdapter);

        // Three columns with scrolling off, like the menu grid.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext(), 3);
        layoutManager.setScrollEnabled(false);
        collectionRecycler.setLayoutManager(layoutManager);
        collectionAdapter = new VideoCollectionAdapter(null);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!SpUtils.INSTANCE.isUserLogin(context)) {
                    startActivity(OneLoginActivity.class);
                    return;
                }
                VideoCollectionBean.DataBean item = (VideoCollectionBean.DataBean) baseQuickAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                MobclickAgent.onEvent(context, "home_hot_collection", "合辑ID:" + item.getId());
                Bundle bundle = new Bundle();
                // The detail screen receives the collection id in its bundle.
                bundle.putInt("id", item.getId());
                startActivity(VideoCollectionDetailActivity.class, bundle);
            }
        });
        collectionRecycler.setAdapter(collectionAdapter);
    }

    @Override
    public void showBanners(List<GetBannerListBean.DataBean> result) {
        // Ends the refresh, then empties all three banner lists before refilling them, so a null
        // or empty result hides the banner and keeps no old slides.
        refreshLayout.finishRefresh();
        banners.clear();
        bannerUrls.clear();
        bannerTexts.clear();
        if (result != null && result.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            for (GetBannerListBean.DataBean item : result) {
                bannerUrls.add(item.getImgUrl());
                bannerTexts.add(item.getBottomText());
            }
            banners.addAll(result);
            initBanner();
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourses(List<GetHomeCourseListBean.DataBean> result) {
        if (result != null && result.size() > 0) {
            subjectContainer.setVisibility(View.VISIBLE);
            // A non-empty result replaces the recommended data; otherwise the whole section is
            // hidden.
            subjectAdapter.setData(result);
        } else {
            subjectContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Starts seven loads together. Each result arrives in its own show or error callback, in
        // any order. The prize and last-course loads are not part of this set.
        if (presenter != null) {
            presenter.loadBanners();
            presenter.loadSpecialMenus();
            presenter.loadCourses();
            presenter.loadListen();
            presenter.loadVideoFeed(videoPage);
            presenter.loadHotOpus(opusPage);
            presenter.loadVideoCollections(lastCoursePage);
        }
    }

    @Override
    public void showHotOpus(List<HomeHotOpus.DataBean> result) {
        // Needs both tab fragments. An empty result changes nothing, so the opus tab keeps its
        // previous list and the container keeps its visibility.
        if (fragments.size() > 1 && result != null && result.size() > 0) {
            HomeHotOpusFragment opusFragment = (HomeHotOpusFragment) fragments.get(1);
            opusFragment.setOpusList(result);
        }
    }

    @Override
    protected void initView(View view) {
        // Every view is found before the listeners are attached and before initRefresh,
        // initRecyclers and initViewPager run, since those read the fields.
        imageLoader = new LocalImageLoader();
        refreshLayout = view.findViewById(R.id.smart_refreshLayout);
        levelText = view.findViewById(R.id.tv_year);
        bannerView = view.findViewById(R.id.banner_view);
        menuRecycler = view.findViewById(R.id.m_special_menu_recycler);
        subjectContainer = view.findViewById(R.id.m_recommend_course_container);
        dragLayout = view.findViewById(R.id.drag_layout);
        subjectRecycler = view.findViewById(R.id.m_recommend_course_recycler);
        listenContainer = view.findViewById(R.id.m_listen_container);
        listenRecycler = view.findViewById(R.id.m_listen_recycler);
        menuEmptyView = view.findViewById(R.id.mEmptyView);
        videoContainer = view.findViewById(R.id.m_hot_container);
        tabLayout = view.findViewById(R.id.hot_tl);
        viewPager = view.findViewById(R.id.hot_vp);
        collectionContainer = view.findViewById(R.id.m_collection_container);
        collectionRecycler = view.findViewById(R.id.m_video_collection_recycler);
        prizeImage = view.findViewById(R.id.iv_prize);

        levelText.setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.tv_knowledge_circle).setOnClickListener(this);
        view.findViewById(R.id.tv_course_list).setOnClickListener(this);
        menuEmptyView.setOnClickListener(this);
        view.findViewById(R.id.btn_listen).setOnClickListener(this);
        view.findViewById(R.id.tv_hot_load_more).setOnClickListener(this);
        view.findViewById(R.id.iv_hot_refresh).setOnClickListener(this);
        view.findViewById(R.id.iv_video_collection_load_more).setOnClickListener(this);
        view.findViewById(R.id.iv_load_more).setOnClickListener(this);
        prizeImage.setOnClickListener(this);

        initRefresh();

        initRecyclers();

        initViewPager();

        // The level label is filled from the cached user when one exists; otherwise it keeps its
        // layout text.
        UserBean.DataBean userInfo = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean.class);
        if (userInfo != null) {
            levelText.setText(GetLevel.getlevel(userInfo.getLearningLevel()));
        }
    }

    @Override
    public void showSpecialMenus(List<GetSpecialCoursesMenuBean.DataBean> result) {
        // Appends two local entries, macro listening and dubbing zone, to the list it was passed,
        // which changes that list. An empty result hides the menu, so these two entries are not
        // shown either.
        if (result != null && result.size() > 0) {
            menuRecycler.setVisibility(View.VISIBLE);
            result.add(new GetSpecialCoursesMenuBean.DataBean("-1", getString(R.string.macro_listen), "", R.drawable.icon4_ft0303));
            result.add(new GetSpecialCoursesMenuBean.DataBean("-1", getString(R.string.dubbing_zone), "", R.drawable.iconpy_0330));
            menuAdapter.replaceData(result);
        } else {
            menuRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoCollections(List<VideoCollectionBean.DataBean> result) {
        // A non-empty result replaces the collection items; otherwise the whole collection section
        // is hidden.
        if (result != null && result.size() > 0) {
            collectionContainer.setVisibility(View.VISIBLE);
            collectionAdapter.replaceData(result);
        } else {
            collectionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void showPrize(PrizeCfgBean.DataBean data) {
        // Stores the config even when it is null. The delayed call checks isAdded because
        // showPrizeAnimation calls requireContext, which throws once the fragment is detached.
        prizeData = data;
        //延时1.5S显示动画
        if (prizeData != null && prizeImage != null) {
            prizeImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        showPrizeAnimation();
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void showLastCourse(GetHomeLastCourseBean.DataBean data) {
        // Opens the tree of the last studied course with its ids and lesson name; with a null
        // result or no activity, nothing happens.
        if (getActivity() != null && data != null) {
            SpecialCoursesTreeActivity.start(getActivity(), data.getSpId(), data.getLessonId(), data.getLastStudyCourseId(), data.getLessonName());
        }
    }

    @Override
    public void showListen(GetHomeListenListBean.DataBean result) {
        // Shows at most three themes: given five, only the first three go to the adapter.
        if (result != null && result.getListenThemes() != null && result.getListenThemes().size() > 0) {
            listenContainer.setVisibility(View.VISIBLE);
            if (result.getListenThemes().size() > 3) {
                listenAdapter.replaceData(result.getListenThemes().subList(0, 3));
            } else {
                listenAdapter.replaceData(result.getListenThemes());
            }
        } else {
            listenContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoFeed(ArrayList<HomeVideoFedBean.DataBean> list) {
        // Hides the whole hot container, opus tab included, when the feed is empty or the tab
        // fragments were never created.
        if (fragments.size() > 0 && list != null && list.size() > 0) {
            videoContainer.setVisibility(View.VISIBLE);
            HomeHotVideoFragment videoFragment = (HomeHotVideoFragment) fragments.get(0);
            videoFragment.setVideoList(list);
        } else {
            videoContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Banner image loader: it loads only String paths, through Glide with the application context
     * so the request is not tied to this fragment; any other path type leaves the view unchanged.
     */
    public class LocalImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof String && imageView != null) {
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        }
    }

}
