/*
 * Drives the first-run flow screen by screen under Robolectric. Each test builds an activity,
 * clicks its views, reads the Intent it started with nextStarted, and builds the next screen from
 * that Intent. Stored values written by one screen (guide seen, chosen grade, token, privacy
 * agreement) decide where a later start of SplashActivity goes, so the order of steps within a
 * test matters. Popups and navigation arrive as work posted to the main looper, so every wait goes
 * through Screens.idleUntil.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.altetor.client.ui.index.ChooseGradeActivity;
import com.altetor.client.ui.index.GuideActivity;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.index.SplashActivity;
import com.client.ytkorean.library_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The onboarding job: privacy prompt, guide, level choice, main screen; and what a second start does. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Read per test instance. Robolectric gives each test its own application, so values stored in
     * one test do not carry into the next.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the first Intent the activity started, running the looper until there is one. The
     * one-element array lets the lambda keep the value it polled, because getNextStartedActivity
     * removes the Intent from the shadow's queue and a second read would miss it.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the returned activity is fully
     * on screen.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only non-null is checked, so this returns any popup already shown in the test, including one
     * shown earlier than the one waited for.
     */
    private static PopupWindow shownPopup() {
        Screens.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void firstStartGoesThroughPrivacyGuideAndLevelToMain() {
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        PopupWindow privacy = shownPopup();
        assertTrue(privacy.isShowing());
        // Agreeing is what lets the splash move on. After starting the guide it is expected to
        // finish itself.
        privacy.getContentView().findViewById(R.id.tv_agree).performClick();

        Intent toGuide = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = open(GuideActivity.class, toGuide);
        TextView go = guide.findViewById(R.id.tv_go);
        // The go button is invisible at first. Jumping to page index 2 without smooth scrolling
        // makes it visible only after a looper pass, hence the wait before clicking.
        assertEquals(View.INVISIBLE, go.getVisibility());
        ((ViewPager2) guide.findViewById(R.id.vp)).setCurrentItem(2, false);
        Screens.idleUntil(() -> go.getVisibility() == View.VISIBLE);
        go.performClick();
        Intent toGrade = nextStarted(guide);
        assertEquals(ChooseGradeActivity.class.getName(), toGrade.getComponent().getClassName());
        // Leaving the guide stores true under GUIDE_PAGE, and the second start at the end of this
        // test relies on it.
        assertEquals(Boolean.TRUE, SpUtils.INSTANCE.get(app, "GUIDE_PAGE"));

        ChooseGradeActivity grade = open(ChooseGradeActivity.class, toGrade);
        RecyclerView rows = grade.findViewById(R.id.rv);
        assertEquals(7, rows.getAdapter().getItemCount());
        // Confirming before any row is chosen must only show the toast and start no screen.
        grade.findViewById(R.id.tv_choose_grade_ok).performClick();
        assertEquals("请先选择等级", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grade).getNextStartedActivity());
        // The row at adapter position 2 is tapped, and the grade stored afterwards is 3: the
        // stored grade is the position plus one.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        grade.findViewById(R.id.tv_choose_grade_ok).performClick();
        Intent toMain = nextStarted(grade);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(3, (int) SpUtils.INSTANCE.getGrade(app));

        MainActivity main = open(MainActivity.class, toMain);
        // Tapping the profile tab makes tab index 3 current.
        main.findViewById(R.id.tab_me).performClick();
        assertEquals(3, main.getCurrentTabIndex());

        // a second start: no prompt, and with the guide seen and a level chosen it goes straight to MainActivity
        SplashActivity again = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // No new popup may appear: the latest popup must still be the one agreed to above,
        // compared by identity.
        Intent second = nextStarted(again);
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == privacy);
    }

    @Test
    public void refusingPrivacyAsksAgainAndThinkingAgainKeepsThePrompt() {
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        PopupWindow privacy = shownPopup();
        // Disagreeing opens a second popup instead of leaving. Its arrival is detected by the
        // latest popup changing.
        privacy.getContentView().findViewById(R.id.tv_disagree).performClick();
        Screens.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != privacy);
        PopupWindow alert = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotSame(privacy, alert);
        // Cancelling closes only the second popup and leaves the privacy prompt showing.
        alert.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(privacy.isShowing());
        assertTrue(!alert.isShowing());
        // A condition that is already true gives exactly one looper pass, so any navigation posted
        // by the cancel would be started before the checks below.
        Screens.idleUntil(() -> true);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void staleTokenIsClearedAndAChosenLevelSkipsTheGuideOnlyAfterIt() {
        // Presets an earlier session: a stored token, a last exit six days ago (6 × 24 × 3600 ×
        // 1000 = 518,400,000 ms before now), grade 2 chosen and privacy agreed, so no prompt is
        // shown.
        SpUtils.INSTANCE.setToken(app, "old-token");
        SpUtils.INSTANCE.set(app, SpUtils.ValueType.LONG, "LAST_EXIT_TIME", System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
        SpUtils.INSTANCE.set(app, SpUtils.ValueType.INT, "CHOOSE_GRADE", 2);
        com.client.ytkorean.library_base.utils.DataPreferences.getInstance().setAgreePrivacy(true);

        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        Intent next = nextStarted(splash);
        // For this exit time, the splash leaves the stored token as an empty string.
        assertEquals("", SpUtils.INSTANCE.getToken(app));
        // a level is chosen but the guide was never seen: the guide comes first
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = open(GuideActivity.class, next);
        // The go button is clicked without paging. Because a grade is already stored, the guide
        // leads to MainActivity instead of the grade screen.
        guide.findViewById(R.id.tv_go).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }
}
