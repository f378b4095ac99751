/*
 * Fetches the category list from the server and passes the response to a caller's callback.
 * getInstance hands out one shared object. getAllCategory on that object does not send anything
 * itself: it builds a fresh instance and repeats the call there. That fresh instance stores the
 * callback, sends a JSON post through the base class, and forwards each base callback hook to the
 * stored callback.
 */
package com.rennolix.tjp.yunzhong.utils.category;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

public class YzCategoriesUtils extends YzBaseApiUtils {

    // 当前类的对象
    private static YzCategoriesUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzCategoriesUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Creates the shared instance on first use with the Context given then. Later calls ignore
     * their context argument and return that same object.
     */
    public static YzCategoriesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzCategoriesUtils(context);
        }
        return instance;
    }

    /**
     * 获取一级分类
     */
    public synchronized void getAllCategory(@NonNull YzHttpCallback callback) {
        // The shared instance only hands work off. The new instance is not the shared one, so the
        // nested call skips this branch and sends the request, with its own callback field.
        if (this == instance) {
            new YzCategoriesUtils(context).getAllCategory(callback);
            return;
        }
        // This is set before posting because every override below reads this field when the
        // response arrives.
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // Both values are fixed strings and are sent exactly as written.
        builder.add("parent_id", "0");
        builder.add("get_type", "2");
        // This goes through postDataTaskByJson, unlike the college and coupon utilities, which use
        // postDataTask or getDataTask.
        postDataTaskByJson(YzCategories.YZ_CATEGORIES_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String data) {
        // The base class handles the response first, and then the result goes to this request's
        // callback. The other overrides below follow the same order.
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
