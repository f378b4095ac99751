package com.rennolix.tjp.biyingniao.model.goods.v3;


/**
 * Link conversion result (/api/v3/goods/item_promote).
 */
public class BynPromoteModelV3 {
    /**
     * The only field, with a getter only, so binding fills it by the exact name shortURL. Renaming
     * it leaves the value null.
     */
    private String shortURL;// 短链接

    public String getShortURL() {
        return shortURL;
    }
}
