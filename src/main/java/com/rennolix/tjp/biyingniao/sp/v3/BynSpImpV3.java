/*
 * Same session store as the v2 class, but kept in its own preferences file, so v2 and v3 data
 * never overwrite each other. It is created lazily as one instance, and each setter commits
 * through one shared Editor before returning. The user model goes in as Gson JSON, and a non-empty
 * recommend code is copied to its own key. It also tracks a PDD authorization flag, which init()
 * resets with the token and user model.
 */
package com.rennolix.tjp.biyingniao.sp.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennolix.tjp.biyingniao.model.user.v3.BynUserModelV3;

public class BynSpImpV3 {

    private static BynSpImpV3 instance;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Gson gson;

    /**
     * A single editor serves all setters, each committing it, so the lint check for uncommitted
     * edits is silenced.
     */
    @SuppressLint("CommitPrefEdits")
    private BynSpImpV3(Context context){
        sp = context.getSharedPreferences(BynSpPublicV3.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        gson = new Gson();
    }

    /**
     * The lock stops two threads from creating separate instances; contexts passed after the first
     * call are ignored.
     */
    public synchronized static BynSpImpV3 getInstance(Context context){
        if (instance == null){
            instance = new BynSpImpV3(context);
        }

        return instance;
    }

    public void init() {
        setToken("");
        setUserModel(null);
        // Logging out also drops PDD authorization, so it must be granted again for the next
        // session.
        setOauthPdd(false);
    }

    public String getToken() {
        return sp.getString(BynSpPublicV3.TOKEN, "");
    }

    public void setToken(String token){
        editor.putString(BynSpPublicV3.TOKEN, token);
        editor.commit();
    }

    public BynUserModelV3 getUserModel() {
        if (TextUtils.isEmpty(sp.getString(BynSpPublicV3.USER_MODEL, ""))){
            return null;
        }
        // Reads the key a second time; a stored "null" parses to null.
        return gson.fromJson(sp.getString(BynSpPublicV3.USER_MODEL, ""), BynUserModelV3.class);
    }

    public void setUserModel(BynUserModelV3 userModelV3){
        editor.putString(BynSpPublicV3.USER_MODEL, gson.toJson(userModelV3));
        editor.commit();

        // A model without a recommend code leaves the previously stored code in place.
        if (userModelV3 != null && !TextUtils.isEmpty(userModelV3.getRecommend_code())){
            setRecommendCode(userModelV3.getRecommend_code());
        }
    }

    public String getRecommendCode() {
        return sp.getString(BynSpPublicV3.RECOMMEND_CODE, "");
    }

    public void setRecommendCode(String recommendCode){
        editor.putString(BynSpPublicV3.RECOMMEND_CODE, recommendCode);
        editor.commit();
    }

    public String getIndexData() {
        return sp.getString(BynSpPublicV3.INDEX_DATA, "");
    }

    public void setIndexData(String indexData){
        editor.putString(BynSpPublicV3.INDEX_DATA, indexData);
        editor.commit();
    }

    public String getIndexGoods() {
        return sp.getString(BynSpPublicV3.INDEX_GOODS, "");
    }

    public void setIndexGoods(String indexGoods){
        editor.putString(BynSpPublicV3.INDEX_GOODS, indexGoods);
        editor.commit();
    }

    public boolean isOauthPdd() {
        // Reads false until authorization has been saved.
        return sp.getBoolean(BynSpPublicV3.IS_OAUTH_PDD, false);
    }

    public void setOauthPdd(boolean isOauthPdd){
        editor.putBoolean(BynSpPublicV3.IS_OAUTH_PDD, isOauthPdd);
        editor.commit();
    }
}
