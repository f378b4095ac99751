package com.rennolix.tjp.biyingniao.model.goods.v3;


/**
 * Link conversion result (/api/v3/goods/item_promote).
 */
public class BynPromoteModelV3 {
    private String shortURL;// 短链接
    private String longURL;

    public String getShortURL() {
        return shortURL;
    }

    public void setShortURL(String shortURL) {
        this.shortURL = shortURL;
    }

    public String getLongURL() {
        return longURL;
    }

    public void setLongURL(String longURL) {
        this.longURL = longURL;
    }
}
