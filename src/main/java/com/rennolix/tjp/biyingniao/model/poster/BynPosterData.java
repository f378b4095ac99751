/*
 * Wraps the list of invite poster image addresses, exposed through a getter only.
 */
package com.rennolix.tjp.biyingniao.model.poster;

import java.util.List;

/**
 * Byn 邀请海报数据体：海报图片地址列表
 */
public class BynPosterData {

    private List<String> posters; // 海报图片地址

    public List<String> getPosters() {
        return posters;
    }

}
