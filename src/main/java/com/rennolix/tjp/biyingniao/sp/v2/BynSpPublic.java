/*
 * Names the preferences file and the keys BynSpImp uses; renaming any of them leaves data already
 * saved under the old name unread.
 */
package com.rennolix.tjp.biyingniao.sp.v2;

public class BynSpPublic {

    public static final String SP_NAME = "byn_data";

    public static final String TOKEN = "token";

    public static final String USER_MODEL = "user_model";

    public static final String RECOMMEND_CODE = "recommend_code";
    public static final String INDEX_DATA = "index_data";
    public static final String INDEX_GOODS = "index_goods";
    public static final String SHOW_CODE = "show_code";
}
