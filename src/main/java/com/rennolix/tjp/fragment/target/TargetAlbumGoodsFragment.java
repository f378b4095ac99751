/*
 * Shows a titled screen listing the goods of one album through a GoodsListByAlbumFragment child in
 * mainView. onFragmentCreate converts the target object from the arguments into a TargetType7 and
 * builds the child's argument Bundle from its id and a fixed search type. findFragmentViewById
 * adds a new child or reuses a restored one, and in both cases attaches initAlbumConnectCallback.
 * setFragmentListener sets the title, falling back to "专辑", and a back button that finishes the
 * activity.
 */
package com.rennolix.tjp.fragment.target;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynAlbumGoodsDataV3;
import com.rennolix.tjp.biyingniao.model.target.TargetType7;
import com.rennolix.tjp.fragment.goods.GoodsListByAlbumFragment;

/**
 *   专辑商品列表类
 */
public class TargetAlbumGoodsFragment extends BaseProjectFragment {

    private String title;
    private Object target;
    private Bundle bundle = new Bundle();

    private TargetType7 targetType7;

    /**
     *  查询类型与查询值
     */
    private int searchType;
    private String searchValue;


    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     *  专辑类商品列表
     */
    private GoodsListByAlbumFragment goodsListByAlbumFragment;



    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.target_cost_effective_goods_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Precondition: key "1" holds a target whose properties Jackson can map onto TargetType7.
        // convertValue rebuilds the object as that class and throws IllegalArgumentException when
        // it cannot.
        target = getArguments().getSerializable("1");

        ObjectMapper objectMapper = new ObjectMapper();
        targetType7 = objectMapper.convertValue(target, TargetType7.class);

        title = getArguments().getString("2");

        // 进行查询要用到的赋值
        searchType = 4;
        // The child list receives search type 4 together with the album id, under keys "0" and
        // "1".
        searchValue = targetType7.getId();

        bundle.putInt("0", searchType);
        bundle.putString("1", searchValue);
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // A restored child list is reused and only gets the callback back; a new one is added
        // only when mainView holds none.
        goodsListByAlbumFragment = (GoodsListByAlbumFragment) fragmentManager.findFragmentById(R.id.mainView);
        if (goodsListByAlbumFragment != null) {
            goodsListByAlbumFragment.setConnectCallback(initAlbumConnectCallback);
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();

        goodsListByAlbumFragment = new GoodsListByAlbumFragment();
        goodsListByAlbumFragment.setArguments(bundle);
        goodsListByAlbumFragment.setConnectCallback(initAlbumConnectCallback);

        fragmentTransaction.add(R.id.mainView, goodsListByAlbumFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setFragmentListener() {
        // An empty or missing title under argument key "2" falls back to the fixed album heading.
        setTitleView(TextUtils.isEmpty(title) ? "专辑" : title);

        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setSysTranslucentTitleColor(Color.TRANSPARENT, getRoot_view(), true);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The transparent title bar setting is applied again on each resume as well as at activity
        // creation.
        setSysTranslucentTitleColor(Color.TRANSPARENT, getRoot_view(), true);
    }

    @Override
    public void post(Object result) {

    }

    @Override
    public void post() {

    }


    /**
     * As an instance field initializer, this runs when the fragment is constructed. The callback
     * is therefore already set when findFragmentViewById attaches it to a new or restored child
     * list.
     */
    private GoodsListByAlbumFragment.InitAlbumConnectCallback initAlbumConnectCallback = new GoodsListByAlbumFragment.InitAlbumConnectCallback() {
        @Override
        public void initTitle(BynAlbumGoodsDataV3 albumGoodsData) {

        }
    };

}
