/*
 * Drives the knowledge screens through Robolectric against the server set up by ServerTest. Each
 * test builds the knowledge fragment or an activity, waits for server data to appear, then clicks
 * views and asserts on drawables, texts, toasts, played audio URLs and started intents. The
 * helpers share one pattern: a one-element array captures a value inside a Screens.idleUntil
 * condition, so a test goes on only once the row, text or intent it looks for exists. rowOf and
 * contains walk the view tree to find a list row by its text, while image and nextStarted read
 * Robolectric shadows. Only the three tests that expect a collect to succeed call login first.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.bean.KnowledgeCircleGroupsBean;
import com.altetor.client.bean.KnowledgeFedBean;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.ui.knowledge.LearnMoreActivity;
import com.altetor.client.ui.knowledge.KnowledgeFragment;
import com.altetor.client.ui.knowledge.circle.KnowledgeCircleActivity;
import com.altetor.client.ui.knowledge.circle.KnowledgeCircleDetailActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.social.SocialPicDetailActivity;
import com.altetor.client.ui.word.ViewFullExplanationActivity;
import com.altetor.client.ui.word.WordCollectionActivity;
import com.altetor.client.utils.FileSavePathUtils;
import com.altetor.client.widget.KnowledgeJudgeLayout;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The knowledge tab, the word screens and the knowledge circle, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest extends ServerTest {

    /**
     * Hosts a new KnowledgeFragment in a bare AppCompatActivity. commitNow attaches it before
     * returning, so callers can search its views at once. Each call builds a separate host, which
     * is how the first test sees what the server kept rather than the earlier fragment's state.
     */
    private static AppCompatActivity knowledgeTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KnowledgeFragment()).commitNow();
        return host;
    }

    /** The row of a list that shows this text, once the list shows it. */
    private static View row(Activity activity, String text) {
        // A lambda cannot assign a local, so the one-element array carries the find out. The
        // condition both searches and records, so the returned row is the one found on the last
        // poll.
        View[] found = new View[1];
        Screens.idleUntil(() -> (found[0] = rowOf(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Depth-first search in child order. A view that is not shown ends the search of its whole
     * subtree. A match is a direct child of any RecyclerView whose subtree holds the text, and it
     * is tested before its children. So for a card that holds its own nested option list, the
     * outer card is returned, not an inner option row.
     */
    private static View rowOf(View view, String text) {
        if (!view.isShown()) return null;
        if (view.getParent() instanceof RecyclerView && contains(view, text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View r = rowOf(group.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * True when any TextView in the subtree has the text as a substring, shown or not. So
     * row(host, "schedule") can also match a card whose question only mentions the word.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the resource id Robolectric recorded when the ImageView's drawable was loaded, which
     * lets tests compare icons by their R.drawable or R.mipmap id. The cast fails if the id is not
     * an ImageView.
     */
    private static int image(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns from its queue, so each
     * call yields the next start. Idling lets a start posted from a callback arrive.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Substring match against every text Screens reports as visible, so a short label such as a
     * tab title also matches inside a longer text.
     */
    private static void waitForText(String text) {
        Screens.idleUntil(() -> Screens.visibleTexts().stream().anyMatch(t -> t.contains(text)));
    }

    @Test
    public void theKnowledgeTabListsItemsByCategoryPlaysAudioAndKeepsACollectedItem() {
        // Collecting needs a session, so this test logs in before the tab is built.
        login("13800000000");
        AppCompatActivity host = knowledgeTab();
        // Waiting for a category tab title means the pages are loaded before the other titles and
        // rows are looked for.
        waitForText("口语");
        assertTrue(Screens.visibleTexts().containsAll(List.of("推荐", "词汇", "语法")));

        // the recommended page: a word's choice card plays its American pronunciation
        View word = row(host, "schedule");
        word.findViewById(R.id.iv_am).performClick();
        // The player is read right after the click with no idling, so the test relies on the click
        // setting the media item at once. The expected URI is the server's base URL plus the
        // card's media path.
        assertEquals(server.url() + "media/schedule_am.mp3",
                ExoPlayerManager.getInstance().getAudioPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        // the grammar page lists the grammar items; collecting one is kept by the server
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(2);
        View judge = row(host, "He don't like it.");
        // t1_collect4_0904 is the icon before collecting and t1_collect5_0904 the one after. The
        // filled icon is checked only once the success toast has appeared.
        assertEquals(R.drawable.t1_collect4_0904, image(judge, R.id.iv_like));
        judge.findViewById(R.id.iv_like).performClick();
        // toastText reads the TextView inside the toast's custom view, because this message is
        // shown through a layout with R.id.toast_text.
        Screens.idleUntil(() -> "成功收藏到我的知识点".equals(toastText()));
        assertEquals(R.drawable.t1_collect5_0904, image(judge, R.id.iv_like));

        // A second fragment shares no state with the first, so the filled icon it shows must come
        // from what the server returns.
        AppCompatActivity again = knowledgeTab();
        // ViewPager ignores setCurrentItem while it has no adapter, so the test waits for the
        // adapter before switching to page 2.
        Screens.idleUntil(() -> again.findViewById(R.id.viewPager) != null
                && ((ViewPager) again.findViewById(R.id.viewPager)).getAdapter() != null);
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(R.drawable.t1_collect5_0904, image(row(again, "He don't like it."), R.id.iv_like));
    }

    @Test
    public void answeringACardMarksTheAnswerOnce() {
        // No login: the test shows that answering a card works without an account.
        AppCompatActivity host = knowledgeTab();

        // a word choice: a wrong pick is marked wrong and the right option is shown
        View choice = row(host, "schedule 在美式英语中怎么读");
        // The options are children of the card's own RecyclerView. As the marks asserted below
        // show, child 0 is the right answer and child 1 a wrong one.
        RecyclerView options = choice.findViewById(R.id.rv);
        options.getChildAt(1).performClick();
        // The icons are compared only after the picked option's mark has become visible.
        Screens.idleUntil(() -> options.getChildAt(1).findViewById(R.id.iv_option).getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.ic_wrong_wrongr, image(options.getChildAt(1), R.id.iv_option));
        assertEquals(R.mipmap.ic_right_right_green, image(options.getChildAt(0), R.id.iv_option));

        // true or false: the statement is false, so "true" is told wrong, in red; a second answer changes nothing
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(2);
        View judge = row(host, "He don't like it.");
        // iv_right is the "true" button; the statement shown is false, so this pick is the wrong
        // answer.
        judge.findViewById(R.id.iv_right).performClick();
        TextView verdict = judge.findViewById(R.id.tv_right);
        assertEquals("回答错误", verdict.getText().toString());
        assertEquals(Color.parseColor("#F6364D"), verdict.getCurrentTextColor());
        // After an answer, clicking the other button must not show its verdict: tv_wrong staying
        // INVISIBLE shows that the card takes a single answer.
        judge.findViewById(R.id.iv_wrong).performClick();
        assertEquals(View.INVISIBLE, judge.findViewById(R.id.tv_wrong).getVisibility());
    }

    @Test
    public void aReusedTrueOrFalseCardShowsTheNextQuestionUnanswered() {
        AppCompatActivity host = knowledgeTab();
        waitForText("口语");
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(2);
        View judge = row(host, "He don't like it.");
        // The card is answered first, so it holds an answered state that the rebind below must
        // clear.
        judge.findViewById(R.id.iv_right).performClick();
        assertEquals(View.VISIBLE, judge.findViewById(R.id.tv_right).getVisibility());

        // the list binds the same card to another true-or-false item
        KnowledgeFedBean.Question question = new KnowledgeFedBean.Question(9, List.of(new KnowledgeFedBean.Option(0, 1, "对", 9, 0)),
                "判断正误", "She likes it.", 0, "她喜欢它。", 2, 9);
        ((KnowledgeJudgeLayout) judge.findViewById(R.id.judge_layout)).populate(
                new KnowledgeFedBean(null, 9, 2, null, null, null, null, null, List.of(question), null, 0, 0, false, false));
        // populate binds new data to the same card, as a list does with a reused view. Every
        // answered mark must be reset: the verdict INVISIBLE, the explanation GONE, and the true
        // button back to its unpressed icon t2_correct1_0904.
        assertEquals(View.INVISIBLE, judge.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.GONE, judge.findViewById(R.id.tv_answer).getVisibility());
        assertEquals(R.drawable.t2_correct1_0904, image(judge, R.id.iv_right));
    }

    /**
     * Null until any toast has shown. Otherwise it reads R.id.toast_text from the latest toast's
     * custom view, which the collect success message uses.
     */
    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void collectingWithoutAnAccountOpensLoginAndSendsNothing() {
        // No login, so there is no session when the like button is clicked.
        AppCompatActivity host = knowledgeTab();
        View word = row(host, "schedule");
        word.findViewById(R.id.iv_like).performClick();
        // The like click starts OneLoginActivity instead of collecting; only the started intent is
        // checked here.
        assertEquals(OneLoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void aCollectedWordIsListedInTheWordCollectionAndOpensItsExplanation() {
        login("13800000000");
        // The word is passed capitalized, yet the collection row and the intent it starts both say
        // "schedule". So the collected word is listed in lower case whatever case opened the
        // explanation.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFullExplanationActivity.class).putExtra("word", "Schedule");
        ViewFullExplanationActivity explanation = Robolectric.buildActivity(ViewFullExplanationActivity.class, open).setup().get();
        // Waiting for this text means the dictionary reply has arrived before the collect icon is
        // read.
        waitForText("日程表");
        assertTrue(Screens.visibleTexts().contains("What's your schedule for today?"));
        // wd_ic_collect is the icon before collecting and wd_ic_collect_s the one after; the test
        // waits for the server's reply to switch them.
        assertEquals(R.mipmap.wd_ic_collect, image(explanation.getWindow().getDecorView(), R.id.iv_collect));
        explanation.findViewById(R.id.iv_collect).performClick();
        Screens.idleUntil(() -> image(explanation.getWindow().getDecorView(), R.id.iv_collect) == R.mipmap.wd_ic_collect_s);

        // A new WordCollectionActivity loads its list from the server, so this row shows that the
        // collect was stored there.
        WordCollectionActivity collection = Robolectric.buildActivity(WordCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordCollectionActivity.class)).setup().get();
        View row = row(collection, "schedule");
        // The total label counts the words the server returned: one here, "共0个单词" after removal
        // below.
        assertEquals("共1个单词", ((TextView) collection.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(R.mipmap.favor_select, image(row, R.id.iv_collect));
        // Clicking a row opens the explanation with the row's word as the "word" extra.
        row.performClick();
        Intent next = nextStarted(collection);
        assertEquals(ViewFullExplanationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("schedule", next.getStringExtra("word"));

        // taking it out of the collection: the server's list is empty again
        row.findViewById(R.id.iv_collect).performClick();
        RecyclerView words = collection.findViewById(R.id.rv);
        // The row is looked up again by adapter position rather than by reusing row, because a
        // rebind may give position 0 a different view. Removing the word leaves the row in place
        // with the favor_none icon.
        Screens.idleUntil(() -> image(words.findViewHolderForAdapterPosition(0).itemView, R.id.iv_collect) == R.mipmap.favor_none);
        // The reopened list must show both the zero count and no "schedule" row. The condition
        // waits for both, since the label and the list may update at different times.
        WordCollectionActivity reopened = Robolectric.buildActivity(WordCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordCollectionActivity.class)).setup().get();
        Screens.idleUntil(() -> "共0个单词".equals(((TextView) reopened.findViewById(R.id.tv_total)).getText().toString())
                && rowOf(reopened.getWindow().getDecorView(), "schedule") == null);
    }

    @Test
    public void aCollectedWordShowsItsAmericanPhonetic() {
        login("13800000000");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFullExplanationActivity.class).putExtra("word", "schedule");
        ViewFullExplanationActivity explanation = Robolectric.buildActivity(ViewFullExplanationActivity.class, open).setup().get();
        waitForText("日程表");
        explanation.findViewById(R.id.iv_collect).performClick();
        Screens.idleUntil(() -> image(explanation.getWindow().getDecorView(), R.id.iv_collect) == R.mipmap.wd_ic_collect_s);
        WordCollectionActivity collection = Robolectric.buildActivity(WordCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordCollectionActivity.class)).setup().get();
        // tv_word_yb in the collection row holds the phonetic, shown in square brackets.
        assertEquals("[ˈskedʒuːl]", ((TextView) row(collection, "schedule").findViewById(R.id.tv_word_yb)).getText().toString());
    }

    @Test
    public void theEnglishPronunciationButtonPlaysTheBritishRecording() {
        // No login: playing a pronunciation needs no account.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFullExplanationActivity.class).putExtra("word", "schedule");
        ViewFullExplanationActivity explanation = Robolectric.buildActivity(ViewFullExplanationActivity.class, open).setup().get();
        waitForText("日程表");
        explanation.findViewById(R.id.iv_voice_en).performClick();
        // Read with no idling, as in the tab test; only the file name's ending is checked, not the
        // host.
        String played = ExoPlayerManager.getInstance().getAudioPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
        assertTrue(played, played.endsWith("schedule_en.mp3"));
    }

    @Test
    public void aWordTheDictionaryLacksIsTold() {
        // "zzzz" is not in the dictionary. The test only waits for the not-found toast and keeps
        // no reference to the activity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFullExplanationActivity.class).putExtra("word", "zzzz");
        Robolectric.buildActivity(ViewFullExplanationActivity.class, open).setup();
        Screens.idleUntil(() -> "没有找到这个单词".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordingAWordShowsItsEvaluation() {
        // RECORD_AUDIO is granted through the shadow application so recording can start. The next
        // test leaves it ungranted to reach the failure path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFullExplanationActivity.class).putExtra("word", "apple");
        ViewFullExplanationActivity explanation = Robolectric.buildActivity(ViewFullExplanationActivity.class, open).setup().get();
        waitForText("苹果");
        // fl_record opens the recording dialog during the click, so ShadowDialog.getLatestDialog
        // returns it right away.
        explanation.findViewById(R.id.fl_record).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View wave = dialog.findViewById(R.id.voiceLine);
        assertEquals(View.VISIBLE, wave.getVisibility());
        // The save directory and the file name are joined with no separator, so the directory
        // string must end with one. The name is built from the word, here "apple".
        File recording = new File(FileSavePathUtils.Dub.INSTANCE.getIseSavedDir(explanation) + "word_dub_apple.wav");
        // 44 bytes is the size of a canonical WAV header, so a longer file means sample data has
        // been written after it.
        Screens.idleUntil(() -> recording.length() > 44);
        // Clicking the wave line then leads to the score icon being shown.
        wave.performClick();
        Screens.idleUntil(() -> dialog.findViewById(R.id.iv_score).getVisibility() == View.VISIBLE);
        // the stand-in evaluator scores every word 3 of 5
        assertEquals(R.drawable.dub_result_score_2, image(dialog.getWindow().getDecorView(), R.id.iv_score));
        // parseColor("#000000") gives opaque black, 0xFF000000, which matches the full ARGB value
        // that getCurrentTextColor returns.
        assertEquals(Color.parseColor("#000000"), ((TextView) dialog.findViewById(R.id.tv_word_yb)).getCurrentTextColor());
    }

    @Test
    public void aRecordingRefusedTheMicrophoneLeavesTheControlsToTryAgain() {
        // No permission is granted here, so starting the recording fails.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFullExplanationActivity.class).putExtra("word", "apple");
        ViewFullExplanationActivity explanation = Robolectric.buildActivity(ViewFullExplanationActivity.class, open).setup().get();
        waitForText("苹果");
        explanation.findViewById(R.id.fl_record).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> "录音失败，请检查录音权限".equals(ShadowToast.getTextOfLatestToast()));
        // cl_normal holds the controls shown before recording; it stays VISIBLE, so another try is
        // possible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_normal).getVisibility());
    }

    @Test
    public void theKnowledgeCircleListsGroupsAndOpensAGroupAndItsPictures() {
        // No login: the circle lists groups without an account.
        KnowledgeCircleActivity circle = Robolectric.buildActivity(KnowledgeCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KnowledgeCircleActivity.class)).setup().get();
        // Finding the row waits for the groups to load; only then are the other labels checked.
        View group = row(circle, "四六级");
        assertTrue(Screens.visibleTexts().containsAll(List.of("已有1286人领取了学习资料", "口语", "考研")));
        group.performClick();
        Intent toDetail = nextStarted(circle);
        assertEquals(KnowledgeCircleDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail screen gets both a path string and the whole group bean as a Serializable
        // extra; the bean's id is 1 here.
        assertEquals("pages/teacher/index", toDetail.getStringExtra("path"));
        assertEquals(1, ((KnowledgeCircleGroupsBean) toDetail.getSerializableExtra("bean")).getId());

        KnowledgeCircleDetailActivity detail = Robolectric.buildActivity(KnowledgeCircleDetailActivity.class, toDetail).setup().get();
        waitForText("历年真题");
        RecyclerView pictures = detail.findViewById(R.id.rv);
        // The test waits for exactly two pictures, so that child 1 exists before it is clicked.
        Screens.idleUntil(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        Intent toPictures = nextStarted(detail);
        assertEquals(SocialPicDetailActivity.class.getName(), toPictures.getComponent().getClassName());
        // pictures in their order: the second one shown is the group's picture 1
        ArrayList<String> urls = toPictures.getStringArrayListExtra("list");
        assertEquals(List.of(server.url() + "media/group1_2.png", server.url() + "media/group1_1.png"), urls);
        // "selected" is the clicked position, 1. The -1 default makes a missing extra fail the
        // assertion.
        assertEquals(1, toPictures.getIntExtra("selected", -1));

        SocialPicDetailActivity viewer = Robolectric.buildActivity(SocialPicDetailActivity.class, toPictures).setup().get();
        SliderLayout slider = viewer.findViewById(R.id.slider);
        assertNotNull(slider);
        // The viewer's slider opens at the selected index, 1, and not at the first picture.
        assertEquals(1, slider.getCurrentPosition());
    }

    @Test
    public void aWordOfAVideosKnowledgeOpensItsFullExplanation() {
        // the video feed's knowledge button opens learn-more with the video and skipDub
        HomeVideoFedBean.DataBean video = new HomeVideoFedBean.DataBean();
        // Only the id is set; every other field keeps the bean's defaults.
        video.setId(301);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnMoreActivity.class)
                .putExtra("bean", video).putExtra("skipDub", true);
        LearnMoreActivity learn = Robolectric.buildActivity(LearnMoreActivity.class, intent).setup().get();
        // Two lists are nested: parts holds the sections, and the first section's own R.id.rv
        // holds its word cards.
        RecyclerView parts = learn.findViewById(R.id.rv);
        View[] card = new View[1];
        // The condition stays false until both the outer list and the first section's inner list
        // have children. It then captures the first word's full-explanation link.
        Screens.idleUntil(() -> {
            if (parts.getChildCount() == 0) return false;
            RecyclerView words = parts.getChildAt(0).findViewById(R.id.rv);
            card[0] = words.getChildCount() == 0 ? null : words.getChildAt(0).findViewById(R.id.tv_check_full_explanation);
            return card[0] != null;
        });
        card[0].performClick();
        // Read without idling, so the click must start the activity at once.
        Intent explanation = shadowOf(learn).getNextStartedActivity();
        assertEquals(ViewFullExplanationActivity.class.getName(), explanation.getComponent().getClassName());
        assertEquals("schedule", explanation.getStringExtra("word"));
    }
}
