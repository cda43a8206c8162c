package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.utils.FileSavePathUtils;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.net.RetrofitClient2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/** Dubbing a clip line by line, its draft, publishing the result. */
@RunWith(RobolectricTestRunner.class)
public class DubTest extends ServerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshClients() throws ReflectiveOperationException {
        Field client = RetrofitClient.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        Field retrofits = RetrofitClient.class.getDeclaredField("retrofits");
        retrofits.setAccessible(true);
        ((Map<?, ?>) retrofits.get(null)).clear();
        Field services = RetrofitClient2.class.getDeclaredField("cache");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(RetrofitClient2.Companion.getLazyInstance())).clear();
    }

    /** The database is made once a process, with the first caller's application: it goes with this test's. */
    @After
    public void closeDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) database.close();
        instance.set(null, null);
    }

    /** A video of the feed as the feed hands it on ("bean"). */
    private HomeVideoFedBean.DataBean video(int id) throws Exception {
        try (FileReader in = new FileReader("stubs/server/seed.json")) {
            for (JsonElement v : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("id").getAsInt() == id) {
                    return new Gson().fromJson(v.toString().replace("{server}/", server.url()), HomeVideoFedBean.DataBean.class);
                }
            }
        }
        throw new AssertionError("no video " + id);
    }

    private static View row(DubActivity screen, int position) {
        RecyclerView list = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.vp)).getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void aLineIsRecordedEvaluatedAndKeptAsADraft() throws Exception {
        login("13800000000");
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, DubActivity.class).putExtra("bean", video(301));
        ActivityController<DubActivity> controller = Robolectric.buildActivity(DubActivity.class, intent).setup();
        DubActivity screen = controller.get();
        ViewPager2 lines = screen.findViewById(R.id.vp);
        Screens.idleUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3 && row(screen, 0) != null, 10_000);

        screen.findViewById(R.id.fl_record).performClick();
        Screens.idleUntil(() -> row(screen, 0).findViewById(R.id.iv_score).getVisibility() == View.VISIBLE, 15_000);
        File recorded = new File(FileSavePathUtils.Dub.INSTANCE.getIseSavedDir(screen) + "301_0.wav");
        assertTrue("the line's recording is kept", recorded.length() > 44);

        // leaving halfway keeps the draft; reopening the clip as the video screen does offers it again
        screen.onBackPressed();
        MyCreationRecord[] draft = new MyCreationRecord[1];
        Screens.idleUntil(() -> {
            try {
                draft[0] = AppDatabase.getInstance(app).myCreationDao().findByVideoId(301).subscribeOn(Schedulers.io()).blockingGet();
            } catch (RuntimeException notYet) {
                return false;
            }
            return true;
        }, 10_000);
        assertTrue(draft[0].recordFiles.startsWith(recorded.getAbsolutePath() + ","));
        HomeVideoFedBean.DataBean again = video(301);
        again.setRecordFiles(draft[0].recordFiles);
        again.setDubSrtList(draft[0].dubSrtList);
        DubActivity reopened = Robolectric.buildActivity(DubActivity.class, new Intent(app, DubActivity.class).putExtra("bean", again)).setup().get();
        Screens.idleUntil(() -> row(reopened, 0) != null, 10_000);
        assertEquals(View.VISIBLE, row(reopened, 0).findViewById(R.id.iv_score).getVisibility());
    }
}
