/*
 * Profile tab screen showing the signed-in user's nickname, avatar and three counts, plus a grid
 * of menu entries and a grid of tool entries. User data is shown first from the serialized cache
 * and then from MyFragmentPresenter.fetchUserInfo. Every result passes through showUserInfo, which
 * caches it again; a null result resets the views and clears the stored user. EventBus events for
 * login, profile update, works change and logout re-run that path. Most entries check SpUtils
 * login state and open OneLoginActivity instead when the user is signed out. onResume rebuilds the
 * menu, because review mode can switch on there based on the server's app version.
 */
package com.altetor.client.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.altetor.client.R;
import com.altetor.client.adapter.me.MyMenuAdapter;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.event.ChangeWorkCodeEvent;
import com.altetor.client.bean.event.LoginSuccessEvent;
import com.altetor.client.bean.event.QuitLoginEvent;
import com.altetor.client.bean.event.UpdateUserInfoEvent;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.me.MyMenuBean;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.index.ChooseGradeActivity;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.knowledge.circle.KnowledgeCircleActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.word.WordCollectionActivity;
import com.altetor.client.utils.CountUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyFragmentPresenter> implements MyFragmentView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {


    /**
     * View references bound in initView. showUserInfo writes to them, so they must be bound before
     * loadUserInfo runs.
     */
    RoundedImageView avatar;
    TextView nickname;
    TextView worksCount;
    TextView woolCount;
    TextView clockDaysCount;
    RecyclerView menuRecycler;
    RecyclerView toolRecycler;
    RelativeLayout allToolLayout;

    /**
     * Menu grid adapter. onResume replaces its data each time the fragment resumes.
     */
    private MyMenuAdapter menuAdapter;

    /**
     * Tool grid adapter. Its clicks go to the listener set in setupRecyclers, not to onItemClick.
     */
    private MyMenuAdapter toolAdapter;

    /**
     * Builds the menu list. onItemClick identifies each entry by its drawable id, so a new entry
     * needs a matching case there.
     */
    private List<MyMenuBean> createMenuItems() {
        List<MyMenuBean> items = new ArrayList<>();

        // Leaves this entry out only when review mode is on and the channel code equals that one
        // value; in every other case it is added.
        if (!BaseApplication.isReviewMode || !MateDataUtils.getChannelCode(getContext()).equals("huawei"))
            items.add(new MyMenuBean(R.drawable.ic_zhaopeixun, getString(R.string.label_ai_teach)));

        items.add(new MyMenuBean(R.drawable.ic_zhishiquan, getString(R.string.label_know_circle)));
        items.add(new MyMenuBean(R.drawable.ic_v1, getString(R.string.label_v1)));
        items.add(new MyMenuBean(R.drawable.ic_zhoubao, getString(R.string.label_week_report)));

        items.add(new MyMenuBean(R.drawable.ic_dangqiandengji, getString(R.string.current_level)));
        items.add(new MyMenuBean(R.drawable.ic_xuexitixing, getString(R.string.study_reminder)));

        // Uses the same condition as the first entry, so both entries appear or are dropped
        // together.
        if (!BaseApplication.isReviewMode || !MateDataUtils.getChannelCode(getContext()).equals("huawei"))
            items.add(new MyMenuBean(R.drawable.ic_fankui, getString(R.string.feedback)));
        return items;
    }

    /**
     * Tool entries carry a title and a description. The click handler passes each bean's
     * getPackageName to an analytics event and to AppUtils.goRate.
     */
    private List<MyMenuBean> createToolItems() {
        List<MyMenuBean> items = new ArrayList<>();
        items.add(new MyMenuBean(R.drawable.ic_cikuruan, getString(R.string.label_ciku_ruan), getString(R.string.label_ciku_ruan_desc)));
        items.add(new MyMenuBean(R.drawable.ic_xiaoliyuying, getString(R.string.label_xiao_li), getString(R.string.label_xiao_li_desc)));
        items.add(new MyMenuBean(R.drawable.ic_caption, getString(R.string.label_caption), getString(R.string.label_caption_desc)));
        items.add(new MyMenuBean(R.drawable.ic_xiaowei, getString(R.string.label_xiaowei), getString(R.string.label_xiaowei_desc)));
        return items;
    }

    private void setupRecyclers() {
        menuAdapter = new MyMenuAdapter(createMenuItems());
        menuAdapter.setOnItemClickListener(this);
        // Both grids use four columns.
        menuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuRecycler.setAdapter(menuAdapter);

        toolAdapter = new MyMenuAdapter(createToolItems());
        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMenuBean bean = (MyMenuBean) adapter.getItem(position);
                // A null item ends the click with no action.
                if (bean == null) return;
                MobclickAgent.onEvent(getContext(), "app_tool_click", bean.getPackageName());
                AppUtils.goRate(mContext, bean.getPackageName());
            }
        });
        toolRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        toolRecycler.setAdapter(toolAdapter);
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected void loadUserInfo() {
        // When signed in, shows the cached profile at once if there is one, then asks the server.
        // The fetched data replaces the cached data and is cached again by showUserInfo.
        if (SpUtils.INSTANCE.isUserLogin(requireContext())) {
            UserBean.DataBean cached = CacheManager.Companion.getLazyInstance().getSerializable(UserBean.DataBean.class);
            if (cached != null) showUserInfo(cached);
            presenter.fetchUserInfo();
        } else {
            // When signed out, takes the null path, which resets the views and clears the stored
            // user.
            showUserInfo((UserBean.DataBean) null);
        }
    }

    @Override
    public void onClick(View v) {
        // Every target except all_tools_layout needs a login. Where an analytics event is sent, it
        // fires before the check, so clicks redirected to OneLoginActivity are still counted.
        switch (v.getId()) {
            case R.id.setting:
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }

                openActivity(SettingActivity.class);
                break;
            case R.id.all_tools_layout:
                openActivity(AllToolActivity.class);
                break;
            case R.id.my_work:
                MobclickAgent.onEvent(getContext(), "my_MyWorks");
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                openActivity(MyCreationActivity.class);
                break;
            case R.id.my_word:
                MobclickAgent.onEvent(getContext(), "my_MyWord");
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                openActivity(WordCollectionActivity.class);
                break;
            case R.id.my_collect:
                MobclickAgent.onEvent(getContext(), "my_MyCollect");
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                openActivity(FedCollectionActivity.class);
                break;
        }
    }

    /**
     * Dispatches on the entry's logo drawable id rather than its position, because createMenuItems
     * can leave entries out and shift positions.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MyMenuBean> list = adapter.getData();
        MyMenuBean bean = list.get(position);
        switch (bean.getLogoRes()) {
            case R.drawable.ic_zhishiquan:
                MobclickAgent.onEvent(getContext(), "Knowledge_Circle");
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                openActivity(KnowledgeCircleActivity.class);
                break;
            case R.drawable.ic_zhaopeixun:
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                // A token cached by an earlier fetch skips the network call and navigates at once.
                // Without one, fetchZoomToken asks the server; onInterWebTokenLoaded then stores
                // the token and navigates, and showError reports any failure.
                if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
                    ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                    break;
                }
                // 获取zoom教室token
                presenter.fetchZoomToken();
                break;
            case R.drawable.ic_fankui:
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                openActivity(FeedBackActivity.class);
                break;
            case R.drawable.ic_v1:
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                // Opens BaseWebActivity with this WebBean as the serializable "bean" extra. The
                // stored mini program path is passed inside the bean as well.
                WebBean bean1 = new WebBean(getResources().getString(R.string.label_v1),
                        "https://www.learning-site.example/static/en/appPage/share/1v1/index.html",
                        "",
                        true,
                        R.drawable.ic_share,
                        DataPreferences.getInstance().getMiniWxPath(),
                        "", "", "");
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("bean", bean1);
                Intent intent1 = new Intent(requireContext(), BaseWebActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.drawable.ic_zhoubao:
                MobclickAgent.onEvent(getContext(), "Learning_Group");

                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                // Posts a TextPair on the default EventBus before opening the mini program at the
                // stored path.
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            case R.drawable.ic_xuexitixing: //学习提醒
                MobclickAgent.onEvent(getContext(), "XueXiTiXing");
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                openActivity(StudyRemindActivity.class);
                break;
            case R.drawable.ic_dangqiandengji:
                MobclickAgent.onEvent(getContext(), "my_level");
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    startActivity(new Intent(requireContext(), OneLoginActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("update", true);
                openActivity(ChooseGradeActivity.class, bundle);
                break;
        }
    }

    /**
     * Login and profile-update events carry the user bean, so it is shown directly without a
     * server call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        showUserInfo(event.getUserBean());
    }

    @Override
    public void onResume() {
        super.onResume();

        // need refresh menu adapter
        if (compareVersion("1.5.1", SpUtils.INSTANCE.getServiceAppVersion(requireContext())) > 0) {
            // Reached when "1.5.1" compares above the server's app version, or when that version
            // is empty, because compareVersion returns 1 then. Example: for "1.4.9", "5" against
            // "4" is positive, so review mode turns on. For "1.10.0", the length step gives 1
            // minus 2, a negative result, so the flag is left alone. Nothing here sets it back to
            // false.
            BaseApplication.isReviewMode = true;
        }
        // Rebuilt on every resume so that entries gated on review mode follow the current flag.
        menuAdapter.replaceData(createMenuItems());
        if (BaseApplication.isReviewMode) allToolLayout.setVisibility(View.GONE);
        else allToolLayout.setVisibility(View.VISIBLE);

        // Stops when the fragment is detached. The cast below needs the host to be MainActivity;
        // any other host throws ClassCastException.
        if (getActivity() == null) return;
        MainActivity activity = (MainActivity) getActivity();
        // Turns on the adapter's guide only when the host reports tab index 3.
        // notifyDataSetChanged then redraws the items with the guide.
        if (activity.getCurrentTabIndex() == 3) {
            menuAdapter.setGuideEnabled(true);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected void initView(View root) {
        avatar = (RoundedImageView) root.findViewById(R.id.avatar);
        nickname = (TextView) root.findViewById(R.id.nickname);
        worksCount = (TextView) root.findViewById(R.id.work_count);
        woolCount = (TextView) root.findViewById(R.id.wool_count);
        clockDaysCount = (TextView) root.findViewById(R.id.clock_days_count);
        menuRecycler = (RecyclerView) root.findViewById(R.id.menu_recycler);
        toolRecycler = (RecyclerView) root.findViewById(R.id.tool_recycler);
        allToolLayout = (RelativeLayout) root.findViewById(R.id.all_tools_layout);
        MainActivity activity = (MainActivity) getActivity();
        // Runs before setupRecyclers, after the views are bound, so cached user data shows as soon
        // as the layout is ready.
        loadUserInfo();
        setupRecyclers();
        root.findViewById(R.id.setting).setOnClickListener(this);
        root.findViewById(R.id.my_work).setOnClickListener(this);
        root.findViewById(R.id.my_word).setOnClickListener(this);
        root.findViewById(R.id.my_collect).setOnClickListener(this);
        // Each id registered here must have a case in onClick, or its clicks do nothing.
        root.findViewById(R.id.all_tools_layout).setOnClickListener(this);
    }

    @Override
    protected MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfoEvent event) {
        showUserInfo(event.getUserBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeWorkCodeEvent event) {
        // A works change reloads the whole profile, first from the cache and then from the server.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuitLoginEvent event) {
        // Logout uses the null path of showUserInfo, which also clears the stored user data.
        showUserInfo((UserBean.DataBean) null);
    }

    @Override
    public void showUserInfo(UserBean.DataBean data) {
        if (data != null) {
            // Registers a push alias built from a fixed prefix plus the user's uid. The callback
            // only logs the result.
            PushAgent.getInstance(requireContext()).addAlias("userid_english_".concat(data.getUid()), "WEIXIN", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtil.debug("onMessage: b:" + b + " s:" + s);
                }
            });
            // An empty or null nickname shows a fixed placeholder text instead.
            if (!TextUtils.isEmpty(data.getNickName())) {
                nickname.setText(data.getNickName());
            } else {
                nickname.setText("未填写");
            }
            ImageLoader2.getInstance().displayWithPlaceholder(avatar, data.getIcon(), R.drawable.default_avatar, R.drawable.default_avatar);
            worksCount.setText(CountUtils.Companion.getSimpleCount(data.getWorksCnt()));
            clockDaysCount.setText(CountUtils.Companion.getSimpleCount(data.getClockDays()));
            woolCount.setText(CountUtils.Companion.getSimpleCount(data.getUserWoolNum()));
            // Writing the bean back to the cache lets the next loadUserInfo show it before the
            // server answers.
            CacheManager.Companion.getLazyInstance().putSerializable(data);
        } else {
            // Signed-out state: placeholder text, default avatar, zero counts, and the stored user
            // cleared from DataPreferences.
            nickname.setText("未登录");
            avatar.setImageResource(R.drawable.default_avatar);
            worksCount.setText("0");
            clockDaysCount.setText("0");
            woolCount.setText("0");
            DataPreferences.getInstance().clearUser();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Stores the token first so later menu clicks navigate without fetching. It navigates only if
     * the stored value is not empty.
     */
    @Override
    public void onInterWebTokenLoaded(InterWebToken.DataBean bean) {
        /** 缓存 **/
        DataPreferences.getInstance().setCourseSchoolToken(bean.getToken());
        /** 跳转 **/
        if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
            ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        }
    }

    /**
     * 比较版本
     *
     * @return 相等-0,版本1大于版本2-正数,版本1小于版本2-负数
     */
    public int compareVersion(String version1, String version2) {
        // Compares each dot-separated part first by length, then with String.compareTo. For digit
        // strings of equal length this matches numeric order, so "5" against "10" returns -1 from
        // the length step. The result is a raw difference ("7" against "3" gives 4), so callers
        // should test only its sign.
        int cmp = 0;
        int diff = 0;
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 1;// 任一版本为空时返回1
        }
        String[] s1 = version1.split("\\.");
        String[] s2 = version2.split("\\.");
        int min = Math.min(s1.length, s2.length);
        for (int i = 0; i < min; i++) {// 按位比较大小
            diff = s1[i].length() - s2[i].length();
            if (diff != 0) {// 先比较位数,再看位大小
                cmp = diff;
                break;
            }
            diff = s1[i].compareTo(s2[i]);
            if (diff != 0) {
                cmp = diff;
                break;
            }
        }
        // When all shared parts match, the version with more parts is larger: "1.5.1" against
        // "1.5" returns 1.
        if (cmp == 0 && s1.length != s2.length) {// 版本位数一样比较结束再比较一下版本整数位
            cmp = s1.length - s2.length;
        }
        return cmp;
    }
}
