package com.rennolix.tjp.biyingniao.utils.search.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

/**
 * Singleton wrapper over the v3 base API; every request method stores its caller's callback in the
 * callback field. Each request made through the shared instance runs on its own instance, so its
 * responses go to its own callback.
 */
public class BynSearchUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * Lazily created on first getInstance call; the check is not synchronized, so concurrent first
     * calls can each construct one.
     */
    private static BynSearchUtilsV3 instance = null;

    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynSearchUtilsV3(Context context) {
        super(context);
        // The context passed on the first getInstance call is kept for the life of the process;
        // later calls with another context do not replace it.
        this.context = context;
    }

    public static BynSearchUtilsV3 getInstance(Context context){
        if (instance == null){
            instance = new BynSearchUtilsV3(context);
        }
        return instance;
    }

    /**
     * 关键词联想搜索
     */
    public synchronized void getSearchSuggestByKeyWord(String keyWord,@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynSearchUtilsV3(context).getSearchSuggestByKeyWord(keyWord, callback);
            return;
        }
        // Set before the request starts so this request's responses reach this caller.
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("keyword",keyWord);
        getDataTask(BynSearchV3.SEARCH_SUGGEST_ACTION,formBody);
    }

    /**
     * 多商品平台商品搜索（淘宝客）
     * @param keyword
     * @param mall_id
     * @param page
     * @param callback
     */
    public synchronized void getGoodsByKeyWord(String keyword,int mall_id,String page,@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynSearchUtilsV3(context).getGoodsByKeyWord(keyword, mall_id, page, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // page_size is fixed at 100; page is sent as the caller's string unchanged, and mall_id is
        // converted from int, e.g. 1 becomes "1".
        formBody.add("keyword",keyword).add("mall_id",String.valueOf(mall_id)).add("page_size","100").add("page",page);
        getDataTask(BynSearchV3.SEARCH_ACTION,formBody);
    }

    /**
     * 热点关键字
     */
    public synchronized void getHotWords(@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynSearchUtilsV3(context).getHotWords(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // An empty form body is still passed, so the request carries no parameters.
        getDataTask(BynSearchV3.HOT_WORDS_ACTION,formBody);
    }


    /**
     * 按淘口令深度搜索
     * @param tkl
     * @param callback
     */
    public synchronized void deepSearchByTkl(String tkl,@NonNull BynHttpCallback callback){
        // The three deepSearchBy methods differ only in name; all send their argument as the same
        // keyword field to one endpoint.
        deepSearch(tkl,callback);
    }

    /**
     * 按京东链接深度搜索
     * @param jdUrl
     * @param callback
     */
    public synchronized void deepSearchByJdUrl(String jdUrl,@NonNull BynHttpCallback callback){
        deepSearch(jdUrl,callback);
    }

    /**
     * 按关键词深度搜索
     * @param keyword
     * @param callback
     */
    public synchronized void deepSearchByKeyword(String keyword,@NonNull BynHttpCallback callback){
        deepSearch(keyword,callback);
    }

    /**
     * 深度搜索
     * @param keyword
     * @param callback
     */
    public synchronized void deepSearch(String keyword,@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynSearchUtilsV3(context).deepSearch(keyword, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("keyword",keyword);
        getDataTask(BynSearchV3.DEEP_SEARCH_ACTION,formBody);
    }




    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        // Runs after the base handling and notifies this request's callback.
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
        // Forwarded to the stored callback after the base class finishes its own completion
        // handling.
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
