/*
 * Uploads one image per call through the base class's upload request and relays each base callback
 * to the YzHttpCallback passed with that upload. getInstance hands out one shared object, but each
 * upload runs on a fresh object with its own callback and handler.
 */
package com.rennolix.tjp.yunzhong.utils.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;

/**
 * Singleton that forwards every base callback to the YzHttpCallback given with its upload.
 */
public class YzUpImageUtils extends YzBaseApiUtils {
    private YzHttpCallback callback;


    private static YzUpImageUtils instance;

    @SuppressLint("CommitPrefEdits")
    private YzUpImageUtils(Context context) {
        super(context);
        this.context = context;
    }

    public static YzUpImageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzUpImageUtils(context);
        }
        return instance;
    }

    /**
     * On the shared instance this forwards to a new instance, which is not the singleton and so
     * keeps the callback and starts the upload. The callback is stored first because mHandler
     * reads it once the response arrives.
     */
    public void upImage(@NonNull String imgUrl, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUpImageUtils(context).upImage(imgUrl, callback);
            return;
        }
        this.callback = callback;
        upImageDataTask(imgUrl);
    }

    @Override
    protected void onSuccessCallback(String jsonString) {
        super.onSuccessCallback(jsonString);
        callback.onSuccessCallback(jsonString);
    }

    @Override
    protected void onSuccessCallback(String jsonString, YzBaseModel model) {
        super.onSuccessCallback(jsonString, model);
        callback.onSuccessCallback(jsonString, model);
    }

    @Override
    protected void onFailureCallback(int code, String message) {
        super.onFailureCallback(code, message);
        callback.onFailureCallback(code, message);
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
