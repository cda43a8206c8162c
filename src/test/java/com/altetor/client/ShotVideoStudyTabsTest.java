/*
 * Drives the main screen's short-video and study tabs against the test server and checks what they
 * show and where a tap leads. Each test logs in, taps a tab, then polls the decor view through
 * listIn and rows until the server's data is on screen. A tapped row's started intent is caught
 * from the shadow activity and built into the detail activity by hand, since Robolectric does not
 * launch it. The video test also reads the repository afterwards, so the like is checked where it
 * is stored and not only on screen.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.shotvideo.ShotVideoDetailActivity;
import com.altetor.client.ui.shotvideo.ShotVideoRepository;
import com.altetor.client.ui.study.StudyOneByOneDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's short-video and study tabs: lists from the server, a video's detail player and its like, a teacher's detail. */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoStudyTabsTest extends ServerTest {

    /**
     * The lookup can return null while the tab's layout is not inflated yet, which rows allows
     * for.
     */
    private static RecyclerView listIn(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * A missing list or adapter counts as zero rows, so polling conditions can run before the tab
     * has built its list without throwing.
     */
    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theShortVideoTabListsTheServersVideosAndALikeInThePlayerIsKept() {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shot_video).performClick();
        // Loading is asynchronous, so this waits for both the category text and at least one row
        // before anything is asserted.
        Screens.idleUntil(() -> Screens.visibleTexts().contains("美剧片段") && rows(listIn(main.getWindow().getDecorView(), R.id.rv)) > 0);
        assertTrue(Screens.visibleTexts().contains("发音技巧"));
        RecyclerView grid = listIn(main.getWindow().getDecorView(), R.id.rv);
        assertEquals(5, rows(grid));
        assertTrue(Screens.visibleTexts().contains("见面打招呼，一分钟学会"));

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above empties the queue of started intents, so the intent read next is the one
        // this tap starts and not one left from launching the main screen.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShotVideoDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is only recorded, so the detail screen is built from it here to
        // receive the same extras.
        ShotVideoDetailActivity detail = Robolectric.buildActivity(ShotVideoDetailActivity.class, started).setup().get();
        Screens.idleUntil(() -> detail.findViewById(R.id.iv_like) != null);
        assertTrue(Screens.visibleTexts().contains("#见面打招呼，一分钟学会"));
        detail.findViewById(R.id.iv_like).performClick();
        // The count is read as text from the detail view, and the wait ends only once it has
        // turned into 24 after the tap.
        Screens.idleUntil(() -> "24".equals(((android.widget.TextView) detail.findViewById(R.id.tv_like_count)).getText().toString()));

        // Page 1 of category "1" is fetched straight from the repository, so an isLike of 1 shows
        // the server kept the like.
        ShotVideoBean page = await(ShotVideoRepository.fetchVideos(1, "1"));
        assertEquals(1, page.getData().get(0).getIsLike());
    }

    @Test
    public void theStudyTabListsTeachersAndATeachersDetailFillsItsThreeTabs() {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The study tab loads its teacher list the same way as the video tab, through the server.
        main.findViewById(R.id.tab_study).performClick();
        Screens.idleUntil(() -> rows(listIn(main.getWindow().getDecorView(), R.id.recycler_class)) == 3
                && Screens.visibleTexts().contains("21天英语打卡训练营") && Screens.visibleTexts().contains("英语发音公开课"));
        assertTrue(Screens.visibleTexts().contains("雅思高级讲师"));

        RecyclerView teachers = listIn(main.getWindow().getDecorView(), R.id.recycler_class);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // As in the video test, the loop above clears older intents so the next one read belongs
        // to this tap on the first teacher.
        teachers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyOneByOneDetailActivity.class.getName(), started.getComponent().getClassName());
        StudyOneByOneDetailActivity detail = Robolectric.buildActivity(StudyOneByOneDetailActivity.class, started).setup().get();
        Screens.idleUntil(() -> Screens.visibleTexts().contains("零基础发音入门"));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The pager must hold three pages, one per tab of the teacher's detail.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Screens.visibleTexts().contains("Grace"));
        assertTrue(Screens.visibleTexts().contains("好评率98%"));
        // the students' evaluations, the third tab
        assertEquals(2, rows(detail.findViewById(R.id.recyclerview)));
    }
}
