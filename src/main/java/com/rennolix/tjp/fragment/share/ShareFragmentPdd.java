/*
 * Builds the shareable promotion text for a PDD goods detail, following the same section scheme as
 * the other ShareFragment subclasses. onFragmentCreate keeps the detail model from the arguments.
 * initRecommendBank lists the section keys the user can pick from, and refreshRecommendView turns
 * the picked keys in the shareBankAdapter map into the text shown in recommendInfo. The model
 * field is read by both later methods, so onFragmentCreate has to have run before them.
 */
package com.rennolix.tjp.fragment.share;

import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynPDDGoodsDetailModelV3;
import com.rennolix.tjp.utils.TjpUtils;

/**
 * 分享弹窗 Pdd
 */
public class ShareFragmentPdd extends ShareFragment {
    /**
     *  商品详情
     */
    private BynPDDGoodsDetailModelV3 bynPDDGoodsDetailModel;


    @Override
    public void onFragmentCreate() {
        super.onFragmentCreate();

        // Precondition: key "1" of the arguments holds a BynPDDGoodsDetailModelV3. Another type
        // throws ClassCastException here, and a missing key leaves the field null for the later
        // reads.
        bynPDDGoodsDetailModel = (BynPDDGoodsDetailModelV3) getArguments().getSerializable("1");
    }



    /**
     *  初始化推荐文案内容
     */
    @Override
    public void initRecommendBank() {
        recommendBank.add("标题");

        // A zero or negative commission leaves the earnings key out of the offered sections.
        if(bynPDDGoodsDetailModel.getFl_commission_amount() > 0)
            recommendBank.add("收益");

        // The invite-code key is offered only when a non-empty recommend code is stored for this
        // context.
        if(!TextUtils.isEmpty(TjpUtils.getRecommendCode(getContext())))
            recommendBank.add("邀请码");

        recommendBank.add("链接");
    }
    /**
     *  刷新推荐文案内容
     */
    @Override
    public void refreshRecommendView() {
        StringBuilder recommendInfoStringBuilder = new StringBuilder();

        // The value is checked for null before it is unboxed, so a key absent from the map simply
        // skips its section instead of throwing NullPointerException.
        if (shareBankAdapter.getMap().get("标题") != null && shareBankAdapter.getMap().get("标题")) {

            recommendInfoStringBuilder.append(bynPDDGoodsDetailModel.getTitle());
            recommendInfoStringBuilder.append("\n");
        }
        // The sale price is shown only alongside a coupon, as decided by isCouponEmpty; the final
        // price follows unconditionally. With price 30 and discount price 20 the text reads
        // "【在售价】30元", then "【到手价】20元".
        if(!BynUtils.isCouponEmpty(bynPDDGoodsDetailModel.getCoupon_money())) {
            recommendInfoStringBuilder.append("【在售价】");
            recommendInfoStringBuilder.append(bynPDDGoodsDetailModel.getPrice());
            recommendInfoStringBuilder.append("元");
            recommendInfoStringBuilder.append("\n");
        }
        recommendInfoStringBuilder.append("【到手价】");
        recommendInfoStringBuilder.append(bynPDDGoodsDetailModel.getDiscount_price());
        recommendInfoStringBuilder.append("元");
        recommendInfoStringBuilder.append("\n");

        if ((shareBankAdapter.getMap().get("收益") != null) && (shareBankAdapter.getMap().get("收益"))) {
            recommendInfoStringBuilder.append("【用");
            recommendInfoStringBuilder.append(getString(R.string.app_name));
            recommendInfoStringBuilder.append("再省】");
            // The commission amount passes through changeF2Y before "元" is appended.
            recommendInfoStringBuilder.append(BynUtils.changeF2Y(bynPDDGoodsDetailModel.getFl_commission_amount()));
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

        // The link section always comes last and ends without a newline.
        if (shareBankAdapter.getMap().get("链接") != null && shareBankAdapter.getMap().get("链接")) {

            recommendInfoStringBuilder.append("--------------------");
            recommendInfoStringBuilder.append("\n");
            recommendInfoStringBuilder.append("【商品链接】");
            recommendInfoStringBuilder.append(getGoodsBuyUrl());
        }
        recommendInfo.setText(recommendInfoStringBuilder);
    }

    @Override
    public String getGoodsBuyUrl() {
        return bynPDDGoodsDetailModel.getCoupon_click_url();
    }

}
