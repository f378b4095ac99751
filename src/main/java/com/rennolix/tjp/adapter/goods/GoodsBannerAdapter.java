/*
 * Pages a list of image strings as fragments. Each getItem call builds a new GoodsImageFragment
 * whose arguments hold that page's string under the key "0". FragmentStatePagerAdapter creates and
 * destroys these fragments as the pager scrolls.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rennolix.tjp.fragment.goods.GoodsImageFragment;

import java.util.List;

public class GoodsBannerAdapter extends FragmentStatePagerAdapter {

    private List<String> models;
    private Context context;
    private FragmentManager fm;
    /**
     * Replaced on every getItem call, so no two fragments share one Bundle.
     */
    private Bundle bundle = new Bundle();

    /**
     * This constructor leaves models null, yet getCount and getItem both read it.
     */
    public GoodsBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only this constructor supplies the list that both the page count and page contents come
     * from.
     */
    public GoodsBannerAdapter(FragmentManager fm, Context context, List<String> models) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.models = models;
    }

    @Override
    public Fragment getItem(final int position) {
        GoodsImageFragment goodsImageFragment = new GoodsImageFragment();
        // each fragment needs its own arguments, otherwise all pages share the last image
        bundle = new Bundle();
        // The fragment finds its image string under the key "0".
        bundle.putString("0", models.get(position));
        goodsImageFragment.setArguments(bundle);
        return goodsImageFragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // One page per string, so an empty list shows no pages.
        return models.size();
    }
}
