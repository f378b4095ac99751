/*
 * Holds process-wide settings for the feed and video screens in one lazily created shared
 * instance. These settings are visibility flags, color and drawable resource ids, the player style
 * and the host app's callbacks. Setters that return the instance can be chained, while the void
 * setters cannot. Every field starts at the default written on it, and nothing here copies values
 * out, so the next getter call sees whatever was last written. The static jump methods offer a
 * tapped item to the registered click listener first, and open VideoActivity only when that
 * listener is absent or returns false.
 */
package cn.jiguang.junion.ui.configs;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import cn.jiguang.junion.R;
import cn.jiguang.junion.data.entity.MediaInfo;
import cn.jiguang.junion.ui.configs.callback.CommentCallback;
import cn.jiguang.junion.ui.configs.callback.LikeCallback;
import cn.jiguang.junion.ui.configs.callback.OnAvatarClickListener;
import cn.jiguang.junion.ui.configs.callback.OnRelateVideoListener;
import cn.jiguang.junion.ui.configs.callback.ShareCallback;
import cn.jiguang.junion.ui.video.VideoActivity;

public class FeedConfig {

    public static final int STYLE_NATIVE = 0;//原生播放器
    public static final int STYLE_FEED_PLAY = 1;//定制播放器

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static FeedConfig mInstance;
    private CommentCallback commentCallback;
    private LikeCallback likeCallback;
    private ShareCallback shareCallBack;

    private boolean likeShow = true;
    private boolean avatarClickable = true;
    private boolean followShow = true;
    private boolean shareShow = true;
    private boolean feedPlayAuto = false;
    private boolean followChannelAvailable = false;
    private boolean swipeRefreshEnable = true;
    /**
     * Starts at 0, which equals STYLE_NATIVE, because int fields default to zero; jump reads it,
     * but every value leads to the same VideoActivity.start call.
     */
    private int mPlayerStyle;
    private boolean showPlayerAvatar = true;


    @ColorRes
    private int titleSelectColor = R.color.jg_3B98FC;
    @ColorRes
    private int titleUnSelectColor = R.color.jg_color_6;
    @ColorRes
    private int feedBackgroundColor = R.color.white;
    @ColorRes
    private int albumBackgroundColor = R.color.jg_color_9;
    @ColorRes
    private int textAuthorColor = R.color.jg_black;
    @ColorRes
    private int textFromColor = R.color.jg_9F9F9F;
    @ColorRes
    private int textNumColor = R.color.jg_color_6;

    @DrawableRes
    private int shareDrawable = R.drawable.jg_ui_ic_video_share;
    @DrawableRes
    private int commentDrawable = R.drawable.jg_ui_ic_video_comment;
    @DrawableRes
    private int likeDrawable = R.drawable.jg_ui_ic_video_praised;
    @DrawableRes
    private int unLikeDrawable = R.drawable.jg_ui_ic_video_praise;

    private OnRelateVideoListener onRelateVideoListener;
    private OnAvatarClickListener onAvatarClickListener;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each creating one.
     */
    public static FeedConfig getInstance() {
        if (mInstance == null) {
            synchronized (FeedConfig.class) {
                if (mInstance == null) {
                    mInstance = new FeedConfig();
                }
            }
        }
        return mInstance;
    }

    public boolean showPlayerAvatar() {
        return showPlayerAvatar;
    }

    public void setShowPlayerAvatar(boolean showPlayerAvatar) {
        this.showPlayerAvatar = showPlayerAvatar;
    }

    /**
     * Each drawable setter returns this so calls chain, e.g.
     * getInstance().setShareDrawable(a).setLikeDrawable(b).
     */
    public FeedConfig setShareDrawable(int shareDrawable) {
        this.shareDrawable = shareDrawable;
        return this;
    }

    public FeedConfig setCommentDrawable(int commentDrawable) {
        this.commentDrawable = commentDrawable;
        return this;
    }

    public FeedConfig setLikeDrawable(int likeDrawable) {
        this.likeDrawable = likeDrawable;
        return this;
    }

    public FeedConfig setUnLikeDrawable(int unLikeDrawable) {
        this.unLikeDrawable = unLikeDrawable;
        return this;
    }

    public int getUnLikeDrawable() {
        return unLikeDrawable;
    }

    public int getShareDrawable() {
        return shareDrawable;
    }

    public int getCommentDrawable() {
        return commentDrawable;
    }

    public int getLikeDrawable() {
        return likeDrawable;
    }

    public FeedConfig setTextNumColor(@ColorRes int textNumColor) {
        this.textNumColor = textNumColor;
        return this;
    }

    public FeedConfig setTextFromColor(@ColorRes int textFromColor) {
        this.textFromColor = textFromColor;
        return this;
    }

    public FeedConfig setFeedBackgroundColor(@ColorRes int feedBackgroundColor) {
        this.feedBackgroundColor = feedBackgroundColor;
        return this;
    }

    public FeedConfig setAlbumBackgroundColor(@ColorRes int albumBackgroundColor) {
        this.albumBackgroundColor = albumBackgroundColor;
        return this;
    }

    public FeedConfig setTextAuthorColor(@ColorRes int textAuthorColor) {
        this.textAuthorColor = textAuthorColor;
        return this;
    }

    public int getTextNumColor() {
        return textNumColor;
    }

    public int getTextFromColor() {
        return textFromColor;
    }

    public int getTextAuthorColor() {
        return textAuthorColor;
    }

    public int getFeedBackgroundColor() {
        return feedBackgroundColor;
    }

    public int getAlbumBackgroundColor() {
        return albumBackgroundColor;
    }

