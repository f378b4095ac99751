/* Stand-in for Tencent LiteAVSDK (com.tencent.live2 / com.tencent.rtmp, not served): the player plays nothing; see V2TXLivePlayerImpl. */
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

/** Licence set-up: there is no licence server here, so the licence is always refused. */
public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private boolean licenceValid;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        // Unlike the SDK, no licence is fetched.
        licenceValid = false;
        Log.w("TXLiveBase", "licence refused: no licence server (" + url + ")");
    }

    public boolean isLicenceValid() {
        return licenceValid;
    }
}
