/*
 * Shows the goods name and coupon list of one coupon order, passed in as a serializable extra
 * under "0", and copies a coupon string when the list asks for it. onCreate reads the extra after
 * super.onCreate and then calls initView, so goodsName and recyclerView must already be found by
 * then.
 */
package com.rennolix.tjp.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponsModelV3;
import com.rennolix.tjp.yunzhong.adapter.coupon.YzCouponUseAdapter;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponUseModel;

import java.lang.reflect.Type;

public class CouponUseInfoActivity extends BaseProjectFragmentActivity {
    private TextView goodsName;
    private RecyclerView recyclerView;

    private Type type = new TypeToken<YzCouponUseModel>(){}.getType();
    private YzCouponUseModel yzCouponUseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which initView reports with a toast.
        yzCouponUseModel = (YzCouponUseModel) getIntent().getSerializableExtra("0");
        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.coupon_use_info_activity);
    }

    @Override
    public void findViewById() {
        setTitleView("卡券信息");
        setSysTitleColor(R.color.white, true);

        goodsName = findViewById(R.id.goodsName);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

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
        return true;
    }

    private void initView(){
        // Without a model, the screen shows nothing but the toast.
        if (yzCouponUseModel == null){
            showToast("数据错误，请联系客服。");
            return;
        }

        goodsName.setText(yzCouponUseModel.getGoods_name());

        // Without coupon info or a coupon list, only the goods name is shown and the list gets no
        // adapter.
        if (yzCouponUseModel.getCoupon_info() == null || yzCouponUseModel.getCoupon_info().getCoupons() == null){
            return;
        }

        // The layout manager is attached here together with the adapter, not in findViewById, so
        // it is set only when there are coupons to show.
        YzCouponUseAdapter yzCouponUseAdapter = new YzCouponUseAdapter(this, yzCouponUseModel.getCoupon_info().getCoupons(), callback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(yzCouponUseAdapter);
    }

    /**
     * The adapter's item overload that takes a coupon model does nothing. The overload that takes
     * a string copies the text and shows a toast only when copyRecommend succeeds.
     */
    public YzCouponUseAdapter.ConnectCallback callback = new YzCouponUseAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int index, BynCouponsModelV3 item) {

        }

        @Override
        public void itemCallback(int i, String item) {
            if (BynUtils.copyRecommend(CouponUseInfoActivity.this, item)) {
                showToast("复制成功");
            }
        }
    };
}
