/* Stand-in for the JG union SDK core class cn.jiguang.junion.uibase.jgglide.GlideConfig (not in the tree, not
 * served): whether the SDK's image loading checks SSL certificates. */
package cn.jiguang.junion.uibase.jgglide;

public class GlideConfig {

    public static boolean sslCheckEnabled = true;
}
