/*
 * Static helpers that read order channel lists from string-array resources, turn a price into a
 * commission using a stored ratio, and build an MD5 request signature. Both commission methods
 * read a percentage from YzSpImp, divide it by 100 with BigDecimal and round the product to a
 * whole number. They differ only in which ratio they read. The signature joins fixed keys in a
 * fixed order with a timestamp in seconds and several resource values, so changing the order or
 * any value changes the hash.
 */
package com.rennolix.tjp.yunzhong;

import android.content.Context;
import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YzUtils {

    /*
     * @return (List<String>)推广订单状态集合
     * */
    public static List<String> getPromoteOrderChannel(Context context) {
        // The list is fixed-size and backed by the resource array, so callers can read or replace
        // entries but not add or remove them.
        List<String> orderStateModels = Arrays.asList(context.getResources().getStringArray(R.array.yz_promote_order_channel));
        if(orderStateModels == null) {
            orderStateModels = new ArrayList<>();
        }

        return orderStateModels;
    }

    /*
     * @return (List<String>)订单状态集合
     * */
    public static List<String> getOrderChannel(Context context) {
        List<String> orderStateModels = Arrays.asList(context.getResources().getStringArray(R.array.yz_order_channel));
        if(orderStateModels == null) {
            orderStateModels = new ArrayList<>();
        }

        return orderStateModels;
    }


    /*
     * 按佣金比例计算佣金
     * @return (int)佣金
     * */
    public static int getCommission(Context context, int price) {
        // Example: a price of 250 with a stored ratio of 12.5 gives 250 × 0.125 = 31.25, which
        // rounds to 31; a product of 31.5 would round up to 32.
        YzSpImp spImp = YzSpImp.getInstance(context);
        float commissionRatio = spImp.getRatio();                         //佣金比例
        // Both values go through String.valueOf, so BigDecimal receives the short decimal text
        // (12.5f becomes "12.5") rather than the float's exact binary expansion.
        BigDecimal priceBigDecimal = new BigDecimal(String.valueOf(price));
        BigDecimal ratio = new BigDecimal(String.valueOf(commissionRatio));
        // The ratio/100 step is exact, so the ratio keeps all its decimals before multiplying,
        // e.g. 12.34 becomes 0.1234. The 4 passed to setScale is the HALF_UP mode.
        return priceBigDecimal.multiply(ratio.divide(new BigDecimal("100"))).setScale(0, 4).intValue();
    }


    /*
     * 按分销佣金比例计算佣金
     * @return (int)佣金
     * */
    public static int getCommissionByShare(Context context, int price) {
        YzSpImp spImp = YzSpImp.getInstance(context);
        // Same arithmetic as getCommission, but it uses the agent ratio stored in YzSpImp instead
        // of the normal ratio.
        float commissionRatio = spImp.getAgentRatio();                         //佣金比例
        BigDecimal priceBigDecimal = new BigDecimal(String.valueOf(price));
        BigDecimal ratio = new BigDecimal(String.valueOf(commissionRatio));
        // If the rounded product is outside the int range, intValue keeps only its low 32 bits.
        return priceBigDecimal.multiply(ratio.divide(new BigDecimal("100"))).setScale(0, 4).intValue();
    }


    /*
     * sign
     * @return (String)sign sign加密信息
     * */
    public static String getSing(Context context) {
        YzSpImp sp = YzSpImp.getInstance(context);
        String i = context.getResources().getString(R.string.yz_i);
        // When no user model is stored, the user id part of the signed string is empty, but the
        // key is still included.
        String mod_user = sp.getUserModel() != null? String.valueOf(sp.getUserModel().getId()) : "";  //用户id
        String appid = context.getResources().getString(R.string.byn_app_key);                 //appid
        String scope = "tjpcps";                                                               //域
        String timestamp = getTimestamp();                                                     //时间戳
        String secret = context.getResources().getString(R.string.byn_app_secret);             //secret
        // Keys are joined with '&' in alphabetical order, and the secret is appended straight
        // after the timestamp with no separator or key.
        String str = "appid="+appid+"&i="+i+"&mob_user="+mod_user+"&scope="+scope+"&timestamp="+timestamp+secret;
        String ssh_code = context.getString(R.string.yz_ssh_code);
        // The extra code is appended only when that resource is non-empty, so the hash input
        // differs between builds that set it and builds that do not.
        if(!TextUtils.isEmpty(context.getString(R.string.yz_ssh_code))) {
            str += ssh_code;
        }
        String sign = BynUtils.MD5(str);
        return sign;
    }


    /*
     * @return (String)时间戳
     * */
    public static String getTimestamp() {
        // Integer division drops the milliseconds, so for example 12,345,678 ms becomes "12345";
        // two calls in the same second return the same value.
        long l = System.currentTimeMillis() / 1000;
        return String.valueOf(l);
    }
}
