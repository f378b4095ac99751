/*
 * Lazily creates one shared token API helper and relays each response event from WxBaseApiUtils to
 * a stored WxHttpCallback. Every override first runs the base implementation and then passes the
 * same arguments to the callback. Base handling therefore runs before the listener sees success,
 * failure, authorization failure or completion.
 */
package com.rennolix.tjp.wxapi.utils.token;

import android.annotation.SuppressLint;
import android.content.Context;

import com.rennolix.tjp.wxapi.WxHttpCallback;
import com.rennolix.tjp.wxapi.model.WxBaseModel;
import com.rennolix.tjp.wxapi.utils.base.WxBaseApiUtils;

public class WxTokenUtils extends WxBaseApiUtils {
    /**
     * Created on the first getInstance call and returned from then on, even when a later call
     * passes a different context.
     */
    private static WxTokenUtils instance;
    private WxHttpCallback callback;          //数据回调

    @SuppressLint("CommitPrefEdits")
    private WxTokenUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param context 获取实例
     * */
    public static WxTokenUtils getInstance(Context context) {
        if(instance == null) {
            instance = new WxTokenUtils(context);
        }
        return instance;
    }

    @Override
    protected void onSuccessCallback(String json) {
        super.onSuccessCallback(json);
        callback.onSuccessCallback(json);
    }

    @Override
    protected void onSuccessCallback(String message, WxBaseModel entity) {
        super.onSuccessCallback(message, entity);
        callback.onSuccessCallback(message, entity);
    }

    @Override
    protected void onFailureCallback(int code, String msg) {
        super.onFailureCallback(code, msg);
        callback.onFailureCallback(code, msg);
    }


    @Override
    protected void onComplete() {
        super.onComplete();
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
