/* Stand-in for the JG union SDK core class cn.jiguang.junion.common.util.FSDevice (not in the tree, not served):
 * device-wide SDK switches; here only whether the recommend hint shows. */
package cn.jiguang.junion.common.util;

public class FSDevice {

    private static boolean recommendHintEnable = true;

    public static void setRecommendHintEnable(boolean enable) {
        recommendHintEnable = enable;
    }
}
