/*
 * Shows one goods item's share page, and the type of the platform model in extra "1" decides which
 * page is used. onCreate reads the generic model before the base class runs. findViewById then
 * checks both extras, picks the PDD, JD or Taobao fragment and hands it both models. Missing
 * extras or an unsupported model close the page with a toast. The hosted fragment can read the
 * generic model back through getGoodsDetailModel.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynJDGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynPDDGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynTBGoodsDetailModelV3;
import com.rennolix.tjp.fragment.share.ShareFragment;
import com.rennolix.tjp.fragment.share.ShareFragmentJd;
import com.rennolix.tjp.fragment.share.ShareFragmentPdd;
import com.rennolix.tjp.fragment.share.ShareFragmentTb;

import java.io.Serializable;

/**
 * 分享商品: extras "0" = BynGoodsDetailModelV3, "1" = the platform detail model; hosts the share
 * page of the goods' platform (TB / JD / PDD), which reads the goods back through
 * getGoodsDetailModel().
 */
public class ShareGoodsActivity extends BaseProjectFragmentActivity {
    /**
     * Null when extra "0" is absent; findViewById then closes the page before any fragment is
     * created.
     */
    private BynGoodsDetailModelV3 goodsDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class runs its own
        // setup.
        goodsDetailModel = (BynGoodsDetailModelV3) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
    }

    public BynGoodsDetailModelV3 getGoodsDetailModel() {
        return goodsDetailModel;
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

    @Override
    public void setContentView() {
        setContentView(R.layout.share_goods_activity);
    }

    @Override
    public void findViewById() {
        setTitleView("分享商品");
        Serializable platformDetail = getIntent().getSerializableExtra("1");
        if (goodsDetailModel == null || platformDetail == null) {
            showToast("数据错误");
            finishActivity();
            return;
        }
        // After a configuration change the fragment manager restores the fragment already in
        // R.id.mainView, so adding another would stack a second share page over it.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) != null) {
            return;
        }
        // The platform page casts extra "1" to its own detail model, so pick it by that model.
        ShareFragment shareFragment;
        // Checked in PDD, JD, Taobao order; any other Serializable in extra "1" falls to the
        // unsupported branch.
        if (platformDetail instanceof BynPDDGoodsDetailModelV3) {
            shareFragment = new ShareFragmentPdd();
        } else if (platformDetail instanceof BynJDGoodsDetailModelV3) {
            shareFragment = new ShareFragmentJd();
        } else if (platformDetail instanceof BynTBGoodsDetailModelV3) {
            shareFragment = new ShareFragmentTb();
        } else {
            showToast("暂不支持分享该商品");
            finishActivity();
            return;
        }
        // Both models go on unchanged under the same keys, so each fragment reads "0" and "1" as
        // the activity did.
        Bundle bundle = new Bundle();
        bundle.putSerializable("0", goodsDetailModel);
        bundle.putSerializable("1", platformDetail);
        shareFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainView, shareFragment);
        ft.commit();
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
}
