/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void loadData(String data, String mimeType, String encoding);

    void reload();
}
