/*
 * Static helpers for mall display, request signing, money conversion, clipboard copying and
 * commission. Mall type codes map to a name, an icon resource, a drawable or a background
 * resource. Each overload that takes an isTmall flag swaps in TMALL before it delegates. getSign
 * collects the app key, version code, stored token, device model and a timestamp in seconds into a
 * BynBaseParaModel and signs them with MD5.
 */
package com.rennolix.tjp.biyingniao;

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

public class BynUtilsV2 {

    public static final int TB = 1;
    public static final int TMALL = 2;
    public static final int PDD = 3;
    public static final int JD = 4;
    public static final int SUN_NING = 5;
    public static final int VIP = 6;

    public static final String MALL_TB = "淘宝";
    public static final String MALL_TMALL = "天猫";
    public static final String MALL_PDD = "拼多多";
    public static final String MALL_JD = "京东";

    /**
     * Null or empty text counts as empty. Otherwise the text is parsed as a float, so "0" and
     * "0.00" both count as empty, and non-numeric text throws NumberFormatException.
     */
    public static boolean isCouponEmpty(String couponAmount){
        if(TextUtils.isEmpty(couponAmount)){
            return true;
        }else{
            float couponCount = Float.parseFloat(couponAmount);
            if(couponCount==0) {
                return true;
            }else {
                return false;
            }
        }
    }

