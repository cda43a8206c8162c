/*
 * Drives the study tab screen. It binds its views once, then on every resume and every
 * pull-to-refresh asks the presenter for four things: banners, the teacher list, the learning camp
 * card and the live class. Each matching view callback fills its own section. Callback results are
 * kept in fields (beans, liveBean, campUrl), and the click handlers read those fields later, so a
 * click only acts once its data has loaded. Clicks log analytics events, post TextPair events on
 * the default EventBus, and open other screens, a web page or a mini program. Only the
 * teacher-list callbacks end the refresh animation.
 */
package com.altetor.client.ui.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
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
import com.altetor.client.adapter.study.StudyOneByOneAdapter;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.bean.study.StudyLearnExtBean;
import com.altetor.client.bean.study.StudyLiveBean;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.knowledge.circle.KnowledgeCircleActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.utils.CountUtils;
import com.altetor.client.utils.SimpleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyFragment extends BaseFragment<StudyPresenter> implements View.OnClickListener, StudyView {

    private SmartRefreshLayout refreshLayout;
    private Banner banner;
    /**
     * Titles and image URLs handed to the banner. showBanners rebuilds them in the same order as
     * beans, so index i in each list refers to the same entry.
     */
    private ArrayList<String> mBannerTitles = new ArrayList<>();
    private ArrayList<String> mImageUrls = new ArrayList<>();

    private RelativeLayout liveCard;
    private TextView liveLookNumText;
    private TextView liveTitleText;
    private TextView liveSubTitleText;
    private TextView liveApplyNumText;

    private TextView emptyListText;
    private RecyclerView recyclerView;
    private StudyOneByOneAdapter oneByOneAdapter;

    private TextView learnDayLabel;
    private RelativeLayout learnExtCard;
    private TextView learnDayCountText;
    private TextView learnTitleText;
    private TextView learnTypeText;
    private TextView learnNameText;
    private TextView learnStartTimeText;
    private TextView learnApplyNumText;

    /**
     * Banner entries from the last showBanners call. A banner click looks up its entry here by
     * position, so this list must stay index-aligned with mImageUrls.
     */
    private List<GetBannerListBean.DataBean> beans = new ArrayList<>();

    /**
     * Last non-null live class from showLive, read by the learnAll click and by showLiveUrl for
     * the title. While it is null, the learnAll click only logs its event.
     */
    private StudyLiveBean.DataBean liveBean;
    /**
     * Link of the training camp card, set by showLearnExt. While it is empty or null, the card
     * click only logs its event.
     */
    private String campUrl;
    /**
     * Created in initView, which runs before any showBanners call can reach initBanner.
     */
    private LocalImageLoader imageLoader;

    private ImageView activityImage;

    /**
     * Pushes the current title and URL lists and the Glide-backed loader into the banner and
     * starts it. showBanners calls it after refilling the lists, so the banner always reflects the
     * latest result.
     */
    private void initBanner() {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        //设置图片加载器
        banner.setImageLoader(imageLoader);
        //设置轮播动画
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合
        banner.setBannerTitles(mBannerTitles);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片集合
        banner.setImages(mImageUrls);
        //圆角设置
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 20 pixels, not dp. The outline only clips the images
                // because setClipToOutline(true) follows.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0F);
            }
        });
        banner.setClipToOutline(true);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //事件采集
                GetBannerListBean.DataBean dataBean = beans.get(position);
                // position indexes beans, which showBanners filled in image order, so this is the
                // clicked image's entry. Its extend string is posted under the banner key before
                // the analytics event is logged with the entry id.
                EventBus.getDefault().post(new TextPair("banner", dataBean.getExtendString()));
                MobclickAgent.onEvent(mContext, "study_banner_ad", "学习_banner_" + dataBean.getId());
                // A non-empty goToUrl takes the link route through SimpleUtils.onAvClick, with the
                // prize flag, the app name, the mini program path and the bottom text as title.
                // Otherwise only the mini program path is opened, as an empty string when it is
                // blank.
                if (!TextUtils.isEmpty(dataBean.getGoToUrl())) {
                    //内部链接
                    int prizeOpen = dataBean.getPrizeOpen();
                    String url = dataBean.getGoToUrl();
                    String title = com.alibaba.android.arouter.utils.TextUtils.isEmpty(dataBean.getBottomText()) ? "" : dataBean.getBottomText();
                    SimpleUtils.onAvClick(StudyFragment.this.requireContext(), prizeOpen, StudyFragment.this.getString(R.string.app_name), url, "", true, dataBean.getMiniprogramPath(), "", title, dataBean.getExtendString());
                } else {
                    //外部小程序链接
                    WxShareUtil.openMiniProgram(TextUtils.isEmpty(dataBean.getMiniprogramPath()) ? "" : dataBean.getMiniprogramPath());
                }
            }
        });
    }

    /**
     * 初始化名师1对1列表
     */
    private void initOneByOneList() {
        // The adapter starts with no data; showTeacherList fills it later. The grid below shows
        // three teachers per row.
        oneByOneAdapter = new StudyOneByOneAdapter(null);
        //绑定layoutManager
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(oneByOneAdapter);
        //设置点击事件
        oneByOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item can be null, and the detail screen needs a live activity to start from.
                // Either case ends the click silently.
                OneByOneTeacherBean.DataBean dataBean = (OneByOneTeacherBean.DataBean) adapter.getItem(position);
                if (dataBean == null || StudyFragment.this.getActivity() == null) return;
                //事件采集
                MobclickAgent.onEvent(StudyFragment.this.requireContext(), "study_1v1_id", "学习_名师1对1_" + dataBean.getId());
                // start() sends logged-out users to the login screen instead, so the teacher id is
                // only used when someone is logged in.
                StudyOneByOneDetailActivity.start(StudyFragment.this.getActivity(), dataBean.getId());
            }
        });
    }

    /**
     * Pull-down only: load-more is disabled, so the footer never appears. A pull reruns loadData,
     * and the spinner stays until a teacher-list callback calls finishRefresh.
     */
    private void initRefresh() {
        final ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新时重新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView(View view) {
        // The loader is kept in a field because initBanner hands it to the banner every time
        // banners arrive.
        imageLoader = new LocalImageLoader();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        banner = view.findViewById(R.id.banner);
        liveCard = view.findViewById(R.id.rlLiveCard);
        liveLookNumText = view.findViewById(R.id.tvLiveWatchNum);
        liveTitleText = view.findViewById(R.id.tvLiveTitle);
        liveSubTitleText = view.findViewById(R.id.tvLiveSubTitle);
        liveApplyNumText = view.findViewById(R.id.tvLiveApplyNum);
        emptyListText = view.findViewById(R.id.tvEmptyList);
        recyclerView = view.findViewById(R.id.recycler_class);
        learnDayLabel = view.findViewById(R.id.tvLearnDayLabel);
        learnExtCard = view.findViewById(R.id.rlTrainCampCard);
        learnDayCountText = view.findViewById(R.id.tvLearnCountDay);
        learnTitleText = view.findViewById(R.id.tvTitle);
        learnTypeText = view.findViewById(R.id.tvLearnCardType);
        learnNameText = view.findViewById(R.id.tvLearnCardName);
        learnStartTimeText = view.findViewById(R.id.tvLearnCardStartTime);
        learnApplyNumText = view.findViewById(R.id.tvLearnApplyNum);
        ImageLoader2.getInstance().displayDefault(activityImage = view.findViewById(R.id.activityImage), "http://cdn.example/image/activity/20220113/63e22196ccf94c8483df9a8d820f7337.png");
        // All four clickable views route to onClick, which switches on the view id.
        view.findViewById(R.id.toolbarClub).setOnClickListener(this);
        view.findViewById(R.id.toolbarGroup).setOnClickListener(this);
        view.findViewById(R.id.rlTrainCampCard).setOnClickListener(this);
        view.findViewById(R.id.learnAll).setOnClickListener(this);
        // Both setup calls use recyclerView and refreshLayout, so they must come after the lookups
        // above.
        initOneByOneList();
        initRefresh();
    }

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter(this);
    }

    @Override
    protected void loadData() {
        // Without a presenter nothing is fetched. The four requests are independent: each answers
        // through its own show or error callback, and each callback touches only its own section.
        if (presenter != null) {
            //获取banner
            presenter.fetchBanners();
            //获取好课推荐列表
            presenter.fetchTeacherList();
            //获取学习云训营
            presenter.fetchLearnExt();
            //获取直播课
            presenter.fetchLive();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarClub:
                // The knowledge circle needs a login. Logged-out users get the login screen and no
                // analytics event is sent.
                if (!SpUtils.INSTANCE.isUserLogin(mContext)) {
                    readyGo(OneLoginActivity.class);
                } else {
                    MobclickAgent.onEvent(requireContext(), "Knowledge_Circle");
                    readyGo(KnowledgeCircleActivity.class);
                }
                break;
            case R.id.toolbarGroup:
                MobclickAgent.onEvent(requireContext(), "Learning_Group");
                // Posts a counselor TextPair, then opens the mini program path stored in
                // preferences.
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            case R.id.learnAll:
                // The openClass event goes out only on the very first tap, because the flag is
                // cleared right after and kept in preferences.
                if (DataPreferences.getInstance().isFirstOpenClass()) {
                    EventBus.getDefault().post(new TextPair("openClass"));
                    DataPreferences.getInstance().setFirstOpenClass(false);
                }
                MobclickAgent.onEvent(requireContext(), "study_open_class");
                // Everything below needs a loaded live class with a link. Before showLive has
                // stored one, a tap only logs the analytics event.
                if (getActivity() == null || liveBean == null || TextUtils.isEmpty(liveBean.getGoToUrl()))
                    return;
                if (liveBean.haveLive()) {
                    // Entry opens five minutes before the start, since 5 * 60 * 1000 = 300000 ms.
                    // A start 10 minutes away gives 600000 > 300000 and shows a toast. A start 3
                    // minutes away, or one already past (a negative difference), goes on to fetch
                    // the room URL.
                    if (liveBean.getStartTime() - System.currentTimeMillis() > 5 * 60 * 1000) {
                        //还没到时间不能进入
                        StringBuilder sb = new StringBuilder();
                        // A start on the same day shows only the time, such as 19:30; later days
                        // also show month and day.
                        if (TimeUtil.isToday(liveBean.getStartTime())) {
                            sb.append(TimeUtil.longToString(liveBean.getStartTime(), "HH:mm"));
                        } else {
                            sb.append(TimeUtil.longToString(liveBean.getStartTime(), "MM-dd HH:mm"));
                        }
                        showToast(getString(R.string.learn_live_time_tips, sb.toString()));
                    } else {
                        // The result arrives in showLiveUrl, which opens the room.
                        presenter.fetchLiveUrl();
                    }
                } else {
                    // Without a live session, the live class link opens directly in the web screen
                    // under the live title. The WebBean travels as a Serializable extra under the
                    // key "bean".
                    WebBean bean = new WebBean(liveBean.getTitle(), liveBean.getGoToUrl(), "", true,
                            R.mipmap.wx_share,
                            DataPreferences.getInstance().getMiniWxPath(), "", "", "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.rlTrainCampCard:
                MobclickAgent.onEvent(requireContext(), "study_camp_return_button");
                // The analytics event is logged even when campUrl is missing; the page only opens
                // once showLearnExt has stored a link.
                if (getActivity() == null || TextUtils.isEmpty(campUrl)) return;
                // The title is empty, so the web screen gets only the camp link.
                WebBean bean = new WebBean("", campUrl, "", true,
                        R.mipmap.wx_share,
                        DataPreferences.getInstance().getMiniWxPath(), "", "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次进来刷新页面
        loadData();
    }

    @Override
    public void showTeacherList(List<OneByOneTeacherBean.DataBean> data) {
        // Only this callback and its error twin end the pull-to-refresh spinner. The spinner
        // therefore waits for the teacher list, whatever the other requests return.
        refreshLayout.finishRefresh();
        //好课列表
        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyListText.setVisibility(View.VISIBLE);
            // replaceData swaps in the whole list, so repeated loads on resume or refresh do not
            // append duplicates.
            oneByOneAdapter.replaceData(data);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyListText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTeacherListError(String msg) {
        // The error path also ends the refresh, so a failed request does not leave the spinner
        // running.
        showToast(msg);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBanners(List<GetBannerListBean.DataBean> data) {
        //显示轮播图
        beans.clear();//清空旧数据
        // All three lists are cleared together. A reload with fewer banners therefore leaves no
        // old titles, URLs or entries at positions a click could reach.
        mImageUrls.clear();
        mBannerTitles.clear();
        if (data != null && data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            for (GetBannerListBean.DataBean bean : data) {
                mImageUrls.add(bean.getImgUrl());
                mBannerTitles.add(bean.getBottomText());
            }
            //重置数据
            beans.addAll(data);
            // The banner is rebuilt from the refilled lists on every non-empty result.
            initBanner();
        } else {
            // A null or empty result hides the banner, and the lists stay empty.
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannersError(String msg) {
        // A failure only shows a toast; the banner keeps its earlier lists and visibility.
        showToast(msg);
    }

    @Override
    public void showLearnExt(StudyLearnExtBean.DataBean bean) {
        // Both views are hidden first, so a null result leaves the section hidden. Only a non-null
        // bean shows them again.
        learnDayLabel.setVisibility(View.GONE);
        learnExtCard.setVisibility(View.GONE);
        if (bean == null) return;
        learnDayLabel.setVisibility(View.VISIBLE);
        learnExtCard.setVisibility(View.VISIBLE);
        //更新控件数据
        //tvType
        if (!TextUtils.isEmpty(bean.getType())) {
            learnTypeText.setText(bean.getType());
        } else {
            learnTypeText.setText("");
        }
        //tvTitle
        if (!TextUtils.isEmpty(bean.getTitle())) {
            learnTitleText.setText(bean.getTitle());
        } else {
            learnTitleText.setText("");
        }
        //tvName
        if (!TextUtils.isEmpty(bean.getName())) {
            learnNameText.setText(bean.getName());
        } else {
            learnNameText.setText("");
        }
        //tvStartTime
        learnStartTimeText.setText(getString(R.string.study_train_camp_start_time, bean.getStartTime()));
        //tvApplyNum
        learnApplyNumText.setText(getString(R.string.study_her_apply_num, CountUtils.Companion.getSimpleCount(bean.getApplyNum())));
        learnDayCountText.setText(StringUtils.getColorStr(mContext,
                getString(R.string.learn_train_day_count_tips, bean.getDayNum()),
                bean.getDayNum(), R.color.colorProgress));
        // The link is stored last; the camp card click in onClick opens it.
        campUrl = bean.getGoToUrl();
    }

    @Override
    public void showLearnExtError(String msg) {
        // A failure only shows a toast; the card keeps whatever it showed before.
        showToast(msg);
    }

    @Override
    public void showLive(StudyLiveBean.DataBean bean) {
        //显示直播课卡片
        if (bean != null) {
            // The card text is filled first, then liveBean is stored for the learnAll click. It is
            // assigned only here, for non-null results.
            liveCard.setVisibility(View.VISIBLE);
            //tvLiveWatchNum
            liveLookNumText.setText(getString(R.string.study_her_watch,
                    CountUtils.Companion.getSimpleCount(bean.getLookNum())));
            //tvLiveTitle
            if (!TextUtils.isEmpty(bean.getTitle())) {
                liveTitleText.setText(bean.getTitle());
            } else {
                liveTitleText.setText("");
            }
            //tvLiveSubTitle
            if (!TextUtils.isEmpty(bean.getSubTitle())) {
                liveSubTitleText.setText(bean.getSubTitle());
            } else {
                liveSubTitleText.setText("");
            }
            //tvLiveApplyNum
            liveApplyNumText.setText(getString(R.string.study_her_apply_num, CountUtils.Companion.getSimpleCount(bean.getApplyNum())));
            liveBean = bean;
        } else {
            //没有直播课隐藏直播课卡片
            liveCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLiveError(String msg) {
        //直播课获取失败
        showToast(msg);
        // The live card is hidden when the request fails, so no outdated live class stays on
        // screen.
        liveCard.setVisibility(View.GONE);
    }

    @Override
    public void showLiveUrl(StudyLiveBean.DataBean bean) {
        //点击直播课进入直播课页面
        //跳转直播课教室
        WebBean bean1 = new WebBean(liveBean.getTitle(), bean.getGoToUrl(), "", true,
                R.mipmap.wx_share,
                DataPreferences.getInstance().getMiniWxPath(), "", "", "");
        // The room URL comes from the fetched bean, but the title comes from liveBean. The
        // learnAll click only requests this URL after confirming liveBean is non-null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean1);
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLiveUrlError(String msg) {
        //直播课获取失败
        showToast(msg);
    }

    /**
     * Banner image loader. Only String paths with a non-null view are loaded. Glide is bound to
     * the application context, so loads are not tied to this fragment's lifecycle.
     */
    public class LocalImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof String && imageView != null) {
                //Glide 加载图片简单用法
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        }
    }
}
