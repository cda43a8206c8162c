/*
 * Exercises the profile tab of MainActivity for a guest and for a signed-in user. openMeTab clicks
 * the tab, waits for the profile fragment to show and returns its view. The tests then read texts
 * and click entries on that view. Each click's outcome is read from the activity's queue of
 * started activities. The signed-in cases log in first, and the third also collects a video
 * through VideoRepository. The counts shown are those the server computes.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.me.FedCollectionActivity;
import com.altetor.client.ui.me.MyFragment;
import com.altetor.client.ui.video.VideoRepository;
import com.altetor.client.ui.me.SettingActivity;
import com.client.ytkorean.library_base.widgets.ItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile tab (MainActivity's tab 3): a guest is sent to login, a signed-in user sees the server's counts. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends ServerTest {

    /**
     * Reused by other tests. The wait covers the fragment transaction run by the tab click, and it
     * ends only when a MyFragment is visible.
     */
    static View openMeTab(MainActivity main) {
        main.findViewById(R.id.tab_me).performClick();
        Screens.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment && f.isVisible()) return true;
            return false;
        });
        // The tab index being 3 confirms the click switched tabs and did not just add a fragment.
        assertEquals(3, main.getCurrentTabIndex());
        // Returns the view of the first MyFragment found. The error is thrown only if the manager
        // holds none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return f.requireView();
        throw new AssertionError("no profile tab");
    }

    /**
     * Reads a TextView's text as a String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestSeesTheProfileTabAndAMenuEntryAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main);
        // A guest's profile shows the logged-out name and a count of 0.
        assertEquals("未登录", text(me, R.id.nickname));
        assertEquals("0", text(me, R.id.work_count));
        RecyclerView menu = me.findViewById(R.id.menu_recycler);
        // The menu rows are bound asynchronously, so the test waits for at least one.
        Screens.idleUntil(() -> menu.getChildCount() > 0);
        // Clears the starts made while the main screen opened, so the next intent read is the one
        // from the menu tap.
        shadowOf(main).clearNextStartedActivities();
        menu.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first menu entry sends a guest to one-key login.
        assertEquals(OneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The settings button is guarded the same way.
        me.findViewById(R.id.setting).performClick();
        assertEquals(OneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserSeesTheCountsTheServerComputes() {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main);
        // The nickname changing shows the profile has loaded from the server. The counts are read
        // only after that.
        Screens.idleUntil(() -> text(me, R.id.nickname).equals("配音达人"));
        // the server counts the user's works in its works list
        assertEquals("3", text(me, R.id.work_count));
        assertEquals("12", text(me, R.id.clock_days_count));
        // settings open on the user's own profile
        me.findViewById(R.id.setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Only the class name's end is compared.
        assertTrue(settings.getComponent().getClassName().endsWith("ui.me.SettingActivity"));
        Activity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // The settings screen shows the nickname and phone of the user logged in above.
        assertEquals("配音达人", ((ItemLayout) screen.findViewById(R.id.il_nick_name)).getContent());
        assertEquals("13800000002", ((ItemLayout) screen.findViewById(R.id.il_mobile)).getContent());
    }

    @Test
    public void aSignedInUsersCollectionsListTheVideosTheyCollected() {
        login("13800000002");
        // Collects video 302 through the repository and waits for the answer, so the collection
        // exists before the tab loads.
        await(VideoRepository.collectVideo(302));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMeTab(main).findViewById(R.id.my_collect).performClick();
        Intent collections = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(FedCollectionActivity.class, collections).setup().get();
        RecyclerView videos = screen.findViewById(R.id.recyclerView);
        // The collections screen lists only the one video collected above.
        Screens.idleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        assertTrue(Screens.visibleTexts().contains("已收藏"));
    }
}
