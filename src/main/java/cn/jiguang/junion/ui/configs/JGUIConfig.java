/*
 * Serves as the one entry point the host app uses to configure the UI SDK. Most methods hand their
 * argument to a shared config object, such as FeedConfig, LittleVideoConfig, VideoCommentConfig,
 * ColorConfig, JGPlayerConfig, AdManager, GlideConfig or FSDevice, and return this so calls chain.
 * Only the prid string and the log flag are kept on this instance itself. Because those targets
 * are process-wide singletons or static fields, a call affects every screen that reads them. Most
 * register methods have an unregister partner that passes null to the same setters.
 */
package cn.jiguang.junion.ui.configs;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import cn.jiguang.junion.ad.AdManager;
import cn.jiguang.junion.common.util.FSDevice;
import cn.jiguang.junion.core.prid.PridManager;
import cn.jiguang.junion.jgad.JGAdListener;
import cn.jiguang.junion.player.ylplayer.JGPlayerConfig;
import cn.jiguang.junion.ui.configs.callback.CommentCallback;
import cn.jiguang.junion.ui.configs.callback.LikeCallback;
import cn.jiguang.junion.ui.configs.callback.OnAvatarClickListener;
import cn.jiguang.junion.ui.configs.callback.OnLittleVideoCallBack;
import cn.jiguang.junion.ui.configs.callback.OnRelateVideoListener;
import cn.jiguang.junion.ui.configs.callback.ShareCallback;
import cn.jiguang.junion.uibase.jgglide.GlideConfig;

public class JGUIConfig {
    private static JGUIConfig config;
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private JGUIConfig() {

    }
    /**
     * Same double-checked creation as FeedConfig: the lock is taken only while the instance is
     * still null, and the inner test stops a second instance.
     */
    public static JGUIConfig getInstance() {
        if (config == null) {
            synchronized (JGUIConfig.class) {
                if (config == null) {
                    config = new JGUIConfig();
                }
            }
        }
        return config;
    }

    private boolean logOpen = false;
    /**
     * Starts empty and is written only by prid(), which also pushes the value to PridManager and
     * the player config.
     */
    private String prid = "";

    /**
     * One call stores the id in three places, this field, PridManager and JGPlayerConfig, so all
     * of them hold the same value afterwards.
     */
    public JGUIConfig prid(String prid) {
        this.prid = prid;
        PridManager.setPrid(prid);
        JGPlayerConfig.config.prid(prid);
        return this;
    }

    /**
     * The Cp color names map onto differently named ColorConfig slots: author to icon, desc to
     * hint, content to body, head back to title; the getters below read the same slots back.
     */
    public JGUIConfig setCpAuthorColor(int cpAuthorColor) {
        ColorConfig.getInstance().setIconColor(cpAuthorColor);
        return this;
    }

    public JGUIConfig setCpDescColor(int cpDescColor) {
        ColorConfig.getInstance().setHintColor(cpDescColor);
        return this;
    }

    public JGUIConfig setCpContentColor(int cpContentColor) {
        ColorConfig.getInstance().setBodyColor(cpContentColor);
        return this;
    }

    public JGUIConfig setCpHeadBackColor(int cpHeadBackColor) {
        ColorConfig.getInstance().setTitleColor(cpHeadBackColor);
        return this;
    }

    public int getCpAuthorColor() {
        return ColorConfig.getInstance().getIconColor();
    }

    public int getCpDescColor() {
        return ColorConfig.getInstance().getHintColor();
    }

    public int getCpContentColor() {
        return ColorConfig.getInstance().getBodyColor();
    }

    public int getCpHeadBackColor() {
        return ColorConfig.getInstance().getTitleColor();
    }


    /**
     * Sets a static GlideConfig flag to false; nothing in this class sets it back to true, so the
     * change holds for the rest of the process.
     */
    public JGUIConfig sslCheckClose() {
        GlideConfig.sslCheckEnabled = false;
        return this;
    }


