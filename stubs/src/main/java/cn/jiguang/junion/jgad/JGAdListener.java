/* Stand-in for the JG union SDK core interface cn.jiguang.junion.jgad.JGAdListener (not in the tree, not served):
 * the app-wide ad listener registered with AdManager; the tree only passes it along. */
package cn.jiguang.junion.jgad;

public interface JGAdListener {
}
