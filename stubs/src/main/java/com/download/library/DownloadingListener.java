/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): hands the download on to FileDownloader, see ResourceRequest. */
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {
    /** On a listener method: deliver that callback on the main thread (FileDownloader delivers every callback there). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    void onProgress(String url, long total, long soFar, long speed);
}
