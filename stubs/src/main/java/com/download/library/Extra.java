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
    protected boolean autoOpen;
    protected int retry = 3;
    protected File file;
}
