/*
 * Builds library_base views directly in a plain Robolectric activity, with no server, and checks
 * behaviour that screens rely on: blank-filling answers, remeasuring a title, play-time text, the
 * sticky scroll layout, signature export over EventBus and the guide overlay. JUnit creates a new
 * test instance for each method, so each test gets its own activity from the field. sign feeds a
 * pad a down, move, up gesture, and Pairs gathers the StringPair events posted while it is
 * registered.
 */
package com.altetor.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.client.ytkorean.library_base.event.StringPair;
import com.client.ytkorean.library_base.utils.HearingUtil;
import com.client.ytkorean.library_base.widgets.ShadowTextView;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.fillbank.FillBlankView;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.library_base.widgets.videoview.VideoTimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of library_base's views that screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fillBlankAnswersAreCheckedPerBlankIgnoringCaseAndSpaces() {
        // Both blank forms, "__" and "(  )", become six underscores, so the text has two blanks.
        String text = HearingUtil.fillBlankOldStr1("I __ to school by (  ).");
        assertEquals("I ______ to school by ______.", text);
        List<String> right = Arrays.asList("go", "bus");
        FillBlankView view = new FillBlankView(activity);
        view.setResultList(right);
        view.setData(text, HearingUtil.fillBlankOldStrAnswerRanger1(text, right));

        // Typing goes to the blank being edited, first blank 0. The answer list keeps the text as
        // typed, spaces and case included.
        view.editText.setText(" Go ");
        assertEquals(Arrays.asList(" Go ", ""), view.getAnswerList());
        // This is false because blank 1 is still empty, even though " Go " matches "go" once case
        // and spaces are ignored.
        assertFalse(view.isAnswerRight());
        // Moving to blank 1 loads that blank's answer into the edit text, so it shows an empty
        // string.
        view.selectBlank(1);
        assertEquals("", view.editText.getText().toString());
        view.editText.setText("car");
        assertFalse(view.isAnswerRight());
        view.editText.setText("BUS");
        assertTrue(view.isAnswerRight());
        // The displayed text shows both answers where the underscores were.
        assertEquals("I  Go  to school by  BUS .", view.getDisplayedText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as a device measures it
    public void aShadowTitleGivenItsTextAfterLayoutIsMeasuredAgainToFitIt() {
        ShadowTextView title = new ShadowTextView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // With no text, the wrap-content title lays out with width 0.
        assertEquals(0, title.getWidth());
        title.setText("Phrases");
        shadowOf(Looper.getMainLooper()).idle();
        // Setting text after layout must trigger a new measure, so after idling the width grows
        // above 0.
        assertTrue(title.getWidth() > 0);
    }

    @Test
    public void playTimesShowMinutesAndSecondsAndHoursOnlyWhenReached() {
        // The input is in milliseconds and seconds are truncated, so 15,999 ms gives 15 s.
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s; the hour field appears without padding,
        // and a negative time shows "00:00".
        assertEquals("00:15", VideoTimeFormatter.format(15_999));
        assertEquals("10:05", VideoTimeFormatter.format(605_000));
        assertEquals("1:02:05", VideoTimeFormatter.format(3_725_000));
        assertEquals("00:00", VideoTimeFormatter.format(-1));
    }

    @Test
    public void stickyLayoutHidesItsHeaderBeforeTheListScrollsAndReportsEachChange() {
        StickyNestedScrollLayout layout = new StickyNestedScrollLayout(activity);
        View header = new View(activity);
        View tabs = new View(activity);
        View list = new View(activity);
        // Children stack vertically: a 300 px header, 100 px tabs and a list asking for 50 px.
        layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        layout.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        List<Boolean> reports = new ArrayList<>();
        layout.setOnStickyChangeListener(sticky -> {
            reports.add(sticky);
            return null;
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 500, 1000);
        // The list is given the whole 1000 px height minus the 100 px tabs, 900, so it fills the
        // screen once the header has scrolled away.
        assertEquals("content fills the room below the tabs", 900, list.getMeasuredHeight());
        assertTrue(layout.isAtTop());
        assertFalse(layout.isSticky());

        int[] consumed = new int[2];
        // The layout consumes the scroll first while its header is still visible: all 200 px of
        // the first move go to hiding it.
        layout.onNestedPreScroll(list, 0, 200, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(200, consumed[1]);
        assertFalse(layout.isAtTop());
        consumed = new int[2];
        layout.onNestedPreScroll(list, 0, 250, consumed, ViewCompat.TYPE_TOUCH);
        // The header has 300 − 200 = 100 px left, so only 100 of the 250 px requested are
        // consumed, and the layout becomes sticky.
        assertEquals("only the rest of the header is taken", 100, consumed[1]);
        assertTrue(layout.isSticky());
        consumed = new int[2];
        layout.onNestedPreScroll(list, 0, 40, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals("once sticky, the list scrolls", 0, consumed[1]);

        // An unconsumed upward scroll of 500 px, more than the 300 px header, returns the layout
        // to the top.
        layout.onNestedScroll(list, 0, 0, 0, -500, ViewCompat.TYPE_TOUCH, new int[2]);
        assertTrue(layout.isAtTop());
        // The listener recorded three states in order: not sticky, sticky, then not sticky again
        // on the return to the top.
        assertEquals(Arrays.asList(false, true, false), reports);
    }

    @Test
    public void signaturesAreSavedForTheContractAndAnnounced() {
        FrameLayout root = new FrameLayout(activity);
        // Two pads overlap in one FrameLayout; only the bottom one is signed, and the top one is
        // passed in when exporting.
        SignatureView bottom = new SignatureView(activity);
        SignatureView top = new SignatureView(activity);
        root.addView(bottom, new FrameLayout.LayoutParams(200, 100));
        root.addView(top, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        sign(bottom);
        assertTrue(bottom.isSigned());

        Pairs pairs = new Pairs();
        EventBus.getDefault().register(pairs);
        try {
            // Exporting with a top view posts one StringPair: the first path is the top view's
            // picture, ending "TopInfo.png", and the second is the bottom signature path returned
            // here.
            String bottomPath = bottom.exportSignature(activity, top);
            assertNotNull(bottomPath);
            assertEquals(1, pairs.received.size());
            StringPair pair = pairs.received.get(0);
            assertTrue(pair.getFirst().endsWith("TopInfo.png"));
            assertEquals(bottomPath, pair.getSecond());
            assertTrue(new File(pair.getFirst()).length() > 0);
            assertTrue(new File(bottomPath).getName().equals("BottomSign.png") && new File(bottomPath).length() > 0);

            // The default export posts a second pair whose first path is null.
            bottom.exportSignatureDefault(activity);
            assertNull("a single pad has no top picture", pairs.received.get(1).getFirst());
        } finally {
            EventBus.getDefault().unregister(pairs);
        }
        // Clearing resets isSigned to false.
        bottom.clearSignature();
        assertFalse(bottom.isSigned());
    }

    @Test
    public void aGuideCoversTheWindowUntilTappedAndReportsBoth() {
        View target = new View(activity);
        activity.setContentView(target, new ViewGroup.LayoutParams(100, 100));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        List<String> events = new ArrayList<>();
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target);
        builder.setAlpha(150);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        });
        builder.createGuide().show(activity);
        // Showing the guide adds exactly one child to the decor view.
        assertEquals(before + 1, decor.getChildCount());

        // Clicking that cover removes it. The listener receives onShown and then onDismiss, in
        // that order.
        decor.getChildAt(before).performClick();
        assertEquals(before, decor.getChildCount());
        assertArrayEquals(new String[]{"shown", "dismissed"}, events.toArray());
    }

    /**
     * Sends one stroke through three points: DOWN at the first, MOVE at the middle and UP at the
     * last, 10 ms apart. Each event is recycled after dispatch, because MotionEvent.obtain takes
     * it from a pool.
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{10, 10}, {60, 40}, {120, 70}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, points[i][0], points[i][1], 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    public static class Pairs {
        final List<StringPair> received = new ArrayList<>();

        @Subscribe
        public void onPair(StringPair pair) {
            received.add(pair);
        }
    }
}
