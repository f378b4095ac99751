package com.rennolix.tjp.yunzhong.utils.setting;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

/**
 * Lazily created singleton that sends settings requests and relays each base class event to the
 * callback of the request it belongs to. Each request made through the shared instance runs on its
 * own instance, so its responses go to its own callback.
 */
public class YzSettingUtils extends YzBaseApiUtils {
    private static YzSettingUtils instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private YzHttpCallback callback;


    @SuppressLint("CommitPrefEdits")
    private YzSettingUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Not synchronized, so two threads calling this at the same time can each create an instance.
     */
    public static YzSettingUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzSettingUtils(context);
        }
        return instance;
    }

    /**
     * When t is true, a fresh instance replaces the shared one, and later getInstance(context)
     * calls return that new instance.
     */
    public static YzSettingUtils getInstance(Context context, boolean t) {
        if (!t) {
            instance = getInstance(context);
        } else {
            instance = new YzSettingUtils(context);
        }
        return instance;
    }

    /**
     * 获取样式和模板
     *
     * @param callback 回调
     */
    public synchronized void getCpsSetting(@NonNull YzHttpCallback callback) {
        // Must be set before the post, because the overrides below call callback and would throw
        // on null if no request had set it.
        YzSettingUtils request = new YzSettingUtils(context);
        request.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());

        request.postDataTaskByJson(YzSetting.CPS_SETTING_ACTION, parameters);
    }

    /**
     * 检测版本
     *
     * @param callback 回调
     */
    public synchronized void getCpsAppVersion(String apkPath, int versionCode
            , @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzSettingUtils(context).getCpsAppVersion(apkPath, versionCode, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        // The first argument is sent as apk_name even though the parameter is called apkPath.
        parameters.add("apk_name", apkPath);
        // Sent as a decimal string, for example 105 becomes "105".
        parameters.add("version_code", String.valueOf(versionCode));

        postDataTaskByJson(YzSetting.CSP_APP_VERSION, parameters);
    }

    /**
     * 获取自定义页面设置
     *
     * @param callback 回调
     */
    public synchronized void getCpsPageSetting(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzSettingUtils(context).getCpsPageSetting(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());

        postDataTaskByJson(YzSetting.CSP_PAGE_SETTING_ACTION, parameters);
    }

    /**
     * Each override runs the base handling first and then forwards the same arguments to the
     * stored callback.
     */
    @Override
    protected void onSuccessCallback(String content) {
        super.onSuccessCallback(content);
        callback.onSuccessCallback(content);
    }

    @Override
    protected void onSuccessCallback(String content, YzBaseModel yzBaseModel) {
        super.onSuccessCallback(content, yzBaseModel);
        callback.onSuccessCallback(content, yzBaseModel);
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
