/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;

/** Downloads what the page links to, through com.download.library, unless the permission interceptor stops it. */
public class DefaultDownloadImpl implements DownloadListener {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Activity mActivity;
    private final WebView mWebView;
    private final PermissionInterceptor mPermissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mPermissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(url, STORAGE, "download")) {
            return;
        }
        ResourceRequest request = createResourceRequest(url);
        request.setUserAgent(userAgent).setContentDisposition(contentDisposition).setMimetype(mimetype).setContentLength(contentLength);
        taskEnqueue(request);
    }

    protected ResourceRequest createResourceRequest(String url) {
        return DownloadImpl.with(mActivity.getApplicationContext()).url(url);
    }

    protected void taskEnqueue(ResourceRequest request) {
        request.enqueue(new DownloadListenerAdapter());
    }
}
