/*
 * Holds nine URL strings: a scheme URL, plus short and full forms in plain and mobile variants,
 * with the same four repeated under a multi_group prefix. Every field has a plain getter and
 * setter with no check, so any may be null, and none is derived from another.
 */
package com.rennolix.tjp.biyingniao.model.user.v3.oauth;

public class OauthUrlInfoModel {

    private String scheme_url;
    /**
     * Each short_ field has a full counterpart (short_url and url, mobile_short_url and
     * mobile_url); the two are stored independently, and nothing keeps them in step.
     */
    private String short_url;
    private String url;
    private String mobile_short_url;
    private String mobile_url;
    /**
     * The multi_group_ fields mirror the four fields above one for one, again with no link between
     * the members of a pair.
     */
    private String multi_group_short_url;
    private String multi_group_url;
    private String multi_group_mobile_short_url;
    private String multi_group_mobile_url;

    public String getScheme_url() {
        return scheme_url;
    }

    public void setScheme_url(String scheme_url) {
        this.scheme_url = scheme_url;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobile_short_url() {
        return mobile_short_url;
    }

    public void setMobile_short_url(String mobile_short_url) {
        this.mobile_short_url = mobile_short_url;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public String getMulti_group_short_url() {
        return multi_group_short_url;
    }

    public void setMulti_group_short_url(String multi_group_short_url) {
        this.multi_group_short_url = multi_group_short_url;
    }

    public String getMulti_group_url() {
        return multi_group_url;
    }

    public void setMulti_group_url(String multi_group_url) {
        this.multi_group_url = multi_group_url;
    }

    public String getMulti_group_mobile_short_url() {
        return multi_group_mobile_short_url;
    }

    public void setMulti_group_mobile_short_url(String multi_group_mobile_short_url) {
        this.multi_group_mobile_short_url = multi_group_mobile_short_url;
    }

    public String getMulti_group_mobile_url() {
        return multi_group_mobile_url;
    }

    public void setMulti_group_mobile_url(String multi_group_mobile_url) {
        this.multi_group_mobile_url = multi_group_mobile_url;
    }

    /**
     * Prints all nine fields in declaration order, each quoted; with only url set to x, the output
     * starts OauthUrlInfoModel{scheme_url='null', short_url='null', url='x', and the other six
     * fields read 'null'.
     */
    @Override
    public String toString() {
        return "OauthUrlInfoModel{" +
                "scheme_url='" + scheme_url + '\'' +
                ", short_url='" + short_url + '\'' +
                ", url='" + url + '\'' +
                ", mobile_short_url='" + mobile_short_url + '\'' +
                ", mobile_url='" + mobile_url + '\'' +
                ", multi_group_short_url='" + multi_group_short_url + '\'' +
                ", multi_group_url='" + multi_group_url + '\'' +
                ", multi_group_mobile_short_url='" + multi_group_mobile_short_url + '\'' +
                ", multi_group_mobile_url='" + multi_group_mobile_url + '\'' +
                '}';
    }
}
