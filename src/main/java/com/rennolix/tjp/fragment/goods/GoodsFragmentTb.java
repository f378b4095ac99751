/*
 * Extends the base goods screen for the channel whose detail arrives as a BynTBGoodsDetailModelV3
 * under bundle key "1", next to the base model held in bynGoodsDetailModel. initChannelGoodsDetail
 * fills bynTaoBaoGoodsDetail and the layout manager, and initImageGoodsInfo reads both, so it must
 * have run first. Buying and sharing both need a stored token and otherwise open the login screen.
 * Buying refetches the detail and passes both models, keyed "0" and "1", to TransformActivity.
 * Sharing passes the models it already holds to ShareGoodsActivity.
 */
package com.rennolix.tjp.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennolix.tjp.activity.ShareGoodsActivity;
import com.rennolix.tjp.activity.TransformActivity;
import com.rennolix.tjp.adapter.goods.GoodsDetailAdapter;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynTBGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFragmentTb extends BaseGoodsFragment {
    /**
     * Vertical layout manager for the image list, created in initChannelGoodsDetail and attached
     * in initImageGoodsInfo.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Channel-specific detail, first read from the arguments and replaced by the fresh copy when a
     * buy request succeeds.
     */
    private BynTBGoodsDetailModelV3 bynTaoBaoGoodsDetail;


    @Override
    protected void initChannelGoodsDetail(Bundle bundle) {
        super.initChannelGoodsDetail(bundle);
        // Key "1" is the key GoodsInfoFragment.initView uses for the channel model.
        this.bynTaoBaoGoodsDetail = (BynTBGoodsDetailModelV3) bundle.getSerializable("1");

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    protected void buy() {
        super.buy();
        // super.buy() has already run at this point, so the base step happens even when the user
        // is sent to log in.
        if (TjpUtils.isEmptyBynToken(getContext())) {
            jumpActivity(getLoginActivity());
            return;
        }
        // The request takes its item and platform ids from the base model and its activity id from
        // the channel model.
        BynTaoBaoGoodsUtilsV3.getInstance(getContext())
                .getGoodsDetailById(bynGoodsDetailModel.getItem_id(), bynGoodsDetailModel.getPlatform_id(),
                        bynTaoBaoGoodsDetail.getActivity_id(),
                        new BynHttpCallback() {
                            @Override
                            public void onSuccessCallback(String msg) {

                            }

                            @Override
                            public void onSuccessCallback(String msg, BynBaseModel baseModel) {
                                // The same JSON payload is parsed into both model types, so the
                                // two fields stay consistent with each other before they are
                                // passed on.
                                bynGoodsDetailModel = gson.fromJson(baseModel.data, BynGoodsDetailModelV3.class);
                                bynTaoBaoGoodsDetail = gson.fromJson(baseModel.data, BynTBGoodsDetailModelV3.class);
                                Map<String, Object> data = new HashMap<>();
                                data.put("0", bynGoodsDetailModel);
                                data.put("1", bynTaoBaoGoodsDetail);
                                jumpActivity(TransformActivity.class, false, data);
                            }

                            @Override
                            public void onAuthorizationFailureCallback() {
                                // Called when the request is rejected for authorization; the user
                                // is sent to log in again.
                                jumpActivity(getLoginActivity());
                            }

                            @Override
                            public void onFailureCallback(int code, String msg) {
                                // On failure the stored models are left unchanged and only the
                                // server message is shown.
                                showToast(msg);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    @Override
    protected void initGoodsWebInfo(int platform_id) {
        // Passes the fixed value 8 whatever platform_id argument it receives.
        super.initGoodsWebInfo(8);
    }

    @Override
    protected void initImageGoodsInfo(int platform_id) {
        // The cover image is only a fallback: with a cover set and a three-item images list, the
        // three images are shown and the cover is dropped.
        List<String> images = new ArrayList<>();
        String cover_image = this.bynTaoBaoGoodsDetail.getCover_image();
        if (!TextUtils.isEmpty(cover_image)) {
            images.add(cover_image);
        }
        List<String> tmpImages = this.bynTaoBaoGoodsDetail.getImages();
        if (null != tmpImages && tmpImages.size() > 0) {
            // clear() empties only the local list holding the cover; the variable then points at
            // the model's own list.
            images.clear();
            images = tmpImages;
        }
        try {
            if (null == images || images.size() <= 0) {
                // Only the recycler is hidden here; goodsWebLin keeps its current visibility.
                goodsWebRecyclerView.setVisibility(View.GONE);
            } else {
                goodsWebLin.setVisibility(View.VISIBLE);
                goodsWebRecyclerView.setVisibility(View.VISIBLE);
                goodsWebRecyclerView.setLayoutManager(linearLayoutManager);
                GoodsDetailAdapter goodsImgInfoAdapter = new GoodsDetailAdapter(getContext(), images, goodsDetailCallback);
                goodsWebRecyclerView.setAdapter(goodsImgInfoAdapter);

                initGoodsWebInfoShowHide(goodsWebRecyclerView);
            }
        } catch (Exception e) {
            // Any exception while binding hides the whole container and shows the exception
            // message.
            e.printStackTrace();
            showToast(e.getMessage());
            goodsWebLin.setVisibility(View.GONE);
        }
    }


    @Override
    protected void shareGoods() {
        super.shareGoods();

        if (TjpUtils.isEmptyBynToken(getContext())) {
            jumpActivity(getLoginActivity());
            return;
        }
        Map<String, Object> shareGoodsData = new HashMap<>();

        shareGoodsData.put("0", bynGoodsDetailModel);

        shareGoodsData.put("1", bynTaoBaoGoodsDetail);

        jumpActivity(ShareGoodsActivity.class, false, shareGoodsData);
    }


}
