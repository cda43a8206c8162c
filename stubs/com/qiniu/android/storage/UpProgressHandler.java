// Stands in for the Qiniu Android SDK's UpProgressHandler: told, on the main thread, the share of
// the file sent so far (0.0 to 1.0).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
