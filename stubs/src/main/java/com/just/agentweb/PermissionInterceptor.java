/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

/** Asked before AgentWeb uses a permission (e.g. storage for a download); true stops the action. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
