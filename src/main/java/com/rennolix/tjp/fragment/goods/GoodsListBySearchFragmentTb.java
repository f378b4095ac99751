/*
 * Overrides nothing, so it uses the base fragment's requests.
 */
package com.rennolix.tjp.fragment.goods;

public class GoodsListBySearchFragmentTb extends GoodsListBySearchFragment {

}
