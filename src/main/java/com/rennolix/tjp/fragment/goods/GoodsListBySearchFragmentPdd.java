/*
 * Loads goods through BynPddGoodsUtilsV3, but first checks whether the account has authorized that
 * platform. getGoods reads the stored flag; if it is not set and a token exists, checkOauth asks
 * the server instead of loading. A positive answer saves the flag and calls getGoods again, and a
 * negative one opens the authorization page in WebActivity.
 */
package com.rennolix.tjp.fragment.goods;

import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.user.v3.oauth.BynUserOauthModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynPddGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.user.v3.BynUserUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodsListBySearchFragmentPdd extends GoodsListBySearchFragment {

    @Override
    public void getGoods() {
        // The check is skipped when TjpUtils.isEmptyBynToken reports true, so those users go
        // straight to the goods request.
        if (!bynSpImpV3.isOauthPdd() && !TjpUtils.isEmptyBynToken(getContext())) {
            checkOauth();
            return;
        }
        // SEARCH_TYPE_PDD_TOP ignores searchValue; category and keyword both run a keyword search
        // with searchValue as text.
        switch (searchType) {
            case GoodsListBySearchFragment.SEARCH_TYPE_PDD_TOP:
                BynPddGoodsUtilsV3.getInstance(getContext()).getTopGoods(page, sort, this);
                break;
            case SEARCH_TYPE_CATEGORY:
            case SEARCH_TYPE_KEYWORD:
                BynPddGoodsUtilsV3.getInstance(getContext()).getGoodsByKeyWord(page, searchValue, sort, this);
                break;
            case SEARCH_TYPE_ACTIVITY_TYPE:
                BynPddGoodsUtilsV3.getInstance(getContext()).getGoodsByActivityType(page, searchValue, sort, this);
                break;
        }
    }

    private void checkOauth() {
        BynUserUtilsV3.getInstance(getContext()).isUnionOauthPdd(new BynHttpCallback() {

            @Override
            public void onSuccessCallback(String url, BynBaseModel bynBaseModel) {
                BynUserOauthModel bynUserOauthModel = gson.fromJson(bynBaseModel.data, BynUserOauthModel.class);
                if (bynUserOauthModel.isIs_oauth()) {
                    bynSpImpV3.setOauthPdd(true);
                    // Calling getGoods again now passes the check because the flag was just set,
                    // and it reuses the current page and sort.
                    getGoods();
                } else {
                    oauthPdd(bynUserOauthModel);
                }
            }

            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // A failed check shows the message and sends no goods request.
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the mobile short authorization URL under "0" and a label string under "1".
     */
    private void oauthPdd(BynUserOauthModel bynUserOauthModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("0", bynUserOauthModel.getOauth_url_info().getMobile_short_url());
        map.put("1", "拼多多授权");
        jumpActivity(WebActivity.class, false, map);
    }

}
