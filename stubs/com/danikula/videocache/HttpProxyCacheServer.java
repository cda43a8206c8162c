// Stands in for AndroidVideoCache's HttpProxyCacheServer (a local proxy that caches streamed media
// on disk). Kept simple: no proxy runs and nothing is cached; getProxyUrl hands back the original
// URL, so players stream it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
