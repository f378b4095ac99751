/*
 * Handles the college list and college content requests. Each public method called on the shared
 * instance starts a fresh instance that repeats the call. That instance keeps the callback, sends
 * the form through the base class's postDataTask, and forwards every base hook to the callback in
 * the same order: base first, then the caller.
 */
package com.rennolix.tjp.yunzhong.utils.college;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

/**
 * 说明：商学院工具类
 */
public class YzCollegeUtils extends YzBaseApiUtils {

    // 当前类的对象
    private static YzCollegeUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzCollegeUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Created lazily from the first Context passed in. The context argument of every later call is
     * ignored.
     */
    public static YzCollegeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzCollegeUtils(context);
        }
        return instance;
    }

    /**
     * 获取商学院列表
     */
    public synchronized void getCollegeList(int page, @NonNull YzHttpCallback callback) {
        // The request runs on a new instance so that a second call made before the first one
        // answers cannot overwrite the first one's callback.
        if (this == instance) {
            new YzCollegeUtils(context).getCollegeList(page, callback);
            return;
        }
        // This must be assigned before postDataTask, since the overrides dereference it when the
        // response comes back.
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The page number is sent as its decimal string, for example page 2 becomes "2".
        builder.add("page", String.valueOf(page));
        postDataTask(YzCollege.COLLEGE_LIST, builder);
    }

    /**
     * 获取商学院文章/视频内容
     *
     */
    public synchronized void getCollegeInfoById(int page, int id, @NonNull YzHttpCallback callback) {
        // The same hand-off as getCollegeList: only a non-shared instance goes past this point.
        if (this == instance) {
            new YzCollegeUtils(context).getCollegeInfoById(page, id, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("page", String.valueOf(page));
        // Both the page and the id are sent as decimal strings, for example id 15 becomes "15".
        builder.add("id", String.valueOf(id));
        postDataTask(YzCollege.COLLEGE_CONTENT, builder);
    }

    @Override
    protected void onSuccessCallback(String data) {
        // Base processing runs before the caller is notified.
        super.onSuccessCallback(data);
        this.callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, YzBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        this.callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int error, String msg) {
        super.onFailureCallback(error, msg);
        this.callback.onFailureCallback(error, msg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        this.callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        this.callback.onAuthorizationFailureCallback();
    }
}
