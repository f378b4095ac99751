/*
 * Adds a we_app_info value to the inherited BynGoodsDetailModelV3 fields.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.io.Serializable;

public class BynJDGoodsDetailModelV3 extends BynGoodsDetailModelV3 implements Serializable {

    private Object we_app_info;
}
