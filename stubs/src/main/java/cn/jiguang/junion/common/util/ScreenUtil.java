/* Stand-in for the JG union SDK core class cn.jiguang.junion.common.util.ScreenUtil (not in the tree, not served):
 * screen size and px/dp conversion. */
package cn.jiguang.junion.common.util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
