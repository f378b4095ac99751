/*
 * Keeps the user model and app settings in one private SharedPreferences file, behind a lazily
 * created process-wide singleton. One Editor, made in the constructor, serves every setter, and
 * each setter calls commit, so the write is saved synchronously before the setter returns. The
 * user model goes through Gson as JSON; the other values are plain strings, longs, booleans and
 * ints that read as an empty string, 0 or false when absent.
 */
package com.rennolix.tjp.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennolix.tjp.model.UserModel;

import java.lang.reflect.Type;

/**
 * 自己的缓存
 */

public class SpImp {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private static SpImp instance;
    private Gson gson;
    private Type type;

    private SpImp(Context context) {
        sp = context.getSharedPreferences(SpPublic.SP_NAME, Context.MODE_PRIVATE);
        // The editor is kept and reused, so edits from different setters go through the same
        // object.
        editor = sp.edit();
        gson = new Gson();
    }

    /**
     * synchronized lets only one instance be built even if first calls race; later calls ignore
     * their context argument.
     */
    public synchronized static SpImp getInstance(Context context) {
        if (instance == null) {
            instance = new SpImp(context);
        }
        return instance;
    }

    public void init() {

    }

    public UserModel getUserModel() {
        String json = sp.getString(SpPublic.USER_MODEL, "");
        // With no stored user the method returns null, so callers must check for null before using
        // the result.
        if (TextUtils.isEmpty(json))
            return null;
        return gson.fromJson(sp.getString(SpPublic.USER_MODEL, ""), UserModel.class);
    }

    public void setUserModel(UserModel model) {
        // Gson serialises the whole model to JSON, which getUserModel parses back into UserModel
        // with the same Gson instance.
        editor.putString(SpPublic.USER_MODEL, gson.toJson(model));
        editor.commit();
    }

    public String getToken() {
        return sp.getString(SpPublic.TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(SpPublic.TOKEN, token);
        editor.commit();
    }

    public String getClipboardInfo() {
        return sp.getString(SpPublic.CLIPBOARD_INFO, "");
    }

    public void setClipboardInfo(String info) {
        editor.putString(SpPublic.CLIPBOARD_INFO, info);
        editor.commit();
    }

    public String getClipboardInfo2() {
        return sp.getString(SpPublic.CLIPBOARD_INFO2, "");
    }

    public void setClipboardInfo2(String info2) {
        editor.putString(SpPublic.CLIPBOARD_INFO2, info2);
        editor.commit();
    }

    public long getClipboardInfoTimestamp() {
        // Returns 0 when no timestamp has been saved.
        return sp.getLong(SpPublic.CLIPBOARD_INFO_TIMESTAMP, 0);
    }

    public void setClipboardInfoTimestamp(long timestamp) {
        editor.putLong(SpPublic.CLIPBOARD_INFO_TIMESTAMP, timestamp);
        editor.commit();
    }

    public String getClipboardRecommend() {
        return sp.getString(SpPublic.CLIPBOARD_RECOMMEND, "");
    }

    public void setClipboardRecommend(String recommend) {
        editor.putString(SpPublic.CLIPBOARD_RECOMMEND, recommend);
        editor.commit();
    }

    public boolean isFirstLogin() {
        // Defaults to false when the flag was never written, so empty preferences read as not
        // first login.
        return sp.getBoolean(SpPublic.IS_FIRST_LOGIN, false);
    }

    public void setFirstLogin(boolean isFirstLogin) {
        editor.putBoolean(SpPublic.IS_FIRST_LOGIN, isFirstLogin);
        editor.commit();
    }

    public boolean isUpdateApp() {
        return sp.getBoolean(SpPublic.IS_UPDATE_APP, false);
    }

    public void setUpdateApp(boolean isUpdateApp) {
        editor.putBoolean(SpPublic.IS_UPDATE_APP, isUpdateApp);
        editor.commit();
    }

    public String getUpdateAppJson() {
        return sp.getString(SpPublic.UPDATE_APP_JSON, "");
    }

    public void setUpdateAppJson(String json) {
        editor.putString(SpPublic.UPDATE_APP_JSON, json);
        editor.commit();
    }

    public String getXgPushToken() {
        return sp.getString(SpPublic.XG_PUSH_TOKEN, "");
    }

    public void setXgPushToken(String xgPushToken) {
        editor.putString(SpPublic.XG_PUSH_TOKEN, xgPushToken);
        editor.commit();
    }

    public int getVersionCode() {
        // Returns 0 when no version code has been saved.
        return sp.getInt(SpPublic.VERSION_CODE, 0);
    }

    public void setVersionCode(int versionCode) {
        editor.putInt(SpPublic.VERSION_CODE, versionCode);
        editor.commit();
    }

}