    /**
     * The feed color setters take color resource ids and forward them unchanged to the matching
     * FeedConfig setter.
     */
    public JGUIConfig setFeedTextNumColor(@ColorRes int color) {
        FeedConfig.getInstance().setTextNumColor(color);
        return this;
    }

    public JGUIConfig setFeedTitleSelectColor(@ColorRes int color) {
        FeedConfig.getInstance().setTitleSelectColor(color);
        return this;
    }

    public JGUIConfig setFeedTitleUnSelectColor(@ColorRes int color) {
        FeedConfig.getInstance().setTitleUnSelectColor(color);
        return this;
    }

    public JGUIConfig setFeedTextFromColor(@ColorRes int color) {
        FeedConfig.getInstance().setTextFromColor(color);
        return this;
    }

    public JGUIConfig setFeedBackgroundColor(@ColorRes int color) {
        FeedConfig.getInstance().setFeedBackgroundColor(color);
        return this;
    }

    public JGUIConfig setFeedTextAuthorColor(@ColorRes int color) {
        FeedConfig.getInstance().setTextAuthorColor(color);
        return this;
    }

    /**
     * The drawable setters forward resource ids to FeedConfig, which hands them back through
     * getShareDrawable and the related getters.
     */
    public JGUIConfig setFeedShareDrawable(int shareDrawable) {
        FeedConfig.getInstance().setShareDrawable(shareDrawable);
        return this;
    }

    public JGUIConfig setFeedCommentDrawable(int commentDrawable) {
        FeedConfig.getInstance().setCommentDrawable(commentDrawable);
        return this;
    }

    public JGUIConfig setFeedLikeDrawable(int likeDrawable) {
        FeedConfig.getInstance().setLikeDrawable(likeDrawable);
        return this;
    }

    public JGUIConfig setFeedUnLikeDrawable(int unLikeDrawable) {
        FeedConfig.getInstance().setUnLikeDrawable(unLikeDrawable);
        return this;
    }

    /**
     * 设置渲染surface模式
     * @param surfaceModel surface模式
     * @return 返回当前实例，方便调用者进行链式调用
     */
    public JGUIConfig setVideoSurfaceModel(int surfaceModel) {
        JGPlayerConfig.config.setVideoSurfaceModel(surfaceModel);
        return this;
    }

    /**
     * Only stores the flag; isLogOpen reads it back, and it starts false.
     */
    public void logOpen (boolean open) {
        this.logOpen = open;
    }

    public boolean isLogOpen() {
        return logOpen;
    }




    /**
     * Changes only the little-video like flag; videoLikeShow is the feed counterpart.
     */
    public JGUIConfig littleLikeShow(boolean isShow) {
        LittleVideoConfig.getInstance().setShowLike(isShow);
        return this;
    }

    /**
     * Stored as FeedConfig's player style, which FeedConfig.jump reads before opening
     * VideoActivity for any value.
     */
    public JGUIConfig feedPlayStyle(int style) {
        FeedConfig.getInstance().setPlayerStyle(style);
        return this;
    }

    public JGUIConfig littleShowGuide(boolean isShow) {
        LittleVideoConfig.getInstance().setShowGuide(isShow);
        return this;
    }

    public JGUIConfig littleShowAvatar(boolean isShow) {
        LittleVideoConfig.getInstance().setShowPlayerAvatar(isShow);
        return this;
    }

    public boolean islittleLikeShow() {
        return LittleVideoConfig.getInstance().isLikeShow();
    }

    public JGUIConfig littleShareShow(boolean isShow) {
        LittleVideoConfig.getInstance().setShowShare(isShow);
        return this;
    }

    /**
     * The value is a dp count and is passed through as given.
     */
    public JGUIConfig setLittleTitleBottom(int dp) {
        LittleVideoConfig.getInstance().setDpTitleBottom(dp);
        return this;
    }

    public JGUIConfig setLittleHotBarBottom(int dpHotBarBottom) {
        LittleVideoConfig.getInstance().setDpHotBarBottom(dpHotBarBottom);
        return this;
    }


