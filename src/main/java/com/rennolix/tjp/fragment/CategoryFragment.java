/*
 * Reuses the shop screen unchanged, except that it asks for the back button.
 */
package com.rennolix.tjp.fragment;

import com.rennolix.tjp.fragment.menu.ShopFragment;

public class CategoryFragment extends ShopFragment {
    @Override
    public boolean isShowBackBtn() {
        return true;
    }
}
