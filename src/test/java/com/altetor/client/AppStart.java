package com.altetor.client;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandInServer;

/**
 * The README's start command (not part of the test run): starts the stand-in server and points the app's base URL
 * at it, starts the app as Android would, from the manifest's launcher activity, runs it for a while, and leaves what the screen shows in target/start/ (screen.png, screen.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        BaseApplication.baseUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        long end = System.currentTimeMillis() + Long.getLong("start.millis", 3000L);
        Screens.idleUntil(() -> System.currentTimeMillis() > end);
        File dir = new File("target/start");
        Screens.capture(new File(dir, "screen.png"));
        Files.write(new File(dir, "screen.txt").toPath(), String.join("\n", Screens.visibleTexts()).getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.out.println("[start] " + launcher.getName() + " -> " + new File(dir, "screen.png").getAbsolutePath());
    }
}
