/*
 * Points the inherited v2 request, signing and callback code at the V3 server by overriding only
 * getUrlServer.
 */
package com.rennolix.tjp.biyingniao.utils.base.v3;

import android.content.Context;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

/**
 * 必应鸟 V3 接口的基类：与 v2 BynBaseApiUtils 相同的请求、签名和回调，服务器地址取 R.string.byn_v3_url_server。
 * 子类重写 on*Callback 方法接收结果。
 */
public class BynBaseApiUtilsV3 extends BynBaseApiUtils {

    public BynBaseApiUtilsV3(Context context) {
        super(context);
    }

    /**
     * The address is read from resources each time this method is called.
     */
    @Override
    protected String getUrlServer() {
        return context.getString(R.string.byn_v3_url_server);
    }
}
