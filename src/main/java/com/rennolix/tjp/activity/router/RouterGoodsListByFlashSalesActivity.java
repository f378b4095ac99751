/*
 * Registers GoodsListByFlashSalesActivity under an ARouter path so it can be opened by path, with
 * no injection or other changes.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.GoodsListByFlashSalesActivity;

@Route(path = "/activity/GoodsListByFlashSalesActivity")
public class RouterGoodsListByFlashSalesActivity extends GoodsListByFlashSalesActivity {
}
