/*
 * Shows the PDD variant of a goods detail through the BaseGoodsFragment hooks. The PDD model from
 * the bundle supplies the images, which are listed in a vertical RecyclerView in the web-info
 * area, while recommendations and the base web info are fed empty data or hidden. Buying fetches
 * the detail again and opens TransformActivity; sharing opens ShareGoodsActivity with the current
 * models. Each of them checks for a login first.
 */
package com.rennolix.tjp.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.activity.ShareGoodsActivity;
import com.rennolix.tjp.activity.TransformActivity;
import com.rennolix.tjp.adapter.goods.GoodsDetailAdapter;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsData;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynPDDGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynPddGoodsUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsFragmentPdd extends BaseGoodsFragment {

    /**
     * Read from key "1" of the bundle and refreshed on a successful buy fetch.
     */
    private BynPDDGoodsDetailModelV3 bynPDDGoodsDetailModel;

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initChannelGoodsDetail(Bundle savedInstanceState) {
        super.initChannelGoodsDetail(savedInstanceState);

        bynPDDGoodsDetailModel = (BynPDDGoodsDetailModelV3) savedInstanceState.getSerializable("1");

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    }

    /**
     * 获取推荐商品
     */
    @Override
    protected void getRecommendGoods() {
        // Builds an empty result locally instead of calling the server, so the recommendation area
        // is fed JSON with null items.
        BynGoodsData bynGoodsData = new BynGoodsData();
        bynGoodsData.setItems(null);
        initViewRecommend(gson.toJson(bynGoodsData));
    }

    @Override
    protected void initGoodsWebInfo(int visibleInvisibleGone) {
        // Whatever value is passed, the base is told GONE.
        super.initGoodsWebInfo(View.GONE);
    }

    @Override
    protected void initImageGoodsInfo(int index) {
        // The cover is a fallback: a non-empty image list replaces it. With neither, the list is
        // empty and the RecyclerView is hidden.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(bynPDDGoodsDetailModel.getCover_image())) {
            list.add(bynPDDGoodsDetailModel.getCover_image());
        }
        if (bynPDDGoodsDetailModel.getImages() != null && !bynPDDGoodsDetailModel.getImages().isEmpty()) {
            list.clear();
            list = bynPDDGoodsDetailModel.getImages();
        }

        try {
            if (list != null && !list.isEmpty()) {
                goodsWebLin.setVisibility(View.VISIBLE);
                goodsWebRecyclerView.setVisibility(View.VISIBLE);
                goodsWebRecyclerView.setLayoutManager(linearLayoutManager);
                GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(requireContext(), list, goodsDetailCallback);
                goodsWebRecyclerView.setAdapter(goodsDetailAdapter);

                initGoodsWebInfoShowHide(goodsWebRecyclerView);
            } else {
                goodsWebRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A binding error is reported as a toast, and the whole image block is hidden, not
            // just the list.
            e.printStackTrace();
            showToast(e.getMessage());
            goodsWebLin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void buy() {
        // A missing token means no request is sent; the user goes straight to login.
        if (TjpUtils.isEmptyBynToken(getContext())) {
            jumpActivity(getLoginActivity());
            return;
        }

        // Details are fetched again before jumping, so TransformActivity gets the latest data. A
        // failure shows the message; an authorization failure goes to login.
        BynPddGoodsUtilsV3.getInstance(getContext()).getGoodsDetailById(bynGoodsDetailModel.getItem_id(), bynGoodsDetailModel.getPlatform_id(), "", new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, BynBaseModel bynBaseModel) {
                // Both fields are filled from the same data as the PDD model type, then sent as
                // extras "0" and "1".
                bynGoodsDetailModel = gson.fromJson(bynBaseModel.data, BynPDDGoodsDetailModelV3.class);
                bynPDDGoodsDetailModel = gson.fromJson(bynBaseModel.data, BynPDDGoodsDetailModelV3.class);

                Map<String, Object> map = new HashMap<>();
                map.put("0", bynGoodsDetailModel);
                map.put("1", bynPDDGoodsDetailModel);
                jumpActivity(TransformActivity.class, false, map);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 分享商品
     */
    @Override
    protected void shareGoods() {
        // The base share step runs before the token check, so it runs even for users who are sent
        // to login.
        super.shareGoods();

        if (TjpUtils.isEmptyBynToken(getContext())) {
            jumpActivity(getLoginActivity());
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // No fresh fetch here, unlike buy: the models passed are those from the bundle or from the
        // last buy.
        map.put("0", bynGoodsDetailModel);
        map.put("1", bynPDDGoodsDetailModel);
        jumpActivity(ShareGoodsActivity.class, false, map);
    }
}
