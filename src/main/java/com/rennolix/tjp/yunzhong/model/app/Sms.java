/*
 * Wraps one status string for SMS settings, read-only and compared as text, not as a number.
 */
package com.rennolix.tjp.yunzhong.model.app;

/**
 * 短信设置（AppPageModel.sms）：status 为 "1" 时短信需先过图形验证码
 */
public class Sms {

    private String status; // 状态

    public String getStatus() {
        return status;
    }

}
