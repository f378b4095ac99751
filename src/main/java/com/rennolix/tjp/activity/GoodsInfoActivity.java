/*
 * Copies the intent's three extras into a Bundle under the same keys and adds one
 * GoodsInfoFragment carrying it to R.id.mainView.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.fragment.goods.GoodsInfoFragment;

/**
 * 商品详情: extras "0" int mall id (1 淘宝 2 拼多多 3 京东), "1" item id, "2" activity id are handed
 * to GoodsInfoFragment, which loads the detail and adds the platform page.
 */
public class GoodsInfoActivity extends BaseProjectFragmentActivity {
    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.goods_info_activity);
    }

    @Override
    public void findViewById() {
        // A fragment already in the container, as after recreation, is kept and gets no new
        // arguments.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A missing mall id defaults to 1; the two string extras are passed on even when null.
        bundle.putInt("0", getIntent().getIntExtra("0", 1));
        bundle.putString("1", getIntent().getStringExtra("1"));
        bundle.putString("2", getIntent().getStringExtra("2"));
        GoodsInfoFragment goodsInfoFragment = new GoodsInfoFragment();
        goodsInfoFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainView, goodsInfoFragment);
        ft.commit();
    }

    @Override
    public void setListener() {

    }
}
