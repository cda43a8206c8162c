// Stands in for the Qiniu Android SDK's UpCompletionHandler: told, on the main thread, how an upload
// ended, with the server's JSON answer (null on failure).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
