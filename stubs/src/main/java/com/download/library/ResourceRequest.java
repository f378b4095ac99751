/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): hands the download on to FileDownloader, see ResourceRequest. */
package com.download.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Map;

/**
 * One download: built with the chained setters, run by enqueue through FileDownloader into the
 * app's Download folder, retried as setRetry says. The listener gets onStart, onProgress (when it
 * is a DownloadingListener) and onResult on the main thread. A finished file is opened when
 * autoOpen is set and onResult did not handle it.
 */
public class ResourceRequest {
    private static final String TAG = "ResourceRequest";
    private final Context context;
    private final Extra extra = new Extra();

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        extra.url = url;
        return this;
    }

    public ResourceRequest quickProgress() {
        extra.quickProgress = true;
        return this;
    }

    public ResourceRequest addHeader(String name, String value) {
        // an empty name is no header
        if (!TextUtils.isEmpty(name)) extra.headers.put(name, value == null ? "" : value);
        return this;
    }

    /** No notification is shown, so there is nothing to turn on. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        return this;
    }

    public ResourceRequest autoOpenIgnoreMD5() {
        extra.autoOpen = true;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        extra.retry = Math.max(0, retry);
        return this;
    }

    /** FileDownloader has no time limit for a download. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        return this;
    }

    public ResourceRequest setUserAgent(String userAgent) {
        extra.userAgent = userAgent;
        return this;
    }

    public ResourceRequest setContentDisposition(String contentDisposition) {
        extra.contentDisposition = contentDisposition;
        return this;
    }

    public ResourceRequest setMimetype(String mimetype) {
        extra.mimetype = mimetype;
        return this;
    }

    public ResourceRequest setContentLength(long contentLength) {
        extra.contentLength = contentLength;
        return this;
    }

    public void enqueue(DownloadListener listener) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(context.getFilesDir(), "download");
        String name = null;
        String cd = extra.contentDisposition;
        if (cd != null && cd.contains("filename=")) {
            name = cd.substring(cd.indexOf("filename=") + 9).replace("\"", "").split(";")[0].trim();
        }
        if (TextUtils.isEmpty(name)) name = Uri.parse(extra.url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "download_" + System.currentTimeMillis();
        extra.file = new File(dir, name.replace('/', '_'));
        BaseDownloadTask task = FileDownloader.getImpl().create(extra.url).setPath(extra.file.getPath())
                .setAutoRetryTimes(extra.retry).setCallbackProgressMinInterval(extra.quickProgress ? 50 : 1000);
        if (!TextUtils.isEmpty(extra.userAgent)) task.addHeader("User-Agent", extra.userAgent);
        for (Map.Entry<String, String> h : extra.headers.entrySet()) task.addHeader(h.getKey(), h.getValue());
        final long start = System.currentTimeMillis();
        task.setListener(new FileDownloadListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                extra.contentLength = totalBytes;
                if (listener != null) listener.onStart(extra.url, extra.userAgent, extra.contentDisposition, extra.mimetype, extra.contentLength, extra);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long used = System.currentTimeMillis() - start;
                if (listener instanceof DownloadingListener) {
                    ((DownloadingListener) listener).onProgress(extra.url, totalBytes, soFarBytes, used > 0 ? soFarBytes * 1000L / used : soFarBytes);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (!(listener != null && listener.onResult(null, Uri.fromFile(extra.file), extra.url, extra)) && extra.autoOpen) open();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.w(TAG, "download failed: " + extra.url, e);
                if (listener != null) listener.onResult(e, null, extra.url, extra);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    private void open() {
        try {
            String ext = MimeTypeMap.getFileExtensionFromUrl(extra.file.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(extra.file), type == null ? "*/*" : type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no viewer, or file:// uris refused from API 24 on without a FileProvider
            Log.w(TAG, "cannot open " + extra.file, e);
        }
    }
}
