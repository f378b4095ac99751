/* Stand-in for the JG union SDK core class cn.jiguang.junion.ui.configs.ColorConfig (not in the tree, not served):
 * the colours (ARGB ints) of the SDK's content pages. */
package cn.jiguang.junion.ui.configs;

public class ColorConfig {

    private static final ColorConfig INSTANCE = new ColorConfig();

    private int iconColor = 0xFF333333;
    private int hintColor = 0xFF999999;
    private int bodyColor = 0xFF333333;
    private int titleColor = 0xFFFFFFFF;

    public static ColorConfig getInstance() {
        return INSTANCE;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
