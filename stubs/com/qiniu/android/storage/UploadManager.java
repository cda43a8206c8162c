// Stands in for the Qiniu Android SDK's UploadManager. Kept simple: put() sends the file as a
// Qiniu-style form upload (multipart POST with fields "token", "key", the options' params and
// "file") with OkHttp to <base URL>/upload, where the base URL is the one given to
// UploadManager.setBaseUrl(...) or else the app's base-URL setting, BaseApplication.baseUrl (no Qiniu zones, no
// chunked or resumable upload). It reports progress and the outcome on the main thread:
// ResponseInfo.isOK() for an HTTP 200 answer, with that answer's JSON (e.g. {"key","hash"}).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends each put() as one multipart form POST to <base>/upload through one shared OkHttpClient.
 * The base is the URL given to setBaseUrl, or else BaseApplication.baseUrl. Progress and the
 * outcome are posted to the main thread. Unlike the Qiniu SDK, it picks no upload host from a zone
 * and never splits a large file into resumable chunks. It also ignores the options' checkCrc flag,
 * which in the SDK adds a crc32 field to the form.
 */
public final class UploadManager {
    private static volatile String baseUrl;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    /** Where uploads go: <baseUrl>/upload. Overrides the app's base-URL setting. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    private static String uploadUrl() {
        String base = baseUrl != null ? baseUrl : com.client.ytkorean.library_base.base.BaseApplication.baseUrl;
        if (base == null || base.isEmpty()) {
            return null;
        }
        return base.endsWith("/") ? base + "upload" : base + "/upload";
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        put(new File(filePath), key, token, complete, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        String url = uploadUrl();
        if (url == null) {
            finish(complete, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no upload base URL set"), null);
            return;
        }
        if (file == null || !file.isFile()) {
            finish(complete, key, new ResponseInfo(ResponseInfo.InvalidArgument, "file not found: " + file), null);
            return;
        }
        String mimeType = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        RequestBody fileBody = new ProgressBody(RequestBody.create(file, MediaType.parse(mimeType)), key, options);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (token != null) {
            form.addFormDataPart("token", token);
        }
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> param : options.params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    form.addFormDataPart(param.getKey(), param.getValue());
                }
            }
        }
        form.addFormDataPart("file", file.getName(), fileBody);
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean cancelled = options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
                finish(complete, key, cancelled ? new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user")
                        : new ResponseInfo(ResponseInfo.NetworkError, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                String error = null;
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (!text.isEmpty()) {
                        json = new JSONObject(text);
                    }
                } catch (IOException | JSONException e) {
                    error = e.toString();
                }
                if (!response.isSuccessful()) {
                    error = "HTTP " + response.code();
                }
                finish(complete, key, new ResponseInfo(response.code(), error), error == null ? json : null);
            }
        });
    }

    private static void finish(UpCompletionHandler complete, String key, ResponseInfo info, JSONObject response) {
        if (complete != null) {
            MAIN.post(() -> complete.complete(key, info, response));
        }
    }

    /** The file part, counting the bytes sent for the progress handler and honouring the cancel signal. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final String key;
        private final UploadOptions options;

        ProgressBody(RequestBody delegate, String key, UploadOptions options) {
            this.delegate = delegate;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long sent;
                private double reported = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        throw new IOException("cancelled by user");
                    }
                    super.write(source, byteCount);
                    sent += byteCount;
                    if (options != null && options.progressHandler != null && total > 0) {
                        final double percent = (double) sent / total;
                        if (percent - reported >= 0.01 || sent == total) {
                            reported = percent;
                            MAIN.post(() -> options.progressHandler.progress(key, percent));
                        }
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
