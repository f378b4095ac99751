/*
 * Prefetches the start of each video through a local HttpProxyCacheServer, so that item can begin
 * playback from the cache. addPreloadTask queues one read per raw URL on a single background
 * thread, and removePreloadTask cancels it. getPlayUrl cancels first and then returns the proxy
 * URL to play. Caller threads and the worker share two things: the task map, guarded by the
 * instance monitor, and the set of finished URLs, which is a synchronized set.
 */
package com.rennolix.tjp.tiktok.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import xyz.doikki.videoplayer.util.L;

/**
 * 功能:视频预加载。列表绑定一条视频时，后台经缓存代理读取它开头的一段，
 * 滑到它时就能更快起播；条目滑出屏幕时取消，开始播放时让出带宽。
 */
public class PreloadManager {
    /**
     * 每条视频预加载的长度
     */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sPreloadManager;

    /**
     * A single thread runs the preloads one at a time in the order they were submitted.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Keyed by raw URL. A task removes its own entry when it ends, so an entry means the task is
     * still queued or running.
     */
    private final LinkedHashMap<String, Future<?>> mPreloadTasks = new LinkedHashMap<>();
    /**
     * 已经读完开头一段的地址
     */
    private final Set<String> mPreloaded = Collections.synchronizedSet(new HashSet<>());
    private final HttpProxyCacheServer mHttpProxyCacheServer;

    private PreloadManager(Context context) {
        mHttpProxyCacheServer = new HttpProxyCacheServer(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used, reduced to the application context, for the
     * lifetime of the singleton.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /**
     * 开始预加载一条视频
     *
     * @param rawUrl   原始地址
     * @param position 列表中的位置(仅用于日志)
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || rawUrl.isEmpty()) return;
        // Duplicate requests are ignored. A failed preload never enters mPreloaded, so the same
        // URL can be queued again later.
        if (mPreloaded.contains(rawUrl) || mPreloadTasks.containsKey(rawUrl)) return;
        final String proxyUrl = mHttpProxyCacheServer.getProxyUrl(rawUrl);
        // The put happens while the monitor is held and the worker's removal also takes it, so
        // even a task that finishes at once removes its entry only after the put.
        mPreloadTasks.put(rawUrl, mExecutorService.submit(() -> {
            L.i("开始预加载：" + position);
            if (preload(proxyUrl)) {
                mPreloaded.add(rawUrl);
            }
            // The map is a plain LinkedHashMap, so the worker must take the same monitor as the
            // callers.
            synchronized (PreloadManager.this) {
                mPreloadTasks.remove(rawUrl);
            }
        }));
    }

    /**
     * 取消一条视频的预加载
     */
    public synchronized void removePreloadTask(String rawUrl) {
        Future<?> task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            // cancel(true) interrupts a running read, which the loop in preload checks. A task
            // cancelled before it starts never runs, and its entry was already removed here.
            task.cancel(true);
        }
    }

    /**
     * 取得播放地址；这条视频的预加载先停掉，让播放器使用带宽
     */
    public String getPlayUrl(String rawUrl) {
        // Cancelling first stops the background read from competing with the player for the same
        // stream.
        removePreloadTask(rawUrl);
        return mHttpProxyCacheServer.getProxyUrl(rawUrl);
    }

    /**
     * 读取开头 PRELOAD_LENGTH 字节，被取消(线程中断)时提前结束
     */
    private static boolean preload(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8 * 1024];
                int total = 0, read;
                // Stops once total reaches PRELOAD_LENGTH (524288 bytes), which takes at least 64
                // reads of 8 KiB; the last read may overshoot. A stream that ends earlier still
                // counts as success.
                while (total < PRELOAD_LENGTH && (read = in.read(buf)) != -1) {
                    // Checked after each read; returning false keeps a cancelled URL out of
                    // mPreloaded.
                    if (Thread.currentThread().isInterrupted()) return false;
                    total += read;
                }
            }
            return true;
        } catch (Exception e) {
            L.i("预加载失败：" + e.getMessage());
            return false;
        } finally {
            // Runs on every path, including the cancelled return.
            if (connection != null) connection.disconnect();
        }
    }
}
