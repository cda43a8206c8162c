// Stands in for the Qiniu Android SDK's UpCancellationSignal: asked while sending whether the
// upload should stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
