/*
 * Runs the new user's welfare flow under Robolectric against the test server, reusing LoginTest's
 * open, nextStarted and runUntil helpers. The default time zone is set to Asia/Shanghai before
 * each test and restored after it. The answer helper ticks options by grid position and presses
 * next. The test answers three questionnaire pages, follows the loading screen to the claim
 * screen, and compares the server's stored user record with the answers and the countdown shown.
 */
package com.altetor.client;

import static com.altetor.client.LoginTest.nextStarted;
import static com.altetor.client.LoginTest.open;
import static com.altetor.client.LoginTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The new user's welfare job: the questionnaire reached by its route, the answers kept, the claim screen. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest extends ServerTest {
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void eastOfGreenwich() {
        // setDefault changes the zone for the whole JVM, which is why restoreZone puts it back
        // after every test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void answer(QuestionActivity quiz, int... options) {
        View panel = quiz.findViewById(R.id.rlOption);

        RecyclerView grid = quiz.findViewById(R.id.mOptions);
        // Only the first requested position is waited for; a later option that is not yet laid out
        // gives a null holder and a NullPointerException.
        runUntil(() -> panel.getVisibility() == View.VISIBLE && grid.findViewHolderForAdapterPosition(options[0]) != null);
        for (int option : options) grid.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.mContent).performClick();
        quiz.findViewById(R.id.mNext).performClick();
        // The option panel must be hidden as soon as next is pressed.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aNewUserAnswersTheQuestionnaireAndSeesWhatTheServerRecordedOnTheClaimScreen() {
        String phone = "13600003333";
        login(phone);
        // as the login screens do for a new account
        ARouter.getInstance().build("/Welfare/Welfare").navigation();
        QuestionActivity quiz = open(QuestionActivity.class, nextStarted(QuestionActivity.class));
        answer(quiz, 2);
        runUntil(() -> Screens.visibleTexts().contains("初级"));
        // Both options are recorded together, comma-joined, as answer 2 below.
        answer(quiz, 0, 3);
        answer(quiz, 3);

        LoadingActivity loading = open(LoadingActivity.class, nextStarted(LoadingActivity.class));
        // Starting the loading screen must finish the questionnaire, and the claim screen in turn
        // finishes the loading screen.
        assertTrue(quiz.isFinishing());
        ReceiveDataActivity claim = open(ReceiveDataActivity.class, nextStarted(ReceiveDataActivity.class));
        assertTrue(loading.isFinishing());

        JsonObject record = server.userByPhone(phone);
        JsonObject answers = record.getAsJsonObject("welfareAnswers");
        assertEquals("初级", answers.get("1").getAsString());
        assertEquals("日常交流,出国旅游", answers.get("2").getAsString());
        assertEquals("1小时以上", answers.get("3").getAsString());

        TextView score = claim.findViewById(R.id.mScore);
        RecyclerView classes = claim.findViewById(R.id.mRecycleView);
        TextView hour = claim.findViewById(R.id.mHour);
        runUntil(() -> "初级".equals(score.getText().toString()) && hour.getText().length() > 0);
        assertEquals(3, classes.getAdapter().getItemCount());
        assertTrue(((TextView) claim.findViewById(R.id.mPeople)).getText().toString().contains("1200名"));
        // The deadline is in milliseconds. For example, a deadline 86,398,500 ms away gives 86,398
        // s, which the screen must show as 23 h 59 min 58 s (23×3600+59×60+58). Up to 3 s of
        // difference is allowed for the time between rendering and this check.
        long left = (record.get("welfareDeadline").getAsLong() - System.currentTimeMillis()) / 1000;
        long shown = Long.parseLong(hour.getText().toString()) * 3600
                + Long.parseLong(((TextView) claim.findViewById(R.id.mMin)).getText().toString()) * 60
                + Long.parseLong(((TextView) claim.findViewById(R.id.mSecond)).getText().toString());
        assertTrue("shown " + shown + " s, left " + left + " s", Math.abs(shown - left) <= 3);

        claim.findViewById(R.id.mGet).performClick();
        // The claim is done only once the server's record has a claim time.
        runUntil(() -> server.userByPhone(phone).has("welfareClaimTime"));

        // the home tab's prize float opens the claim screen by its route
        ARouter.getInstance().build("/Welfare/Receive").navigation();
        // The route must start ReceiveDataActivity; the intent itself is not checked further.
        nextStarted(ReceiveDataActivity.class);
    }
}
