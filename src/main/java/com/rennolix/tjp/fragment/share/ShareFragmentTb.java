/*
 * Builds the shareable promotion text for a Taobao goods detail with the same keyed sections as
 * the other ShareFragment subclasses. It adds one unkeyed section, produced by
 * BynUtils.assembleTkl from the model's getTkl value. onFragmentCreate stores the model,
 * initRecommendBank lists the selectable keys, and refreshRecommendView writes the selected
 * sections into recommendInfo. Unlike the model-provided links elsewhere, the goods link here is
 * assembled from string resources, the item id and the logged-in user id.
 */
package com.rennolix.tjp.fragment.share;

import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynTBGoodsDetailModelV3;
import com.rennolix.tjp.utils.TjpUtils;

/**
 * 分享弹窗 淘宝
 */
public class ShareFragmentTb extends ShareFragment {

    /**
     *  商品详情
     */
    private BynTBGoodsDetailModelV3 bynTaoBaoGoodsDetail;


    @Override
    public void onFragmentCreate() {
        super.onFragmentCreate();

        // Precondition: the arguments carry a BynTBGoodsDetailModelV3 under key "1". A different
        // type throws ClassCastException, and an absent one leaves the field null.
        bynTaoBaoGoodsDetail = (BynTBGoodsDetailModelV3) getArguments().getSerializable("1");
    }



    @Override
    public void initRecommendBank() {
        recommendBank.add("标题");

        // Only a positive commission amount makes the earnings section selectable.
        if(bynTaoBaoGoodsDetail.getFl_commission_amount() > 0)
            recommendBank.add("收益");

        if(!TextUtils.isEmpty(TjpUtils.getRecommendCode(getActivity())))
            recommendBank.add("邀请码");

        recommendBank.add("链接");
    }




    @Override
    public void refreshRecommendView() {
        StringBuilder recommendInfoStringBuilder = new StringBuilder();

        // Lookups are null-checked before unboxing because a key absent from the map would throw
        // NullPointerException in the condition.
        if (shareBankAdapter.getMap().get("标题") != null && shareBankAdapter.getMap().get("标题")) {

            recommendInfoStringBuilder.append(bynTaoBaoGoodsDetail.getTitle());
            recommendInfoStringBuilder.append("\n");
        }
        // The sale price appears only when isCouponEmpty reports a coupon; the final price is
        // always written next.
        if(!BynUtils.isCouponEmpty(bynTaoBaoGoodsDetail.getCoupon_money())) {
            recommendInfoStringBuilder.append("【在售价】");
            recommendInfoStringBuilder.append(bynTaoBaoGoodsDetail.getPrice());
            recommendInfoStringBuilder.append("元");
            recommendInfoStringBuilder.append("\n");

        }
        recommendInfoStringBuilder.append("【到手价】");
        recommendInfoStringBuilder.append(bynTaoBaoGoodsDetail.getDiscount_price());
        recommendInfoStringBuilder.append("元");
        recommendInfoStringBuilder.append("\n");

        if ((shareBankAdapter.getMap().get("收益") != null) && (shareBankAdapter.getMap().get("收益"))) {
            recommendInfoStringBuilder.append("【用");
            recommendInfoStringBuilder.append(getString(R.string.app_name));
            recommendInfoStringBuilder.append("再省】");
            recommendInfoStringBuilder.append(BynUtils.changeF2Y(bynTaoBaoGoodsDetail.getFl_commission_amount()));
            recommendInfoStringBuilder.append("元");
            recommendInfoStringBuilder.append("\n");
        }

        if ((shareBankAdapter.getMap().get("邀请码") != null) && (shareBankAdapter.getMap().get("邀请码"))) {

            recommendInfoStringBuilder.append("--------------------");
            recommendInfoStringBuilder.append("\n");
            recommendInfoStringBuilder.append("【下载APP】");
            recommendInfoStringBuilder.append(TjpUtils.getAppUrl(getContext()));
            recommendInfoStringBuilder.append("\n");

            recommendInfoStringBuilder.append("【邀请码】");
            recommendInfoStringBuilder.append(TjpUtils.getRecommendCode(getContext()));
            recommendInfoStringBuilder.append("\n");
        }

        // This section has no selection key. It is written whenever assembleTkl returns non-empty
        // text, ends without a newline, and calls assembleTkl twice with the same input.
        if(!TextUtils.isEmpty(BynUtils.assembleTkl(bynTaoBaoGoodsDetail.getTkl()))) {
            recommendInfoStringBuilder.append("--------------------");
            recommendInfoStringBuilder.append("\n");
            recommendInfoStringBuilder.append(BynUtils.assembleTkl(bynTaoBaoGoodsDetail.getTkl()));
        }

        if (shareBankAdapter.getMap().get("链接") != null && shareBankAdapter.getMap().get("链接")) {
            // The link section opens with its own newline because the preceding assembleTkl
            // section ends without one.
            recommendInfoStringBuilder.append("\n");
            recommendInfoStringBuilder.append("--------------------");
            recommendInfoStringBuilder.append("\n");
            recommendInfoStringBuilder.append("【商品链接】");
            recommendInfoStringBuilder.append(getGoodsBuyUrl());
        }
        recommendInfo.setText(recommendInfoStringBuilder);
    }

    @Override
    public String getGoodsBuyUrl() {
        // Fills the yz_goods_info_url template with, in order, the yz_domain and yz_i resources,
        // the item id, the constant 1 and the logged-in user id. String.format throws if the
        // template asks for more arguments or for types these five do not match.
        return String.format(
                getContext().getResources().getString(R.string.yz_goods_info_url),
                getContext().getResources().getString(R.string.yz_domain),
                getContext().getResources().getString(R.string.yz_i),
                bynTaoBaoGoodsDetail.getItem_id(),
                1,
                getLoginUserId());
    }
}
