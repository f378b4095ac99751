/*
 * Runs goods search requests (keyword search, suggestions, hot words and deep search) and relays
 * each result to a caller-supplied callback. Every public request method, called on the shared
 * instance from getInstance, re-invokes itself on a fresh instance so each request keeps its own
 * callback field; that instance fills a form builder and starts a GET through the base class. The
 * callback overrides then run the base handling first and forward the same arguments to the stored
 * callback.
 */
package com.rennolix.tjp.biyingniao.utils.search.v2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

public class BynSearchUtils extends BynBaseApiUtils {

    private static BynSearchUtils instance;
    /**
     * Holds the callback of the search run by this instance; each search made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynSearchUtils(Context context) {
        super(context);
        this.context = context;
    }

    public static BynSearchUtils getInstance(Context context) {
        // Only the first call's context is used; later calls get the same instance regardless of
        // the context passed.
        if (instance == null) instance = new BynSearchUtils(context);
        return instance;
    }

    public synchronized void getSearchSuggestByKeyWord(String keyWord, @NonNull BynHttpCallback callback) {
        // The fresh instance is not stored, so it fails the this == instance test and goes
        // straight on to send the request.
        if (this == instance) {
            new BynSearchUtils(context).getSearchSuggestByKeyWord(keyWord, callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("keyword", keyWord);

        getDataTask(BynSearch.SEARCH_SUGGEST_ACTION, builder);
    }

    public synchronized void getGoodsByKeyWord(String keyWord, int mallId, String page, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynSearchUtils(context).getGoodsByKeyWord(keyWord, mallId, page, callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("keyword", keyWord);
        builder.add("mall_id", String.valueOf(mallId));
        // Page size is fixed at 100, while the page value is passed through as the caller's
        // string.
        builder.add("page_size", "100");
        builder.add("page", page);

        getDataTask(BynSearch.SEARCH_ACTION, builder);
    }

    public synchronized void getHotWords(@NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynSearchUtils(context).getHotWords(callback);
            return;
        }
        this.callback = callback;
        // No parameters are added; hot words are requested with an empty form.
        FormBody.Builder builder = new FormBody.Builder();

        getDataTask(BynSearch.HOT_WORDS_ACTION, builder);
    }

    /**
     * All three deep search entry points send their argument unchanged in the same keyword field
     * of one endpoint.
     */
    public synchronized void deepSearchByTkl(String tkl, @NonNull BynHttpCallback callback) {
        deepSearch(tkl, callback);
    }

    public synchronized void deepSearchByJdUrl(String jdUrl, @NonNull BynHttpCallback callback) {
        deepSearch(jdUrl, callback);
    }

    public synchronized void deepSearchByKeyword(String keyword, @NonNull BynHttpCallback callback) {
        deepSearch(keyword, callback);
    }

    private synchronized void deepSearch(String keyword, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynSearchUtils(context).deepSearch(keyword, callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("keyword", keyword);

        getDataTask(BynSearch.DEEP_SEARCH_ACTION, builder);
    }

    /**
     * Each override calls the base handling before forwarding, so the stored callback sees results
     * after the base class has processed them.
     */
    @Override
    protected void onSuccessCallback(String response) {
        super.onSuccessCallback(response);
        callback.onSuccessCallback(response);
    }

    @Override
    protected void onSuccessCallback(String response, BynBaseModel model) {
        super.onSuccessCallback(response, model);
        callback.onSuccessCallback(response, model);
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