    public static boolean isCouponEmpty(int couponCount){
        if (couponCount==0) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * The flag wins over mallType, so (TB, true) and (PDD, true) both yield 天猫.
     */
    public static String getMallName(int mallType,boolean isTmall){
        return getMallName(isTmall?TMALL:mallType);
    }

    //商城名称
    public static String getMallName(int mallType){
        // Only TB, TMALL, PDD and JD have names; SUN_NING, VIP and any other code give an empty
        // string.
        String mallName = "";
        switch (mallType){
            case TB:
                mallName = MALL_TB;
                break;
            case TMALL:
                mallName = MALL_TMALL;
                break;
            case PDD:
                mallName = MALL_PDD;
                break;
            case JD:
                mallName = MALL_JD;
                break;
        }
        return mallName;
    }

    public static int getMallIcon(int mallType,boolean isTmall){
        return getMallIcon(isTmall?TMALL:mallType);
    }

    //商城图标
    public static int getMallIcon(int mallType){
        // TB and TMALL share the same logo, and codes without a case return 0.
        int mallIcon = 0;
        switch (mallType){
            case TB:
                mallIcon = R.drawable.logo_taobao;
                break;
            case TMALL:
                mallIcon = R.drawable.logo_taobao;
                break;
            case PDD:
                mallIcon = R.drawable.logo_pinduoduo;
                break;
            case JD:
                mallIcon = R.drawable.logo_jigndong;
                break;
        }
        return mallIcon;
    }

    public static Drawable getMallIcon(Context context,int mallType,boolean isTMall){
        return getMallIcon(context,isTMall?TMALL:mallType);
    }

    //商城图标
    public static Drawable getMallIcon(Context context,int mallType){
        // Codes other than the four handled here leave the result null, so callers must check it
        // before use.
        Drawable mallIcon = null;
        switch (mallType){
            case TB:
                mallIcon = context.getResources().getDrawable(R.drawable.icon_login_taobao);
                break;
            case TMALL:
                mallIcon = context.getResources().getDrawable(R.drawable.icon_login_tianmao);
                break;
            case PDD:
                mallIcon = context.getResources().getDrawable(R.drawable.icon_login_pinduoduo);
                break;
            case JD:
                mallIcon = context.getResources().getDrawable(R.drawable.icon_login_jindong);
                break;
        }
        return mallIcon;
    }

    public static int getMallBg(Context context,int mallType,boolean isTmall){
        return getMallBg(context,isTmall?TMALL:mallType);
    }

    //商城背景色
    public static int getMallBg(Context context,int mallType){
        // Starts from the Taobao background, so SUN_NING, VIP and unknown codes fall back to
        // bg_tb.
        int mallBg =  R.drawable.bg_tb;
        switch (mallType){
            case TB:
                mallBg = R.drawable.bg_tb;
                break;
            case TMALL:
                mallBg = R.drawable.bg_tmall;
                break;
            case PDD:
                mallBg = R.drawable.bg_pdd;
                break;
            case JD:
                mallBg = R.drawable.bg_jd;
                break;
        }
        return mallBg;
    }

    public static String getHttpsUrl(String imgUrl){
        String httpsImgUrl = imgUrl;
        if(TextUtils.isEmpty(imgUrl)){
            return "";
        }

        if(imgUrl.startsWith("http://")){
            httpsImgUrl = imgUrl.replace("http://","https://");
        }
        return httpsImgUrl;
    }
    //必传数据
    public  static BynBaseParaModel getSign(Context context){
        // The sign is the MD5 of version, secret, timestamp and secret joined in that order. For
        // example, v "12" and t 1000 hash "12" + secret + "1000" + secret. The same t and v are
        // sent next to it, so they must not change after signing.
        BynBaseParaModel bynBaseParaModel = new BynBaseParaModel();
        long timeStamp = System.currentTimeMillis()/1000;
        String apiKey = getBynApiKey(context);
        String version = String.valueOf(getAppVersion(context));
        String authorization = getAuthorization(context);
        String model = getSystemModel();
        String appSecret = context.getString(R.string.byn_app_secret);
        bynBaseParaModel.setSign(MD5(version+appSecret+timeStamp+appSecret));
        bynBaseParaModel.setT(timeStamp);
        bynBaseParaModel.setAppKey(apiKey);
        bynBaseParaModel.setV(version);
        bynBaseParaModel.setAuthorization(authorization);
        bynBaseParaModel.setMd(model);
        bynBaseParaModel.setSch("");
        return bynBaseParaModel;
    }

    //token
    public static String getAuthorization(Context context){
        // Returns whatever token BynSpImpV3 holds, and getSign passes it unchanged into the
        // authorization field.
        return BynSpImpV3.getInstance(context).getToken();
    }

    //apiKey
    public static String getBynApiKey(Context context){
        return context.getResources().getString(R.string.byn_app_key);
    }

    //app版本号
    protected static int getAppVersion(Context context){
        // Falls back to 1 when the lookup throws NameNotFoundException.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 1;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);

            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //获取设备型号
    protected static String getSystemModel() {
        return Build.MODEL;
    }

    //生成MD5加密的数据
    public static String MD5(String data) {
        // Each digest byte is shifted into 0..255 and written as two lowercase hex digits,
        // zero-padded below 16, which gives 32 characters. The bytes use the platform default
        // charset, and null input throws NullPointerException. If MD5 is unavailable, the result
        // is an empty string.
        String md5ResultValue = "";
        try {
            MessageDigest messageDigest = null;
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] resultByte = messageDigest.digest();
            StringBuffer result = new StringBuffer("");
            int i;
            for (int offset = 0; offset < resultByte.length; offset++) {
                i = resultByte[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    result.append("0");
                result.append(Integer.toHexString(i));
            }
            md5ResultValue = result.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return md5ResultValue;
    }

    public static int changeY2F(double yuan) {
        // Rounds to two decimals before scaling, e.g. 12.345 formats to "12.35" and gives 1235
        // fen; the scaled value is then rounded to the nearest fen.
        DecimalFormat df = new DecimalFormat("#.00");//格式化到小数点后2位
        double a = Double.parseDouble(df.format(yuan));
        return (int) Math.round(100.0 * a);
    }

    /**
     * Division by exactly 100 always terminates, so no rounding happens: 1235 gives "12.35", 5
     * gives "0.05" and 100 gives "1".
     */
    public static String changeF2Y(int fen) {
        long l = Long.valueOf(fen);
        BigDecimal b = new BigDecimal(100);
        return BigDecimal.valueOf(l).divide(b).toString();
    }

    /**
     * Matches one character that is not a letter, digit, '=' or whitespace, then 10 to 12 letters
     * or digits, then another such character. Returns the first match with both delimiters
     * included, or "" if there is none. For example, "abc￥AbCdEf12345￥x" yields "￥AbCdEf12345￥".
     */
    public static String checkTkl(String content){
        Pattern rmbPattern = Pattern.compile("[^a-zA-Z0-9=\\s][a-zA-Z0-9]{10,12}[^a-zA-Z0-9=\\s]");
        Matcher tkl = rmbPattern.matcher(content);
        if (tkl.find()) {
            //取出淘口令
            String resultString = tkl.group();
            return resultString;
        }
        return  "";
    }

    /**
     * The lowercase "http" test already covers "https", so any text that starts with "http" or
     * "HTTP" passes. Mixed case such as "Http" returns an empty string.
     */
    public static String checkJdUrl(String url){
        if (!url.startsWith("https") && !url.startsWith("HTTPS") && !url.startsWith("http") && !url.startsWith("HTTP")) {
            return  "";
        }
        return url;
    }

    /**
     * When checkTkl finds no match, the parentheses are left empty.
     */
    public static String assembleTkl(String content){
        //组装复制口令
        return "复至("+ BynUtilsV2.checkTkl(content) +")\n 去【ta0~寳】买";
    }


    /**
     * The clipboard is written before SpImp saves the text, so if saving throws, the clipboard has
     * already changed but false is returned. Any exception, including a missing clipboard service,
     * yields false.
     */
    public static Boolean copyRecommend(Context context, String content){
        try {
            ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", content));
            //保存剪切板内容
            SpImp.getInstance(context).setClipboardRecommend(content);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * True when the commission text is null or empty or the coupon count is zero. The commission
     * value itself is never parsed.
     */
    public static boolean isCommissionEmpty(String commission,int couponCount) {
        if(TextUtils.isEmpty(commission) || couponCount==0){
            return true;
        }
        return  false;
    }

    /**
     * 计算提成
     * 商品实际成交金额(含运费与优惠，但不含额外运费) × 佣金比例 × 保底提成比列 x 专属VIP提成
     */
    public static int getCommission(String realPay,float rebate){
        // Works in fen. realPay in yuan is multiplied by 100, and rebate is treated as a
        // percentage, divided by 100 and rounded up to three decimals. The product with 0.78 and
        // 0.97 is then truncated by intValue. For example, "10" and 20 give 1000 × 0.200 × 0.78 ×
        // 0.97 = 151.32, which returns 151. A null realPay becomes "null" and throws
        // NumberFormatException.
        BigDecimal amountBig = new BigDecimal(String.valueOf(realPay)).multiply(new BigDecimal("100"));//转成以分为单位
        BigDecimal promotionRateBig = new BigDecimal(String.valueOf(rebate)).divide(new BigDecimal("100"), 3, BigDecimal.ROUND_UP);
        BigDecimal guaranteeRateBig = new BigDecimal("0.78");
        BigDecimal extraCommissionBig = new BigDecimal("0.97");
        int commission = amountBig.multiply(promotionRateBig).multiply(guaranteeRateBig).multiply(extraCommissionBig).intValue();
        return commission;
    }

}
