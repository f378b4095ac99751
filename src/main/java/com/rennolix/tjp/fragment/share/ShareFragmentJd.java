/*
 * Builds the shareable promotion text for a JD goods detail, on top of the shared ShareFragment
 * base. onFragmentCreate stores the detail model from the arguments. initRecommendBank lists the
 * optional text sections as keys, and refreshRecommendView writes the sections that the
 * shareBankAdapter map marks true into recommendInfo. Both of those methods read the stored model,
 * so it must be set before either runs.
 */
package com.rennolix.tjp.fragment.share;

import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynJDGoodsDetailModelV3;
import com.rennolix.tjp.utils.TjpUtils;

/**
 * 分享弹窗 JD
 */
public class ShareFragmentJd extends ShareFragment {

    /**
     *  商品详情
     */
    private BynJDGoodsDetailModelV3 bynJDGoodsDetailModel;


    @Override
    public void onFragmentCreate() {
        super.onFragmentCreate();

        // Precondition: the arguments hold a BynJDGoodsDetailModelV3 under key "1". Any other type
        // makes this cast throw ClassCastException, and a missing entry leaves the field null for
        // the later reads.
        bynJDGoodsDetailModel = (BynJDGoodsDetailModelV3) getArguments().getSerializable("1");
    }



    /**
     *  初始化推荐文案内容
     */
    @Override
    public void initRecommendBank() {
        recommendBank.add("标题");

        // The earnings key is offered only when the commission amount is positive, so a zero
        // commission adds no earnings option.
        if(bynJDGoodsDetailModel.getFl_commission_amount() > 0)
            recommendBank.add("收益");

        if(!TextUtils.isEmpty(TjpUtils.getRecommendCode(getContext())))
            recommendBank.add("邀请码");

        // Keys are added in the order refreshRecommendView writes their sections, with the link
        // key last.
        recommendBank.add("链接");
    }
    /**
     *  刷新推荐文案内容
     */
    @Override
    public void refreshRecommendView() {
        StringBuilder recommendInfoStringBuilder = new StringBuilder();

        // Each lookup is null-checked first because the Boolean value is unboxed in the condition,
        // and a key missing from the map would otherwise throw NullPointerException.
        if (shareBankAdapter.getMap().get("标题") != null && shareBankAdapter.getMap().get("标题")) {

            recommendInfoStringBuilder.append(bynJDGoodsDetailModel.getTitle());
            recommendInfoStringBuilder.append("\n");
        }
        // The sale-price line appears only when isCouponEmpty reports a coupon, while the
        // final-price line below is written in every case. For example, price 59 and discount
        // price 49 give "【在售价】59元" then "【到手价】49元", each followed by a newline.
        if(!BynUtils.isCouponEmpty(bynJDGoodsDetailModel.getCoupon_money())) {
            recommendInfoStringBuilder.append("【在售价】");
            recommendInfoStringBuilder.append(bynJDGoodsDetailModel.getPrice());
            recommendInfoStringBuilder.append("元");
            recommendInfoStringBuilder.append("\n");
        }
        recommendInfoStringBuilder.append("【到手价】");
        recommendInfoStringBuilder.append(bynJDGoodsDetailModel.getDiscount_price());
        recommendInfoStringBuilder.append("元");
        recommendInfoStringBuilder.append("\n");

        if ((shareBankAdapter.getMap().get("收益") != null) && (shareBankAdapter.getMap().get("收益"))) {
            recommendInfoStringBuilder.append("【用");
            recommendInfoStringBuilder.append(getString(R.string.app_name));
            recommendInfoStringBuilder.append("再省】");
            recommendInfoStringBuilder.append(BynUtils.changeF2Y(bynJDGoodsDetailModel.getFl_commission_amount()));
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

        if (shareBankAdapter.getMap().get("链接") != null && shareBankAdapter.getMap().get("链接")) {

            // The link section is written last, with no trailing newline, and uses the same URL
            // that getGoodsBuyUrl returns.
            recommendInfoStringBuilder.append("--------------------");
            recommendInfoStringBuilder.append("\n");
            recommendInfoStringBuilder.append("【商品链接】");
            recommendInfoStringBuilder.append(getGoodsBuyUrl());
        }
        recommendInfo.setText(recommendInfoStringBuilder);
    }

    @Override
    public String getGoodsBuyUrl() {
        return  bynJDGoodsDetailModel.getCoupon_click_url();
    }
}
