/*
 * Names the SharedPreferences file and the keys stored in it, which SpImp uses for its reads and
 * writes. Each key is a fixed string, so renaming one leaves values saved under the old key
 * unreachable.
 */
package com.rennolix.tjp.sp;

/**
 * 功能:缓存声明
 */

public class SpPublic {
    //sp名字
    public static final String SP_NAME = "data";

    //用户模型
    public static final String USER_MODEL = "user_model";

    //登录token
    public static final String TOKEN = "token";

    //剪切板推送单个商品
    public static final String CLIPBOARD_INFO = "clipboardInfo";

    //剪切板推送全部商品
    public static final String CLIPBOARD_INFO2 = "clipboardInfo2";

    //剪切板推送所有商品的浏览时间
    public static final String CLIPBOARD_INFO_TIMESTAMP = "clipboardInfoTimestamp";

    //上级
    public static final String CLIPBOARD_RECOMMEND = "clipboardRecommend";

    //是否是第一次登陆
    public static final String IS_FIRST_LOGIN = "isFirstLogin";

    //app是否更新
    public static final String IS_UPDATE_APP = "isUpdateApp";

    //app更新实体json
    public static final String UPDATE_APP_JSON = "updateAppJson";

    //信鸽推送toke
    public static final String XG_PUSH_TOKEN = "xgPushToken";

    //版本号
    public static final String VERSION_CODE = "versionCode";

    //头像
    public static final String USER_AVATAR = "userAvatar";

    //上次登录的账号
    public static final String LOGIN_ACCOUNT = "loginAccount";

    //推送token
    public static final String PUSH_TOKEN = "pushToken";

    //上次登录的昵称
    public static final String NICK_NAME = "nickName";

    //上次缓存的各种接口
    public static final String EXPRESS_INFO = "expressInfo";

    /**
     * All keys live in one file, so each must differ from every other or two values overwrite each
     * other.
     */
    public static final String STORE_INFO = "storeInfo";
}
