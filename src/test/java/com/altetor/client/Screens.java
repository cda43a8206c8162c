package com.altetor.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helpers: run the main looper, and read what the screen shows (every window, popups included). */
public final class Screens {
    private Screens() {
    }

    /** How long a wait gives up after: long enough for a loaded machine. */
    static final long WAIT_MS = 60_000;

    /** Runs the main looper, letting real time pass for timers and requests, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, "the screen shows ");
    }

    /** As {@link #idleUntil(BooleanSupplier)}; a failure tells what was waited for, then what the screen shows. */
    static void idleUntil(BooleanSupplier condition, String waitedFor) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + WAIT_MS / 1000 + " s: " + waitedFor + visibleTexts());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The root views of every window on screen, bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) if (v.isShown()) out.add(v);
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts shown on screen, top window last. */
    public static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws every window, each at its place on screen, into one PNG. */
    public static Bitmap capture(File png) throws IOException {
        List<View> roots = windows();
        int w = 1, h = 1;
        for (View root : roots) {
            w = Math.max(w, root.getWidth());
            h = Math.max(h, root.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** A finger's taps (2: a double tap) at the view's centre, sent through its window as a user's would be. */
    public static void touch(View view, int times) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int i = 0; i < times; i++) {
            long down = SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        }
    }

    /**
     * Moves the clock on as on a device, until the returned runnable stops it: pull-to-refresh headers scroll by
     * re-posting themselves until their scroller's time is up, which a still clock never lets happen.
     */
    public static Runnable runClock() {
        AtomicBoolean running = new AtomicBoolean(true);
        Thread clock = new Thread(() -> {
            while (running.get()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.setDaemon(true);
        clock.start();
        return () -> running.set(false);
    }

    /** The running clock as a test rule: on during each test of the class. */
    public static ExternalResource runningClock() {
        return new ExternalResource() {
            private Runnable stop;

            @Override
            protected void before() {
                stop = runClock();
            }

            @Override
            protected void after() {
                stop.run();
            }
        };
    }
}
