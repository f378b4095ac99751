/* Stand-in for the JG union SDK core class cn.jiguang.junion.ui.configs.VideoCommentConfig (not in the tree, not
 * served): comment mode and share callback of the video detail page. */
package cn.jiguang.junion.ui.configs;

import cn.jiguang.junion.ui.configs.callback.ShareCallback;

public class VideoCommentConfig {

    private static final VideoCommentConfig INSTANCE = new VideoCommentConfig();

    private CommentConfig.CommentType commentType = CommentConfig.CommentType.SHOW_COMMENT_ALL;
    private ShareCallback shareCallback;

    public static VideoCommentConfig getInstance() {
        return INSTANCE;
    }

    public CommentConfig.CommentType getCommentType() {
        return commentType;
    }

    public void setCommentType(CommentConfig.CommentType commentType) {
        this.commentType = commentType;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
}
