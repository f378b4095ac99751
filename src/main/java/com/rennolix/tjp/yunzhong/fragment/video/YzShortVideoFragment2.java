/*
 * Same feed as YzShortVideoFragment, but it requests recommended videos.
 */
package com.rennolix.tjp.yunzhong.fragment.video;

public class YzShortVideoFragment2 extends YzShortVideoFragment {

    public String getSearchType() {
        return "is_recommend";
    }
}
