package com.rennolix.tjp.biyingniao.utils.taobao.v2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton over the v2 base API; each promotion-link request runs on its own instance with its
 * own callback, so overlapping calls deliver results to their own caller.
 */
public class BynTaoBaoUtils extends BynBaseApiUtils {

    private static BynTaoBaoUtils instance = null;

    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynTaoBaoUtils(Context context) {
        super(context);
        // Keeps the first context supplied; it is later used to read the pid and rid string
        // resources.
        this.context = context;
    }

    public static BynTaoBaoUtils getInstance(Context context){
        // The null check is not synchronized, so two threads calling at once can each create an
        // instance.
        if (instance == null){
            instance = new BynTaoBaoUtils(context);
        }
        return instance;
    }


    /**
     * 获取商品推广链接
     * @param itemId
     * @param callback
     */
    public synchronized void promoteUrl(@NonNull String itemId, @NonNull BynHttpCallback callback){
        // Each request gets its own instance so its callback is not replaced by later requests.
        BynTaoBaoUtils request = new BynTaoBaoUtils(context);
        request.callback = callback;
        Map<String,Object> map = new HashMap<>();
        map.put("item_id",itemId);
        // pid and rid come from app string resources, so changing them needs a resource change
        // rather than a code change.
        map.put("pid",context.getResources().getString(R.string.taobao_pid));
        map.put("rid",context.getResources().getString(R.string.taobao_rid));
        // Sent as a JSON body, unlike the search requests, which use form fields.
        request.postDataTaskByJson(BynTaoBao.PROMOTE_URL_ACTION,map);
    }

    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        // The base class handles the response first, then the stored callback is notified.
        callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, BynBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        callback.onSuccessCallback(data,baseModel);
    }

    @Override
    protected void onFailureCallback(int failureCode, String msg) {
        super.onFailureCallback(failureCode, msg);
        callback.onFailureCallback(failureCode, msg);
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
