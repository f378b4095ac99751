/*
 * Loads one coupon's details by id, lets the user pick a SKU and a quantity, then places an order
 * that opens a payment page. init fetches the detail, and initView parses it into bynCouponModelV3
 * and shows the first SKU through switchCouponView. SKU taps come back through callback to the
 * same method. skuModelTag, quantity and rechargeNumber are shared by the quantity buttons,
 * buyCoupon and buy. Type 1 SKUs are capped at one item and need a recharge account from
 * CouponRechargeAccountActivity (request 1000). Type 2 SKUs order directly.
 */
package com.rennolix.tjp.activity.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.coupon.CouponSkuAdapter;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponSkuModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.coupon.v3.BynCouponUtilsV3;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponPlaceOrderModel;
import com.rennolix.tjp.yunzhong.pay.YzPayH5Activity;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.coupon.YzCouponUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CouponInfoActivity extends BaseProjectFragmentActivity implements View.OnClickListener {

    private int id;
    private String brandIcon;//品牌图标

    private DisplayMetrics localDisplayMetrics;//手机分辨率
    /**
     * Full screen width in pixels, later used for both sides of the square main image.
     */
    private float itemWidth;//主图宽度

    private SimpleDraweeView couponIcon;//主图
    private LinearLayout skuLin;//规格
    private TextView skuCount;//规格数量
    private RecyclerView skuRecyclerView;//规格列表

    private SimpleDraweeView couponBrandIcon;//品牌图标
    private TextView couponName;//名称
    private TextView couponSalePrice;//出售价
    private TextView couponFacePrice;//面值
    private Button addBtn, lessenBtn;//增加、减少数量
    private TextView couponQuantity;//当前数量
    private LinearLayout couponInstructionLin;//说明面板
    private TextView couponInstruction;//说明
    private TextView couponUseNotice;//使用须知
    private LinearLayout couponHomeBtn, couponOrderBtn;//卡券主页、卡券订单按钮
    private Button buyBtn;//购买按钮

    private BynCouponModelV3 bynCouponModelV3;
    /**
     * Gson target type for parsing the detail response's data string.
     */
    private Type type = new TypeToken<BynCouponModelV3>() {
    }.getType();

    /**
     * The selected position is marked in the adapter before the view is redrawn. This callback
     * only fires from the adapter's items, so couponSkuAdapter is already set when it runs.
     */
    private CouponSkuAdapter.ConnectCallback callback = new CouponSkuAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCouponSkuModelV3 modelTag) {
            couponSkuAdapter.setTagId(position);
            switchCouponView(modelTag);
        }
    };
    private CouponSkuAdapter couponSkuAdapter;

    /**
     * The SKU currently shown; it stays null until a detail with a non-null SKU list has loaded.
     */
    private BynCouponSkuModelV3 skuModelTag;
    /**
     * Starts from the number shown in the layout. lessenQuantity never lowers it below 1, and a
     * type 1 SKU holds it at 1.
     */
    private int quantity;
    /**
     * The account returned by the recharge-account screen; it is null until one comes back.
     */
    private String rechargeNumber;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id defaults to 0 when absent; extra "1" is the brand icon URL shown in initView.
        id = getIntent().getIntExtra("0", 0);
        brandIcon = getIntent().getStringExtra("1");

        localDisplayMetrics = getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels;

        super.onCreate(savedInstanceState);
        // The request starts after super.onCreate, so the views its callbacks fill already exist.
        init();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.coupon_info_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("卡券详情");
        couponIcon = findViewById(R.id.couponIcon);
        skuLin = findViewById(R.id.skuLin);
        skuCount = findViewById(R.id.skuCount);
        skuRecyclerView = findViewById(R.id.skuRecyclerView);
        couponBrandIcon = findViewById(R.id.couponBrandIcon);
        couponName = findViewById(R.id.couponName);
        couponSalePrice = findViewById(R.id.couponSalePrice);
        couponFacePrice = findViewById(R.id.couponFacePrice);
        addBtn = findViewById(R.id.addBtn);
        lessenBtn = findViewById(R.id.lessenBtn);
        couponQuantity = findViewById(R.id.couponQuantity);
        couponInstructionLin = findViewById(R.id.couponInstructionLin);
        couponInstruction = findViewById(R.id.couponInstruction);
        couponUseNotice = findViewById(R.id.couponUseNotice);
        couponHomeBtn = findViewById(R.id.couponHomeBtn);
        couponOrderBtn = findViewById(R.id.couponOrderBtn);
        buyBtn = findViewById(R.id.buyBtn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        skuRecyclerView.setLayoutManager(layoutManager);

        // If the layout's initial text is not a number, parseInt throws NumberFormatException
        // here.
        quantity = Integer.parseInt(couponQuantity.getText().toString().trim());
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        addBtn.setOnClickListener(this);
        lessenBtn.setOnClickListener(this);
        couponHomeBtn.setOnClickListener(this);
        couponOrderBtn.setOnClickListener(this);
        buyBtn.setOnClickListener(this);

        couponUseNotice.setOnClickListener(this);
    }

    /**
     * The lint warning is suppressed because resource ids are used as switch cases.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBtn:
                addQuantity();
                break;
            case R.id.lessenBtn:
                lessenQuantity();
                break;
            case R.id.couponHomeBtn:
                jumpActivity(CouponIndexActivity.class);
                break;
            case R.id.couponOrderBtn:
                jumpActivity(CouponOrderActivity.class);
                break;
            case R.id.buyBtn:
                buyCoupon();
                break;
            case R.id.couponUseNotice:
                copyNotice();
                break;
            default:
                break;
        }
    }

    private void init() {
        showSweetDialogLoading("加载中...");
        BynCouponUtilsV3.getInstance(this).getCouponDetail(id, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String jsonResponse) {

            }

            @Override
            public void onSuccessCallback(String jsonResponse, BynBaseModel baseModel) {
                // data holds the coupon JSON as a string, which initView parses.
                initView(baseModel.data);
            }

            @Override
            public void onFailureCallback(int code, String error) {
                // On failure bynCouponModelV3 stays null, so a tap on buy only shows the not-found
                // toast.
                showToast(error);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView(String data) {

        // The brand icon comes from the Intent, not from the response, and is passed through
        // BynUtils.getHttpsUrl first.
        couponBrandIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(brandIcon)));

        bynCouponModelV3 = gson.fromJson(data, type);

        //规格
        if (bynCouponModelV3.getSkus() == null || bynCouponModelV3.getSkus().size() == 1) {
            // No SKU list, or exactly one SKU, hides the selector; for example, three SKUs show
            // "3种规格" and a horizontal list.
            skuLin.setVisibility(View.GONE);
        } else {
            skuLin.setVisibility(View.VISIBLE);
            skuCount.setText(bynCouponModelV3.getSkus().size() + "种规格");
            // The adapter is built only on the first load, so a later call would not replace its
            // list.
            if (couponSkuAdapter == null) {
                couponSkuAdapter = new CouponSkuAdapter(this, bynCouponModelV3.getSkus(), bynCouponModelV3, callback);
                skuRecyclerView.setAdapter(couponSkuAdapter);
            }
        }

        //初始化主视图
        if (bynCouponModelV3.getSkus() != null) {
            // The first SKU is shown by default; a non-null but empty list would throw
            // IndexOutOfBoundsException here.
            switchCouponView(bynCouponModelV3.getSkus().get(0));
        }

    }

    @SuppressLint("SetTextI18n")
    private void switchCouponView(BynCouponSkuModelV3 modelTag) {
        skuModelTag = modelTag;
        // Switching to a type 1 SKU clamps the quantity; for example, 3 becomes 1 and the label is
        // updated to match.
        if (modelTag.getType() == 1 && quantity > 1) {
            quantity = 1;
            couponQuantity.setText(String.valueOf(quantity));
        }
        // The image is a square of the screen width; for example, 1080 px wide gives 1080 × 1080.
        couponIcon.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, (int) itemWidth));
        // When the SKU has no logo of its own, the coupon's logo is used instead.
        couponIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(TextUtils.isEmpty(modelTag.getLogo()) ? bynCouponModelV3.getLogo() : modelTag.getLogo())));
        couponName.setText(modelTag.getName());
        couponSalePrice.setText("¥" + modelTag.getSale_price());
        couponFacePrice.setText("官方价¥" + modelTag.getFace_price());
        if (TextUtils.isEmpty(modelTag.getInstruction())) {
            couponInstructionLin.setVisibility(View.GONE);
        } else {
            couponInstructionLin.setVisibility(View.VISIBLE);
            couponInstruction.setText(Html.fromHtml(modelTag.getInstruction()));
        }
        // This text is what copyNotice copies, so the placeholder is copied when there is no
        // notice.
        couponUseNotice.setText(TextUtils.isEmpty(modelTag.getUse_notice()) ? "暂无使用须知" : Html.fromHtml(modelTag.getUse_notice()));
        // Status 2 disables buying and both quantity buttons; any other status enables them again.
        if (modelTag.getStatus() == 2) {
            buyBtn.setEnabled(false);
            addBtn.setEnabled(false);
            lessenBtn.setEnabled(false);
        } else {
            buyBtn.setEnabled(true);
            addBtn.setEnabled(true);
            lessenBtn.setEnabled(true);
        }
    }

    private void addQuantity() {
        // Before any SKU loads, skuModelTag is null and the quantity rises with no cap.
        if (skuModelTag != null && skuModelTag.getType() == 1) {
            showToast("直充类型每次最大购买数为1");
            return;
        }
        quantity++;
        couponQuantity.setText(String.valueOf(quantity));
    }

    private void lessenQuantity() {
        // This keeps 1 as the lower bound.
        if (quantity == 1) return;
        quantity--;
        couponQuantity.setText(String.valueOf(quantity));
    }

    private void buyCoupon() {
        // The detail has not loaded, for example after a failed request.
        if (bynCouponModelV3 == null) {
            showToast("商品不存在");
            return;
        }
        // A user who is not logged in is sent to the login screen the base class supplies, and
        // nothing is ordered.
        if (!isUserInfo()) {
            jumpActivity(getLoginActivity());
            return;
        }
        // A type 2 SKU orders at once, with no account step.
        if (skuModelTag != null && skuModelTag.getType() == 2) {
            buy();
            return;
        }

        // direct recharge needs an account before ordering
        if (skuModelTag != null && skuModelTag.getType() == 1 && TextUtils.isEmpty(rechargeNumber)) {
            // Request code 1000 is the only one onActivityResult handles.
            onStartActivityForResult(1000, CouponRechargeAccountActivity.class);
        } else {
            // Reached when a type 1 SKU already has an account, and also when skuModelTag is null
            // or its type is neither 1 nor 2. "修改" reopens the account screen, and "确定" orders.
            showSweetDialog("提示", "确定充值-账户【" + rechargeNumber + "】", "修改", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dismissInitSweetAlertDialog();
                    onStartActivityForResult(1000, CouponRechargeAccountActivity.class);
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dismissInitSweetAlertDialog();
                    buy();
                }
            });
        }

    }

    private void buy() {
        showSweetDialogLoading("提交中...");
        // skuModelTag must be non-null here because its id and prices are read. Prices go out as
        // strings, and rechargeNumber may be null for type 2.
        YzCouponUtils.getInstance(this).couponPlaceOrder(bynCouponModelV3.getId(), skuModelTag.getId(), quantity, rechargeNumber,
                String.valueOf(skuModelTag.getFace_price()), String.valueOf(skuModelTag.getSale_price()), String.valueOf(skuModelTag.getCost_price()), new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String jsonResponse) {

                    }

                    @Override
                    public void onSuccessCallback(String jsonResponse, YzBaseModel baseModel) {
                        // The order id and number from the response are passed to the payment page
                        // as extras "0" and "1".
                        YzCouponPlaceOrderModel placeOrderModel = gson.fromJson(baseModel.data, YzCouponPlaceOrderModel.class);

                        Map map = new HashMap<>();
                        map.put("0", placeOrderModel.getOrder_id());
                        map.put("1", placeOrderModel.getOrder_no());
                        jumpActivity(YzPayH5Activity.class, false, map);
                    }

                    @Override
                    public void onFailureCallback(int code, String error) {
                        showToast(error);
                    }

                    @Override
                    public void onComplete() {
                        dismissSweetAlertLoadingDialog();
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {

                    }
                });
    }

    private void copyNotice() {
        // The toast appears only when BynUtils.copyRecommend reports success.
        if (BynUtils.copyRecommend(this, couponUseNotice.getText().toString().trim())) {
            showToast("复制成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored.
        if (requestCode != 1000 || resultCode != Activity.RESULT_OK) return;
        if (data != null) {
            // The value is assigned before it is checked, so an empty result clears any earlier
            // account and the next buy reopens the account screen. A null data intent leaves the
            // earlier account unchanged.
            rechargeNumber = data.getStringExtra("0");
            if (TextUtils.isEmpty(rechargeNumber)) {
                showToast("充值账户不能为空");
                return;
            }
        }
    }
}
