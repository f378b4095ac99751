/*
 * Keeps the last login code and payment result code in a private preferences file through one
 * process-wide instance. The setters write the values, the getters return empty text when nothing
 * is stored, and init resets both values to empty.
 */
package com.rennolix.tjp.wxapi.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微信回调数据: 授权登录返回的code，支付返回的结果码(由 WXEntryActivity / WXPayEntryActivity 写入)
 */
public class WxSpImp {
    private static final String SP_NAME = "wx_data";
    private static final String CODE = "code";
    private static final String PAY_CODE = "payCode";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private static WxSpImp instance;

    /**
     * Uses the application context, so the singleton holds no activity. One editor is reused for
     * every write.
     */
    @SuppressLint("CommitPrefEdits")
    private WxSpImp(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * synchronized so two threads cannot create two instances. The context passed on later calls
     * is ignored.
     */
    public static synchronized WxSpImp getInstance(Context context) {
        if (instance == null) {
            instance = new WxSpImp(context);
        }
        return instance;
    }

    /**
     * 初始化，清除已使用的code，避免重复使用
     */
    public void init() {
        editor.putString(CODE, "");
        editor.putString(PAY_CODE, "");
        // commit writes synchronously, so a read right after this sees the cleared values.
        editor.commit();
    }

    public String getCode() {
        return sp.getString(CODE, "");
    }

    public void setCode(String code) {
        editor.putString(CODE, code);
        editor.commit();
    }

    public String getPayCode() {
        return sp.getString(PAY_CODE, "");
    }

    public void setPayCode(String payCode) {
        editor.putString(PAY_CODE, payCode);
        editor.commit();
    }
}
