/* Stand-in for the JG union SDK core class cn.jiguang.junion.ui.configs.LittleVideoConfig (not in the tree, not
 * served): switches and callbacks of the SDK's little-video page. */
package cn.jiguang.junion.ui.configs;

import cn.jiguang.junion.ui.configs.callback.CommentCallback;
import cn.jiguang.junion.ui.configs.callback.LikeCallback;
import cn.jiguang.junion.ui.configs.callback.OnAvatarClickListener;
import cn.jiguang.junion.ui.configs.callback.OnLittleVideoCallBack;
import cn.jiguang.junion.ui.configs.callback.ShareCallback;

public class LittleVideoConfig {

    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    private boolean showLike = true;
    private boolean showGuide = true;
    private boolean showPlayerAvatar = true;
    private boolean showShare = true;
    private boolean followShow = true;
    // 标题、热榜距底部距离(dp)
    private int dpTitleBottom;
    private int dpHotBarBottom;
    private int ksStyle;
    private CommentConfig.CommentType commentType = CommentConfig.CommentType.SHOW_COMMENT_ALL;

    private ShareCallback shareCallback;
    private LikeCallback likeCallback;
    private CommentCallback commentCallback;
    private OnAvatarClickListener onAvatarClickListener;
    private OnLittleVideoCallBack littleVideoCallBack;

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    public boolean isLikeShow() {
        return showLike;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setShowPlayerAvatar(boolean showPlayerAvatar) {
        this.showPlayerAvatar = showPlayerAvatar;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShareShow() {
        return showShare;
    }

    public void setFollowShow(boolean followShow) {
        this.followShow = followShow;
    }

    public void setDpTitleBottom(int dpTitleBottom) {
        this.dpTitleBottom = dpTitleBottom;
    }

    public void setDpHotBarBottom(int dpHotBarBottom) {
        this.dpHotBarBottom = dpHotBarBottom;
    }

    public void setKsStyle(int ksStyle) {
        this.ksStyle = ksStyle;
    }

    public void setCommentType(CommentConfig.CommentType commentType) {
        this.commentType = commentType;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setLikeCallback(LikeCallback likeCallback) {
        this.likeCallback = likeCallback;
    }

    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public void setLittleVideoCallBack(OnLittleVideoCallBack littleVideoCallBack) {
        this.littleVideoCallBack = littleVideoCallBack;
    }
}
