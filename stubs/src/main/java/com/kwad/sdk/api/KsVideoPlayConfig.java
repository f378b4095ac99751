/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsVideoPlayConfig (SDK not served, not rebuilt): how a
 * full-screen or reward video is played. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    final boolean showLandscape;

    private KsVideoPlayConfig(Builder builder) {
        this.showLandscape = builder.showLandscape;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
