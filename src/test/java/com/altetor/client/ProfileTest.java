/*
 * Exercises the profile tab's screens against the test server that ServerTest starts, logging in
 * first so that requests carry a token. Each test mixes checks on what the lists show with direct
 * calls through MeApi and await, comparing the screen with what the server then reports. With the
 * 1400dp-tall screen set on the class, the lists' child counts, which cover only laid-out rows,
 * are used here as item counts.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.bean.me.MyCreationBean;
import com.altetor.client.database.RecordDao;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.me.MeApi;
import com.altetor.client.ui.me.MessageListActivity;
import com.altetor.client.ui.me.MyCreationActivity;
import com.altetor.client.ui.me.MyMessageActivity;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The profile tab's screens: my works (drafts and published works), messages, collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ProfileTest extends ServerTest {

    @Test
    public void myWorksListsADraftAndThePublishedWorksAndDeletesOneAfterConfirming() {
        // The account has three published works on the server, so the profile tab's work count
        // reads 3 before any deletion.
        login("13800000002");
        MyCreationRecord draft = new MyCreationRecord();
        draft.videoId = 302;
        draft.title = "疯狂动物城 草稿";
        // One draft is saved to the app's local database before any screen opens, so the drafts
        // page shows exactly that row.
        await(RecordDao.saveRecordForId(RuntimeEnvironment.getApplication(), draft));
        TextView count = MeTabTest.openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.work_count);
        Screens.idleUntil(() -> "3".contentEquals(count.getText()));

        Activity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Page 0 holds the drafts and page 1 the published works. Each page's list has the id
        // recycler_view.
        RecyclerView drafts = page(pager, 0).requireView().findViewById(R.id.recycler_view);
        Screens.idleUntil(() -> drafts.getChildCount() == 1);
        assertEquals("疯狂动物城 草稿", ((TextView) drafts.getChildAt(0).findViewById(R.id.tv_title_06d5)).getText().toString());
        // Tapping a draft starts the dub screen, whose class is checked by name as a string.
        drafts.getChildAt(0).performClick();
        Intent dub = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.altetor.client.ui.dub.DubActivity", dub.getComponent().getClassName());

        screen.findViewById(R.id.completeTab).performClick();
        RecyclerView works = page(pager, 1).requireView().findViewById(R.id.recycler_view);
        Screens.idleUntil(() -> works.getChildCount() == 3);
        assertEquals(Arrays.asList("老友记 片段", "哈利波特 名场面", "疯狂动物城 对白"), titles(works));

        // The middle work's more button opens a confirm dialog. Its confirm button is found among
        // the dialog's touchable views by its text, not by an id.
        works.getChildAt(1).findViewById(R.id.iv_more).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : confirm.getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        Screens.idleUntil(() -> works.getChildCount() == 2);
        assertEquals(Arrays.asList("老友记 片段", "疯狂动物城 对白"), titles(works));
        List<Integer> left = new ArrayList<>();
        // Asking the server directly for page 1, 10 per page, checks the deletion at the source:
        // ids 507 and 501 remain.
        for (MyCreationBean.DataBean w : await(MeApi.getCreations(1, 10)).getData()) left.add(w.getId());
        assertEquals(Arrays.asList(507, 501), left);
        Screens.idleUntil(() -> "2".contentEquals(count.getText())); // the profile tab's count follows
    }

    @Test
    public void openingTheCommentsMarksThemReadOnTheServerAndListsThem() {
        login("13800000002");
        // The server's user info counts 3 unread messages for this account before anything is
        // opened.
        assertEquals(3, unread());
        Activity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The comment entry starts MessageListActivity, and that Intent is used to build the list
        // screen.
        messages.findViewById(R.id.cl_comment).performClick();
        Intent comments = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), comments.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(MessageListActivity.class, comments).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);
        Screens.idleUntil(() -> rows.getChildCount() == 2);
        // Opening the list marks its messages read on the server, so the count drops from 3 to 1.
        // The wait covers a request that may finish after the two rows appear.
        Screens.idleUntil(() -> unread() == 1);
        assertEquals(1, unread());
    }

    /**
     * Each call sends a fresh user-info request and runs the looper until it is answered.
     */
    private int unread() {
        return await(MeApi.getUserInfo()).getData().getPushMsgCnt();
    }

    /**
     * Asks the pager's FragmentPagerAdapter for the fragment at the given index.
     */
    private static androidx.fragment.app.Fragment page(ViewPager pager, int index) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Collects row titles in screen order, from the children laid out at this moment.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
