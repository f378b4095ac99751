/*
 * Picks which of two account stores, BynSpImpV3 or YzSpImp, governs the current user, and routes
 * invite codes and commissions accordingly. Goods commission in cents is computed once in the
 * private getCommissionAmount. For a Byn-only login that amount is returned unchanged; otherwise
 * it is passed through YzUtils. Cents-to-yuan formatting takes a "¥" prefix from the ratio type
 * stored in YzSpImp, and the channel lists are loaded from string-array resources.
 */
package com.rennolix.tjp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.yunzhong.YzUtils;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.sp.YzSpPublic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用通用方法：登录渠道、佣金换算、分享信息、频道列表
 */
public final class TjpUtils {

    private TjpUtils() {
    }

    /**
     * 是否是必应鸟账号登录（只有必应鸟 token，没有云中 token）
     */
    public static boolean bynLogin(Context context) {
        // When both tokens are present the result is false, so every method below treats that user
        // as a Yz account.
        return !isEmptyBynToken(context) && TextUtils.isEmpty(YzSpImp.getInstance(context).getToken());
    }

    /**
     * 必应鸟 token 是否为空（为空时需先登录）
     */
    public static boolean isEmptyBynToken(Context context) {
        return TextUtils.isEmpty(BynSpImpV3.getInstance(context).getToken());
    }

    /**
     * 分转元，带单位
     */
    public static String changeF2Y(Context context, int amount) {
        return changeF2Y(context, amount, true);
    }

    /**
     * 分转元
     *
     * @param showUnit 余额、红包类佣金是否加 "¥"
     */
    public static String changeF2Y(Context context, int amount, boolean showUnit) {
        // The numeric conversion is done by BynUtils.changeF2Y; this overload only decides whether
        // to add the unit.
        String yuan = BynUtils.changeF2Y(amount);
        if (!showUnit) {
            return yuan;
        }
        int ratioType = YzSpImp.getInstance(context).getRatioType();
        // Only the balance and red-packet ratio types get "¥". Any other stored type returns the
        // bare number, and getAppCommissionTitle supplies the name shown with it.
        if (ratioType == YzSpPublic.RATIO_TYPE_BALANCE || ratioType == YzSpPublic.RATIO_TYPE_RED_PACKET) {
            return "¥" + yuan;
        }
        return yuan;
    }

    /**
     * 自购佣金(分)：必应鸟账号为商品返利金额，云中账号按会员佣金比例换算
     *
     * @param flCommission       返利比例(%)，没有返利金额时使用
     * @param flCommissionAmount 返利金额(分)
     * @param discountPrice      券后价(元)
     * @param tkRate             佣金比例(%)
     */
    public static int getAppCommissionAmount(Context context, String flCommission, int flCommissionAmount, String discountPrice, float tkRate) {
        int amount = getCommissionAmount(flCommission, flCommissionAmount, discountPrice, tkRate);
        // For a Yz account the result is whatever YzUtils.getCommission returns for the raw cents.
        return bynLogin(context) ? amount : YzUtils.getCommission(context, amount);
    }

    public static int getAppCommissionAmount(Context context, String flCommission, int flCommissionAmount, String discountPrice, Number tkRate) {
        // A null tkRate becomes 0. With an empty flCommission and no positive rebate amount, the
        // result is then 0.
        return getAppCommissionAmount(context, flCommission, flCommissionAmount, discountPrice, tkRate == null ? 0f : tkRate.floatValue());
    }

    /**
     * 分享佣金(分)：云中账号按分销佣金比例换算
     */
    public static int getAppCommissionAmountByShare(Context context, String flCommission, int flCommissionAmount, String discountPrice, float tkRate) {
        int amount = getCommissionAmount(flCommission, flCommissionAmount, discountPrice, tkRate);
        // Identical to the self-purchase path except that YzUtils.getCommissionByShare does the
        // conversion.
        return bynLogin(context) ? amount : YzUtils.getCommissionByShare(context, amount);
    }

    /**
     * 商品佣金(分)：有返利金额时直接用；否则 券后价 x 比例，比例优先取返利比例，再取佣金比例
     */
    private static int getCommissionAmount(String flCommission, int flCommissionAmount, String discountPrice, float tkRate) {
        // Any positive rebate amount wins outright. A zero or negative amount falls through to
        // price times rate.
        if (flCommissionAmount > 0) {
            return flCommissionAmount;
        }
        try {
            BigDecimal price = new BigDecimal(TextUtils.isEmpty(discountPrice) ? "0" : discountPrice.trim());
            // flCommission takes priority over tkRate. String.valueOf gives the float's shortest
            // decimal form, for example 12.5f becomes "12.5", so BigDecimal does not inherit
            // binary float noise. Price "19.90" with rate "12.5" gives 248.75, which rounds
            // half-up to 249 cents, because yuan × percent equals cents.
            BigDecimal rate = TextUtils.isEmpty(flCommission) ? new BigDecimal(String.valueOf(tkRate)) : new BigDecimal(flCommission.trim());
            // 元 x 比例% -> 分
            return price.multiply(rate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException e) {
            // A non-numeric price or rate, such as "12%", yields 0 instead of throwing. So does a
            // NaN or infinite tkRate, since "NaN" is rejected by BigDecimal.
            return 0;
        }
    }

    /**
     * 佣金名称，如 "佣金"、"积分"
     */
    public static String getAppCommissionTitle(Context context) {
        String ratioName = YzSpImp.getInstance(context).getRatioName();
        // An empty stored name falls back to "收益".
        return TextUtils.isEmpty(ratioName) ? "收益" : ratioName;
    }

    /**
     * 佣金数量加名称，如 "12.50佣金"
     */
    public static String getAppCommissionTitle(Context context, String amount) {
        // An empty amount is shown as "0", so with no stored name the result is "0收益".
        return (TextUtils.isEmpty(amount) ? "0" : amount) + getAppCommissionTitle(context);
    }

    /**
     * APP 下载地址
     */
    public static String getAppUrl(Context context) {
        return YzSpImp.getInstance(context).getAppUrl();
    }

    /**
     * 当前账号的邀请码
     */
    public static String getRecommendCode(Context context) {
        // The code comes from the same store that bynLogin selects, so a user with both tokens
        // gets the Yz code.
        if (bynLogin(context)) {
            return BynSpImpV3.getInstance(context).getRecommendCode();
        }
        return YzSpImp.getInstance(context).getRecommendCode();
    }

    /**
     * 商城搜索频道（平台名称）
     */
    public static List<String> getChannel(Context context) {
        // Copies into an ArrayList because Arrays.asList is fixed-size. Callers may add or remove
        // entries.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.search_channel)));
    }

    /**
     * 订单频道（平台名称）
     */
    public static List<String> getOrderChannel(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.order_channel)));
    }
}
