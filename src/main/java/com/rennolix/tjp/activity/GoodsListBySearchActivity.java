/*
 * Search results screen that reuses SearchMainActivity's search handling and hosts a
 * GoodsMallFragment as its page. The intent extras "0" (type, default 1) and "1" (query) are read
 * before super.onCreate, so they are already set if getPageFragment runs during it.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rennolix.tjp.fragment.goods.GoodsMallFragment;

/**
 * 商品列表（通过搜索）
 */
public class GoodsListBySearchActivity extends SearchMainActivity {
    private GoodsMallFragment goodsMallFragment;
    private int searchType;
    private String searchValue;
    private final Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        searchType = getIntent().getIntExtra("0", 1);
        searchValue = getIntent().getStringExtra("1");
        super.onCreate(savedInstanceState);
        // Only type 1 passes the incoming query to recoverSearch.
        if (searchType == 1) {
            recoverSearch(searchValue);
        }
    }

    @Override
    protected Fragment getPageFragment() {
        goodsMallFragment = new GoodsMallFragment();
        // The same type and query go to the fragment under the same keys "0" and "1".
        bundle.putInt("0", searchType);
        bundle.putString("1", searchValue);
        goodsMallFragment.setArguments(bundle);
        return goodsMallFragment;
    }

    @Override
    protected void searchDoneAction(int searchType, String searchValue) {
        setAfterTextChanged(true);
        // An unchanged query does nothing, so repeating the same search does not call
        // searchValueChange again.
        if (!searchValue.equals(this.searchValue)) {
            this.searchValue = searchValue;
            goodsMallFragment.searchValueChange(searchValue);
        }
    }

    @Override
    protected boolean autoShowInput() {
        return false;
    }

    @Override
    public String getParentSearchValue() {
        return searchValue.trim();
    }

    @Override
    public void emptySearchValue() {
        searchValue = "";
    }
}
