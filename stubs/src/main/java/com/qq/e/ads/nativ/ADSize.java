/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.nativ.ADSize (SDK not served, not rebuilt): the size
 * of an express ad in dp, -1 = full width, -2 = auto height. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
