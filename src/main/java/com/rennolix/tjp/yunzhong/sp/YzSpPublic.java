/*
 * Names the preference file and most of the keys YzSpImp uses, plus the ratio type codes stored
 * under RATIO_TYPE.
 */
package com.rennolix.tjp.yunzhong.sp;

public class YzSpPublic {
    /**
     * Name of the private preferences file; changing it points reads at a new, empty file, so
     * every getter returns its default.
     */
    public static final String SP_NAME = "yz_data";

    /**
     * The key strings are stored on the device, so renaming a value orphans existing data, while
     * renaming only the constant is harmless.
     */
    public static final String TOKEN = "token";
    public static final String USER_MODEL = "user_model";
    public static final String RECOMMEND_CODE = "recommend_code";

    /**
     * The key text differs from the constant name, as it does for IS_PERMISSION, so code must use
     * the constant and not a string guessed from its name.
     */
    public static final String ORIENTATION = "orientation_cps";

    public static final String RATIO = "ratio";
    public static final String RATIO_TYPE = "ratioType";
    public static final String RATIO_NAME = "ratioName";
    public static final String AGENT_RATIO = "agentRatio";

    public static final String AREA_CODE = "areaCode";

    /**
     * These three keys start with a capital letter; preference keys are case-sensitive, so the
     * exact spelling matters.
     */
    public static final String INDEX_COLOR = "IndexColor";

    public static final String THEME_COLOR = "ThemeColor";

    public static final String THEME_COLOR_H5 = "ThemeColorH5";

    public static final String APP_URL = "appUrl";
    public static final String IS_PERMISSION = "yz_permission";

    public static final String CPS_MENU = "cpsMenu";
    public static final String MEMBER_CANCEL_STATUS ="memberCancelStatus";

    public static final String MESSAGE_OPEN_STATE ="messageOpenState";

    public static final String DECORATE_INFO = "decorateInfo";

    public static final String DECORATE_STATE = "decorateState";

    public static final String IS_SEARCH_COUPON = "isSearchCoupon";

    public static final String IS_WITHDRAW = "isWithdraw";

    public static final String SEARCH_DIV_TYPE = "searchDivType";

    public static final String DECORATE_BOTTOM_DEFAULT_COLOR = "decorateBottomDefaultColor";
    public static final String DECORATE_BOTTOM_SELECT_COLOR = "decorateBottomSelectColor";
    public static final String DECORATE_ICON_SHOW = "decorateIconShow";
    public static final String DECORATE_ICON_LOCATION = "decorateIconLocation";
    public static final String DECORATE_BOTTOM_MENU = "decorateBottomMenu";

    public static final String DECORATE_MENU_TYPE = "decorateMenuType";

    public static final String IS_ADVERTISE = "isAdvertise";

    public static final String LOGIN_TYPE_WECHAT="loginTypeWechat";

    public static final String LOGIN_TYPE_MOBILE="loginTypeMobile";

    public static final String LOGIN_TYPE_SMS="loginTypeSms";

    public static final String REGISTER_TYPE="registerType";

    public static final String IS_CAPTCHA_LOGIN="isCaptchaLogin";

    public static final String HIDE_H5_CLOSE="hideH5Close";

    /**
     * Codes for RATIO_TYPE. getRatioType returns 2 (balance) when nothing was saved, and
     * setRatioType accepts any int without checking it against these codes.
     */
    public static final int RATIO_TYPE_POINTS = 1;
    public static final int RATIO_TYPE_BALANCE = 2;
    public static final int RATIO_TYPE_CONSUMPTION_POINTS = 3;
    public static final int RATIO_TYPE_RED_PACKET = 4;
}
