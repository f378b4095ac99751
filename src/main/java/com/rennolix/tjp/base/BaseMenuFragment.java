/*
 * Base class for the bottom-navigation tab pages. It holds the tab's type and a callback to the
 * navigation, and lets web tabs claim the back key. It also loads hot goods page by page into an
 * adapter supplied by the caller. getHotGoods hands each parsed list to callbacks the caller
 * provides, so the fragment itself stores no goods.
 */
package com.rennolix.tjp.base;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.index.v3.BynIndexUtilsV3;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航每个标签页的基类，由 MenuUtils 按菜单类型建立。
 */
public abstract class BaseMenuFragment extends BaseProjectFragment {

    /**
     * 菜单回调（网页退到第一页后交给底部导航处理：回首页标签或退出）
     */
    protected MenuCallback menuCallback;

    /**
     * 菜单类型，MenuUtils 里的 *_TAB
     */
    protected String menuType;

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    /**
     * 是否是网页标签（返回键交给网页处理），网页标签重写返回 true
     */
    public boolean isWebType() {
        // Defaults to false, so the back key is not routed to a page unless a subclass returns
        // true.
        return false;
    }

    public interface MenuCallback {
        void menuCallback(String url);
    }

    /**
     * 热门商品的第 page 页：第一页替换列表（setModels），之后的页逐个追加（addItem），再刷新 adapter；失败时提示。
     */
    protected void getHotGoods(final int page, final RecyclerView.Adapter<?> adapter,
                               final GoodsCallback<List<BynGoodsModelV3>> setModels, final GoodsCallback<BynGoodsModelV3> addItem) {
        BynIndexUtilsV3.getInstance(getContext()).getIndexHotGoods(page, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String message) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccessCallback(String message, BynBaseModel baseModel) {
                // baseModel.data is parsed with the inherited gson; a missing data object or a
                // missing list becomes an empty list.
                BynGoodsDataV3 goodsData = gson.fromJson(baseModel.data, BynGoodsDataV3.class);
                List<BynGoodsModelV3> goods = goodsData == null || goodsData.getData() == null ? new ArrayList<BynGoodsModelV3>() : goodsData.getData();
                // Page 1 and any lower number replace the list, so an empty first page clears it.
                // Later pages append item by item: page 2 with 20 goods makes 20 addItem calls.
                if (page > 1) {
                    for (BynGoodsModelV3 model : goods) {
                        addItem.callback(model);
                    }
                } else {
                    setModels.callback(goods);
                }
                // The whole adapter is refreshed, even when a later page added nothing.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailureCallback(int code, String message) {
                // Only the failure message is shown; authorization failures and completion are
                // ignored.
                showToast(message);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface GoodsCallback<T> {
        void callback(T goods);
    }
}
