/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): hands the download on to FileDownloader, see ResourceRequest. */
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {
    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long total, long soFar, long speed) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
