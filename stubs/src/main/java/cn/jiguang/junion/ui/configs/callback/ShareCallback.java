/* Stand-in for the JG union SDK core interface cn.jiguang.junion.ui.configs.callback.ShareCallback (not in the
 * tree, not served): the app shares a video of the SDK feed. */
package cn.jiguang.junion.ui.configs.callback;

import android.content.Context;

import cn.jiguang.junion.data.entity.MediaInfo;

public interface ShareCallback {

    void onShare(Context context, MediaInfo mediaInfo);
}
