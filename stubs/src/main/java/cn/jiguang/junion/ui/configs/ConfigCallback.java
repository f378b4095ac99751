/* Stand-in for the JG union SDK core interface cn.jiguang.junion.ui.configs.ConfigCallback (not in the tree, not
 * served): the feed scroll callback FeedConfig holds; the tree only stores it. */
package cn.jiguang.junion.ui.configs;

public interface ConfigCallback {
}
