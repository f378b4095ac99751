/*
 * Read-only promotion poster data: the poster image, a QR code link and a size.
 */
package com.rennolix.tjp.yunzhong.model.user;

/**
 * Description : 推广海报数据对象
 */
public class YzPosterModel {

    private String image_url;     //海报图片
    private String qr_code_url;   //二维码链接
    /**
     * Width and height are plain ints with no unit given here, and both stay 0 when never set.
     */
    private int width;
    private int height;

    public String getImage_url() {
        return image_url;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
