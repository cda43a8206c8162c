package com.client.ytkorean.library_base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small pool for work that must stay off the main thread (drawing screenshots, writing files).
 */
public class ThreadManager {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ThreadManager");
        thread.setDaemon(true);
        return thread;
    });

    public static void executeOnSubThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
