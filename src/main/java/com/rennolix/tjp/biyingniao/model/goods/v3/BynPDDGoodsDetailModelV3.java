/*
 * Declares no members; inherits everything from BynGoodsDetailModelV3.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.io.Serializable;

public class BynPDDGoodsDetailModelV3 extends BynGoodsDetailModelV3 implements Serializable{

}
