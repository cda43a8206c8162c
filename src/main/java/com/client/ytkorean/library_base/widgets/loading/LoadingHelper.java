package com.client.ytkorean.library_base.widgets.loading;

/**
 * The one switch for a screen's loading indicators: they may show only while it is enabled. A
 * screen resets it and enables it when its views are (re)built.
 */
public class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private boolean enabled;

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    /** Back to the initial state: disabled. */
    public synchronized void reset() {
        enabled = false;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
