/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): hands the download on to FileDownloader, see ResourceRequest. */
package com.download.library;

import android.content.Context;

public class DownloadImpl {
    private static volatile DownloadImpl instance;
    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) instance = new DownloadImpl(context);
            }
        }
        return instance;
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(getInstance(context).context);
    }
}
