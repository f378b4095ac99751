/*
 * Wraps one private SharedPreferences file in a process-wide singleton that stores login, user,
 * ratio, theme, decoration and login-option settings. Every setter writes through one shared
 * editor and commits at once, so the value is on disk when the setter returns. Every getter reads
 * straight from the preferences and supplies a fixed default when the key is absent. The user
 * model, the CPS menu model and the bottom menu are stored as Gson JSON strings, and init resets
 * only the session-related keys.
 */
package com.rennolix.tjp.yunzhong.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;
import com.rennolix.tjp.yunzhong.model.cps.YzCpsPageSettingModel;
import com.rennolix.tjp.yunzhong.model.user.YzUserModel;

import java.util.List;

public class YzSpImp {
    private SharedPreferences sp;
    /**
     * All setters share this editor, and each commits right after its put, so no change stays
     * pending between calls on one thread.
     */
    private SharedPreferences.Editor editor;
    private Gson gson;
    /**
     * Once created, the instance lives for the rest of the process; nothing here clears it.
     */
    private static YzSpImp instance;

    /**
     * The lint suppression covers calling edit() here without committing; the commits happen in
     * each setter.
     */
    @SuppressLint("CommitPrefEdits")
    private YzSpImp(Context context) {
        sp = context.getSharedPreferences(YzSpPublic.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        gson = new Gson();
    }

    /**
     * Creates the instance lazily under the class lock. Only the context from the first call opens
     * the preferences; contexts passed later are ignored.
     */
    public static synchronized YzSpImp getInstance(Context context) {
        if (instance == null) {
            instance = new YzSpImp(context);
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        // Resets only the token, the user model, the agent ratio and the ratio; decoration,
        // login-type and all other keys keep their values.
        setToken("");
        // Gson turns null into the text null, which getUserModel reads back as null, so the user
        // model is cleared in effect; the stored recommend code is left unchanged.
        setUserModel(null);
        setAgentRatio(0.0f);
        setRatio(0.0f);
    }

    public String getToken() {
        // Returns an empty string both when no token was ever stored and after init clears it.
        return sp.getString(YzSpPublic.TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(YzSpPublic.TOKEN, token);
        editor.commit();
    }

    public YzUserModel getUserModel() {
        // An empty or missing value yields null without parsing. Any other value is parsed as a
        // YzUserModel, and a stored text null also parses to null.
        return TextUtils.isEmpty(sp.getString(YzSpPublic.USER_MODEL, "")) ? null : gson.fromJson(sp.getString(YzSpPublic.USER_MODEL, ""), YzUserModel.class);
    }

    public void setUserModel(YzUserModel userModel) {
        // The user JSON is committed before the recommend code, so the two are saved in separate
        // commits.
        editor.putString(YzSpPublic.USER_MODEL, gson.toJson(userModel));
        editor.commit();
        // Copies the recommend code only when it is non-empty, so a user without one leaves any
        // earlier saved code in place.
        if (userModel != null && !TextUtils.isEmpty(userModel.getRecommend_code())) {
            setRecommendCode(userModel.getRecommend_code());
        }
    }

    public String getRecommendCode() {
        return sp.getString(YzSpPublic.RECOMMEND_CODE, "");
    }

    public void setRecommendCode(String recommendCode) {
        editor.putString(YzSpPublic.RECOMMEND_CODE, recommendCode);
        editor.commit();
    }

    public int getOrientation() {
        // Returns -1 when no orientation was ever saved.
        return sp.getInt(YzSpPublic.ORIENTATION, -1);
    }

    public void setOrientation(int orientation) {
        editor.putInt(YzSpPublic.ORIENTATION, orientation);
        editor.commit();
    }

    /**
     * 设备方向
     */
    public boolean getOrientationType() {
        // Uses an inline key that has no constant in YzSpPublic.
        return sp.getBoolean("ORIENTATION_TYPE", false);
    }

    public void setOrientationType(boolean orientations) {
        editor.putBoolean("ORIENTATION_TYPE", orientations);
        editor.commit();
    }


    public float getRatio() {
        // Both ratio getters default to 0.0f, the same value init writes, so a reset ratio and a
        // never-set ratio read the same.
        return sp.getFloat(YzSpPublic.RATIO, 0.0f);
    }

    public void setRatio(float ratio) {
        editor.putFloat(YzSpPublic.RATIO, ratio);
        editor.commit();
    }


    public int getRatioType() {
        // Falls back to RATIO_TYPE_BALANCE, which is 2, when no type was stored.
        return sp.getInt(YzSpPublic.RATIO_TYPE, YzSpPublic.RATIO_TYPE_BALANCE);
    }

    public void setRatioType(int type) {
        editor.putInt(YzSpPublic.RATIO_TYPE, type);
        editor.commit();
    }

    public String getRatioName() {
        return sp.getString(YzSpPublic.RATIO_NAME, "");
    }

    public void setRatioName(String ratioName) {
        editor.putString(YzSpPublic.RATIO_NAME, ratioName);
        editor.commit();
    }

    public float getAgentRatio() {
        return sp.getFloat(YzSpPublic.AGENT_RATIO, 0.0f);
    }

    public void setAgentRatio(float agentRatio) {
        editor.putFloat(YzSpPublic.AGENT_RATIO, agentRatio);
        editor.commit();
    }

    public int getAreaCode() {
        return sp.getInt(YzSpPublic.AREA_CODE, 0);
    }

    public void setAreaCode(int areaCode) {
        editor.putInt(YzSpPublic.AREA_CODE, areaCode);
        editor.commit();
    }

    public int getIndexColor() {
        return sp.getInt(YzSpPublic.INDEX_COLOR, 0);
    }

    public void setIndexColor(int indexColor) {
        editor.putInt(YzSpPublic.INDEX_COLOR, indexColor);
        editor.commit();
    }

    public String getThemeColor() {
        return sp.getString(YzSpPublic.THEME_COLOR, "");
    }

    public void setThemeColor(String themeColor) {
        editor.putString(YzSpPublic.THEME_COLOR, themeColor);
        editor.commit();
    }

    public String getThemeColorH5() {
        return sp.getString(YzSpPublic.THEME_COLOR_H5, "");
    }

    public void setThemeColorH5(String themeColorH5) {
        editor.putString(YzSpPublic.THEME_COLOR_H5, themeColorH5);
        editor.commit();
    }

    public boolean isPermission() {
        return sp.getBoolean(YzSpPublic.IS_PERMISSION, false);
    }

    public void setPermission(boolean permission) {
        editor.putBoolean(YzSpPublic.IS_PERMISSION, permission);
        editor.commit();
    }

    public String getAppUrl() {
        return sp.getString(YzSpPublic.APP_URL, "");
    }

    public void setAppUrl(String appUrl) {
        editor.putString(YzSpPublic.APP_URL, appUrl);
        editor.commit();
    }

    public String getCpsMenu() {
        // Returns the raw stored string. It is JSON when written by the model overload and
        // whatever text the caller gave when written by the String overload.
        return sp.getString(YzSpPublic.CPS_MENU, "");
    }

    public void setCpsMenu(YzCpsPageSettingModel cpsMenu) {
        // Gson serializes a null model to the text null, which getCpsMenu then returns unchanged.
        editor.putString(YzSpPublic.CPS_MENU, gson.toJson(cpsMenu));
        editor.commit();
    }

    public void setCpsMenu(String list) {
        // Stores the text unchanged, with no JSON check.
        editor.putString(YzSpPublic.CPS_MENU, list);
        editor.commit();
    }

    /**
     * 注销状态
     */
    public int getMemberCancelStatus() {
        // Returns 0 when unset; the meaning of other values is fixed by callers.
        return sp.getInt(YzSpPublic.MEMBER_CANCEL_STATUS, 0);
    }

    public void setMemberCancelStatus(int status) {
        editor.putInt(YzSpPublic.MEMBER_CANCEL_STATUS, status);
        editor.commit();
    }

    /**
     * 消息
     */
    public int getMessageOpenState() {
        return sp.getInt(YzSpPublic.MESSAGE_OPEN_STATE, 0);
    }

    public void setMessageOpenState(int status) {
        editor.putInt(YzSpPublic.MESSAGE_OPEN_STATE, status);
        editor.commit();
    }

    public String getDecorateInfo() {
        return sp.getString(YzSpPublic.DECORATE_INFO, "");
    }

    public void setDecorateInfo(String info) {
        editor.putString(YzSpPublic.DECORATE_INFO, info);
        editor.commit();
    }

    public int getDecorateState() {
        return sp.getInt(YzSpPublic.DECORATE_STATE, 0);
    }

    public void setDecorateState(int state) {
        editor.putInt(YzSpPublic.DECORATE_STATE, state);
        editor.commit();
    }

    public boolean isSearchCoupon() {
        // This and isWithdraw default to true, unlike the other boolean flags here, which default
        // to false.
        return sp.getBoolean(YzSpPublic.IS_SEARCH_COUPON, true);
    }

    public void setSearchCoupon(boolean coupon) {
        editor.putBoolean(YzSpPublic.IS_SEARCH_COUPON, coupon);
        editor.commit();
    }

    public boolean isWithdraw() {
        return sp.getBoolean(YzSpPublic.IS_WITHDRAW, true);
    }

    public void setWithdraw(boolean coupon) {
        editor.putBoolean(YzSpPublic.IS_WITHDRAW, coupon);
        editor.commit();
    }

    public int getSearchDivType() {
        return sp.getInt(YzSpPublic.SEARCH_DIV_TYPE, 0);
    }

    public void setSearchDivType(int type) {
        editor.putInt(YzSpPublic.SEARCH_DIV_TYPE, type);
        editor.commit();
    }


    public String getDecorateBottomDefaultColor() {
        return sp.getString(YzSpPublic.DECORATE_BOTTOM_DEFAULT_COLOR, "");
    }

    public void setDecorateBottomDefaultColor(String color) {
        editor.putString(YzSpPublic.DECORATE_BOTTOM_DEFAULT_COLOR, color);
        editor.commit();
    }

    public String getDecorateBottomSelectColor() {
        return sp.getString(YzSpPublic.DECORATE_BOTTOM_SELECT_COLOR, "");
    }

    public void setDecorateBottomSelectColor(String color) {
        editor.putString(YzSpPublic.DECORATE_BOTTOM_SELECT_COLOR, color);
        editor.commit();
    }


    public int getDecorateIconShow() {
        return sp.getInt(YzSpPublic.DECORATE_ICON_SHOW, 0);
    }

    public void setDecorateIconShow(int showType) {
        editor.putInt(YzSpPublic.DECORATE_ICON_SHOW, showType);
        editor.commit();
    }

    public String getDecorateIconLocation() {
        return sp.getString(YzSpPublic.DECORATE_ICON_LOCATION, "");
    }

    public void setDecorateIconLocation(String location) {
        editor.putString(YzSpPublic.DECORATE_ICON_LOCATION, location);
        editor.commit();
    }

    public String getDecorateBottomMenu() {
        return sp.getString(YzSpPublic.DECORATE_BOTTOM_MENU, "");
    }

    public void setDecorateBottomMenu(List<DecorateBottomMenuModel> menu) {
        // A null or empty list is stored as an empty string, so the getter returns the same empty
        // value for "no menu" and for "never set". Otherwise the list is stored as a JSON array.
        if (menu == null || menu.size() == 0) {
            editor.putString(YzSpPublic.DECORATE_BOTTOM_MENU, "");
        } else {
            editor.putString(YzSpPublic.DECORATE_BOTTOM_MENU, gson.toJson(menu));
        }
        editor.commit();
    }

    public int getDecorateMenuType() {
        // Defaults to 1 when unset, as do the login-type and register-type getters below.
        return sp.getInt(YzSpPublic.DECORATE_MENU_TYPE, 1);
    }

    public void setDecorateMenuType(int menuType) {
        editor.putInt(YzSpPublic.DECORATE_MENU_TYPE, menuType);
        editor.commit();
    }


    public int getIsAdvertise() {
        return sp.getInt(YzSpPublic.IS_ADVERTISE, 0);
    }

    public void setIsAdvertise(int isAdvertise) {
        editor.putInt(YzSpPublic.IS_ADVERTISE, isAdvertise);
        editor.commit();
    }

    public int getLoginTypeWechat() {
        return sp.getInt(YzSpPublic.LOGIN_TYPE_WECHAT, 1);
    }

    public void setLoginTypeWechat(int loginTypeWechat) {
        editor.putInt(YzSpPublic.LOGIN_TYPE_WECHAT, loginTypeWechat);
        editor.commit();
    }

    public int getLoginTypeMobile() {
        return sp.getInt(YzSpPublic.LOGIN_TYPE_MOBILE, 1);
    }

    public void setLoginTypeMobile(int loginTypeMobile) {
        editor.putInt(YzSpPublic.LOGIN_TYPE_MOBILE, loginTypeMobile);
        editor.commit();
    }

    public int getLoginTypeSms() {
        return sp.getInt(YzSpPublic.LOGIN_TYPE_SMS, 1);
    }

    public void setLoginTypeSms(int loginTypeSms) {
        editor.putInt(YzSpPublic.LOGIN_TYPE_SMS, loginTypeSms);
        editor.commit();
    }

    public int getRegisterType() {
        return sp.getInt(YzSpPublic.REGISTER_TYPE, 1);
    }

    public void setRegisterType(int registerType) {
        editor.putInt(YzSpPublic.REGISTER_TYPE, registerType);
        editor.commit();
    }

    /**
     * 是否开启了图形验证码登录
     */
    public boolean isCaptchaLogin() {
        return sp.getBoolean(YzSpPublic.IS_CAPTCHA_LOGIN, false);
    }

    public void setCaptchaLogin(boolean isCaptchaLogin) {
        editor.putBoolean(YzSpPublic.IS_CAPTCHA_LOGIN, isCaptchaLogin);
        editor.commit();
    }

    public int getHideH5Close() {
        return sp.getInt(YzSpPublic.HIDE_H5_CLOSE, 0);
    }

    public void setHideH5Close(int status) {
        editor.putInt(YzSpPublic.HIDE_H5_CLOSE, status);
        editor.commit();
    }
}
