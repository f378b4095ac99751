/*
 * Loads a goods item's detail from the mall id, item id and activity id in arguments "0", "1" and
 * "2", then adds the matching channel fragment into R.id.mainView. getGoods chooses the channel
 * utility by mall id. For mall 2, a logged-in user not yet marked as authorized first goes through
 * checkOauth. checkOauth either records the authorization and retries getGoods, or opens a
 * WebActivity at the returned authorization URL. The fragment is its own BynHttpCallback, so
 * detail responses reach onSuccessCallback, which hands the JSON to initView. initView parses the
 * base model, picks the fragment by its platform_id and stores both models in one shared bundle.
 */
package com.rennolix.tjp.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynJDGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynPDDGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynTBGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.user.v3.oauth.BynUserOauthModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynJdGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynPddGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.user.v3.BynUserUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodsInfoFragment extends BaseProjectFragment implements BynHttpCallback {
    private int mallId;
    private String itemId;
    private String activityId;

    /**
     * Begun in findFragmentViewById so it exists before the asynchronous detail response reaches
     * initView, where it is committed.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Shared argument bundle: "0" always holds the base model and "1" the channel-specific model.
     */
    private final Bundle bundle = new Bundle();

    @Override
    public void onFragmentCreate() {
        // A missing mall id falls back to 1.
        mallId = getArguments().getInt("0", 1);
        itemId = getArguments().getString("1");
        activityId = getArguments().getString("2");
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_info_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        setSysTranslucentTitleColor(0, null, true);
    }

    @Override
    public void onFragmentActivityCreated() {
        getGoods();
    }

    private void getGoods() {
        // Mall ids other than 1, 2 or 3 send no request, so nothing is added to the screen.
        switch (mallId) {
            case 1:
                BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsDetailById(itemId, mallId, activityId, this);
                break;
            case 2:
                // Logged-in users without Pinduoduo authorization must authorize first
                if (!bynSpImpV3.isOauthPdd() && !TjpUtils.isEmptyBynToken(getContext())) {
                    checkOauth();
                    return;
                }
                // Reached when the user is logged out or already marked authorized; a successful
                // checkOauth sets that flag, so its retry lands here.
                BynPddGoodsUtilsV3.getInstance(getContext()).getGoodsDetailById(itemId, mallId, activityId, this);
                break;
            case 3:
                BynJdGoodsUtilsV3.getInstance(getContext()).getGoodsDetailById(itemId, mallId, activityId, this);
                break;
        }
    }

    private void initView(String data) {
        // Empty data adds no child fragment and leaves the screen blank.
        if (TextUtils.isEmpty(data)) return;
        BynGoodsDetailModelV3 bynGoodsDetailModel = gson.fromJson(data, BynGoodsDetailModelV3.class);
        bundle.putSerializable("0", bynGoodsDetailModel);
        // The fragment is chosen by the response's platform_id rather than mallId, so a mall-2
        // request answered with platform_id 1 would show GoodsFragmentTb.
        switch (bynGoodsDetailModel.getPlatform_id()) {
            case 1:
                BynTBGoodsDetailModelV3 bynTBGoodsDetailModel = gson.fromJson(data, BynTBGoodsDetailModelV3.class);
                bundle.putSerializable("1", bynTBGoodsDetailModel);
                GoodsFragmentTb goodsFragmentTb = new GoodsFragmentTb();
                goodsFragmentTb.setArguments(bundle);
                fragmentTransaction.add(R.id.mainView, goodsFragmentTb);
                // commitAllowingStateLoss lets the commit go through even if state was already
                // saved when the late response arrives.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 2:
                BynPDDGoodsDetailModelV3 bynPDDGoodsDetailModel = gson.fromJson(data, BynPDDGoodsDetailModelV3.class);
                bundle.putSerializable("1", bynPDDGoodsDetailModel);
                GoodsFragmentPdd goodsFragmentPdd = new GoodsFragmentPdd();
                goodsFragmentPdd.setArguments(bundle);
                fragmentTransaction.add(R.id.mainView, goodsFragmentPdd);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 3:
                BynJDGoodsDetailModelV3 bynJDGoodsDetailModel = gson.fromJson(data, BynJDGoodsDetailModelV3.class);
                GoodsFragmentJd goodsFragmentJd = new GoodsFragmentJd();
                bundle.putSerializable("1", bynJDGoodsDetailModel);
                goodsFragmentJd.setArguments(bundle);
                fragmentTransaction.add(R.id.mainView, goodsFragmentJd);
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void post() {

    }

    private void checkOauth() {
        BynUserUtilsV3.getInstance(getContext()).isUnionOauthPdd(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel baseModel) {
                // The response payload says whether the user is authorized and carries the
                // authorization URL info.
                BynUserOauthModel oauthModel = gson.fromJson(baseModel.data, BynUserOauthModel.class);
                if (oauthModel.isIs_oauth()) {
                    // Saving the flag lets the getGoods retry, and later visits, skip the
                    // authorization check and request the detail directly.
                    bynSpImpV3.setOauthPdd(true);
                    getGoods();
                } else {
                    // Not authorized: the authorization page is opened instead, and the detail is
                    // not requested on this path.
                    oauthPdd(oauthModel);
                }
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {

                showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void oauthPdd(BynUserOauthModel oauthModel) {
        Map<String, Object> oauthData = new HashMap<>();

        // Key "0" carries the short mobile URL that WebActivity opens; key "1" carries the page
        // title text.
        oauthData.put("0", oauthModel.getOauth_url_info().getMobile_short_url());

        oauthData.put("1", "拼多多授权");

        jumpActivity(WebActivity.class, false, oauthData);
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void post(Object params) {

    }

    @Override
    public void onSuccessCallback(String msg, BynBaseModel baseModel) {
        // Detail responses from all three channel utilities arrive here.
        String data = baseModel.data;
        initView(data);
    }

    @Override
    public void onSuccessCallback(String msg) {
    }

    @Override
    public void onFailureCallback(int code, String msg) {

        // Detail request failures only show the server message; no fragment is added.
        showToast(msg);
    }

    @Override
    public void onAuthorizationFailureCallback() {

    }

    @Override
    public void onComplete() {

    }
}
