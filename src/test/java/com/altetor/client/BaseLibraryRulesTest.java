/*
 * Checks, under Robolectric, the base library's time and number formatting helpers and the
 * Room-backed creation DAO. The @Before hook pins the default time zone to Asia/Shanghai for each
 * test, and the @After hook restores it and closes the database through ServerTest. The DAO test
 * inserts, reads, updates and deletes one record in sequence, running each call on a worker thread
 * through offMain.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.EmptyResultSetException;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.dao.MyCreationDao;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The base library's rules the screens rest on: how times, counts and scores read, and the saved creations. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Keeps the JVM's default zone from before the test so restoreTime can put it back;
     * TimeZone.setDefault is process-wide, so a zone left set would shift the formatted times of
     * every later test.
     */
    private TimeZone zone;

    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        // The expected strings below are written for UTC+8; without this the formatted hours and
        // the midnight returned by strToLong would depend on the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() throws ReflectiveOperationException {
        TimeZone.setDefault(zone);
        // Runs in @After so the database the DAO test opened through AppDatabase.getInstance is
        // closed even when an assertion has failed.
        ServerTest.closeDatabase();
    }

    @Test
    public void timesReadAsTheScreensShowThem() {
        // 2021-03-05 09:07:08 in Beijing.
        long instant = 1614906428000L;
        assertEquals("2021/03/05", TimeUtil.longToString(instant, "yyyy/MM/dd"));
        assertEquals("2021-03-05 09:07:08", TimeUtil.longToString(instant, "yyyy-MM-dd HH:mm:ss"));
        // A date-only pattern parses to midnight of that day, so the expected value is the instant
        // minus 9 h 7 min 8 s, which is 32,828 s earlier.
        assertEquals(instant - (9 * 3600 + 7 * 60 + 8) * 1000L, TimeUtil.strToLong("2021/03/05", "yyyy/MM/dd"));
        // The order screen takes the eight hours of the zone off a remaining time before formatting it.
        assertEquals("02小时30分钟", TimeUtil.longToString(150 * 60_000L - 28_800_000L, "hh小时mm分钟"));
        // 754,000 ms is 12 min 34 s and has no hours field; 3,723,000 ms is 1 h 2 min 3 s, where
        // the hour is unpadded.
        assertEquals("12:34", TimeUtil.stringForTime(754_000));
        assertEquals("1:02:03", TimeUtil.stringForTime(3_723_000));
        // getFormatHMS pads every field to two digits, even an hour below 10.
        assertEquals("01:02:03", TimeUtil.getFormatHMS(3_723_000));
        // 45 min 59 s reads 45m because the seconds are dropped, not rounded up; 125 min reads
        // 2h05m, with the minutes padded.
        assertEquals("45m", TimeUtil.stringFor1v1RemindTime(45 * 60_000 + 59_000));
        assertEquals("2h05m", TimeUtil.stringFor1v1RemindTime(125 * 60_000));
        // One day ahead of now in the pinned zone, used as the negative case for isToday and the
        // positive case for isTomorrow.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertTrue(TimeUtil.isToday(TimeUtil.getCurrentTime()));
        assertFalse(TimeUtil.isToday(tomorrow.getTimeInMillis()));
        assertTrue(TimeUtil.isTomorrow(tomorrow.getTimeInMillis()));
    }

    @Test
    public void countsAndScoresAreCutNotRounded() {
        // 25,999 / 10,000 is 2.5999, which is cut to 2.5 rather than rounded to 2.6; an exact
        // 10,000 drops the decimal and reads 1w.
        assertEquals("2.5w", FormatUtils.numFormatToWan(25_999, "w"));
        assertEquals("1w", FormatUtils.numFormatToWan(10_000, "w"));
        assertEquals("9.9k", FormatUtils.numFormatToThousand(9_999, "k"));
        assertEquals("75", StringUtils.round_down(String.valueOf(3f / 4f * 100f), 0));
        // 2/3*100 as a float is 66.66667; it is cut to 66 with zero decimals, where rounding would
        // give 67.
        assertEquals("66", StringUtils.round_down(String.valueOf(2f / 3f * 100f), 0));
        assertEquals("2.56", StringUtils.round_down("2.567", 2));
        // No question answered: 0/0 is NaN, shown as 0.
        assertEquals("0", StringUtils.round_down(String.valueOf(0f / 0f * 100f), 0));
        // isNumber accepts a leading minus but rejects a decimal point.
        assertTrue(StringUtils.isNumber("-12"));
        assertFalse(StringUtils.isNumber("12.5"));
    }

    @Test
    public void aCreationIsSavedFoundByItsVideoChangedAndRemoved() throws Exception {
        MyCreationDao dao = AppDatabase.getInstance(app).myCreationDao();
        MyCreationRecord record = new MyCreationRecord();
        record.videoId = 42;
        record.title = "Let it go";
        record.recordFiles = "null,/data/rec/1.wav,null";
        record.dubSrtList = "[{\"id\":1}]";
        record.videoTime = 12.5;
        record.lookNum = 1000L;

        // insertForId returns the generated row id; getById is then called with 42, the record's
        // videoId, and the row found must carry that same generated id.
        long id = offMain(() -> dao.insertForId(record));
        assertTrue(id > 0);
        MyCreationRecord saved = offMain(() -> dao.getById(42).blockingGet());
        assertEquals(id, saved.id);
        assertEquals("Let it go", saved.title);
        assertEquals("null,/data/rec/1.wav,null", saved.recordFiles);
        assertEquals("[{\"id\":1}]", saved.dubSrtList);
        assertEquals(12.5, saved.videoTime, 0);

        saved.recordFiles = "/data/rec/0.wav,/data/rec/1.wav,null";
        // update and delete return the number of rows they changed, 1 for the single record.
        assertEquals(1, (int) offMain(() -> dao.update(saved)));
        List<MyCreationRecord> all = offMain(() -> dao.getAll().blockingGet());
        assertEquals(1, all.size());
        assertEquals("/data/rec/0.wav,/data/rec/1.wav,null", all.get(0).recordFiles);

        assertEquals(1, (int) offMain(() -> dao.delete(saved)));
        // Once the row is gone, getById's Single fails instead of emitting; the map/onErrorReturn
        // chain turns the failure into a value so its type can be asserted.
        Throwable missing = offMain(() -> dao.getById(42).map(r -> (Throwable) null).onErrorReturn(e -> e).blockingGet());
        assertTrue(String.valueOf(missing), missing instanceof EmptyResultSetException);
    }

    /** Room refuses the main thread, as the app's callers know: run the call on another one. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // A fresh single-thread executor is used per call; get() blocks until the Room call ends
        // and rethrows its failure wrapped in ExecutionException, and the shutdown in finally lets
        // the thread end even when the call throws.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }
}