    public int getTitleSelectColor() {
        return titleSelectColor;
    }

    public int getTitleUnSelectColor() {
        return titleUnSelectColor;
    }

    /**
     * Title colors are read back through getTitleSelectColor and getTitleUnSelectColor and default
     * to the two color resources set on the fields.
     */
    public FeedConfig setTitleSelectColor(@ColorRes int titleSelectColor) {
        this.titleSelectColor = titleSelectColor;
        return this;
    }

    public FeedConfig setTitleUnSelectColor(@ColorRes int titleUnSelectColor) {
        this.titleUnSelectColor = titleUnSelectColor;
        return this;
    }

    public FeedConfig setFeedPlayAuto(boolean feedPlayAuto) {
        this.feedPlayAuto = feedPlayAuto;
        return this;
    }

    public boolean getFeedPlayAuto() {
        return feedPlayAuto;
    }

    /**
     * Void, so it ends a chain; the flag is read back through isLikeShow and starts true.
     */
    public void setShowLike(boolean like) {
        this.likeShow = like;
    }

    public boolean isShareShow() {
        return shareShow;
    }

    public void setShareShow(boolean shareShow) {
        this.shareShow = shareShow;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isSwipeRefreshEnable() {
        return swipeRefreshEnable;
    }

    public void setSwipeRefreshEnable(boolean swipeRefreshEnable) {
        this.swipeRefreshEnable = swipeRefreshEnable;
    }

    /**
     * Returning true claims the tap, so jump returns at once and opens nothing itself.
     */
    public interface OnClickListener {
        boolean onClick(Context context, MediaInfo mediaInfo);
    }

    public FeedConfig setOnItemClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    /**
     * Declared after its setter, which Java allows for fields used inside methods; while it is
     * null, every tap falls through to VideoActivity.
     */
    private OnClickListener mClickListener;

    public FeedConfig setShareCallBack(ShareCallback shareCallBack) {
        this.shareCallBack = shareCallBack;
        return this;
    }

    public FeedConfig setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
        return this;
    }

    public FeedConfig setLikeCallback(LikeCallback likeCallback) {
        this.likeCallback = likeCallback;
        return this;
    }

    public LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public CommentCallback getCommentCallback() {
        return commentCallback;
    }

    /**
     * Forwards to the share callback if one is set; with none registered, the call does nothing.
     */
    public void onShare(Context context, MediaInfo mediaInfo) {
        if (shareCallBack != null) {
            shareCallBack.onShare(context, mediaInfo);
        }
    }

    /**
     * Example: with no listener, or one that returns false, a tap reaches
     * VideoActivity.start(context, mediaInfo); a listener returning true ends the call before the
     * player style is read.
     */
    public static void jump(Context context, MediaInfo mediaInfo) {
        if (getInstance().onClick(context, mediaInfo)) {
            return;
        }
        FeedConfig config = getInstance();
        int style = config.getPlayerStyle();
        switch (style) {
            case FeedConfig.STYLE_NATIVE:
            case FeedConfig.STYLE_FEED_PLAY:
            default:
                VideoActivity.start(context, mediaInfo);
                break;
        }

    }

    /**
     * Same routing as the two-argument jump, with showDetail passed through to
     * VideoActivity.start.
     */
    public static void jump(Context context, MediaInfo mediaInfo, boolean showDetail) {
        if (getInstance().onClick(context, mediaInfo)) {
            return;
        }
        FeedConfig config = getInstance();
        int style = config.getPlayerStyle();
        switch (style) {
            case FeedConfig.STYLE_NATIVE:
            case FeedConfig.STYLE_FEED_PLAY:
            default:
                VideoActivity.start(context, mediaInfo, showDetail);
                break;
        }

    }

    /**
     * Gives false when no listener is set, which is what lets jump fall back to its default
     * screen.
     */
    public boolean onClick(Context context, MediaInfo mediaInfo) {
        if (mClickListener != null) {
            return mClickListener.onClick(context, mediaInfo);
        }
        return false;
    }

    public FeedConfig setPlayerStyle(int playerStyle) {
        this.mPlayerStyle = playerStyle;
        return this;
    }

    public int getPlayerStyle() {
        return this.mPlayerStyle;
    }

    public FeedConfig setOnRelateVideoListener(OnRelateVideoListener onRelateVideoListener) {
        this.onRelateVideoListener = onRelateVideoListener;
        return this;
    }

    public OnRelateVideoListener getOnRelateVideoListener() {
        return this.onRelateVideoListener;
    }

    public FeedConfig setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
        return this;
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return this.onAvatarClickListener;
    }

    public void setAvatarClickable(boolean clickable) {
        this.avatarClickable = clickable;
    }

    public boolean getAvatarClickable() {
        return this.avatarClickable;
    }

    public void setFollowShow(boolean followShow) {
        this.followShow = followShow;
    }

    public boolean getFollowShow() {
        return followShow;
    }

    public void setFollowChannelAvailable(boolean followChannelAvailable) {
        this.followChannelAvailable = followChannelAvailable;
    }

    public boolean getFollowChannelAvailable() {
        return followChannelAvailable;
    }

    /**
     * Returns null until a scroll listener is registered; JGUIConfig.unregisterFeedScrollCallBack
     * sets it back to null.
     */
    public ConfigCallback getOnFeedScrollListener() {
        return feedScrollListener;
    }

    public void setOnFeedScrollListener(ConfigCallback onFeedScrollListener) {
        this.feedScrollListener = onFeedScrollListener;
    }

    /**
     * Package-private, so other classes in this package can read or write it without the
     * accessors.
     */
    ConfigCallback feedScrollListener;
}
