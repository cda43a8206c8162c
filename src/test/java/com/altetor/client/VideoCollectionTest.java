/*
 * Drives the video collection list and detail activities under Robolectric and checks what they
 * show and which activities they start. The list test reads two pages of the category pager
 * through the page helper and clicks a row. The detail test reorders the rows through the sort
 * dialog and reads row titles with titles. It then toggles the collect button and opens fresh
 * detail activities with openDetail to see that the state is kept by the server rather than by one
 * screen. The class rule keeps the clock moving throughout, so the posted refresh work in the grid
 * can finish.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.videocollect.VideoCollectionDetailActivity;
import com.altetor.client.ui.videocollect.VideoCollectionListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Collections browsed by category, a collection's videos sorted, and the collection collected on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class VideoCollectionTest extends ServerTest {
    /** The clock moves on as on a device: the grid's pull-to-refresh scroll reposts itself until its time is up. */
    @Rule
    public final ExternalResource clock = Screens.runningClock();

    @Test
    public void collectionsAreBrowsedByCategoryAndOpenTheirDetail() {
        login("13800000017");
        Activity list = Robolectric.buildActivity(VideoCollectionListActivity.class).setup().get();
        EnhanceTabLayout tabs = list.findViewById(R.id.tabLayout);
        // Six tabs must exist before the pager is used, since pages 3 and 0 are read below.
        Screens.idleUntil(() -> tabs.getTabLayout().getTabCount() == 6);
        ViewPager pager = list.findViewById(R.id.vp_home_video);
        pager.setCurrentItem(3);
        // The fragment comes straight from the pager's adapter, and requireView throws if that
        // fragment has no view yet.
        RecyclerView grid = page(pager, 3).requireView().findViewById(R.id.ry_recycle);
        // This counts laid-out row views, not adapter items, so both collections of page 3 must be
        // on screen before the click at the end.
        Screens.idleUntil(() -> grid.getChildCount() == 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        List<String> titles = new ArrayList<>();
        // Each data item is cast to VideoCollectionBean.DataBean, so any other item type fails
        // here with a ClassCastException.
        for (Object c : adapter.getData()) titles.add(((com.altetor.client.bean.videocollect.VideoCollectionBean.DataBean) c).getTitle());
        assertEquals(Arrays.asList("小猪佩奇英语启蒙", "冰雪奇缘学英语"), titles);
        RecyclerView all = page(pager, 0).requireView().findViewById(R.id.ry_recycle);
        // Page 0 is checked by adapter count, which includes items that are not laid out as rows.
        Screens.idleUntil(() -> all.getAdapter().getItemCount() == 10);

        // The second row of page 3 (index 1) must open the detail activity with id 6.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoCollectionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the assert instead of passing by chance.
        assertEquals(6, next.getIntExtra("id", 0));
    }

    @Test
    public void aCollectionsVideosAreSortedBothWaysAndTheCollectIsKeptByTheServer() {
        login("13800000017");
        // openDetail returns only once at least one row is laid out, so the titles below are of
        // loaded rows.
        Activity detail = openDetail(1);
        RecyclerView rows = detail.findViewById(R.id.rv);
        assertEquals(Arrays.asList("Friends: Pivot!", "Friends: The one with the coffee", "Friends: How you doin'",
                "Friends: We were on a break"), titles(rows));
        assertEquals("共4个视频", ((TextView) detail.findViewById(R.id.tv_video_count)).getText().toString());
        assertEquals("美剧", ((TextView) detail.findViewById(R.id.tv_video_collection_type_name)).getText().toString());

        sort(detail, R.id.ll_sort_by_time);
        // The whole list is compared only after the first row shows the new order, because a
        // comparison made earlier could still see the old order.
        Screens.idleUntil(() -> titles(rows).get(0).equals("Friends: We were on a break"));
        assertEquals(Arrays.asList("Friends: We were on a break", "Friends: The one with the coffee", "Friends: Pivot!",
                "Friends: How you doin'"), titles(rows));
        // The sort label takes the text of the chosen option.
        assertEquals("最新发布", ((TextView) detail.findViewById(R.id.tv_sort)).getText().toString());
        sort(detail, R.id.ll_sort_by_user);
        // Under this order the first row is the same as under the default order, so the wait is on
        // row 1, which does change.
        Screens.idleUntil(() -> titles(rows).get(1).equals("Friends: How you doin'"));
        assertEquals(Arrays.asList("Friends: Pivot!", "Friends: How you doin'", "Friends: The one with the coffee",
                "Friends: We were on a break"), titles(rows));

        rows.getChildAt(1).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.altetor.client.ui.video.PlayVideoActivity", play.getComponent().getClassName());
        // The position extra equals the clicked row's index, here 1; the default of -1 keeps a
        // missing extra from matching.
        assertEquals(1, play.getIntExtra("position", -1));

        // collectIcon gives the resource id that the icon's drawable was created from, so the icon
        // state can be compared as a resource.
        assertEquals(R.mipmap.img_collect_unselected, collectIcon(detail));
        detail.findViewById(R.id.ll_collect).performClick();
        Screens.idleUntil(() -> collectIcon(detail) == R.mipmap.img_collect_selected);
        // A new activity for the same id has to load its collect state again, so the selected icon
        // here shows that the state outlived the first screen.
        Activity again = openDetail(1);
        assertEquals(R.mipmap.img_collect_selected, collectIcon(again));
        again.findViewById(R.id.ll_collect).performClick();
        Screens.idleUntil(() -> collectIcon(again) == R.mipmap.img_collect_unselected);
        // A third fresh activity confirms that the uncollect was also kept.
        assertEquals(R.mipmap.img_collect_unselected, collectIcon(openDetail(1)));
    }

    @Test
    public void collectingWithoutLoginOpensLoginAndAnUnknownCollectionIsTold() {
        // This test does not log in, so a tap on collect must start the one-key login instead of
        // changing anything.
        Activity detail = openDetail(2);
        detail.findViewById(R.id.ll_collect).performClick();
        assertEquals(OneLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // openDetail is not used for id 99 because it waits for rows, and this collection never
        // gets any.
        Activity unknown = Robolectric.buildActivity(VideoCollectionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCollectionDetailActivity.class).putExtra("id", 99)).setup().get();
        Screens.idleUntil(() -> "合辑不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the toast the list must still hold no items.
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    private static androidx.fragment.app.Fragment page(ViewPager pager, int index) {
        // The adapter is assumed to be a FragmentPagerAdapter; any other adapter type throws a
        // ClassCastException.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static Activity openDetail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCollectionDetailActivity.class).putExtra("id", id);
        Activity detail = Robolectric.buildActivity(VideoCollectionDetailActivity.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv);
        Screens.idleUntil(() -> rows.getChildCount() > 0);
        return detail;
    }

    private static void sort(Activity detail, int order) {
        detail.findViewById(R.id.tv_sort).performClick();
        // The latest dialog is the sort dialog opened by the tap just above. It must be showing
        // before an option is picked and be dismissed after.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(order).performClick();
        assertTrue(!dialog.isShowing());
    }

    private static int collectIcon(Activity detail) {
        // The ImageView's drawable is read through its Robolectric shadow, which records the
        // resource id it was inflated from.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** The titles of the rows shown, top first. */
    static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row may use either of these two title views. Each one that is present and shown
            // adds its text, so a row with both shown adds two entries, in this order.
            for (int id : new int[]{R.id.tv_title, R.id.tv_title1}) {
                View title = rows.getChildAt(i).findViewById(id);
                if (title != null && title.isShown()) titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }
}
