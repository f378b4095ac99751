/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): a plain HttpURLConnection download, see ResourceRequest. */
package com.download.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One download: built with the chained setters, run by enqueue on a background thread with
 * HttpURLConnection into the app's Download folder, retried on I/O errors. The listener gets
 * onStart and onResult on the main thread, onProgress on the main thread if that method carries
 * {@link DownloadingListener.MainThread}. A finished file is opened when autoOpen is set and
 * onResult did not handle it. The indicator flag is kept but no notification is shown.
 */
public class ResourceRequest {
    private static final String TAG = "ResourceRequest";
    private final Context context;
    private final Extra extra = new Extra();
    private final Handler main = new Handler(Looper.getMainLooper());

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

    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        extra.enableIndicator = enableIndicator;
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

    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        extra.blockMaxTime = blockMaxTime;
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

    public Extra getExtra() {
        return extra;
    }

    public void enqueue(DownloadListener listener) {
        new Thread(() -> run(listener), "download-" + extra.url).start();
    }

    private void run(DownloadListener listener) {
        Throwable error = null;
        for (int attempt = 0; attempt <= extra.retry; attempt++) {
            try {
                download(listener, attempt == 0);
                error = null;
                break;
            } catch (IOException e) {
                error = e;
                Log.w(TAG, "download failed (" + (attempt + 1) + "): " + extra.url, e);
            } catch (RuntimeException e) {
                error = e;
                break;
            }
        }
        final Throwable result = error;
        final Uri uri = result == null && extra.file != null ? Uri.fromFile(extra.file) : null;
        main.post(() -> {
            boolean handled = listener != null && listener.onResult(result, uri, extra.url, extra);
            if (result == null && !handled && extra.autoOpen) open();
        });
    }

    private void download(DownloadListener listener, boolean first) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(extra.url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout((int) Math.min(Integer.MAX_VALUE, Math.max(1000, extra.blockMaxTime)));
        if (!TextUtils.isEmpty(extra.userAgent)) conn.setRequestProperty("User-Agent", extra.userAgent);
        for (Map.Entry<String, String> h : extra.headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            if (conn.getContentType() != null) extra.mimetype = conn.getContentType();
            if (conn.getHeaderField("Content-Disposition") != null) extra.contentDisposition = conn.getHeaderField("Content-Disposition");
            extra.contentLength = conn.getContentLengthLong();
            extra.file = target();
            if (first && listener != null) {
                main.post(() -> listener.onStart(extra.url, extra.userAgent, extra.contentDisposition, extra.mimetype, extra.contentLength, extra));
            }
            long start = System.currentTimeMillis(), last = 0, soFar = 0, reported = -1;
            long step = extra.quickProgress ? 50 : 1000;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(extra.file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    soFar += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= step) {
                        last = now;
                        reported = soFar;
                        progress(listener, soFar, now - start);
                    }
                }
            }
            if (reported != soFar) progress(listener, soFar, System.currentTimeMillis() - start);
        } finally {
            conn.disconnect();
        }
    }

    private void progress(DownloadListener listener, long soFar, long used) {
        if (!(listener instanceof DownloadingListener)) return;
        DownloadingListener l = (DownloadingListener) listener;
        long total = extra.contentLength;
        long speed = used > 0 ? soFar * 1000 / used : soFar;
        if (onMainThread(l)) main.post(() -> l.onProgress(extra.url, total, soFar, speed));
        else l.onProgress(extra.url, total, soFar, speed);
    }

    private static boolean onMainThread(DownloadingListener l) {
        try {
            return l.getClass().getMethod("onProgress", String.class, long.class, long.class, long.class)
                    .isAnnotationPresent(DownloadingListener.MainThread.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private File target() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(context.getFilesDir(), "download");
        if (!dir.exists() && !dir.mkdirs()) Log.w(TAG, "cannot make " + dir);
        String name = null;
        String cd = extra.contentDisposition;
        if (cd != null && cd.contains("filename=")) {
            name = cd.substring(cd.indexOf("filename=") + 9).replace("\"", "").split(";")[0].trim();
        }
        if (TextUtils.isEmpty(name)) name = Uri.parse(extra.url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "download_" + System.currentTimeMillis();
        return new File(dir, name.replace('/', '_'));
    }

    private void open() {
        try {
            String ext = MimeTypeMap.getFileExtensionFromUrl(extra.file.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(extra.file), type == null ? "*/*" : type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot open " + extra.file, e);
        } catch (RuntimeException e) {
            // file:// uris are refused from API 24 on without a FileProvider
            Log.w(TAG, "cannot open " + extra.file, e);
        }
    }
}
