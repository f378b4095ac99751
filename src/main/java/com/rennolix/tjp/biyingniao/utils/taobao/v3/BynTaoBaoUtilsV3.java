package com.rennolix.tjp.biyingniao.utils.taobao.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton over the v3 base API; like the v2 version, each promotion-link request runs on its own
 * instance with its own callback, so overlapping calls deliver results to their own caller.
 */
public class BynTaoBaoUtilsV3 extends BynBaseApiUtilsV3 {

    private static BynTaoBaoUtilsV3 instance = null;

    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynTaoBaoUtilsV3(Context context) {
        super(context);
        // The context from the first getInstance call is retained and used to read resource
        // strings.
        this.context = context;
    }

    public static BynTaoBaoUtilsV3 getInstance(Context context){
        // Lazy creation without locking; concurrent first calls may construct more than once.
        if (instance == null){
            instance = new BynTaoBaoUtilsV3(context);
        }
        return instance;
    }


    /**
     * 获取商品推广链接
     * @param itemId
     * @param callback
     */
    public synchronized void promoteUrl(@NonNull String itemId, String itemType, @NonNull BynHttpCallback callback){
        // Each request gets its own instance so its callback is not replaced by later requests.
        BynTaoBaoUtilsV3 request = new BynTaoBaoUtilsV3(context);
        request.callback = callback;
        Map<String,Object> map = new HashMap<>();
        map.put("item_id",itemId);
        // itemType has no NonNull annotation, so a null value can be placed in the map and passed
        // to the JSON post unchanged.
        map.put("item_type",itemType);
        map.put("pid",context.getResources().getString(R.string.taobao_pid));
        map.put("rid",context.getResources().getString(R.string.taobao_rid));
        // Uses the v3 endpoint path, unlike the v2 class which posts to the unversioned path.
        request.postDataTaskByJson(BynTaoBaoV3.PROMOTE_URL_ACTION,map);
    }




    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        // Base handling runs before the caller is notified through the stored callback.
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
