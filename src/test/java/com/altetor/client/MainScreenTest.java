/*
 * Checks two reactions of the main screen. On opening, it stores the app settings the server sends
 * and shows the ad pop-up. It also reports a user operation, posted on EventBus, to the server. A
 * second test removes the active network and broadcasts the connectivity change, then expects the
 * warning toast.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.altetor.client.dialog.AdDialog;
import com.altetor.client.ui.index.MainActivity;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the main screen asks the server for when it opens, the user operations it reports, and a lost connection. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {
    /**
     * The Robolectric application, used for preferences and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void openingMainAppliesTheAppSettingsShowsThePopUpAndReportsOperations() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ad dialog appears only after the startup requests, so the settings read below are
        // stored by then.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // These values come from the settings the server returns on startup.
        assertEquals(Boolean.TRUE, SpUtils.INSTANCE.isOpenWxLogin(app));
        assertEquals(Boolean.FALSE, SpUtils.INSTANCE.isForceLogin(app));
        assertEquals("pages/teacher/index", DataPreferences.getInstance().getMiniWxPath());

        ad.findViewById(R.id.iv_close).performClick();
        // The close icon dismisses the pop-up.
        assertTrue(!ad.isShowing());
        // A TextPair posted on the default EventBus is sent to the server as an event named by its
        // first text, with the second as its extendString.
        EventBus.getDefault().post(new TextPair("counselor", "from_test"));
        // (main screens left open by earlier tests in this JVM report it too)
        Screens.idleUntil(() -> !server.events("counselor").isEmpty());
        // The first event the server recorded must carry the posted text.
        assertEquals("from_test", server.events("counselor").get(0).get("extendString").getAsString());
    }

    @Test
    public void losingTheConnectionIsTold() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast makes the screen check connectivity again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
