/*
 * Drives the special-course screens against the test server: the course list with its unlock
 * dialogs, the lesson detail, the practice, its result, the unit tree and the share sheet. Each
 * screen is reached the way a user does it. A start helper or a tap records an intent, and open
 * builds the recorded activity from that intent. Rows are found by their visible text and dialogs
 * by their type. After each unlock the dialog is dismissed, so the next one found is the latest.
 * Wool is checked both on screen and in the server's user record.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.dialog.ActionDialog;
import com.altetor.client.dialog.ShareDialog;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCourseSummaryActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesDetailActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesListActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesPracticeActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesPracticeCompleteActivity;
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesTreeActivity;
import com.client.ytkorean.library_base.event.CountHolder;
import com.client.ytkorean.library_base.widgets.fillbank.FillBlankView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.util.Arrays;

/** Special courses: the list's unlocks against the user's wool, a lesson watched and practised, its result and the tree. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of a list is laid out
public class SpecialCoursesTest extends ServerTest {
    /**
     * The clock moves on as on a device: the list's pull-to-refresh header scrolls by re-posting itself until its
     * scroller's time is up, which a still clock never lets happen.
     */
    @Rule
    public final ExternalResource clock = Screens.runningClock();

    @Test
    public void aCourseIsUnlockedWatchedAndPractisedAndTheTreeShowsTheProgress() {
        login("13800000000"); // the seeded user, 20 wool
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is opened with its category arguments and then built from the intent it
        // started.
        SpecialCoursesListActivity.start(home, "1", "听说");
        Activity list = open(home);
        Screens.idleUntil(() -> Screens.visibleTexts().contains("询问名字"));

        // 询问名字 costs 30 wool: refused, with the share offer; 自我介绍 costs 10: unlocked.
        click(list, "询问名字");
        // The list row only brings up the action dialog, and the unlock is asked for when its
        // action is tapped.
        actionOf(ActionDialog.class).findViewById(R.id.tv_action).performClick();
        Screens.idleUntil(() -> Screens.visibleTexts().contains("分享课程给好友，可以获得毛线"));
        // Dismissed so the next actionOf cannot match this dialog.
        ShadowDialog.getLatestDialog().dismiss();
        click(list, "自我介绍");
        actionOf(ActionDialog.class).findViewById(R.id.tv_action).performClick();
        Screens.idleUntil(() -> Screens.visibleTexts().contains("剩余毛线：10个"));
        ShadowDialog.getLatestDialog().dismiss();
        // The server's record confirms the charge: 20 wool minus the 10 the lesson costs leaves
        // 10.
        assertEquals("10", server.userByPhone("13800000000").get("woolNum").getAsString());

        // the free first lesson: watched to its end, then its practice
        click(list, "打招呼");
        Activity detail = open(list);
        Screens.idleUntil(() -> Screens.visibleTexts().contains("共4道巩固练习"));
        EventBus.getDefault().post(new CountHolder(4)); // the player's "ended"
        // The exercises open only after the lesson is marked as watched by the event above.
        detail.findViewById(R.id.ivExercises).performClick();
        Activity practice = open(detail);
        Screens.idleUntil(() -> Screens.visibleTexts().contains("判断对错"));
        // The first question is a true-or-false judgment, answered by tapping the row with that
        // text.
        click(practice, "正确");
        practice.findViewById(R.id.btn_next_practice).performClick();
        fill(practice, "ee", "o");  // wrong: the second blank is u
        assertFalse(practice.findViewById(R.id.title_secondary_practice).isShown());  // the judgment's title went with it
        practice.findViewById(R.id.btn_next_practice).performClick();
        // The spaces around the word do not make it wrong, as the next test enters the same word
        // without them.
        fill(practice, " meet ");    // right
        practice.findViewById(R.id.btn_next_practice).performClick();
        click(practice, "My name is Tom.");
        // Choosing the last answer finishes the practice by itself and starts the result screen,
        // without a tap on Next.
        Screens.idleUntil(practice::isFinishing);

        Activity result = open(practice);
        // Three right and one wrong out of four questions gives 75%.
        assertEquals("3", text(result, R.id.text_right_top_practice_complete));
        assertEquals("1", text(result, R.id.text_wrong_top_practice_complete));
        assertEquals("75%", text(result, R.id.text_percent_top_practice_complete));
        assertEquals("获得2个毛线", text(result, R.id.text_wool_top_practice_complete));
        // 10 wool left after the unlock plus the 2 earned makes 12.
        assertEquals("12", text(result, R.id.text_have_wool_practice_complete));

        // the tree of that unit: wool, the lesson studied last, its two stars; then the units' progress
        SpecialCoursesTreeActivity.start(home, "1", "11", "101", "问候与介绍");
        Activity tree = open(home);
        Screens.idleUntil(() -> "12".equals(text(tree, R.id.tv_de_wool_num)));
        assertEquals("上次学到：打招呼", text(tree, R.id.tv_must_see_lesson_name));
        View row = rowOf(tree, "打招呼");
        // Two stars per row are checked by the drawable resource each was set from.
        assertEquals(R.drawable.treestar_0303, drawableOf(row, R.id.iv_star_two));
        assertEquals(R.drawable.treestar2_0303, drawableOf(row, R.id.iv_star_three));
        tree.findViewById(R.id.tv_tab_courses).performClick();
        // The units tab should show one unit with 1 of 3 lessons done and another with 0 of 3.
        Screens.idleUntil(() -> Screens.visibleTexts().containsAll(Arrays.asList("1/3", "0/3")));
    }

    @Test
    public void unlockRefusalsOpenTheirDialogs() {
        login("13900000001"); // a new user, no wool
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialCoursesListActivity.start(home, "1", "听说");
        Activity list = open(home);
        // The new user sees the same list, but with no wool.
        Screens.idleUntil(() -> Screens.visibleTexts().contains("约朋友见面"));

        click(list, "约朋友见面"); // only a teacher opens it
        Screens.idleUntil(() -> Screens.visibleTexts().contains("本课需要添加老师开通"));
        ShadowDialog.getLatestDialog().dismiss();
        click(list, "询问名字"); // 30 wool: sharing (10) is not enough, the server says what is
        actionOf(ActionDialog.class).findViewById(R.id.tv_action).performClick();
        Screens.idleUntil(() -> Screens.visibleTexts().contains("毛线不足，还差30个毛线，添加老师领取"));
        // The refused unlock leaves the new user's wool at 0 on the server.
        assertEquals("0", server.userByPhone("13900000001").get("woolNum").getAsString());
        ShadowDialog.getLatestDialog().dismiss();

        // the practice of a locked lesson is refused too
        SpecialCoursesPracticeActivity.start(home, "102");
        // The practice screen is built for locked lesson "102" and must refuse with a toast rather
        // than load questions.
        open(home);
        Screens.idleUntil(() -> "请先解锁本课".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecommendedCourseOpensInPlaceAndItsSummaryIsItsOwn() {
        login("13800000000");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialCoursesDetailActivity.start(home, "101");
        // The detail starts on lesson "101", whose practice has four questions.
        Activity detail = open(home);
        Screens.idleUntil(() -> Screens.visibleTexts().contains("共4道巩固练习"));
        click(detail, "自我介绍"); // a recommended course of the same unit
        // The same screen reloads in place with the other course, whose practice has one question.
        Screens.idleUntil(() -> Screens.visibleTexts().contains("共1道巩固练习"));
        detail.findViewById(R.id.ivSummary).performClick();
        // The summary is started with the id of the course now shown, "102", and not the "101" the
        // screen was opened with.
        assertEquals("102", shadowOf(detail).getNextStartedActivity().getStringExtra(SpecialCourseSummaryActivity.EXTRA_COURSE_ID));
    }

    @Test
    public void nextAfterTheLastAnswerSubmitsThePracticeOnce() {
        login("13800000000");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialCoursesPracticeActivity.start(home, "101");
        Activity practice = open(home);
        Screens.idleUntil(() -> Screens.visibleTexts().contains("判断对错"));
        click(practice, "正确");
        practice.findViewById(R.id.btn_next_practice).performClick();
        // All four answers here are right, unlike in the first test.
        fill(practice, "ee", "u");
        practice.findViewById(R.id.btn_next_practice).performClick();
        fill(practice, "meet");
        practice.findViewById(R.id.btn_next_practice).performClick();
        click(practice, "My name is Tom.");
        practice.findViewById(R.id.btn_next_practice).performClick(); // Next, tapped at once
        Screens.idleUntil(practice::isFinishing);
        // The running clock is allowed a further second, so a second submission would have had
        // time to start another result screen.
        long settled = System.currentTimeMillis() + 1000;
        Screens.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(SpecialCoursesPracticeCompleteActivity.class.getName(),
                shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
        // Only one result screen may have been started, even with Next tapped after the last
        // answer.
        assertNull(shadowOf(practice).getNextStartedActivity()); // one result screen, not two
    }

    @Test
    public void qqFriendsOnTheCourseShareSheetSharesToQqAndCopiesNothing() {
        login("13800000000");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialCoursesDetailActivity.start(home, "101");
        Activity detail = open(home);
        Screens.idleUntil(() -> Screens.visibleTexts().contains("共4道巩固练习"));
        detail.findViewById(R.id.ivShare).performClick();
        // The share sheet is found once it is showing, and its QQ-friends entry is tapped.
        actionOf(ShareDialog.class).findViewById(R.id.ll_qq_friends).performClick();
        assertEquals("请先下载安装QQ", ShadowToast.getTextOfLatestToast()); // QQ is not installed here
        // Sharing to QQ must not fall back to copying a link.
        assertFalse(detail.getSystemService(ClipboardManager.class).hasPrimaryClip());
    }

    @Test
    public void sharingThePracticeResultShowsTheShareSheet() {
        login("13800000000");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // a device's shared storage, to which the user has given the app access
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result screen is started directly with its numbers. The last one, 12, is the wool it
        // shows as held.
        SpecialCoursesPracticeCompleteActivity.start(home, 3, 4, 2, 2, 12);
        Activity result = open(home);
        Screens.idleUntil(() -> "12".equals(text(result, R.id.text_have_wool_practice_complete)));
        result.findViewById(R.id.btn_share_practice_complete).performClick();
        // Passes only if a ShareDialog comes up and is showing, since actionOf waits for exactly
        // that.
        actionOf(ShareDialog.class);
    }

    /** The activity the given one started last, created and shown. */
    private static Activity open(Activity from) {
        // There must be a recorded intent to read, so each call to open follows a start helper or
        // a tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by its name from the intent, so any screen can be opened through
            // this one helper.
            @SuppressWarnings("unchecked") Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the newest dialog is of the given type and showing. An older dialog or one still
     * appearing does not count.
     */
    private static Dialog actionOf(Class<? extends Dialog> type) {
        Screens.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the list row that shows this text. */
    private static void click(Activity activity, String text) {
        rowOf(activity, text).performClick();
    }

    /**
     * Waits until the text is shown, then climbs from the TextView to the row that is a direct
     * child of a RecyclerView. So the text must sit inside a list row.
     */
    private static View rowOf(Activity activity, String text) {
        Screens.idleUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        // Hidden views and everything under them are skipped, so text on a hidden screen or row
        // cannot match.
        if (!view.isShown()) return null;
        // The whole text must match, so a longer text that only contains the words is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search goes depth first and returns the first match, so the text should be
                // unique among the shown views.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Fills the blanks of the question on screen, as a learner taps each blank and types. */
    private static void fill(Activity practice, String... answers) {
        // The blank view appears only once the question has loaded, so its lookup waits until it
        // is shown.
        Screens.idleUntil(() -> practice.findViewById(R.id.content_view).isShown());
        FillBlankView blanks = practice.findViewById(R.id.content_view);
        for (int i = 0; i < answers.length; i++) {
            // Selecting a blank first, then typing into the shared edit text, puts the answer into
            // that blank.
            blanks.selectBlank(i);
            blanks.editText.setText(answers[i]);
        }
        // Next appears only once the filled answers are taken, so this waits before the caller
        // taps it.
        Screens.idleUntil(() -> practice.findViewById(R.id.btn_next_practice).isShown());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawableOf(View row, int id) {
        // Robolectric's shadow keeps the resource id a drawable was created from, so a star can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
