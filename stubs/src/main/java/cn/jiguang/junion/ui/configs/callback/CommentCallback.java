/* Stand-in for the JG union SDK core interface cn.jiguang.junion.ui.configs.callback.CommentCallback (not in the tree, not
 * served): the comment callback the app registers; the tree only stores and forwards it. */
package cn.jiguang.junion.ui.configs.callback;

public interface CommentCallback {
}
