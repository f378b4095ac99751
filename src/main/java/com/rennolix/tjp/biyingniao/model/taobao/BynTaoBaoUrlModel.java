/*
 * Pairs a float rate with a coupon click link, both stored and returned as given.
 */
package com.rennolix.tjp.biyingniao.model.taobao;

public class BynTaoBaoUrlModel {

    /**
     * A float field defaults to 0.0, so an unset rate reads as 0.0 and prints as tk_rate=0.0, the
     * same as an explicit zero.
     */
    private float tk_rate;
    private String coupon_click_url;

    public float getTk_rate() {
        return tk_rate;
    }

    public void setTk_rate(float tk_rate) {
        this.tk_rate = tk_rate;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    @Override
    public String toString() {
        return "BynTaoBaoUrlModel{" +
                "tk_rate=" + tk_rate +
                ", coupon_click_url='" + coupon_click_url + '\'' +
                '}';
    }
}
