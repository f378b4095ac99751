/*
 * Base fragment that turns decoration click events into navigation. Its cpsCallback implementation
 * opens web pages built from string-resource URL templates, native screens, a WeChat mini program,
 * or an in-app target screen. Actions that need a login first start the login screen, using
 * request code 3000 for messages and 1000 for app targets flagged is_login. onActivityResult then
 * repeats the pending jump when the result is OK. The map field carries that pending target
 * between the two calls.
 */
package com.rennolix.tjp.decoration.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByFlashSalesActivity;
import com.rennolix.tjp.activity.SearchMainActivity;
import com.rennolix.tjp.activity.coupon.CouponInfoActivity;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.decoration.callback.CPSCallback;
import com.rennolix.tjp.decoration.view.goods.yz.data.GoodsDataModel;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.yunzhong.activity.YzCategoryActivity;
import com.rennolix.tjp.yunzhong.activity.YzMessageActivity;
import com.rennolix.tjp.yunzhong.model.target.YzTargetType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class DecorationBaseFragment extends BaseMenuFragment {

    /**
     * Recreated on every mini program launch and then read from the background thread that sends
     * the request.
     */
    private IWXAPI api;
    /**
     * Shared pending state: only onCPSViewAppConnectCallback writes it, and onActivityResult reads
     * it for request 1000; the other callbacks use local maps of the same name.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Handed to decoration views; every jump passes its arguments as a map keyed by position
     * strings "0", "1", "2".
     */
    protected CPSCallback cpsCallback = new CPSCallback() {

        @Override
        public void onCPSSearchViewConnectCallback(String type) {
            // "shop" opens the store's search web page; any other value opens the native search.
            // type must be non-null.
            if (type.equals("shop")) {
                Map<String, Object> map = new HashMap<>();
                // The URL comes from a format template filled with the domain and yz_i resources;
                // key "0" is the URL and "1" the page title.
                map.put("0", String.format(getResources().getString(R.string.yz_search_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i)));
                map.put("1", "搜索");
                jumpActivity(WebActivity.class, false, map);
            } else {
                jumpActivity(SearchMainActivity.class);
            }
        }

        @Override
        public void onCPSSearchViewCategoryConnectCallback() {
            jumpActivity(YzCategoryActivity.class);
        }

        @Override
        public void onCPSSearchViewYzCategoryConnectCallback() {
            Map<String, Object> map = new HashMap<>();
            map.put("0", String.format(getResources().getString(R.string.yz_category_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i)));
            map.put("1", "分类");
            jumpActivity(WebActivity.class, false, map);
        }

        @Override
        public void onCPSSearchViewMessageConnectCallback() {
            // Without a token, login is shown with code 3000, and onActivityResult opens the
            // message screen once login returns OK.
            if (TjpUtils.isEmptyBynToken(getContext())) {
                onStartActivityForResult(3000, getLoginActivity());
            } else {
                jumpActivity(YzMessageActivity.class);
            }
        }

        @Override
        public void onCPSSearchViewQrConnectCallback() {
            mlKitQrCode();
        }

        @Override
        public void onCPSBynCouponConnectCallback(int index, BynCouponModelV3 couponModelV3) {
            Map<String, Object> map = new HashMap<>();
            // Coupon detail gets the goods id and logo.
            map.put("0", couponModelV3.getGoods_id());
            map.put("1", couponModelV3.getLogo());
            jumpActivity(CouponInfoActivity.class, false, map);
        }

        @Override
        public void onCPSBynGoodsConnectCallback(int index, BynGoodsModelV3 goodsModelV3) {
            Map<String, Object> map = new HashMap<>();
            // Goods detail gets platform, item and activity ids as keys "0" to "2".
            map.put("0", goodsModelV3.getPlatform_id());
            map.put("1", goodsModelV3.getItem_id());
            map.put("2", goodsModelV3.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, map);
        }

        @Override
        public void onCPSViewInternalLinkConnectCallback(int index, String url) {
            // Null or empty links are ignored.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("0", url);
            map.put("1", "");
            jumpActivity(WebActivity.class, false, map);
        }

        @Override
        public void onCPSViewMiniAppConnectCallback(int index, String miniId, String miniRoute) {
            YzTargetType target = new YzTargetType();
            target.setMini_id(miniId);
            target.setMini_route(miniRoute);
            intentWXMiniProgram(target);
        }

        @Override
        public void onCPSViewAppConnectCallback(int index, String key, int is_auth, int is_login, Object param_value) {
            // Filled before the login check so that, if login is needed, onActivityResult can
            // replay exactly this target.
            map.clear();
            map.put("0", is_auth);
            map.put("1", param_value);
            map.put("2", key);
            // For example, is_login 0 jumps straight away even without a token; is_login 1 with no
            // token waits for login first.
            if (is_login == 1 && TjpUtils.isEmptyBynToken(getContext())) {
                onStartActivityForResult(1000, getLoginActivity());
                return;
            }
            Class<TargetActivity> cls = TargetActivity.class;
            jumpActivity(cls, false, map);
        }

        @Override
        public void onCPSSimpleGraphViewTaskCenterConnectCallback(int index) {
            // The task-center tap opens the login screen.
            jumpActivity(LoginActivity.class);
        }

        @Override
        public void onCPSFlashSalesViewConnectCallback() {
            jumpActivity(GoodsListByFlashSalesActivity.class);
        }

        @Override
        public void onYzGoodsConnectCallback(int index, GoodsDataModel goodsDataModel) {
            Map<String, Object> map = new HashMap<>();
            // The template is filled with the domain, the goods id and yz_i, in that order; the
            // goods name becomes the page title.
            map.put("0", String.format(getResources().getString(R.string.yz_goods_info_original_url), getResources().getString(R.string.yz_domain), goodsDataModel.getId(), getResources().getString(R.string.yz_i)));
            map.put("1", goodsDataModel.getName());
            jumpActivity(WebActivity.class, false, map);
        }

        @Override
        public void onCPSBannerAdvConnectCallback(String key, String value, FrameLayout adBannerView) {

        }

    };

    /**
     * 微信小程序
     */
    private void intentWXMiniProgram(final YzTargetType yzTargetType) {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(getContext(), getResources().getString(R.string.wx_app_id), false);

        // The request is built and sent on a new thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = yzTargetType.getMini_id();  // 填小程序原始id
                req.path = yzTargetType.getMini_route();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // Always opens the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        }).start();

    }

    /**
     * 返回启动
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any non-OK result, such as backing out of login, drops the pending jump.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Replays the target last stored by onCPSViewAppConnectCallback.
                case 1000:
                    if (null != map) {
                        jumpActivity(TargetActivity.class, false, map);
                    }
                    break;
                case 3000: {
                    jumpActivity(YzMessageActivity.class);
                }
                break;
            }
        }
        // The superclass still sees every result, including the codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
