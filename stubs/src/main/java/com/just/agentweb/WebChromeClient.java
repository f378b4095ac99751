/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

import android.view.View;

/** The chrome client AgentWeb installs: full-screen video (custom view) is shown over the activity. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (agentWeb != null) agentWeb.showCustomView(view, callback);
        else callback.onCustomViewHidden();
    }

    @Override
    public void onHideCustomView() {
        if (agentWeb != null) agentWeb.hideCustomView();
    }
}
