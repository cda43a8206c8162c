/*
 * Walks the listening feature from its category tabs to deleting a collected collection. The steps
 * run in order: a category page, a collection's detail, the player, then the user's collections
 * and the delete screen. Intents produced by one step are used to build the next activity. Small
 * helpers wrap the recurring moves: waiting for a started activity, waiting for a list to reach a
 * count, tapping a row's child and reading the link a share sheet copies. The test changes the
 * JVM's default time zone, and the saved zone is put back after each test.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.bean.WebBean;
import com.altetor.client.ui.listen.ListenCollectActivity;
import com.altetor.client.ui.listen.ListenDeleteActivity;
import com.altetor.client.ui.listen.ListenDetailActivity;
import com.altetor.client.ui.listen.ListenMainActivity;
import com.altetor.client.ui.listen.ListenReadVideoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.TimeZone;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The listening job: category tabs, a collection, the player's synced lines, the share sheets' links, collecting and deleting. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest extends ServerTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist when it is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The one-element array lets the lambda hand the intent out. Each poll takes the next intent
     * from the activity's queue of started activities, so every call consumes one start.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns only once the adapter is set and holds exactly count items. A list that never
     * reaches the count makes idleUntil give up.
     */
    private static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView rv = activity.findViewById(id);
        Screens.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /**
     * Waits for the row at that position to be laid out before clicking a view inside it, since
     * findViewHolderForAdapterPosition gives null for rows not yet bound.
     */
    private static void tap(RecyclerView rv, int position, int childId) {
        Screens.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    /** The link that the screen's share sheet's 复制链接 puts on the clipboard. */
    private static String copiedLink(Activity screen, int shareId) {
        screen.findViewById(shareId).performClick();
        // The click just above opens the share sheet, so the latest dialog is that sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the text of the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Captured when the test instance is built, before the test changes the JVM-wide default, so
     * restoreZone can put it back after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void categoryCollectionPlayerCollectAndDelete() {
        // the lines' times are read in the device's time zone, which for the app's users is China's
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        login("13900000001");
        ListenMainActivity main = open(ListenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListenMainActivity.class));
        TabLayout tabs = main.findViewById(R.id.tl);
        // The tab titles come from the server, so the test waits until all 4 tabs exist.
        Screens.idleUntil(() -> tabs.getTabCount() == 4);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("新闻听力", tabs.getTabAt(1).getText());

        // the news category lists its two collections
        tabs.getTabAt(1).select();
        ViewPager vp = main.findViewById(R.id.vp);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page at position 1, which is the news tab selected above.
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":1");
        RecyclerView albums = news.getView().findViewById(R.id.rvvler);
        Screens.idleUntil(() -> albums.getAdapter() != null && albums.getAdapter().getItemCount() == 2);
        Screens.idleUntil(() -> albums.findViewHolderForAdapterPosition(0) != null);
        assertEquals("六分钟英语", ((TextView) albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        tap(albums, 0, R.id.ll_container);

        // the collection: its items, and collecting it
        Intent toDetail = nextStarted(main);
        assertEquals(ListenDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ListenDetailActivity detail = open(ListenDetailActivity.class, toDetail);
        // The detail screen must list the collection's 2 items before its collect button is used.
        RecyclerView items = rows(detail, R.id.rv, 2);
        detail.findViewById(R.id.ll_collect).performClick();
        // contentEquals is used because getText returns a CharSequence.
        Screens.idleUntil(() -> "已收藏".contentEquals(((TextView) detail.findViewById(R.id.tv_collect)).getText()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(copiedLink(detail, R.id.ll_share).contains("v2.html?cId="));

        // an item opens the player, which shows its lines and marks the one being played
        tap(items, 0, R.id.view_id_04ba);
        Intent toPlayer = nextStarted(detail);
        assertEquals(ListenReadVideoActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertTrue(toPlayer.getSerializableExtra("bean") instanceof WebBean);
        ListenReadVideoActivity player = open(ListenReadVideoActivity.class, toPlayer);
        RecyclerView lines = rows(player, R.id.rv, 3);
        assertEquals(((WebBean) toPlayer.getSerializableExtra("bean")).getUrl(), copiedLink(player, R.id.share));
        // the player's clock is the device clock, which runs as the main looper is let through time; each tick of the
        // screen's timer shows the position on the seek bar (in hundredths of the 8 s) and marks the line it falls in
        SeekBar bar = player.findViewById(R.id.SeekBar);
        // Holds the distinct line indexes seen highlighted. The loop stops once two different
        // lines have been checked.
        java.util.Set<Integer> followed = new java.util.HashSet<>();
        // A wall-clock limit: the assertion inside fails the test if two lines are not followed
        // within Screens.WAIT_MS.
        long end = System.currentTimeMillis() + Screens.WAIT_MS;
        while (followed.size() < 2) {
            assertTrue("lines followed: " + followed, System.currentTimeMillis() < end);
            // Each pass moves the main looper 40 ms, which lets the screen's timer tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            int current = player.getCurrentIndex();
            // One unit of progress is 80 ms (8 s / 100). The bar value covers the window from to
            // to. For example, progress 40 gives 3200–3279 ms.
            long from = bar.getProgress() * 80L, to = from + 79;
            // line i runs from 0.5 + 2.5 i s to 2.5 + 2.5 i s
            if (current < 0 || to < 500 + 2500L * current || from > 2500 + 2500L * current) continue;
            for (int i = 0; i < 3; i++) {
                TextView line = lines.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text1);
                // Only the row at the current index may carry the highlight colour; every other
                // row must not.
                assertEquals("line " + i + " while playing line " + current, i == current, line.getCurrentTextColor() == Color.parseColor("#ffc523"));
            }
            followed.add(current);
        }
        player.finish();

        // the user's collections list it; deleting it empties the list, on the server too
        main.findViewById(R.id.title_bar_fl_option).performClick();
        Intent toCollect = nextStarted(main);
        ListenCollectActivity collect = open(ListenCollectActivity.class, toCollect);
        rows(collect, R.id.rv, 1);
        // The one collection is the one collected on the detail screen.
        assertEquals("共1个合集", ((TextView) collect.findViewById(R.id.text_conllect)).getText().toString());
        collect.findViewById(R.id.imageview_sc).performClick();
        ListenDeleteActivity delete = open(ListenDeleteActivity.class, nextStarted(collect));
        RecyclerView chosen = rows(delete, R.id.rv, 1);
        assertEquals("共2课程", ((TextView) chosen.getChildAt(0).findViewById(R.id.text2)).getText().toString());
        // Tapping the row selects it for deletion.
        tap(chosen, 0, R.id.ll_container);
        delete.findViewById(R.id.tv_delete).performClick();
        Screens.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        rows(delete, R.id.rv, 0);
        // The collections screen underneath updates its count to 0 as well.
        Screens.idleUntil(() -> "共0个合集".contentEquals(((TextView) collect.findViewById(R.id.text_conllect)).getText()));
        // A freshly opened collections screen loads from the server again, so its 0 shows the
        // deletion was kept there.
        ListenCollectActivity again = open(ListenCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListenCollectActivity.class));
        Screens.idleUntil(() -> "共0个合集".contentEquals(((TextView) again.findViewById(R.id.text_conllect)).getText()));
    }
}
