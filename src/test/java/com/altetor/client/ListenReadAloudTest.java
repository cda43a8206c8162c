/*
 * Drives a listening item's read-aloud screen through one evaluation. It logs in, grants the
 * microphone permission and opens the screen for item 201. It then waits for that item's three
 * lines and taps evaluation on the first one. It finishes by waiting until the recording has run
 * and the score has filled the line's bars. Every wait goes through LoginTest.runUntil, which also
 * moves the main looper's clock, so the screen's delayed messages fire.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.bean.WebBean;
import com.altetor.client.ui.listen.ListenReadLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading a line of a listening item aloud: recorded, evaluated, the evaluation kept by the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class ListenReadAloudTest extends ServerTest {

    @Test
    public void readingALineAloudShowsItsEvaluation() {
        login("13900000002");
        // Granted before the screen is built, so the permission is already held when the start
        // button is tapped further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The screen is given a WebBean under "bean" and the item id under "id". The three rows
        // awaited below are the lines of item 201.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenReadLanguageActivity.class)
                .putExtra("bean", new WebBean("意见反馈", "https://support.qq.com/product/PRODUCT_ID", "", true, R.mipmap.share, "", "", "", ""))
                .putExtra("id", 201);
        ListenReadLanguageActivity read = Robolectric.buildActivity(ListenReadLanguageActivity.class, intent).setup().get();
        RecyclerView rows = read.findViewById(R.id.rv);
        // A matching item count does not mean the rows are laid out yet, hence the separate wait
        // for the view holder at position 0.
        LoginTest.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        LoginTest.runUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Can I have a cup of tea?", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // Before any evaluation the line's first bar is empty.
        assertEquals(0, ((ProgressBar) first.findViewById(R.id.pb_1)).getProgress());

        first.findViewById(R.id.btnStartEvaluation).performClick();
        // The wave line becoming visible shows the recording has started.
        LoginTest.runUntil(() -> first.findViewById(R.id.waveLineView).getVisibility() == View.VISIBLE);
        // the recording stops by itself after the line's 2 s; the neutral 3 of 5 fills 60 of the bars
        LoginTest.runUntil(() -> ((ProgressBar) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pb_1)).getProgress() == 60);
        // Fetched anew rather than reusing first, in case the row was rebound when the score
        // arrived.
        View scored = rows.findViewHolderForAdapterPosition(0).itemView;
        // The second bar shows the same 60 as the first.
        assertEquals(60, ((ProgressBar) scored.findViewById(R.id.pb_2)).getProgress());
        assertEquals(View.VISIBLE, scored.findViewById(R.id.guide_view).getVisibility());
    }
}
