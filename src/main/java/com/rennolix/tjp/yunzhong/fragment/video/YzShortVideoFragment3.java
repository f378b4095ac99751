/*
 * Same feed as YzShortVideoFragment, but it sends an empty search type.
 */
package com.rennolix.tjp.yunzhong.fragment.video;

public class YzShortVideoFragment3 extends YzShortVideoFragment {

    public String getSearchType() {
        return "";
    }
}
