/*
 * One advert task step: an image URL and a text explaining it, read through getters only.
 */
package com.rennolix.tjp.yunzhong.model.advert;

/**
 * 广告任务（AdvertInfoModel.task 的元素）
 */
public class AdvertTaskModel {

    private String img_url; // 任务图片
    private String remark; // 任务说明

    public String getImg_url() {
        return img_url;
    }

    public String getRemark() {
        return remark;
    }

}
