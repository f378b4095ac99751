/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): hands the download on to FileDownloader, see ResourceRequest. */
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /** @return true if the listener handled the result itself (no automatic opening of the file) */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
