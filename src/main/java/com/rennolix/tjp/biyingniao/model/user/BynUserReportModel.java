/*
 * Adds one string, the withdrawable amount, to the inherited YzUserReportModel income fields; it
 * can only be read through its getter.
 */
package com.rennolix.tjp.biyingniao.model.user;

import com.rennolix.tjp.yunzhong.model.user.YzUserReportModel;

/**
 * Byn 收益总览（/api/user/report）：在云中收益总览的字段上多了可提现金额
 */
public class BynUserReportModel extends YzUserReportModel {

    private String withdraw_amount; // 可提现金额

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

}
