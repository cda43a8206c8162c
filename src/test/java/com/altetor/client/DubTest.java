/*
 * Drives the dubbing screens against the server set up by ServerTest, with the microphone replaced
 * by a generated tone. Each video is read from the seed file, its "{server}/" prefix is swapped
 * for the running server's URL, and the bean is handed to the screen as the "bean" extra. dubLine
 * waits for a line's clip to play out, taps record, then waits for the row's score icon. The tests
 * cover a draft that is saved in the creation table on leaving and offered again on reopening, and
 * publishing from the result screen through learn-more and the check-in poster to the works list
 * and the work player. They also compose all three dubbed lines into one video, with and without
 * background music.
 */
package com.altetor.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.altetor.client.bean.home.HomeVideoFedBean;
import android.widget.TextView;

import com.altetor.client.bean.DubSrtBean;
import com.altetor.client.ifly.Result;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.ui.dub.DubListActivity;
import com.altetor.client.ui.dub.DubResultActivity;
import com.altetor.client.ui.dub.PlayDubActivity;
import com.altetor.client.ui.knowledge.LearnMoreActivity;
import com.altetor.client.ui.share.ShareLearningActivity;
import com.altetor.client.utils.MD5Util;
import com.altetor.client.utils.FileSavePathUtils;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;

import io.reactivex.schedulers.Schedulers;

