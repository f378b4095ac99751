/* Stand-in for the JG union SDK core class cn.jiguang.junion.common.util.AdLog (not in the tree, not served):
 * the SDK's logger, written to logcat. */
package cn.jiguang.junion.common.util;

import android.util.Log;

public class AdLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
