/*
 * Builds form-encoded POST requests for the video-share actions in YzVideo and hands each response
 * event to the callback of the request that caused it. Every request method first checks whether
 * it runs on the shared instance; if so it creates a new instance and reruns itself there.
 * Otherwise it stores the callback, adds yz_token and its own fields, and posts through
 * postDataTaskByJson. The five overrides at the end pass each base-class event to that stored
 * callback.
 */
package com.rennolix.tjp.yunzhong.utils.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

/**
 * Singleton client for video-share calls. Each request made through the shared instance runs on its
 * own instance, so its responses go to its own callback; callers whose requests overlap (the video
 * list of each tab) also take their own instance with getInstance(context, true).
 */
public class YzVideoUtils extends YzBaseApiUtils {
    /**
     * Built by the first getInstance call from that call's Context; nothing in this class resets
     * it.
     */
    private static YzVideoUtils instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance. It stays null until the first request is made, so a
     * base-class callback arriving before any request would throw here.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzVideoUtils(Context context) {
        super(context);
        // Kept on the inherited field so that the shared instance can give the same Context to the
        // per-request instances it creates.
        this.context = context;
    }

    public static YzVideoUtils getInstance(Context context) {
        // A later call with a different Context still returns the instance built from the first
        // one.
        if (instance == null) {
            instance = new YzVideoUtils(context);
        }
        return instance;
    }

    /**
     * refresh 为 true 时返回一个不替换单例的新实例
     */
    public static YzVideoUtils getInstance(Context context, boolean refresh) {
        // With refresh false this is the plain getInstance; with true each call builds a new
        // instance whose callback no other caller shares.
        if (!refresh) {
            return getInstance(context);
        }
        return new YzVideoUtils(context);
    }

    /**
     * 获取视频列表
     */
    public synchronized void getVideoList(int page, String search, @NonNull YzHttpCallback httpCallback) {
        // On the shared instance the request is rerun on a new instance, so the shared one never
        // stores a callback. Two overlapping calls, for example getVideoList for pages 1 and 2,
        // then run on two instances and each reaches its own callback.
        if (this == instance) {
            new YzVideoUtils(context).getVideoList(page, search, httpCallback);
            return;
        }
        // Set before posting so the callback is in place when the base class reports the result; a
        // second request on the same non-shared instance replaces it.
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        // Every request carries the stored token as yz_token.
        builder.add("yz_token", yzSpImp.getToken());
        // The page goes out as decimal text, e.g. page 3 becomes "3".
        builder.add("page", String.valueOf(page));
        // TextUtils.isEmpty is true for both null and "", so either one leaves the search field
        // out of the form.
        if (!TextUtils.isEmpty(search)) {
            builder.add("search", search);
        }

        postDataTaskByJson(YzVideo.VIDEO_LIST_ACTION, builder);
    }

    /**
     * 视频点赞
     */
    public synchronized void videoLike(int videoId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoLike(videoId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The server field is video_goods_id, but the value sent is the videoId argument.
        builder.add("video_goods_id", String.valueOf(videoId));
        postDataTaskByJson(YzVideo.VIDEO_LIKE_ACTION, builder);
    }

    /**
     * 视频会员关注
     */
    public synchronized void videoMemberFollow(int memberId, int type, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoMemberFollow(memberId, type, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("member_id", String.valueOf(memberId));
        // type is sent exactly as passed, with no range check here.
        builder.add("follow_type", String.valueOf(type));

        postDataTaskByJson(YzVideo.VIDEO_FOLLOW_ACTION, builder);
    }

    /**
     * 获取视频设置
     */
    public synchronized void videoBaseSet(@NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoBaseSet(httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        postDataTaskByJson(YzVideo.VIDEO_BASE_SET_ACTION, builder);
    }

    /**
     * 视频评论列表
     */
    public synchronized void videoCommentList(int page, int videoId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoCommentList(page, videoId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("page", String.valueOf(page));
        builder.add("video_id", String.valueOf(videoId));
        postDataTaskByJson(YzVideo.VIDEO_COMMENT_LIST_ACTION, builder);
    }

    /**
     * 视频回复评论列表
     */
    public synchronized void videoReplysCommentList(int page, int commentId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoReplysCommentList(page, commentId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("page", String.valueOf(page));
        builder.add("comment_id", String.valueOf(commentId));
        postDataTaskByJson(YzVideo.VIDEO_REPLYS_COMMENT_LIST_ACTION, builder);
    }

    /**
     * 视频评论
     */
    public synchronized void videoCreateComment(int videoId, @NonNull String content, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoCreateComment(videoId, content, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // content is added unchanged; nothing here trims it or rejects an empty string.
        builder.add("content", content);
        builder.add("video_id", String.valueOf(videoId));
        postDataTaskByJson(YzVideo.VIDEO_CREATE_COMMENT_ACTION, builder);
    }

    /**
     * 视频回复评论
     */
    public synchronized void videoReplyComment(int commentId, @NonNull String content, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoReplyComment(commentId, content, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("content", content);
        builder.add("comment_id", String.valueOf(commentId));
        postDataTaskByJson(YzVideo.VIDEO_REPLY_COMMENT_ACTION, builder);
    }

    /**
     * 视频评论点赞
     */
    public synchronized void videoCommentLike(int commentId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzVideoUtils(context).videoCommentLike(commentId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("comment_id", String.valueOf(commentId));
        postDataTaskByJson(YzVideo.VIDEO_COMMENT_LIKE_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String jsonData) {
        super.onSuccessCallback(jsonData);
        // The base class runs first, then this request's callback is called.
        callback.onSuccessCallback(jsonData);
    }

    @Override
    protected void onSuccessCallback(String jsonData, YzBaseModel model) {
        super.onSuccessCallback(jsonData, model);
        callback.onSuccessCallback(jsonData, model);
    }

    /**
     * errorCode and info reach the caller exactly as the base class received them.
     */
    @Override
    protected void onFailureCallback(int errorCode, String info) {
        super.onFailureCallback(errorCode, info);
        callback.onFailureCallback(errorCode, info);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        callback.onComplete();
    }

    /**
     * Authorization failures are forwarded too, so the caller is told of them after the base class
     * has done its own handling.
     */
    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
