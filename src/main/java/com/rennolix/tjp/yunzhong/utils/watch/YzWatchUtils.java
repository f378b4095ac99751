/*
 * Builds form-encoded POST requests for the live-room actions in YzWatch and hands each response
 * event to the callback of the request that caused it. Every request method checks whether it runs
 * on the shared instance; if so it creates a new instance and repeats the call there. Otherwise it
 * stores the callback, adds yz_token and its own fields, and posts through postDataTaskByJson. The
 * overrides at the end let the base class handle each event first, then forward it with the same
 * arguments to the stored callback.
 */
package com.rennolix.tjp.yunzhong.utils.watch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

/**
 * Singleton client for live-room calls. Each request made through the shared instance runs on its
 * own instance, so overlapping requests report to their own callbacks.
 */
public class YzWatchUtils extends YzBaseApiUtils {
    /**
     * Built by the first getInstance call from that call's Context; the refresh overload writes it
     * back but never swaps in a different object.
     */
    private static YzWatchUtils instance;
    /**
     * Set by the request method run on this instance. It is null until that request, so the
     * overrides below assume a request has been made.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzWatchUtils(Context context) {
        super(context);
        // Kept on the inherited field so that the shared instance can give the same Context to the
        // per-request instances it creates.
        this.context = context;
    }

    public static YzWatchUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzWatchUtils(context);
        }
        return instance;
    }

    /**
     * refresh 为 true 时返回一个不替换单例的新实例
     */
    public static YzWatchUtils getInstance(Context context, boolean refresh) {
        if (!refresh) {
            // With refresh false this stores back the object getInstance(context) already keeps in
            // instance, so the shared instance is unchanged; with true a new instance is returned
            // and instance is left alone.
            instance = getInstance(context);
            return instance;
        }
        return new YzWatchUtils(context);
    }

    /**
     * 获取直播间列表信息
     */
    public synchronized void getLiveList(int page, String keyword, @NonNull YzHttpCallback httpCallback) {
        // On the shared instance the request is repeated on a new instance, so the shared one
        // never stores a callback. Two overlapping calls, for example getLiveList for pages 1 and
        // 2, then each reach their own callback instead of the later one replacing the earlier.
        if (this == instance) {
            new YzWatchUtils(context).getLiveList(page, keyword, httpCallback);
            return;
        }
        // Set before posting so it is in place when the base class reports the result; a second
        // request on the same non-shared instance replaces it.
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        // Every request in this class sends the stored token as yz_token.
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("page", String.valueOf(page));
        // keyword is left out when it is null or empty.
        if (!TextUtils.isEmpty(keyword)) {
            builder.add("keyword", keyword);
        }

        postDataTaskByJson(YzWatch.LIVE_LIST_ACTION, builder);
    }

    /**
     * 获取观看页面信息
     */
    public synchronized void getWatchInfo(int roomId, String password, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).getWatchInfo(roomId, password, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The room goes under id here, while watchReward, watchComeRoom, watchQuitRoom and
        // watchMemberActivity send a room as room_id.
        builder.add("id", String.valueOf(roomId));
        // password is added only when non-empty, so an empty string and null produce the same
        // form.
        if (!TextUtils.isEmpty(password)) {
            builder.add("password", password);
        }
        postDataTaskByJson(YzWatch.WATCH_INFO_ACTION, builder);
    }

    /**
     * 获取观看礼物列表
     */
    public synchronized void getWatchRewardListInfo(@NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).getWatchRewardListInfo(httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        postDataTaskByJson(YzWatch.WATCH_REWARD_LIST_ACTION, builder);
    }