/** Dubbing a clip line by line, its draft, publishing the result. */
@RunWith(RobolectricTestRunner.class)
public class DubTest extends ServerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The microphone: a steady voice-like tone, delivered at the pace a device's recorder delivers it. */
    @Before
    public void speak() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                // At 16,000 samples per second one sample lasts 62.5 µs, that is 62,500 ns, so a
                // read of 1,600 samples blocks for 100 ms, as a device recorder would.
                java.util.concurrent.locks.LockSupport.parkNanos(size * 62_500L); // 16 kHz
                // A sine with a period of 40 samples and amplitude 8000, which at 16 kHz is a 400
                // Hz tone; its phase restarts with each read because i starts at 0.
                for (int i = 0; i < size; i++) audio[offset + i] = (short) (8000 * Math.sin(i * Math.PI / 20));
                return size;
            }
        });
    }

    /** A video of the feed as the feed hands it on ("bean"). */
    private HomeVideoFedBean.DataBean video(int id) throws Exception {
        // Reads the seed file from the working directory on every call, so each caller gets its
        // own bean and can change it without affecting other callers.
        try (FileReader in = new FileReader("stubs/server/seed.json")) {
            for (JsonElement v : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("id").getAsInt() == id) {
                    // Replacing the "{server}/" prefix with server.url() points the video's media
                    // at this run's server before Gson maps the JSON object onto the bean.
                    return new Gson().fromJson(v.toString().replace("{server}/", server.url()), HomeVideoFedBean.DataBean.class);
                }
            }
        }
        // Reached only when no seeded video has the id.
        throw new AssertionError("no video " + id);
    }

    private static View row(DubActivity screen, int position) {
        // ViewPager2 holds its pages in an internal RecyclerView, its first child, so rows are
        // looked up through getChildAt(0).
        RecyclerView list = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.vp)).getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while the page at that position is not laid out, which lets callers poll on it.
        return holder == null ? null : holder.itemView;
    }

    /** The user hears the line (the clip plays it and stops at its end: 1, 2 and 3 s in the seed), then records it until it is scored. */
    private static void dubLine(DubActivity screen, int position) {
        SimpleExoPlayer player = ExoPlayerManager.getInstance().getVideoPlayer();
        Screens.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the device's clock runs while the line plays
            return row(screen, position) != null && !player.isPlaying() && player.getCurrentPosition() >= (position + 1) * 1000L;
        });
        // Recording starts only after the line has played; the row's score icon turning visible
        // marks that recording and scoring are done.
        screen.findViewById(R.id.fl_record).performClick();
        Screens.idleUntil(() -> row(screen, position).findViewById(R.id.iv_score).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLineIsRecordedEvaluatedAndKeptAsADraft() throws Exception {
        login("13800000000");
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, DubActivity.class).putExtra("bean", video(301));
        ActivityController<DubActivity> controller = Robolectric.buildActivity(DubActivity.class, intent).setup();
        DubActivity screen = controller.get();
        ViewPager2 lines = screen.findViewById(R.id.vp);
        // Waits until the adapter holds the seeded video's three lines and the first row is laid
        // out.
        Screens.idleUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3 && row(screen, 0) != null);

        dubLine(screen, 0);
        // The recording is saved under the dub directory as the video id, an underscore and the
        // line index, so here it is 301_0.wav.
        File recorded = new File(FileSavePathUtils.Dub.INSTANCE.getIseSavedDir(screen) + "301_0.wav");
        // More than 44 bytes means audio data follows the header, which is 44 bytes in the
        // canonical PCM WAV layout.
        assertTrue("the line's recording is kept", recorded.length() > 44);

        // leaving halfway keeps the draft; reopening the clip as the video screen does offers it again
        screen.onBackPressed();
        MyCreationRecord[] draft = new MyCreationRecord[1];
        Screens.idleUntil(() -> {
            try {
                // The draft is written asynchronously; until its row exists, blockingGet rethrows
                // the lookup's failure, which counts as not yet, so polling goes on.
                draft[0] = AppDatabase.getInstance(app).myCreationDao().findByVideoId(301).subscribeOn(Schedulers.io()).blockingGet();
            } catch (RuntimeException notYet) {
                return false;
            }
            return true;
        });
        assertTrue(draft[0].recordFiles.startsWith(recorded.getAbsolutePath() + ","));
        HomeVideoFedBean.DataBean again = video(301);
        // The bean is read afresh from the seed, so only these two fields carry the draft into the
        // reopened screen.
        again.setRecordFiles(draft[0].recordFiles);
        again.setDubSrtList(draft[0].dubSrtList);
        DubActivity reopened = Robolectric.buildActivity(DubActivity.class, new Intent(app, DubActivity.class).putExtra("bean", again)).setup().get();
        Screens.idleUntil(() -> row(reopened, 0) != null);
        assertEquals(View.VISIBLE, row(reopened, 0).findViewById(R.id.iv_score).getVisibility());
    }

    @Test
    public void aDubIsPublishedIntoTheVideosWorksAndOpensThere() throws Exception {
        login("13800000000");
        File composed = new File(app.getFilesDir(), "compose_result.mp4");
        // The upload is matched by this file's MD5, so its bytes only need to stay the same
        // throughout the test.
        java.nio.file.Files.write(composed.toPath(), "a composed dub".getBytes("UTF-8"));
        Result result = new Result();
        // A total score of 3.4 is shown below as "3", without its fraction.
        result.total_score = 3.4f;
        java.util.ArrayList<DubSrtBean> lines = new java.util.ArrayList<>();
        lines.add(new DubSrtBean(1, 301, 0.2, 1.0, "你最近怎么样？", "How have you been?", true, true, result));
        Intent intent = new Intent(app, DubResultActivity.class).putExtra("dub_path", composed.getAbsolutePath())
                .putExtra("bean", video(301)).putExtra("result", result).putExtra("list", lines);
        DubResultActivity screen = Robolectric.buildActivity(DubResultActivity.class, intent).setup().get();
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_total_score)).getText().toString());

        // The upload appears as target/media/ plus the file's MD5 plus .mp4; deleting any copy
        // left by an earlier run means the final isFile check proves this run uploaded the file.
        File uploaded = new File("target/media/" + MD5Util.INSTANCE.getFileMD5(composed) + ".mp4");
        uploaded.delete();
        screen.findViewById(R.id.ll_study_more).performClick();
        Intent[] next = new Intent[1];
        // The next activity is read by polling, since it is not started by the time performClick
        // returns.
        Screens.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LearnMoreActivity.class.getName(), next[0].getComponent().getClassName());
        // learn-more's finish opens the day's check-in poster
        LearnMoreActivity learn = Robolectric.buildActivity(LearnMoreActivity.class, next[0]).setup().get();
        Screens.idleUntil(() -> true);
        learn.findViewById(R.id.tv_finish).performClick();
        Intent poster = shadowOf(learn).getNextStartedActivity();
        assertEquals(ShareLearningActivity.class.getName(), poster.getComponent().getClassName());
        ShareLearningActivity checkIn = Robolectric.buildActivity(ShareLearningActivity.class, poster).setup().get();
        TextView days = checkIn.findViewById(R.id.tv_run_day);
        // Waits for the poster's day count to reach 1, which it does only after the check-in data
        // has loaded.
        Screens.idleUntil(() -> "1".contentEquals(days.getText()));

        // the works list of the video shows the new work, which opens in the work player
        DubListActivity works = Robolectric.buildActivity(DubListActivity.class,
                new Intent(app, DubListActivity.class).putExtra("bean", video(301))).setup().get();
        RecyclerView rows = works.findViewById(R.id.rv);
        // the video's two seeded works, most liked first, then the new one with no likes yet
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the new work, after the two seeded ones; its click starts the player with
        // the work's id as the int extra "id".
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = shadowOf(works).getNextStartedActivity();
        assertEquals(PlayDubActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(508, play.getIntExtra("id", 0));
        PlayDubActivity player = Robolectric.buildActivity(PlayDubActivity.class, play).setup().get();
        // The title text appears only once the player screen has loaded the work's details from
        // the server.
        Screens.idleUntil(() -> Screens.visibleTexts().contains("老友记 片段"));
        // Checked at the end, after the works list has shown the new work.
        assertTrue("the dub was uploaded to the server", uploaded.isFile());
    }

    /** The user dubs each of the video's three lines and taps 完成配音: what the screen starts once it is composed. */
    private Intent dubEveryLineAndComplete(HomeVideoFedBean.DataBean video) {
        login("13800000000");
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a device's shared storage, to which the user has given the app access
        ShadowEnvironment.addExternalDir("sdcard");
        // Allows the MANAGE_EXTERNAL_STORAGE app-op for the app's uid and package, which grants
        // all-files access to shared storage.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        DubActivity screen = Robolectric.buildActivity(DubActivity.class, new Intent(app, DubActivity.class).putExtra("bean", video)).setup().get();
        ViewPager2 lines = screen.findViewById(R.id.vp);
        // Each line's page is selected without animation before dubLine waits for that line's clip
        // and records it.
        for (int line = 0; line < 3; line++) {
            lines.setCurrentItem(line, false);
            dubLine(screen, line);
        }
        View complete = screen.findViewById(R.id.tv_complete);
        // After the third line has been dubbed, the complete button must be visible.
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        Intent[] next = new Intent[1];
        // The result screen is started only after composing has finished, so its intent is polled
        // for.
        Screens.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(DubResultActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void everyLineDubbedIsComposedByFfmpegThenPlaysAndIsPublished() throws Exception {
        Intent composedDub = dubEveryLineAndComplete(video(301));

        // the composed dub, the clip's picture with the mixed voice, plays in the result screen
        File composed = new File(composedDub.getStringExtra("dub_path"));
        DubResultActivity result = Robolectric.buildActivity(DubResultActivity.class, composedDub).setup().get();
        SimpleExoPlayer player = ExoPlayerManager.getInstance().getVideoPlayer();
        // Waits until the result screen's player is actually playing before reading its media item
        // and tracks.
        Screens.idleUntil(player::isPlaying);
        assertEquals(composed.getAbsolutePath(), player.getCurrentMediaItem().playbackProperties.uri.toString());
        // 78,500 ms with 300 ms of tolerance either way; the next line expects two track groups in
        // the composed file.
        assertEquals(78_500, player.getDuration(), 300);
        assertEquals(2, player.getCurrentTrackGroups().length);

        File uploaded = new File("target/media/" + MD5Util.INSTANCE.getFileMD5(composed) + ".mp4");
        uploaded.delete();
        result.findViewById(R.id.ll_study_more).performClick();
        Screens.idleUntil(() -> shadowOf(result).getNextStartedActivity() != null);
        // The local composed file and the server's copy must match byte for byte, so the upload
        // carried the whole file unchanged.
        assertArrayEquals(java.nio.file.Files.readAllBytes(composed.toPath()), java.nio.file.Files.readAllBytes(uploaded.toPath()));
    }

    @Test
    public void aVideoWithoutBackgroundMusicIsComposedOverItsMutedSound() throws Exception {
        HomeVideoFedBean.DataBean video = video(301);
        // An empty backMusic value makes the composing run without a background-music track; the
        // result must still play with the same length.
        video.setBackMusic("");
        Intent composedDub = dubEveryLineAndComplete(video);

        File composed = new File(composedDub.getStringExtra("dub_path"));
        Robolectric.buildActivity(DubResultActivity.class, composedDub).setup();
        SimpleExoPlayer player = ExoPlayerManager.getInstance().getVideoPlayer();
        Screens.idleUntil(player::isPlaying);
        assertEquals(composed.getAbsolutePath(), player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(78_500, player.getDuration(), 300);
    }
}
