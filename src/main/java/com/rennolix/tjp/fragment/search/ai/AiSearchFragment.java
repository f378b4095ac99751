/*
 * Shows one goods item from an AI search result as a card with cover, title, optional mall label,
 * prices, coupon, earnings and two buttons. The BynGoodsModel arrives as serializable argument
 * "0". It is read in onFragmentCreate and read again in post(Object). initView then fills the
 * views bound in findFragmentViewById. Button captions and click actions come from
 * getLeftString/getRightString and leftBtnListener/rightBtnListener, which subclasses such as
 * AiSearchFragmentJd override.
 */
package com.rennolix.tjp.fragment.search.ai;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.BynUtilsV2;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.utils.TjpUtils;

public class AiSearchFragment extends BaseProjectFragment {
    /**
     * Goods shown by the card; protected so that subclasses can read its title and ids when a
     * button is clicked.
     */
    protected BynGoodsModel bynGoodsModel;

    private SimpleDraweeView goodsCoverImg;
    private TextView goodsTitle;
    private TextView mallName;
    private TextView goodsPrice;
    private TextView discountPrice;
    private RelativeLayout couponLin;
    private TextView couponMoney;

    private RelativeLayout earningsLin;
    private TextView earningsMoney;

    private Button leftBtn;
    private Button rightBtn;

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post(Object object) {
        // Rereads the model from the arguments instead of using the passed object, then refills
        // every view, so the views must already be bound.
        bynGoodsModel = (BynGoodsModel) getArguments().getSerializable("0");
        initView();
    }

    @Override
    public void post() {
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.ai_search_fragment_taobao;
    }

    @Override
    public void onFragmentCreate() {
        // Argument key "0" must hold a BynGoodsModel; a missing arguments bundle or another type
        // there fails at this cast, and a null model fails later in initView.
        bynGoodsModel = (BynGoodsModel) getArguments().getSerializable("0");
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        goodsCoverImg = view.findViewById(R.id.goodsCoverImg);
        goodsTitle = view.findViewById(R.id.goodsTitle);
        mallName = view.findViewById(R.id.mallName);
        goodsPrice = view.findViewById(R.id.goodsPrice);
        discountPrice = view.findViewById(R.id.discountPrice);
        couponLin = view.findViewById(R.id.couponLin);
        couponMoney = view.findViewById(R.id.couponMoney);
        earningsLin = view.findViewById(R.id.earningsLin);
        earningsMoney = view.findViewById(R.id.earningsMoney);
        leftBtn = view.findViewById(R.id.leftBtn);
        rightBtn = view.findViewById(R.id.rightBtn);

        // Captions come from overridable getters, so a subclass changes the button text without
        // touching the layout.
        leftBtn.setText(getLeftString());
        rightBtn.setText(getRightString());
    }

    @Override
    public void setFragmentListener() {
        // Both clicks only delegate to the hook methods, which do nothing in this class.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBtnListener();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightBtnListener();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        // Runs once the host activity exists; it dereferences both the model from onFragmentCreate
        // and the views from findFragmentViewById, so those must have run first.
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        goodsCoverImg.setImageURI(Uri.parse(bynGoodsModel.getCover_image()));
        discountPrice.setText(bynGoodsModel.getDiscount_price());
        couponMoney.setText(bynGoodsModel.getCoupon_money() + "元券");
        goodsPrice.setText("原价¥" + bynGoodsModel.getPrice());

        // A non-empty mall name turns on the mall label with a background chosen by mall id and
        // indents the title by three full-width spaces; with no mall name the plain title is shown
        // and mallName is left untouched.
        String mall_name = BynUtilsV2.getMallName(bynGoodsModel.getMall_id());
        String title = bynGoodsModel.getTitle();

        if (!TextUtils.isEmpty(mall_name)) {
            mallName.setText(mall_name);
            mallName.setBackgroundResource(BynUtilsV2.getMallBg(getContext(), bynGoodsModel.getMall_id()));
            goodsTitle.setText("　　　" + title);
        } else {
            goodsTitle.setText(bynGoodsModel.getTitle());
        }

        //佣金
        int appCommissionAmount = TjpUtils.getAppCommissionAmount(getContext(), bynGoodsModel.getFl_commission(),
                bynGoodsModel.getFl_commission_amount(), bynGoodsModel.getDiscount_price(),
                bynGoodsModel.getTk_rate());
        // A commission of zero or less hides the earnings row; a positive amount is shown after
        // the label, formatted by TjpUtils.changeF2Y.
        if (appCommissionAmount <= 0) {
            earningsLin.setVisibility(View.GONE);
        } else {
            earningsLin.setVisibility(View.VISIBLE);
            earningsMoney.setText("收益" + TjpUtils.changeF2Y(getContext(), appCommissionAmount));
        }

        // The original price and the coupon row are shown or hidden together, as decided by
        // BynUtils.isCouponEmpty on the coupon amount; their text was set above in either case.
        if (BynUtils.isCouponEmpty(bynGoodsModel.getCoupon_money())) {
            goodsPrice.setVisibility(View.GONE);
            couponLin.setVisibility(View.GONE);
        } else {
            goodsPrice.setVisibility(View.VISIBLE);
            couponLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Default captions; AiSearchFragmentJd keeps the left caption and replaces the right one.
     */
    public String getLeftString() {
        return "搜索更多";
    }
    public String getRightString() {
        return "领取优惠";
    }

    /**
     * Empty click hooks, so the base card does not navigate anywhere.
     */
    public void leftBtnListener() {
    }

    public void rightBtnListener() {
    }
}
