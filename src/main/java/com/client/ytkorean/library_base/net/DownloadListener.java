package com.client.ytkorean.library_base.net;

/**
 * What a download (DownloadUtil) reports: its start, its progress in percent, the written file's
 * path at the end, or why it failed.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String filePath);

    void onFail(String error);
}