    /**
     * Forwards the dp value as the player's seek bar bottom padding.
     */
    public JGUIConfig setSeekBarBottom(int dp) {
        JGPlayerConfig.config().setSeekBarBottomPadding(dp);
        return this;
    }

    public boolean islittleShareShow() {
        return LittleVideoConfig.getInstance().isShareShow();
    }

    public JGUIConfig littleComment(CommentConfig.CommentType commentType) {
        LittleVideoConfig.getInstance().setCommentType(commentType);
        return this;
    }


    public JGUIConfig videoComment(CommentConfig.CommentType commentType) {
        VideoCommentConfig.getInstance().setCommentType(commentType);
        return this;
    }

    /**
     * Maps the stored type's numeric value back to an enum constant: 0 to DISMISS_COMMENT, 1 to
     * SHOW_COMMENT_LIST, and 2 or any other value to SHOW_COMMENT_ALL, so an unknown value reads
     * as comments fully shown.
     */
    public CommentConfig.CommentType getVideoComment() {
        switch (VideoCommentConfig.getInstance().getCommentType().getValue()) {
            case 0:
                return CommentConfig.CommentType.DISMISS_COMMENT;
            case 1:
                return CommentConfig.CommentType.SHOW_COMMENT_LIST;
            case 2:
                return CommentConfig.CommentType.SHOW_COMMENT_ALL;
            default:
                return CommentConfig.CommentType.SHOW_COMMENT_ALL;
        }
    }

    /**
     * Writes FeedConfig's like flag, not LittleVideoConfig's, which littleLikeShow handles
     * separately.
     */
    public JGUIConfig videoLikeShow(boolean isShow) {
        FeedConfig.getInstance().setShowLike(isShow);
        return this;
    }

    public boolean isVideoLikeShow() {
        return FeedConfig.getInstance().isLikeShow();
    }

    public JGUIConfig videoShareShow(boolean isShow) {
        FeedConfig.getInstance().setShareShow(isShow);
        return this;
    }

    public boolean isVideoShareShow() {
        return FeedConfig.getInstance().isShareShow();
    }

    /**
     * Sets only the feed avatar; littleShowAvatar sets the little-video one.
     */
    public JGUIConfig feedShowAvatar(boolean isShow) {
        FeedConfig.getInstance().setShowPlayerAvatar(isShow);
        return this;
    }

    public JGUIConfig feedAvatarClickable(boolean isClickable) {
        FeedConfig.getInstance().setAvatarClickable(isClickable);
        return this;
    }

    /**
     * One flag drives the follow setting in both the feed and the little-video config.
     */
    public JGUIConfig followAvailable(boolean isFollow) {
        FeedConfig.getInstance().setFollowShow(isFollow);
        LittleVideoConfig.getInstance().setFollowShow(isFollow);
        return this;
    }

    /**
     * Only the feed config has a follow-channel switch, and there it defaults to false.
     */
    public JGUIConfig followChannelAvailable(boolean isFollow) {
        FeedConfig.getInstance().setFollowChannelAvailable(isFollow);
        return this;
    }

    /**
     * Fans the same callback out to the feed, little-video and video-comment configs, so one share
     * handler serves all three; unRegisterShareCallBack clears the same three.
     */
    public JGUIConfig registerShareCallBack(@NonNull ShareCallback callBack) {
        FeedConfig.getInstance().setShareCallBack(callBack);
        LittleVideoConfig.getInstance().setShareCallback(callBack);
        VideoCommentConfig.getInstance().setShareCallback(callBack);
        return this;
    }

    /**
     * Like and comment callbacks reach only the feed and little-video configs, whereas the share
     * callback also reaches VideoCommentConfig.
     */
    public JGUIConfig registerLikeCallBack(LikeCallback callBack) {
        FeedConfig.getInstance().setLikeCallback(callBack);
        LittleVideoConfig.getInstance().setLikeCallback(callBack);
        return this;
    }

    public JGUIConfig registerCommentCallBack(CommentCallback callBack) {
        FeedConfig.getInstance().setCommentCallback(callBack);
        LittleVideoConfig.getInstance().setCommentCallback(callBack);
        return this;
    }

