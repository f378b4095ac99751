/* Stand-in for the JG union SDK core class cn.jiguang.junion.ui.configs.CommentConfig (not in the tree, not
 * served): holds how comments show under a video. */
package cn.jiguang.junion.ui.configs;

public class CommentConfig {

    public enum CommentType {
        // 不显示评论
        DISMISS_COMMENT(0),
        // 只显示评论列表
        SHOW_COMMENT_LIST(1),
        // 显示评论列表和输入框
        SHOW_COMMENT_ALL(2);

        private final int value;

        CommentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
