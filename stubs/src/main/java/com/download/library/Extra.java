/* Stand-in for the AgentWeb Downloader library (com.download.library, not served): hands the download on to FileDownloader, see ResourceRequest. */
package com.download.library;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** What is known about one download: its request settings and, once started, the server's answer. */
public class Extra {
    protected String url;
    protected String userAgent = "";
    protected String contentDisposition = "";
    protected String mimetype = "";
    protected long contentLength;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected boolean quickProgress;
    protected boolean enableIndicator;
    protected boolean autoOpen;
    protected int retry = 3;
    protected long blockMaxTime = 10 * 60 * 1000L;
    protected File file;

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public String getMimetype() {
        return mimetype;
    }

    public long getContentLength() {
        return contentLength;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isQuickProgress() {
        return quickProgress;
    }

    public boolean isEnableIndicator() {
        return enableIndicator;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public int getRetry() {
        return retry;
    }

    public long getBlockMaxTime() {
        return blockMaxTime;
    }

    public File getFile() {
        return file;
    }
}
