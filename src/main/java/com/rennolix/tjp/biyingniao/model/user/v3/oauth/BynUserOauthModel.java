/*
 * Pairs an is_oauth flag with the URL details in OauthUrlInfoModel, both kept behind plain getters
 * and setters.
 */
package com.rennolix.tjp.biyingniao.model.user.v3.oauth;

public class BynUserOauthModel {

    /**
     * A boolean field defaults to false, so the flag reads false until setIs_oauth stores true.
     */
    private boolean is_oauth;
    private OauthUrlInfoModel oauth_url_info;

    public boolean isIs_oauth() {
        return is_oauth;
    }

    public void setIs_oauth(boolean is_oauth) {
        this.is_oauth = is_oauth;
    }

    public OauthUrlInfoModel getOauth_url_info() {
        return oauth_url_info;
    }

    public void setOauth_url_info(OauthUrlInfoModel oauth_url_info) {
        this.oauth_url_info = oauth_url_info;
    }

    /**
     * Nests the info object's own toString, or prints null when none is set.
     */
    @Override
    public String toString() {
        return "BynUserOauthModel{" +
                "is_oauth=" + is_oauth +
                ", oauth_url_info=" + oauth_url_info +
                '}';
    }
}
