/*
 * Runs the dubbing zone, the swipeable video feed that the zone opens, and the feed's like,
 * collect and full-screen actions under Robolectric, against the server that ServerTest provides.
 * Because none of the async results arrive at once, every helper polls through Screens.idleUntil.
 * nextStarted waits for a started intent, feedShowing searches the view tree for the video list
 * with a given item count, and page takes the feed's first row. Playback is read from the
 * ExoPlayerManager singleton, which the zone and feed activities share, by comparing the current
 * media URL. Two tests use a phone-sized screen so that a whole row is in view and plays.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.ui.dub.DubbingZoneActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.video.PlayVideoActivity;
import com.altetor.client.ui.video.VideoFullScreenActivity;
import com.altetor.client.ui.video.VideoRepository;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.google.android.exoplayer2.MediaItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The dubbing zone's categories and feeds, the video feed it opens, like, collect and full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest extends ServerTest {
    /**
     * The application context is used only as the package source for the explicit intents built
     * below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store what it found. Robolectric's
        // getNextStartedActivity removes the intent it returns, so each call yields a later start.
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The feed list of the dubbing zone's page that shows this category's videos. */
    private static RecyclerView feedShowing(View root, int count) {
        RecyclerView[] found = new RecyclerView[1];
        // The search is repeated on each poll, because the list with the wanted count may appear,
        // or fill up, only after a reload.
        Screens.idleUntil(() -> (found[0] = find(root, count)) != null);
        return found[0];
    }

    private static RecyclerView find(View view, int count) {
        // Only a view with this id whose adapter holds exactly count items matches; count is how a
        // category's list (4 items) is told from a sub-category's (2 items). The view is cast and
        // its adapter read with no null check.
        if (view.getId() == R.id.view_video_recycler && ((RecyclerView) view).getAdapter().getItemCount() == count) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i), count);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String titleOf(RecyclerView videos, int position) {
        // A view holder exists only for a row that is laid out, so this waits until the row at
        // this position is on screen.
        Screens.idleUntil(() -> videos.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) videos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String playingUrl() {
        MediaItem item = ExoPlayerManager.Companion.getInstance().getVideoPlayer().getCurrentMediaItem();
        // null means the shared player has no current item, which never equals an expected URL.
        return item == null ? null : item.playbackProperties.uri.toString();
    }

    private static View page(PlayVideoActivity feed) {
        RecyclerView rv = feed.findViewById(R.id.rv);
        View[] page = new View[1];
        // The row view is stored only once the holder exists, so the loop keeps polling while row
        // 0 is not laid out.
        Screens.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && (page[0] = rv.findViewHolderForAdapterPosition(0).itemView) != null);
        return page[0];
    }

    private static String count(View page, int imageText) {
        // imageText is the id of a compound view; the number is in its inner tv text view.
        return ((TextView) page.findViewById(imageText).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where a row is whole in view and plays
    public void theZoneListsCategoriesAndVideosAVideoPlaysAndItsLikeAndCollectStay() {
        login("13800000000");
        DubbingZoneActivity zone = Robolectric.buildActivity(DubbingZoneActivity.class, new Intent(app, DubbingZoneActivity.class)).setup().get();
        Screens.idleUntil(() -> Screens.visibleTexts().containsAll(List.of("动画", "美剧", "电影", "海绵宝宝", "小猪佩奇")));
        // The zone's default category lists four videos.
        RecyclerView videos = feedShowing(zone.getWindow().getDecorView(), 4);
        assertEquals("Good morning, Bikini Bottom", titleOf(videos, 0));

        // a finger's tap on the playing row goes through its player to the row
        ViewGroup player = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exo_container);
        // Video 1's file is served from the test server's media path, and this URL is what the
        // player must report.
        String url = server.url() + "media/video/1.mp4";
        // The touch waits until the player has added its own child view, so the tap goes through
        // the player view as a finger's would.
        Screens.idleUntil(() -> url.equals(playingUrl()) && player.getChildCount() > 0);
        Screens.touch(player, 1);
        Intent toFeed = nextStarted(zone);
        assertEquals(PlayVideoActivity.class.getName(), toFeed.getComponent().getClassName());
        // The intent that the zone started is built into a real feed activity, and it is kept so a
        // second feed can be built from it below.
        PlayVideoActivity feed = Robolectric.buildActivity(PlayVideoActivity.class, toFeed).setup().get();
        Screens.idleUntil(() -> url.equals(playingUrl()));

        View page = page(feed);
        Screens.idleUntil(() -> count(page, R.id.imgtxt_item_like).equals("120"));
        page.findViewById(R.id.imgtxt_item_like).performClick();
        // The like raises the count from 120 to 121.
        Screens.idleUntil(() -> count(page, R.id.imgtxt_item_like).equals("121"));
        page.findViewById(R.id.imgtxt_item_collect).performClick();
        Screens.idleUntil(() -> count(page, R.id.imgtxt_item_collect).equals("31"));

        // Posting a VideoSource on the default EventBus is what makes the feed start full screen,
        // carrying the URL and the video id 1.
        EventBus.getDefault().post(new VideoSource(true, url));
        Intent toFull = nextStarted(feed);
        assertEquals(VideoFullScreenActivity.class.getName(), toFull.getComponent().getClassName());
        assertEquals(url, toFull.getStringExtra("url"));
        assertEquals(1, toFull.getIntExtra("videoid", 0));
        feed.finish();

        // A fresh feed built from the same intent must load 121 likes, 31 collects and the liked
        // icon, so the like and collect were kept beyond the first feed.
        View again = page(Robolectric.buildActivity(PlayVideoActivity.class, toFeed).setup().get());
        Screens.idleUntil(() -> count(again, R.id.imgtxt_item_like).equals("121") && count(again, R.id.imgtxt_item_collect).equals("31"));
        ImageView liked = again.findViewById(R.id.imgtxt_item_like).findViewById(R.id.iv);
        assertEquals(R.drawable.item_video_good_enable, shadowOf(liked.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFirstVideoPausedStaysPausedWhenItsPageIsNudged() {
        // The list comes straight from the repository, with no zone screen, and is handed to the
        // feed the same way the zone's intent carries it.
        HomeVideoFedBean list = await(VideoRepository.getHomeVideoList(2, 0, 1, 10));
        Bundle extras = new Bundle();
        // The list is copied into an ArrayList, which is Serializable, because putSerializable
        // needs that.
        extras.putSerializable("list", new ArrayList<>(list.getData()));
        extras.putInt("position", 0);
        PlayVideoActivity feed = Robolectric.buildActivity(PlayVideoActivity.class, new Intent(app, PlayVideoActivity.class).putExtras(extras)).setup().get();
        String url = list.getData().get(0).getVideoUrl();
        Screens.idleUntil(() -> url.equals(playingUrl()));
        // the user pauses it, as the player's pause button does, then drags the page a little and lets go
        ExoPlayerManager.Companion.getInstance().getVideoPlayer().setPlayWhenReady(false);
        RecyclerView rv = feed.findViewById(R.id.rv);
        // Scrolling one pixel down and back leaves the page where it was, like a short drag that
        // is let go.
        rv.scrollBy(0, 1);
        rv.scrollBy(0, -1);
        Screens.idleUntil(() -> true);
        // The nudge must not set play-when-ready again on the page that was paused.
        assertFalse(ExoPlayerManager.Companion.getInstance().getVideoPlayer().getPlayWhenReady());
    }

    @Test
    public void aSubCategoryShowsOnlyItsVideos() {
        // This test does not log in and waits only for the default four-video list before picking
        // a sub-category.
        DubbingZoneActivity zone = Robolectric.buildActivity(DubbingZoneActivity.class, new Intent(app, DubbingZoneActivity.class)).setup().get();
        feedShowing(zone.getWindow().getDecorView(), 4);
        // Every window that Screens.windows gives is searched, not only the activity's decor view.
        // get() throws if no window holds the chip.
        TextView peppa = (TextView) Screens.windows().stream().map(w -> chip(w, "小猪佩奇")).filter(v -> v != null).findFirst().get();
        ((View) peppa.getParent()).performClick();
        RecyclerView videos = feedShowing(zone.getWindow().getDecorView(), 2);
        assertEquals("Muddy puddles", titleOf(videos, 0));
    }

    private static View chip(View view, String text) {
        // contentEquals compares the text as any CharSequence, so a styled text with the same
        // characters also matches.
        if (view instanceof TextView && view.getId() == R.id.tv && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = chip(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void aGuestsLikeOpensTheLoginAndReachesNoServer() {
        // This is the same list request as in the paused-video test, made as a guest.
        HomeVideoFedBean list = await(VideoRepository.getHomeVideoList(2, 0, 1, 10));
        Bundle extras = new Bundle();
        extras.putSerializable("list", new ArrayList<>(list.getData()));
        extras.putInt("position", 0);
        Intent intent = new Intent(app, PlayVideoActivity.class).putExtras(extras);
        PlayVideoActivity feed = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        View page = page(feed);
        // This video starts with 510 likes in this list.
        Screens.idleUntil(() -> count(page, R.id.imgtxt_item_like).equals("510"));

        page.findViewById(R.id.imgtxt_item_like).performClick();
        // A guest's like must open the one-key login.
        assertEquals(OneLoginActivity.class.getName(), nextStarted(feed).getComponent().getClassName());
        // A second fetch from the server shows the like count and like flag unchanged, so the
        // click sent no like.
        HomeVideoFedBean after = await(VideoRepository.getHomeVideoList(2, 0, 1, 10));
        assertEquals(510, after.getData().get(0).getLikeNum());
        assertTrue(after.getData().get(0).getIsLike() == 0);
    }
}
