package com.rennolix.tjp.decoration.view.goods.yz.data;

/**
 * 商品角标设置（RemoteData.good_tag）；界面未使用其内容，未知字段由映射器忽略。
 */
public class GoodTag {
}
