/*
 * Checks a search from SearchActivity through VideoSearchActivity against the test server, plus
 * the search history kept in the app's CacheManager. A search on the entry screen starts
 * VideoSearchActivity with the word as its search extra. The results screen has three pages (all,
 * videos, collections), each read through the pager's adapter. History is a cached
 * SaveSearchHistoryBean, emptied before each test and read back both directly and through the
 * history list on SearchActivity.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetor.client.bean.SearchHistoryBean;
import com.altetor.client.bean.save.SaveSearchHistoryBean;
import com.altetor.client.ui.index.SearchActivity;
import com.altetor.client.ui.videocollect.VideoSearchActivity;
import com.client.ytkorean.library_base.cache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A search from the search screen: the hot words, the results from the server's data, and the history kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SearchTest extends ServerTest {
    /**
     * The four videos the server returns for the word, in list order. The all page shows these
     * followed by the single collection.
     */
    private static final List<String> FRIENDS_VIDEOS = Arrays.asList("Friends: How you doin'",
            "Friends: The one with the coffee", "Friends: Pivot!", "Friends: We were on a break");

    /**
     * Empties the cached history before every test, so counts and order start from nothing.
     */
    @Before
    public void noHistory() {
        CacheManager.Companion.getLazyInstance().putSerializable(new SaveSearchHistoryBean(new ArrayList<>()));
    }

    @Test
    public void aWordListsOnlyTheMatchingVideosAndCollectionsAndIsKeptInTheHistory() {
        login("13800000017");
        ActivityController<SearchActivity> entry = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView hotWords = entry.get().findViewById(R.id.rv);
        // The server supplies six hot words, and the first row shows Friends.
        Screens.idleUntil(() -> hotWords.getChildCount() == 6);
        assertEquals("Friends", ((TextView) hotWords.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        EditText box = entry.get().findViewById(R.id.et);
        // The word is typed with a trailing space, and the search extra checked below carries it
        // without the space.
        box.setText("friends ");
        // The IME search action on the box is what starts the results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals("friends", next.getStringExtra("search"));
        VideoSearchActivity results = Robolectric.buildActivity(VideoSearchActivity.class, next).setup().get();

        List<String> all = new ArrayList<>(FRIENDS_VIDEOS);
        all.add("Friends 老友记精选");
        // The all page shows five titles: the videos, then the collection. titles returns an empty
        // list until the page has a view, so the wait keeps polling rather than failing.
        Screens.idleUntil(() -> all.equals(titles(results, 0)));
        // The tabs switch pages by id, and each page's list is waited for separately.
        results.findViewById(R.id.tv_video).performClick();
        Screens.idleUntil(() -> FRIENDS_VIDEOS.equals(titles(results, 1)));
        results.findViewById(R.id.tv_collection).performClick();
        Screens.idleUntil(() -> Arrays.asList("Friends 老友记精选").equals(titles(results, 2)));
        // The tips line on the collections page reports the one collection found.
        assertEquals("共找到1个相关合辑", ((TextView) page(results, 2).findViewById(R.id.tv_tips)).getText().toString());

        ((RecyclerView) page(results, 1).findViewById(R.id.rv)).getChildAt(2).performClick();
        // Tapping the third row on the videos page starts the player with position 2, the tapped
        // row's index.
        Intent play = shadowOf(results).getNextStartedActivity();
        assertEquals("com.altetor.client.ui.video.PlayVideoActivity", play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("position", -1));

        // Pausing and resuming the entry screen makes it show the history again, which now holds
        // the searched word once.
        entry.pause().resume();
        RecyclerView history = entry.get().findViewById(R.id.rv_history);
        Screens.idleUntil(() -> history.getChildCount() == 1);
        assertEquals("friends", ((TextView) history.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("清空历史记录", ((TextView) entry.get().findViewById(R.id.tv_clear)).getText().toString());
    }

    @Test
    public void historyKeepsEachWordOnceShowsTheLatestSixFirstAndKeepsNoEmptySearch() {
        // a results screen of an earlier test searches 300 ms after it opened: let it, then start from no history
        long settled = System.currentTimeMillis() + 500;
        // Polls until 500 ms of real time have passed, so the main looper runs any delayed search
        // meanwhile.
        Screens.idleUntil(() -> System.currentTimeMillis() > settled);
        CacheManager.Companion.getLazyInstance().putSerializable(new SaveSearchHistoryBean(new ArrayList<>()));
        // Nine words, including a repeated b and an empty one, each opened as a results screen
        // whose keyword is read. The kept list drops the empty word and keeps b at its first
        // place, leaving a to g in first-seen order.
        for (String word : new String[]{"a", "b", "c", "", "d", "b", "e", "f", "g"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSearchActivity.class).putExtra("search", word);
            VideoSearchActivity results = Robolectric.buildActivity(VideoSearchActivity.class, intent).setup().get();
            results.getSearchKeyword();
        }
        List<String> kept = new ArrayList<>();
        for (SearchHistoryBean b : CacheManager.Companion.getLazyInstance().getSerializable(SaveSearchHistoryBean.class).getList()) {
            kept.add(b.getName());
        }
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), kept);

        ActivityController<SearchActivity> entry = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView history = entry.get().findViewById(R.id.rv_history);
        // The history list shows at most six entries, newest first. Of the seven kept, g down to b
        // are shown and a is left out.
        Screens.idleUntil(() -> history.getChildCount() == 6);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            shown.add(((TextView) history.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        assertEquals(Arrays.asList("g", "f", "e", "d", "c", "b"), shown);

        // The adapter, the label and the cached list are all checked right after the click, with
        // no looper wait.
        entry.get().findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals("暂无记录", ((TextView) entry.get().findViewById(R.id.tv_clear)).getText().toString());
        assertEquals(0, CacheManager.Companion.getLazyInstance().getSerializable(SaveSearchHistoryBean.class).getList().size());
    }

    /** The view of one result page (0 all, 1 videos, 2 collections), null before it is made. */
    private static android.view.View page(VideoSearchActivity results, int index) {
        ViewPager pager = results.findViewById(R.id.vp);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Reuses VideoCollectionTest.titles for the page's rv list.
     */
    private static List<String> titles(VideoSearchActivity results, int index) {
        android.view.View page = page(results, index);
        return page == null ? new ArrayList<>() : VideoCollectionTest.titles(page.findViewById(R.id.rv));
    }
}
