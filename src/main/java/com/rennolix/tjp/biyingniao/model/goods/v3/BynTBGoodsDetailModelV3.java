/*
 * Adds values to the inherited BynGoodsDetailModelV3 fields: an activity id, a tkl text,
 * need_oauth with oauth_url, cms_oauth_url and cms_oauth_tkl, a detail_web_url and a click_url.
 * Each is a plain value with a getter and setter. Nothing in the class links need_oauth to the
 * URLs, so that check is left to the code that reads them.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.io.Serializable;

public class BynTBGoodsDetailModelV3 extends BynGoodsDetailModelV3 implements Serializable {

    private String activity_id; //活动ID
    private String tkl; //淘口令
    /**
     * Starts false, so an instance whose flag was never set reads as needing no authorization.
     */
    private boolean need_oauth; //是否需要授权 true 需要 false 不需要
    private String oauth_url; //授权链接
    private String detail_web_url; //半屏授权url
    private String click_url;//推广链接 推广时需要判断否需要授权
    private String cms_oauth_url;//特定授权链接
    private String cms_oauth_tkl;//特定授权淘口令

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getTkl() {
        return tkl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    public boolean isNeed_oauth() {
        return need_oauth;
    }

    public void setNeed_oauth(boolean need_oauth) {
        this.need_oauth = need_oauth;
    }

    public String getOauth_url() {
        return oauth_url;
    }

    public void setOauth_url(String oauth_url) {
        this.oauth_url = oauth_url;
    }

    public String getDetail_web_url() {
        return detail_web_url;
    }

    public void setDetail_web_url(String detail_web_url) {
        this.detail_web_url = detail_web_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getCms_oauth_url() {
        return cms_oauth_url;
    }

    public void setCms_oauth_url(String cms_oauth_url) {
        this.cms_oauth_url = cms_oauth_url;
    }

    public String getCms_oauth_tkl() {
        return cms_oauth_tkl;
    }

    public void setCms_oauth_tkl(String cms_oauth_tkl) {
        this.cms_oauth_tkl = cms_oauth_tkl;
    }

    /**
     * Lists only the eight fields declared here; inherited fields are left out because
     * super.toString() is not called.
     */
    @Override
    public String toString() {
        return "BynTBGoodsDetailModelV3{" +
                "activity_id='" + activity_id + '\'' +
                ", tkl='" + tkl + '\'' +
                ", need_oauth=" + need_oauth +
                ", oauth_url='" + oauth_url + '\'' +
                ", detail_web_url='" + detail_web_url + '\'' +
                ", click_url='" + click_url + '\'' +
                ", cms_oauth_url='" + cms_oauth_url + '\'' +
                ", cms_oauth_tkl='" + cms_oauth_tkl + '\'' +
                '}';
    }
}