    /**
     * 打赏
     */
    public synchronized void watchReward(int rewardType, int rewardId, int roomId, String amount, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchReward(rewardType, rewardId, roomId, amount, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The three ids go out as decimal text, e.g. rewardType 1 and roomId 25 become "1" and
        // "25".
        builder.add("reward_type", String.valueOf(rewardType));
        builder.add("reward_id", String.valueOf(rewardId));
        builder.add("room_id", String.valueOf(roomId));
        // amount is a String sent as number without any parsing, so its format is whatever the
        // caller passes.
        builder.add("number", amount);

        postDataTaskByJson(YzWatch.WATCH_REWARD_ACTION, builder);
    }

    /**
     * 关注
     */
    public synchronized void watchConcern(int memberId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchConcern(memberId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("member_id", String.valueOf(memberId));
        postDataTaskByJson(YzWatch.WATCH_CONCERN_ACTION, builder);
    }

    /**
     * 取消关注
     */
    public synchronized void watchCancelConcern(int memberId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchCancelConcern(memberId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("member_id", String.valueOf(memberId));
        // Builds the same member_id form as watchConcern; only the action differs.
        postDataTaskByJson(YzWatch.WATCH_CANCEL_CONCERN_ACTION, builder);
    }

    /**
     * 进入直播间
     */
    public synchronized void watchComeRoom(int roomId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchComeRoom(roomId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("room_id", String.valueOf(roomId));
        postDataTaskByJson(YzWatch.WATCH_COME_ROOM_ACTION, builder);
    }

    /**
     * 退出直播间
     */
    public synchronized void watchQuitRoom(int roomId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchQuitRoom(roomId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("room_id", String.valueOf(roomId));
        // Builds the same room_id form as watchComeRoom; only the action tells the two apart.
        postDataTaskByJson(YzWatch.WATCH_QUIT_ROOM_ACTION, builder);
    }

    /**
     * 观看获取商品信息
     */
    public synchronized void watchGoods(int id, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchGoods(id, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("id", String.valueOf(id));
        postDataTaskByJson(YzWatch.WATCH_LIVE_GOODS_ACTION, builder);
    }

    /**
     * 获取观看页面广告
     */
    public synchronized void getWatchBanner(@NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).getWatchBanner(httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        postDataTaskByJson(YzWatch.WATCH_LIVE_BANNER_ACTION, builder);
    }

    /**
     * 获取观看页面直播间公告内容
     */
    public synchronized void getWatchRoomNotice(int id, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).getWatchRoomNotice(id, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The notice request sends its id under id, like getWatchInfo.
        builder.add("id", String.valueOf(id));
        postDataTaskByJson(YzWatch.WATCH_LIVE_ROOM_NOTICE_ACTION, builder);
    }

    /**
     * 领取直播间红包
     */
    public synchronized void watchRoomReceiveEnvelopes(int id, int envelopesId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchRoomReceiveEnvelopes(id, envelopesId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("id", String.valueOf(id));
        // Two ids are sent, id and envelopes_id, with no check here for zero or negative values.
        builder.add("envelopes_id", String.valueOf(envelopesId));
        postDataTaskByJson(YzWatch.WATCH_LIVE_RED_PACKET_ACTION, builder);
    }

    /**
     * 观看页面会员活动
     */
    public synchronized void watchMemberActivity(int roomId, int activityId, @NonNull YzHttpCallback httpCallback) {
        if (this == instance) {
            new YzWatchUtils(context).watchMemberActivity(roomId, activityId, httpCallback);
            return;
        }
        this.callback = httpCallback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("room_id", String.valueOf(roomId));
        // Both ids are always added, with no check for zero or negative values.
        builder.add("activity_id", String.valueOf(activityId));
        postDataTaskByJson(YzWatch.WATCH_LIVE_MEMBER_ACTIVITY, builder);
    }

    @Override
    protected void onSuccessCallback(String jsonData) {
        super.onSuccessCallback(jsonData);
        // The base-class handling runs before the callback of this request.
        callback.onSuccessCallback(jsonData);
    }

    @Override
    protected void onSuccessCallback(String jsonData, YzBaseModel model) {
        super.onSuccessCallback(jsonData, model);
        // The model-carrying variant is forwarded with the same model object the base class
        // received.
        callback.onSuccessCallback(jsonData, model);
    }

    @Override
    protected void onFailureCallback(int errorCode, String info) {
        super.onFailureCallback(errorCode, info);
        // errorCode and info reach the caller exactly as the base class received them.
        callback.onFailureCallback(errorCode, info);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        // Authorization failures are forwarded too, so the caller is told of them after the base
        // class has done its own handling.
        callback.onAuthorizationFailureCallback();
    }

}
