/*
 * Opens MainActivity against the server from ServerTest and checks the home tab's sections,
 * bottom-tab switching, the hot video and hot work batches, the banner and the prize float, and
 * the screens that taps start, for guests and for logged-in users. Helpers find the HomeFragment
 * among the activity's fragments, count a RecyclerView's rows, read a TextView's text, and locate
 * the ViewPager inside the banner widget. Started activities are read from Robolectric's shadow
 * queue of started intents, and a test builds the next screen itself when it needs one.
 * server.events returns the reports the app sent, which tests poll until they arrive.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.bean.WebBean;
import com.altetor.client.ui.BaseWebActivity;

import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.ui.dub.PlayDubActivity;
import com.altetor.client.ui.home.HomeFragment;
import com.altetor.client.ui.home.HomeHotOpusFragment;
import com.altetor.client.ui.home.HotOpusListActivity;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesListActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesTreeActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab: its sections filled from the server, the bottom tabs, the hot works list and a work's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ServerTest {

    private MainActivity openMain() {
        // setup() drives create, start and resume, so MainActivity's fragments exist when home()
        // looks for them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static HomeFragment home(MainActivity main) {
        // Scans every fragment of the support manager and fails the test if none is a
        // HomeFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home tab");
    }

    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Counts zero while no adapter is attached, so polling may call it before the section has
        // loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A view that is not found reads as an empty string, so text checks can poll without null
        // checks.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void homeTabShowsTheServersSectionsAndTheBottomTabsSwitch() {
        MainActivity main = openMain();
        View view = home(main).getView();
        Screens.idleUntil(() -> rows(view, R.id.m_video_collection_recycler) > 0 && rows(view, R.id.m_listen_recycler) > 0
                && rows(view, R.id.m_special_menu_recycler) > 0 && rows(view, R.id.m_recommend_course_recycler) > 0
                && view.findViewById(R.id.m_hot_container).getVisibility() == View.VISIBLE);
        // the server's two course projects and the two local entries
        assertEquals(4, rows(view, R.id.m_special_menu_recycler));
        // a course of each of the three lessons, and the footer
        assertEquals(4, rows(view, R.id.m_recommend_course_recycler));
        // four listening themes, at most three shown
        assertEquals(3, rows(view, R.id.m_listen_recycler));
        assertEquals(10, rows(view, R.id.m_video_collection_recycler));
        assertTrue(Screens.visibleTexts().contains("老友记 片段"));
        assertTrue(Screens.visibleTexts().contains("2个知识点 · 1.5万播放"));

        int[] tabs = {R.id.tab_shot_video, R.id.tab_study, R.id.tab_me, R.id.tab_home};
        // The expected index for each tab, in the same order: shot video 1, study 2, me 3, home 0;
        // home comes last, so the loop also checks returning to it.
        int[] indexes = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            boolean homeShown = indexes[i] == 0;
            // The home fragment must turn invisible for each other tab and visible again for home
            // before the index and the selection are checked.
            Screens.idleUntil(() -> home(main).isVisible() == homeShown);
            assertEquals(indexes[i], main.getCurrentTabIndex());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void changingTheBatchBringsOtherHotVideos() {
        MainActivity main = openMain();
        View view = home(main).getView();
        // The first hot title is awaited first so that the batch change has a baseline to compare
        // against.
        Screens.idleUntil(() -> text(view, R.id.conversation_one).length() > 0);
        String first = text(view, R.id.conversation_one);
        view.findViewById(R.id.iv_hot_refresh).performClick();
        Screens.idleUntil(() -> !text(view, R.id.conversation_one).equals(first));
        // After the refresh, the first title must differ from the baseline and equal the next
        // batch's first title.
        assertEquals("便利店对话", text(view, R.id.conversation_one));
        // the hot works' tab: its batch moves on too
        ((CustomSlidingTabLayout) view.findViewById(R.id.hot_tl)).setCurrentTab(1);
        // HomeHotOpusFragment is found among MainActivity's fragments after the tab switch; get()
        // fails the test if it is absent.
        View works = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeHotOpusFragment).findFirst().get().getView();
        Screens.idleUntil(() -> text(works, R.id.conversation_one).equals("疯狂动物城 对白"));
        // While the second tab is current, the same refresh button advances the works' batch.
        view.findViewById(R.id.iv_hot_refresh).performClick();
        Screens.idleUntil(() -> text(works, R.id.conversation_one).equals("机场问路"));
    }

    /** The prize float, once shown: it slides in 1.5 s after the prize settings arrive. */
    private static View shownPrize(View home) {
        View prize = home.findViewById(R.id.iv_prize);
        Screens.idleUntil(() -> {
            // Each poll advances the main looper by 500 ms, so the 1.5 s delay passes within three
            // polls after the settings have arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return prize.getVisibility() == View.VISIBLE;
        });
        return prize;
    }

    private static ViewPager pagerIn(View view) {
        // Depth-first search of the view tree; returns the first ViewPager found, or null if there
        // is none.
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pagerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aBannerTapOpensItsPageAndIsReported() {
        MainActivity main = openMain();
        View view = home(main).getView();
        ViewPager banner = pagerIn(view.findViewById(R.id.banner_view));
        // Waits for three banner pages; setCurrentItem(0, false) then jumps to the first page
        // without animation.
        Screens.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        banner.setCurrentItem(0, false);
        Screens.idleUntil(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // The web page starts within the click, so its intent is read without polling, whereas the
        // report to the server is awaited below.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server's base URL followed by the banner's path.
        assertEquals(server.url() + "web/new-user.html", ((WebBean) page.getSerializableExtra("bean")).getUrl());
        Screens.idleUntil(() -> !server.events("banner").isEmpty());
        assertEquals("banner_new_user", server.events("banner").get(0).get("extendString").getAsString());
    }

    @Test
    public void aGuestsGuardedTapOpensLoginAndThePrizeAsksForIt() {
        MainActivity main = openMain();
        View view = home(main).getView();
        // Search is guarded: a guest's tap opens the one-key login screen.
        view.findViewById(R.id.iv_search).performClick();
        assertEquals(OneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View prize = shownPrize(view);
        prize.performClick();
        // A guest's tap on the prize shows a toast and opens login, and the float's report is
        // still sent to the server.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(OneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.idleUntil(() -> !server.events("float").isEmpty());
        assertEquals("home_float_gift", server.events("float").get(0).get("extendString").getAsString());
    }

    @Test
    public void aUsersTapsOpenTheCourseListTheLastCourseThePrizeClaimAndDubbing() {
        // Logs in before MainActivity is opened, so the home tab loads as this user.
        login("13911113333");
        MainActivity main = openMain();
        View view = home(main).getView();
        RecyclerView menu = view.findViewById(R.id.m_special_menu_recycler);
        Screens.idleUntil(() -> rows(view, R.id.m_special_menu_recycler) == 4 && menu.findViewHolderForAdapterPosition(0) != null);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialCoursesListActivity.class.getName(), list.getComponent().getClassName());

        // This tap's intent starts only after an asynchronous step, so it is polled for rather
        // than read at once.
        view.findViewById(R.id.mEmptyView).performClick();
        Intent[] tree = new Intent[1];
        Screens.idleUntil(() -> (tree[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SpecialCoursesTreeActivity.class.getName(), tree[0].getComponent().getClassName());

        View prize = shownPrize(view);
        prize.performClick();
        // The claim screen is started through the application context, so its intent is read from
        // the application's shadow rather than the activity's.
        Intent claim = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceiveDataActivity.class.getName(), claim.getComponent().getClassName());

        // "dub it too" dubs the first hot video, after looking for a draft of it
        view.findViewById(R.id.btn_create).performClick();
        Intent[] dub = new Intent[1];
        Screens.idleUntil(() -> (dub[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(DubActivity.class.getName(), dub[0].getComponent().getClassName());
        // The bean handed to dubbing must be video 301.
        assertEquals(301, ((HomeVideoFedBean.DataBean) dub[0].getSerializableExtra("bean")).getId());
    }

    @Test
    public void hotWorksListOpensFromTheHomeTabWithTheServersWorksAndAWorkPlays() {
        login("13911112222");
        MainActivity main = openMain();
        View view = home(main).getView();
        Screens.idleUntil(() -> view.findViewById(R.id.m_hot_container).getVisibility() == View.VISIBLE);
        ((CustomSlidingTabLayout) view.findViewById(R.id.hot_tl)).setCurrentTab(1);
        view.findViewById(R.id.tv_hot_load_more).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(HotOpusListActivity.class.getName(), toList.getComponent().getClassName());

        HotOpusListActivity list = Robolectric.buildActivity(HotOpusListActivity.class, toList).setup().get();
        RecyclerView works = list.findViewById(R.id.recycler_view);
        // Waits for the seven works the server lists before reading the first row.
        Screens.idleUntil(() -> works.getAdapter().getItemCount() == 7);
        assertEquals("疯狂动物城 对白", text(works.findViewHolderForAdapterPosition(0).itemView, R.id.title_txt));
        assertEquals("配音达人", text(works.findViewHolderForAdapterPosition(0).itemView, R.id.tv_nickname));
        works.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toWork = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayDubActivity.class.getName(), toWork.getComponent().getClassName());
        // The work travels as the int extra "id"; the first row is work 501.
        assertEquals(501, toWork.getIntExtra("id", 0));

        PlayDubActivity work = Robolectric.buildActivity(PlayDubActivity.class, toWork).setup().get();
        // Title and like count come from the server, so the label is polled until the details have
        // loaded.
        Screens.idleUntil(() -> text(work.getWindow().getDecorView(), R.id.tv_like).equals("点赞 320"));
        assertEquals("疯狂动物城 对白", text(work.getWindow().getDecorView(), R.id.tv_title));
        work.findViewById(R.id.tv_like).performClick();
        // A like tap changes the label's wording and adds one to the count, from 320 to 321.
        Screens.idleUntil(() -> text(work.getWindow().getDecorView(), R.id.tv_like).equals("已点赞 321"));
    }

    @Test
    public void theHotWorksListSaysWhenThereAreNoMore() {
        // Opened without login and without extras.
        HotOpusListActivity list = Robolectric.buildActivity(HotOpusListActivity.class).setup().get();
        RecyclerView works = list.findViewById(R.id.recycler_view);
        Screens.idleUntil(() -> works.getAdapter().getItemCount() == 7);
        // a guest's tap on a work leads to login
        works.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(OneLoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        Screens.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, works.getAdapter().getItemCount());
        // After the empty page the screen stays open and its rows stay laid out.
        assertFalse(list.isFinishing());
        assertNotEquals(0, works.getChildCount());
    }
}
