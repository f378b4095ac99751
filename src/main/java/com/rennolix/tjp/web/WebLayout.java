/*
 * Gives AgentWeb a FrameLayout that holds one WebView. Both views are created once in the
 * constructor, and the same two instances are returned on every call.
 */
package com.rennolix.tjp.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;

/**
 * AgentWeb 的网页布局：一个铺满的 FrameLayout 里放 WebView
 */
public class WebLayout implements IWebLayout<WebView, ViewGroup> {

    private final FrameLayout layout;
    private final WebView webView;

    public WebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        // MATCH_PARENT in both directions makes the WebView cover the whole frame.
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
