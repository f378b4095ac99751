/*
 * Static helpers for mall-specific work: mapping a mall code to its name, icon and background,
 * building signed request parameters, converting between yuan and cents, and estimating
 * commission. Others pull a share token or link out of pasted text and copy text to the clipboard.
 * The isTmall overloads replace the mall code with TMALL before the single-code lookups run.
 * getSign combines getBynApiKey, getAppVersion, getAuthorization, getSystemModel and MD5 into one
 * BynBaseParaModel.
 */
package com.rennolix.tjp.biyingniao;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.BynBaseParaModel;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.sp.SpImp;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BynUtils {

    public final static String MALL_TB = "淘宝";
    public final static String MALL_TMALL = "天猫";
    public final static String MALL_PDD = "拼多多";
    public final static String MALL_JD = "京东";

    /**
     * VIP and SUN_NING have no case in any lookup below, so they get each lookup's default.
     */
    public final static int TB = 1;
    public final static int PDD = 2;
    public final static int JD = 3;
    public final static int VIP = 6;

    public final static int TMALL = -1;
    public final static int SUN_NING = 5;

    public static String getMallName(int nowMall , boolean isTmall){
        return getMallName(isTmall?TMALL:nowMall);
    }
    public static int getMallIcon(int nowMall , boolean isTmall){
        return getMallIcon(isTmall?TMALL:nowMall);
    }
    public static Drawable getMallIcon(Context context, int nowMall , boolean isTmall){
        return getMallIcon(context,isTmall?TMALL:nowMall);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getMallIcon(Context context, int nowMall){
        Drawable drawable = null;
        switch (nowMall){
            case TB:
                drawable = context.getResources().getDrawable(R.drawable.icon_login_taobao);
                break;
            case JD:
                drawable = context.getResources().getDrawable(R.drawable.icon_login_jindong);
                break;
            case PDD:
                drawable = context.getResources().getDrawable(R.drawable.icon_login_pinduoduo);
                break;
            case TMALL:
                drawable = context.getResources().getDrawable(R.drawable.icon_login_tianmao);
                break;
        }
        return drawable;
    }
    public static int getMallBg(Context context,int nowMall , boolean isTmall){
        return getMallBg(context,isTmall?TMALL:nowMall);
    }
    /**
     * Unknown codes fall back to bg_tb, the same background as TB.
     */
    public static int getMallBg(Context context,int nowMall){
        int mallBg = R.drawable.bg_tb;
        switch (nowMall){
            case TB:
                break;
            case JD:
                mallBg = R.drawable.bg_jd;
                break;
            case PDD:
                mallBg = R.drawable.bg_pdd;
                break;
            case TMALL:
                mallBg = R.drawable.bg_tmall;
                break;
        }
        return mallBg;
    }
    /**
     * TB and TMALL both give logo_taobao; any code without a case returns 0 rather than a drawable
     * id.
     */
    public static int getMallIcon(int nowMall){
        int mallIcon = R.drawable.logo_taobao;
        switch (nowMall){
            case TB:
                break;
            case JD:
                mallIcon = R.drawable.logo_jigndong;
                break;
            case PDD:
                mallIcon = R.drawable.logo_pinduoduo;
                break;
            case TMALL:
                mallIcon = R.drawable.logo_taobao;
                break;
            default:
                mallIcon = 0;
        }
        return mallIcon;
    }
    /**
     * Any code without a case gives the empty string.
     */
    public static String getMallName(int nowMall){
        String mallName = "";
        switch (nowMall){
            case TB:
                mallName = MALL_TB;
                break;
            case JD:
                mallName = MALL_JD;
                break;
            case PDD:
                mallName = MALL_PDD;
                break;
            case TMALL:
                mallName = MALL_TMALL;
                break;
        }
        return mallName;
    }
    public static String getHttpsUrl(String url){

        if(TextUtils.isEmpty(url)){
            return "";
        }
        return url.startsWith("http://")?url.replace("http://","https://"):url;
    }
    public static boolean isCouponEmpty(int coupon ){
        return coupon == 0;
    }
    /**
     * Null or empty counts as no coupon; otherwise the text must parse as a float, so "0.00" is
     * empty and non-numeric text throws NumberFormatException.
     */
    public static boolean isCouponEmpty(String coupon ){
        if(TextUtils.isEmpty(coupon)){
            return true;
        }
        return  Float.parseFloat(coupon) == 0;
    }
    public static boolean isCommissionEmpty(String commission , int rate){
        return TextUtils.isEmpty(commission) || rate == 0;
    }
    /**
     * The sign is the MD5 of version + secret + seconds + secret, with the time in whole seconds;
     * the same nowTime is stored in t, so the signature and t always agree.
     */
    public static BynBaseParaModel getSign(Context context){
        BynBaseParaModel bynBaseParaModel = new BynBaseParaModel();
        long nowTime = System.currentTimeMillis() / 1000;
        String ky = getBynApiKey(context);
        String version = String.valueOf(getAppVersion(context));
        String token = getAuthorization(context);
        String model = getSystemModel();
        String appSecret = context.getString(R.string.byn_app_secret);
        String sign = version + appSecret + nowTime + appSecret;
        sign = MD5(sign);
        bynBaseParaModel.setSign(sign);
        bynBaseParaModel.setT(nowTime);
        bynBaseParaModel.setAppKey(ky);
        bynBaseParaModel.setV(version);
        bynBaseParaModel.setAuthorization(token);
        bynBaseParaModel.setMd(model);
        bynBaseParaModel.setSch("");
        return bynBaseParaModel;
    }
    public static String getAuthorization(Context context){
        return BynSpImpV3.getInstance(context).getToken();
    }
    public static String getBynApiKey(Context context){
        return context.getResources().getString(R.string.byn_app_key);
    }
    /**
     * Falls back to 1 when the package lookup fails.
     */
    protected static int getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int versionCode = 1;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    protected static String getSystemModel(){
        return Build.MODEL;
    }
    /**
     * Each digest byte is lifted from -128..127 to 0..255 and padded to two hex digits, e.g. byte
     * -1 becomes 255 and then "ff", giving 32 lowercase hex characters. getBytes uses the platform
     * default charset, and "" comes back if MD5 is unavailable.
     */
    public static String MD5(String sourceStr) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return result;
    }
    /**
     * Works in cents: price "10.00" becomes 1000 and commission 20.0 becomes 0.200 (three
     * decimals, rounded up). 1000 × 0.200 × 0.78 × 0.97 = 151.32, which intValue truncates to 151.
     * A null price turns into the text "null" and throws NumberFormatException.
     */
    public static int getCommission(String price , float commission){
        BigDecimal bigDecimalPrice = new BigDecimal(String.valueOf(price)).multiply(new BigDecimal("100")); // 乘100
        BigDecimal bigDecimalComsiion = new BigDecimal(String.valueOf(commission)).divide(new BigDecimal("100"),3 , BigDecimal.ROUND_UP);
        BigDecimal bigDecimalCommisionFee = new BigDecimal("0.78");
        BigDecimal commissionFeeRate = new BigDecimal("0.97");
        BigDecimal commissionFee = bigDecimalPrice.multiply(bigDecimalComsiion).multiply(bigDecimalCommisionFee).multiply(commissionFeeRate);
        return commissionFee.intValue();
    }
    /**
     * For example 0.1 formats as ".10", parses back to 0.1 and becomes 10 cents.
     */
    public static int changeY2F(double amount) {
        DecimalFormat df = new DecimalFormat("#.00");
        double d = Double.parseDouble(df.format(amount));
        // Rounds to two decimals first, then rounds the scaled value to the nearest whole cent.
        return (int) Math.round(d * 100);
    }
    /**
     * Dividing by 100 always terminates, so 150 gives "1.5", 1 gives "0.01" and 100 gives "1".
     */
    public static String changeF2Y(int amount) {
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }
    public static String checkTkl(String origin) {
        // Matches 10 to 12 letters or digits framed on each side by one character that is not a
        // letter, digit, '=' or whitespace. The frame characters are part of the result, e.g.
        // "￥Ab12345678￥"; a null origin throws NullPointerException.
        Pattern p = Pattern.compile("[^a-zA-Z0-9=\\s][a-zA-Z0-9]{10,12}[^a-zA-Z0-9=\\s]");
        Matcher m = p.matcher(origin);
        if (m.find()) {
            return m.group();
        }
        return "";
    }
    public static String checkJdUrl(String origin) {
        // The "http" and "HTTP" checks already cover "https" and "HTTPS"; a mixed-case prefix such
        // as "Http" returns "", and a null origin throws NullPointerException.
        if (origin.startsWith("https") || origin.startsWith("HTTPS") || origin.startsWith("http") || origin.startsWith("HTTP")) {
            return origin;
        }
        return "";
    }
    /**
     * When no token is found, the fixed template is still built around an empty string.
     */
    public static String assembleTkl(String tkl) {
        String tkl_str = checkTkl(tkl);
        return   "復至(" +tkl_str +")\n"+
                " 去【ta0~寳】买";
    }

    /**
     * The text goes onto the system clipboard and is then also saved through SpImp; an exception
     * in either step is printed and reported as false, so true means both completed.
     */
    public static Boolean copyRecommend(Context context, String str){
        try{
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", str);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            SpImp.getInstance(context).setClipboardRecommend(str);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
