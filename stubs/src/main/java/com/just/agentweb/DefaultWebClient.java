/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

/** How links to other apps (non-http schemes) are handled. */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** open the other app directly */
        DERECT,
        /** ask the user first */
        ASK,
        /** never open other apps */
        DISALLOW
    }
}
