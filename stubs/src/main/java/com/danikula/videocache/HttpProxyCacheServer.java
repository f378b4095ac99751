/* Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served): there is no local proxy or disk cache,
 * so every URL is served directly from its source. */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
        Logger.debug("no local cache proxy; urls are played from their source");
    }

    /** The URL to hand to the player: here the source URL itself. */
    public String getProxyUrl(String url) {
        return url;
    }
}
