/* Stand-in for the JG union SDK core class cn.jiguang.junion.core.prid.PridManager (not in the tree, not served):
 * keeps the product id the app configured. */
package cn.jiguang.junion.core.prid;

public class PridManager {

    private static String prid = "";

    public static void setPrid(String prid) {
        PridManager.prid = prid;
    }
}
