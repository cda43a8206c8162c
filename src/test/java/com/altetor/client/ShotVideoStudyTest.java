/*
 * Tests the short-video list presenter, the video detail's like gesture, a teacher's three tab
 * fragments and the study reminder screen against the test server. The presenter tests hand
 * ShotVideoListPresenter a Screen and read back what it was shown. A field is set to null before
 * each request, so a non-null value marks the next delivery. The like test then opens the detail
 * screen with the fetched list and refreshes another category to read the like back from the
 * server. The reminder test sets a time in a dialog, checks the scheduled alarm, and reopens the
 * screen to see the time and switch kept.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.ui.me.StudyRemindActivity;
import com.altetor.client.ui.shotvideo.ShotVideoDetailActivity;
import com.altetor.client.ui.shotvideo.ShotVideoListPresenter;
import com.altetor.client.ui.shotvideo.ShotVideoListView;
import com.altetor.client.ui.study.StudyApi;
import com.altetor.client.ui.study.StudyOneByOneEvaluateFragment;
import com.altetor.client.ui.study.StudyOneByOneRecommendCoursesFragment;
import com.altetor.client.ui.study.StudyOneByOneTeacherIntroduceFragment;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Short videos (paging of a category, a like the server keeps), a teacher's three tabs and the study reminder. */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoStudyTest extends ServerTest {
    /**
     * The same running clock as the special-course tests, so the waits in these tests see time
     * pass.
     */
    @Rule
    public final ExternalResource clock = Screens.runningClock();

    /** What the presenters hand the screens. */
    static class Screen implements ShotVideoListView {
        /**
         * A copy of the last list shown. It is null until a delivery arrives, or after a test
         * clears it to await the next one.
         */
        List<ShotVideoBean.DataBean> videos;
        /**
         * String.valueOf turns even a null message into "null", so any call to showNoMoreData
         * leaves this non-null.
         */
        String noMore;
        /**
         * Never reset, so it stays true for the rest of a test once showEmpty is called.
         */
        boolean empty;

        /**
         * Copied, so later changes the presenter makes to its own list cannot alter what the test
         * saw.
         */
        public void showVideos(List<ShotVideoBean.DataBean> videoBeans) { videos = new ArrayList<>(videoBeans); }
        public void showNoMoreData(String errorMsg) { noMore = String.valueOf(errorMsg); }
        public void showEmpty() { empty = true; }
        public void showLoading() { }
        public void showNormal() { }
        public void showToast(String msg) { }
    }

    @Test
    public void aCategoryPagesUntilEmptyAndADoubleTapsLikeIsKeptByTheServer() {
        login("13800000000");
        Screen screen = new Screen();
        ShotVideoListPresenter list = new ShotVideoListPresenter(screen);
        // Category "0" is the paged one. The first page brings 10 videos.
        list.refresh("0");
        Screens.idleUntil(() -> screen.videos != null);
        assertEquals(10, screen.videos.size());
        // Cleared so the next wait ends only on the delivery from loadMore.
        screen.videos = null;
        list.loadMore("0");
        Screens.idleUntil(() -> screen.videos != null);
        // The view is handed the accumulated list: 10 from page 1 plus 2 from page 2 makes 12.
        assertEquals(12, screen.videos.size());
        list.loadMore("0");
        Screens.idleUntil(() -> screen.noMore != null);
        // The third page came back empty, so the index stays at the last page that had data, 2,
        // and is not moved to 3.
        assertEquals(2, list.getPageIndex());

        ShotVideoBean.DataBean first = screen.videos.get(0);
        assertEquals(0, first.getIsLike());
        // a finger's double tap on the playing video of the detail page likes it
        String liked = String.valueOf(first.getLikeNum() + 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The twelve fetched videos are passed along, so the detail pages through the same list
        // and opens on the first.
        ShotVideoDetailActivity.start(host, 1, "0", 0, new ArrayList<>(screen.videos));
        ShotVideoDetailActivity detail = Robolectric.buildActivity(ShotVideoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The taps would otherwise land before the first video is playing, so this waits until the
        // player's current item has that video's URL.
        Screens.idleUntil(() -> ExoPlayerManager.Companion.getInstance().getVideoPlayer().getCurrentMediaItem() != null
                && first.getVideoUrl().equals(ExoPlayerManager.Companion.getInstance().getVideoPlayer().getCurrentMediaItem().playbackProperties.uri.toString()));
        Screens.touch(detail.findViewById(R.id.recycler), 2);
        Screens.idleUntil(() -> Screens.visibleTexts().contains(liked));
        screen.videos = null;
        // A fresh refresh of category "1" is fetched from the server, so its first video being
        // liked, with the raised count, proves the like was stored there.
        list.refresh("1");
        Screens.idleUntil(() -> screen.videos != null);
        assertEquals(5, screen.videos.size());
        assertEquals(first.getId(), screen.videos.get(0).getId());
        assertEquals(1, screen.videos.get(0).getIsLike());
        assertEquals(liked, String.valueOf(screen.videos.get(0).getLikeNum()));

        // Category "9" has no videos, which must end in showEmpty rather than a list.
        list.refresh("9");
        Screens.idleUntil(() -> screen.empty);
    }

    @Test
    public void aRefreshThatComesBackEmptyKeepsThePagesSoLoadingMoreRepeatsNone() {
        Screen screen = new Screen();
        ShotVideoListPresenter list = new ShotVideoListPresenter(screen);
        list.refresh("0");
        Screens.idleUntil(() -> screen.videos != null);
        list.loadMore("0");
        // The list is not cleared here, so the wait polls for the size 12 reached after page 2 is
        // appended.
        Screens.idleUntil(() -> screen.videos.size() == 12);
        // An empty refresh must keep the two pages already loaded, so the next loadMore asks for
        // page 3 rather than page 2 again.
        list.refresh("9"); // the server has nothing for page 1 this time
        Screens.idleUntil(() -> screen.empty);
        list.loadMore("0");
        // Either outcome ends the wait, so a repeated page fails the assertion below instead of
        // timing the test out.
        Screens.idleUntil(() -> screen.noMore != null || screen.videos.size() > 12);
        assertEquals(12, screen.videos.size());
    }

    @Test
    public void aTeachersThreeTabsShowTheServersTeacher() {
        // Teacher "903" is fetched once, and the same bean feeds all three tabs.
        OneByOneTeacherBean.DataBean teacher = await(StudyApi.fetchTeacherInfo("903")).getData();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] tabs = {StudyOneByOneRecommendCoursesFragment.newInstance(teacher.getTeacherCourse()),
                StudyOneByOneTeacherIntroduceFragment.newInstance(teacher), StudyOneByOneEvaluateFragment.newInstance(teacher)};
        for (Fragment tab : tabs) {
            // commitNow adds each fragment at once into the same content container, so the texts
            // of all three tabs are on screen together.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        }
        Screens.idleUntil(() -> Screens.visibleTexts().contains("语法讲解有条理。"));
        List<String> texts = Screens.visibleTexts();
        assertTrue(texts.contains("雅思写作提分"));
        assertTrue(texts.contains("142人已报名"));
        assertTrue(texts.contains("专攻雅思写作与语法，帮助学员稳步提分。"));
        assertTrue(texts.contains("作文批改很细致。") && texts.contains("时间安排灵活。"));
    }

    /**
     * Picks by position among the visible pickers in the order collect finds them. Here index 0 is
     * the hour and index 1 the minute, as the 07:30 below shows.
     */
    private static NumberPicker picker(View view, int shown) {
        List<NumberPicker> found = new ArrayList<>();
        collect(view, found);
        return found.get(shown);
    }

    private static void collect(View view, List<NumberPicker> into) {
        // A depth-first walk that skips hidden pickers, so their positions do not count in picker.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) into.add((NumberPicker) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void theReminderTimeSetIsKeptAndShownWhenTheScreenReopens() {
        // A controller is kept so this instance can be destroyed before the screen is reopened.
        ActivityController<StudyRemindActivity> first = Robolectric.buildActivity(StudyRemindActivity.class).setup();
        StudyRemindActivity remind = first.get();
        // Before anything is set, the screen shows 20:00.
        assertEquals("20:00", ((TextView) remind.findViewById(R.id.tv_remind_time)).getText().toString());
        // The switch is turned on before the time is picked, so confirming the time schedules an
        // alarm.
        remind.findViewById(R.id.sw_remind).performClick();
        remind.findViewById(R.id.ll_remind_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        picker(content, 0).setValue(7);
        picker(content, 1).setValue(30);
        // Every touchable TextView whose text equals the dialog's confirm label is clicked, since
        // the button is found by its text and not by an id.
        for (View v : content.getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        // the reminder's alarm is set at the chosen time, and turning it off cancels it
        AlarmManager alarms = (AlarmManager) remind.getSystemService(Context.ALARM_SERVICE);
        // The trigger time is turned back into hour and minute in the default time zone, the same
        // zone the chosen 7 and 30 are taken in.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals("07:30", String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        // The first instance is destroyed, so the reopened screen can only show what was stored.
        first.pause().stop().destroy();

        StudyRemindActivity again = Robolectric.buildActivity(StudyRemindActivity.class).setup().get();
        assertEquals("07:30", ((TextView) again.findViewById(R.id.tv_remind_time)).getText().toString());
        assertTrue(((android.widget.Switch) again.findViewById(R.id.sw_remind)).isChecked());
        // Tapping the switch again turns the reminder off, which must leave no alarm scheduled.
        again.findViewById(R.id.sw_remind).performClick();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