    /**
     * Writes null into both slots that registerLikeCallBack filled, so FeedConfig.getLikeCallback
     * returns null afterwards.
     */
    public JGUIConfig unregisterLikeCallBack() {
        FeedConfig.getInstance().setLikeCallback(null);
        LittleVideoConfig.getInstance().setLikeCallback(null);
        return this;
    }

    public JGUIConfig unregisterCommentCallBack() {
        FeedConfig.getInstance().setCommentCallback(null);
        LittleVideoConfig.getInstance().setCommentCallback(null);
        return this;
    }

    public JGUIConfig registerFeedScrollCallBack(ConfigCallback callback) {
        FeedConfig.getInstance().setOnFeedScrollListener(callback);
        return this;
    }

    public JGUIConfig unregisterFeedScrollCallBack() {
        FeedConfig.getInstance().setOnFeedScrollListener(null);
        return this;
    }

    /**
     * The cast gives the null the ShareCallback type, so the call binds to the setter that takes
     * that type.
     */
    public JGUIConfig unRegisterShareCallBack() {
        FeedConfig.getInstance().setShareCallBack(null);
        LittleVideoConfig.getInstance().setShareCallback(null);
        VideoCommentConfig.getInstance().setShareCallback((ShareCallback) null);
        return this;
    }

    /**
     * Void setter on FeedConfig; the flag starts true there.
     */
    public JGUIConfig feedSwipeRefreshEnable(boolean enable) {
        FeedConfig.getInstance().setSwipeRefreshEnable(enable);
        return this;
    }

    /**
     * Sets the same avatar listener in both configs; feedAvatarClickable separately toggles
     * FeedConfig's clickable flag, which starts true.
     */
    public JGUIConfig registerAvatarClick(OnAvatarClickListener listener) {
        LittleVideoConfig.getInstance().setOnAvatarClickListener(listener);
        FeedConfig.getInstance().setOnAvatarClickListener(listener);
        return this;
    }

    public JGUIConfig unRegisterAvatarClick() {
        LittleVideoConfig.getInstance().setOnAvatarClickListener(null);
        FeedConfig.getInstance().setOnAvatarClickListener(null);
        return this;
    }

    /**
     * The related-video listener exists only on FeedConfig and is read back through
     * getOnRelateVideoListener.
     */
    public JGUIConfig registerRelateClick(OnRelateVideoListener listener) {
        FeedConfig.getInstance().setOnRelateVideoListener(listener);
        return this;
    }

    public JGUIConfig unRegisterRelateClick() {
        FeedConfig.getInstance().setOnRelateVideoListener(null);
        return this;
    }

    public JGUIConfig registerLittleVideoCallBack(OnLittleVideoCallBack callBack) {
        LittleVideoConfig.getInstance().setLittleVideoCallBack(callBack);
        return this;
    }

    public JGUIConfig unRegisterLittleVideoCallBack() {
        LittleVideoConfig.getInstance().setLittleVideoCallBack(null);
        return this;
    }

    /**
     * FeedConfig keeps this flag false until it is changed here.
     */
    public JGUIConfig feedPlayAuto(boolean autoPlay) {
        FeedConfig.getInstance().setFeedPlayAuto(autoPlay);
        return this;
    }

    /**
     * Adds to AdManager instead of overwriting a single slot; unRegisterAdListener takes no
     * listener argument.
     */
    public JGUIConfig registerAdListener(JGAdListener adListener) {
        AdManager.getInstance().addListener(adListener);
        return this;
    }


    public JGUIConfig setKsStyle(int style) {
        LittleVideoConfig.getInstance().setKsStyle(style);
        return this;
    }

    /**
     * Returns void, so unlike the other methods here it cannot be chained.
     */
    public void unRegisterAdListener() {
        AdManager.getInstance().removeListener();
    }

    /**
     * Writes a static setting on FSDevice rather than on any config object.
     */
    public JGUIConfig recommendHintEnable(boolean enable) {
        FSDevice.setRecommendHintEnable(enable);
        return this;
    }
}
