/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * A WebView set up by a builder: AgentWeb.with(fragment)...createAgentWeb().ready().get().
 * The WebView (or the caller's IWebLayout) sits in a FrameLayout added to the given parent,
 * together with the main-frame error view. It loads urls, holds JS interfaces, goes back,
 * follows the host's lifecycle and clears its cache.
 */
public class AgentWeb {
    private static final String TAG = "AgentWeb";

    public enum SecurityType {
        /** JS objects must expose their methods with @JavascriptInterface */
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout webParent;
    private final WebView webView;
    private final Builder builder;
    private View errorView;
    private boolean mainFrameError;
    private View customView;
    private android.webkit.WebChromeClient.CustomViewCallback customViewCallback;

    private final WebCreator webCreator = new WebCreator() {
        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public FrameLayout getWebParentLayout() {
            return webParent;
        }
    };

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (builder.securityType == SecurityType.STRICT_CHECK && !hasJsInterface(object)) {
                Log.e(TAG, name + " has no @JavascriptInterface method, not added");
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private final IUrlLoader urlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void loadData(String data, String mimeType, String encoding) {
            webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
        }

        @Override
        public void reload() {
            hideErrorView();
            webView.reload();
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webParent.getParent();
            if (parent != null) parent.removeView(webParent);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(new android.webkit.WebViewClient());
            webView.destroy();
        }
    };

    private AgentWeb(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        webParent = new FrameLayout(activity);
        View content;
        if (builder.webLayout != null) {
            content = builder.webLayout.getLayout();
            webView = builder.webLayout.getWebView();
        } else {
            webView = new WebView(activity);
            content = webView;
        }
        webParent.addView(content, new FrameLayout.LayoutParams(-1, -1));
        if (builder.parent != null) {
            if (builder.layoutParams != null) builder.parent.addView(webParent, builder.layoutParams);
            else builder.parent.addView(webParent);
        }
        IAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        client.agentWeb = this;
        WebChromeClient chrome = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chrome.agentWeb = this;
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWeb(this);
        }
        if (settings instanceof WebListenerManager) {
            WebListenerManager manager = (WebListenerManager) settings;
            manager.setWebViewClient(webView, client);
            manager.setWebChromeClient(webView, chrome);
            manager.setDownloader(webView, new DefaultDownloadImpl(activity, webView, getPermissionInterceptor()));
        } else {
            webView.setWebViewClient(client);
            webView.setWebChromeClient(chrome);
            webView.setDownloadListener(new DefaultDownloadImpl(activity, webView, getPermissionInterceptor()));
        }
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return builder.permissionInterceptor;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        AgentWebConfig.clearDiskCache(activity);
        return this;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Leaves full screen, else goes back in the WebView's history; false when there is nothing to go back to. */
    public boolean back() {
        if (customView != null) {
            hideCustomView();
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void onPageStarted() {
        mainFrameError = false;
    }

    void onPageFinished() {
        if (!mainFrameError) hideErrorView();
    }

    void onMainFrameError() {
        mainFrameError = true;
        if (builder.errorLayout == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, webParent, false);
            View click = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            if (click != null) click.setOnClickListener(v -> urlLoader.reload());
            errorView.setClickable(true);
            webParent.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    void showCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(-1, -1));
        webView.setVisibility(View.INVISIBLE);
    }

    void hideCustomView() {
        if (customView == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    /** A link with a non-http scheme: true when it was handled here (opened, asked about or intercepted). */
    boolean openOtherPage(String url) {
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return builder.interceptUnknownUrl;
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            // no app for this scheme
            return builder.interceptUnknownUrl;
        }
        switch (builder.openOtherPageWays) {
            case DERECT:
                start(intent);
                return true;
            case ASK:
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("此页面请求打开其他应用，是否前往？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("打开", (d, w) -> start(intent))
                        .show();
                return true;
            default:
                return true;
        }
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent);
        }
    }

    private static boolean hasJsInterface(Object object) {
        for (Method m : object.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }

    /** Collects the settings; createAgentWeb() builds the AgentWeb. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator = true;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private IAgentWebSettings settings;
        private int errorLayout;
        private int errorClickId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private IWebLayout webLayout;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;
        private PermissionInterceptor permissionInterceptor;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress indicator above the page. */
        public Builder closeIndicator() {
            // No progress indicator is ever drawn in this stub and this flag is never read, so the
            // call changes nothing here; in AgentWeb this choice decides whether its progress bar
            // is shown.
            indicator = false;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** layout shown when the main page fails to load; clicking clickId (-1: the whole layout) reloads. */
        public Builder setMainFrameErrorView(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public Builder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        /** Links with a scheme no app handles are swallowed instead of loaded. */
        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // The WebView, clients, settings and downloader are already wired in the AgentWeb
            // constructor, so this only sets a flag; in AgentWeb, ready() is where that setup
            // runs.
            ready = true;
            return this;
        }

        public AgentWeb get() {
            if (!ready) ready();
            return agentWeb;
        }
    }
}
