/*
 * Holds WeChat payment parameters from a server or H5 response: the nested Config carries the
 * values for a PayReq, and redirect_url is the page opened after payment. There are only getters
 * and no constructor, so fields can be filled only by code that writes private fields directly,
 * such as reflection-based JSON parsing.
 */
package com.rennolix.tjp.yunzhong.model.pay.wx;

/**
 * 微信支付参数（云中接口/H5 传来）：config 用来拼微信 PayReq，redirect_url 为支付成功后打开的页面
 */
public class WxPayParaModel {

    private Config config; // 微信支付参数
    private String redirect_url; // 支付成功后跳转地址

    public Config getConfig() {
        return config;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    /**
     * Static nested class, so a Config can be created or parsed without an outer instance; its
     * fields have getters only.
     */
    public static class Config {
        private String appId; // 微信appid
        private String partnerid; // 商户号
        private String prepayId; // 预支付交易会话ID
        private String nonceStr; // 随机字符串
        /**
         * Kept as a String, not a number, so it is passed on exactly as received.
         */
        private String timestamp; // 时间戳
        private String paySign; // 签名

        public String getAppId() {
            return appId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
