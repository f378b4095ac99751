/*
 * Keeps the login session and cached home-screen strings in a private SharedPreferences file,
 * through one lazily created instance. Every setter writes through a single shared Editor and
 * commits at once, so the value is on disk when the call returns. The user model is stored as Gson
 * JSON, and saving one with a non-empty recommend code also copies that code to its own key.
 * init() clears only the token and user model and leaves the other keys.
 */
package com.rennolix.tjp.biyingniao.sp.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennolix.tjp.biyingniao.model.user.v2.BynUserModel;

public class BynSpImp{

    private static BynSpImp instance;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Gson gson;

    /**
     * The editor is made once and reused, and every setter commits it itself, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    private BynSpImp(Context context){
        sp = context.getSharedPreferences(BynSpPublic.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        gson = new Gson();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; only the first
     * caller's context is used to open the file.
     */
    public synchronized static BynSpImp getInstance(Context context){
        if (instance == null){
            instance = new BynSpImp(context);
        }

        return instance;
    }

    public void init() {
        setToken("");
        setUserModel(null);
    }

    public String getToken() {
        return sp.getString(BynSpPublic.TOKEN, "");
    }

    public void setToken(String token){
        editor.putString(BynSpPublic.TOKEN, token);
        editor.commit();
    }

    public BynUserModel getUserModel() {
        // An empty string means the key was never written.
        if (TextUtils.isEmpty(sp.getString(BynSpPublic.USER_MODEL, ""))){
            return null;
        }
        return gson.fromJson(sp.getString(BynSpPublic.USER_MODEL, ""), BynUserModel.class);
    }

    public void setUserModel(BynUserModel userModel){
        // A null model is written as the JSON text "null", which Gson reads back as null in
        // getUserModel.
        editor.putString(BynSpPublic.USER_MODEL, gson.toJson(userModel));
        editor.commit();

        // The recommend code is overwritten only when the new model has one, so clearing the model
        // keeps the last saved code.
        if (userModel != null && !TextUtils.isEmpty(userModel.getRecommend_code())){
            setRecommendCode(userModel.getRecommend_code());
        }
    }

    public String getRecommendCode() {
        return sp.getString(BynSpPublic.RECOMMEND_CODE, "");
    }

    public void setRecommendCode(String recommendCode){
        editor.putString(BynSpPublic.RECOMMEND_CODE, recommendCode);
        editor.commit();
    }

    public String getIndexData() {
        return sp.getString(BynSpPublic.INDEX_DATA, "");
    }

    public void setIndexData(String indexData){
        editor.putString(BynSpPublic.INDEX_DATA, indexData);
        editor.commit();
    }

    public String getIndexGoods() {
        return sp.getString(BynSpPublic.INDEX_GOODS, "");
    }

    public void setIndexGoods(String indexGoods){
        editor.putString(BynSpPublic.INDEX_GOODS, indexGoods);
        editor.commit();
    }

    public boolean isShowCode() {
        // Defaults to true while the flag has never been saved.
        return sp.getBoolean(BynSpPublic.SHOW_CODE, true);
    }

    public void setShowCode(boolean showCode){
        editor.putBoolean(BynSpPublic.SHOW_CODE, showCode);
        editor.commit();
    }
}
