/*
 * Opens one in-app page chosen by the integer in extra "0". The extras are copied into a working
 * bundle and the type is normalized to an int. findViewById then adds the matching fragment to
 * mainView, with that bundle as its arguments. Web and keyword targets get their arguments
 * adjusted first, by webTarget and keywordTarget. The life-service type goes through toLife, which
 * may jump to another screen, build a mall page, or fetch a promotion link from the server before
 * adding a page; currentFragment records the added page so the back key can be routed to a web
 * page.
 */
package com.rennolix.tjp.activity.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.coupon.CouponIndexActivity;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.biyingniao.model.target.TargetType13;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.life.v3.BynLifeUtilsV3;
import com.rennolix.tjp.fragment.goods.list.GoodsListFragmentJd;
import com.rennolix.tjp.fragment.goods.list.GoodsListFragmentPdd;
import com.rennolix.tjp.fragment.goods.list.GoodsListFragmentTb;
import com.rennolix.tjp.fragment.target.Target99GoodsFragment;
import com.rennolix.tjp.fragment.target.TargetAlbumGoodsFragment;
import com.rennolix.tjp.fragment.target.TargetAlbumListFragment;
import com.rennolix.tjp.fragment.target.TargetCostEffectiveGoodsFragment;
import com.rennolix.tjp.fragment.target.TargetGoodsInfoFragment;
import com.rennolix.tjp.fragment.target.TargetHideTitleWebFragment;
import com.rennolix.tjp.fragment.target.TargetJdGoodsFragment;
import com.rennolix.tjp.fragment.target.TargetMallFragment;
import com.rennolix.tjp.fragment.target.TargetMeituanFragment;
import com.rennolix.tjp.fragment.target.TargetPddGoodsFragment;
import com.rennolix.tjp.fragment.target.TargetTbGoodsMaterialFragment;
import com.rennolix.tjp.fragment.target.TargetWebFragment;
import com.rennolix.tjp.fragment.web.WebFragment;

import java.io.Serializable;

/**
 * 目标界面: opens the page of an app target. Extras "0" = target_type, "1" = target (the page's
 * parameters: TargetType1/2/7/10/13 or a keyword target), "2" = title, optional "3" = url; they
 * are handed on unchanged as the page's arguments.
 */
public class TargetActivity extends BaseProjectFragmentActivity {
    /**
     * Values read from extra "0". A value not listed here ends in the unsupported-page toast and
     * closes the screen, and that includes the 0 that toInt yields for a missing or unparsable
     * extra.
     */
    public static final int TYPE_WEB = 1;// 网页 TargetType1
    public static final int TYPE_GOODS_INFO = 2;// 商品详情 TargetType2
    public static final int TYPE_GOODS_LIST_TB = 3;// 淘宝关键词商品 YzTargetType.keyword
    public static final int TYPE_GOODS_LIST_JD = 4;// 京东关键词商品
    public static final int TYPE_GOODS_LIST_PDD = 5;// 拼多多关键词商品
    public static final int TYPE_ALBUM_LIST = 6;// 专辑列表
    public static final int TYPE_ALBUM_GOODS = 7;// 专辑商品 TargetType7
    public static final int TYPE_99 = 8;// 9.9包邮
    public static final int TYPE_COST_EFFECTIVE = 9;// 聚划算
    public static final int TYPE_TB_MATERIAL = 10;// 淘宝物料 TargetType10
    public static final int TYPE_JD_GOODS = 11;// 京东-好券商品
    public static final int TYPE_PDD_GOODS = 12;// 拼多多-今日畅销
    public static final int TYPE_LIFE = 13;// 生活服务 TargetType13
    public static final int TYPE_WEB_HIDE_CLOSE = 14;// 网页(无关闭按钮) TargetType1

    /**
     * Working copy of the intent extras, passed on as page arguments; webTarget, toLife and the
     * link request callback write into it, so those writes never reach the intent itself.
     */
    private Bundle bundle;
    private int targetType;
    /**
     * The page in mainView, either restored after recreation or set by addFragment; onKeyDown
     * checks whether it is a web page.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copying the extras, or starting empty when there are none, lets later puts change the
        // page arguments without touching the intent's own extras.
        bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // Extra "0" may arrive as a number or as text: " 13 " becomes 13 and "abc" becomes 0.
        // Writing it back as an int gives every page the same int form, and both fields are set
        // before super.onCreate so any setup it triggers already sees them.
        targetType = toInt(bundle.get("0"));
        bundle.putInt("0", targetType);
        super.onCreate(savedInstanceState);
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
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.target_activity);
    }

    @Override
    public void findViewById() {
        // When the fragment manager has restored a page into mainView after recreation, that page
        // is kept and no second one is added.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainView);
        if (currentFragment != null) {
            return;
        }
        switch (targetType) {
            case TYPE_WEB:
                addFragment(new TargetWebFragment(), webTarget());
                break;
            case TYPE_WEB_HIDE_CLOSE:
                addFragment(new TargetHideTitleWebFragment(), webTarget());
                break;
            case TYPE_GOODS_INFO:
                addFragment(new TargetGoodsInfoFragment(), bundle);
                break;
            case TYPE_GOODS_LIST_TB:
                addFragment(new GoodsListFragmentTb(), keywordTarget());
                break;
            case TYPE_GOODS_LIST_JD:
                addFragment(new GoodsListFragmentJd(), keywordTarget());
                break;
            case TYPE_GOODS_LIST_PDD:
                addFragment(new GoodsListFragmentPdd(), keywordTarget());
                break;
            case TYPE_ALBUM_LIST:
                addFragment(new TargetAlbumListFragment(), bundle);
                break;
            case TYPE_ALBUM_GOODS:
                addFragment(new TargetAlbumGoodsFragment(), bundle);
                break;
            case TYPE_99:
                addFragment(new Target99GoodsFragment(), bundle);
                break;
            case TYPE_COST_EFFECTIVE:
                addFragment(new TargetCostEffectiveGoodsFragment(), bundle);
                break;
            case TYPE_TB_MATERIAL:
                addFragment(new TargetTbGoodsMaterialFragment(), bundle);
                break;
            case TYPE_JD_GOODS:
                addFragment(new TargetJdGoodsFragment(), bundle);
                break;
            case TYPE_PDD_GOODS:
                addFragment(new TargetPddGoodsFragment(), bundle);
                break;
            case TYPE_LIFE:
                toLife();
                break;
            default:
                showToast("暂不支持该页面，请升级到最新版本");
                finishActivity();
                break;
        }
    }

    @Override
    public void setListener() {

    }

    private void addFragment(Fragment fragment, Bundle arguments) {
        // Arguments are set before the transaction so the page has them when it is created;
        // currentFragment changes at once, before the commit takes effect.
        fragment.setArguments(arguments);
        currentFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainView, fragment);
        ft.commit();
    }

    /**
     * A web target may arrive as a bare url string; the web page reads a TargetType1 from "1".
     */
    private Bundle webTarget() {
        // Only a bare url string is rewrapped; an existing TargetType1 or any other value passes
        // on unchanged. For example, "1" = a url with "2" = a title becomes a TargetType1 carrying
        // both, stored back in the shared bundle.
        Object target = bundle.get("1");
        if (target instanceof String) {
            TargetType1 targetType1 = new TargetType1();
            targetType1.setUrl((String) target);
            targetType1.setTitle(bundle.getString("2"));
            bundle.putSerializable("1", targetType1);
        }
        return bundle;
    }

    /**
     * The goods list pages read "0" as their search type: a keyword target is a keyword search (1).
     */
    private Bundle keywordTarget() {
        // A copy, so overriding "0" leaves the activity's own "0" intact; type 4 arrives as "0" =
        // 4 and the list page sees "0" = 1.
        Bundle arguments = new Bundle(bundle);
        arguments.putInt("0", 1);
        return arguments;
    }

    /**
     * 生活服务: the coupon index opens its own screen, the mall its web page; the other codes ask
     * the server for the service's promotion link and show it.
     */
    private void toLife() {
        TargetType13 targetType13;
        try {
            // Jackson converts whatever "1" holds into a TargetType13. A value that cannot be
            // mapped throws IllegalArgumentException and is treated like a missing target, so both
            // end in the data-error toast.
            targetType13 = new ObjectMapper().convertValue(bundle.get("1"), TargetType13.class);
        } catch (IllegalArgumentException e) {
            targetType13 = null;
        }
        String path = targetType13 == null ? null : targetType13.getPath();
        if (TextUtils.isEmpty(path)) {
            showToast("数据错误");
            finishActivity();
            return;
        }
        // The checks run in order: coupon paths leave for CouponIndexActivity, and the mall path
        // builds its own url. A url already in "3" is shown without a request, and only after that
        // is the server asked.
        if (TargetType13.COUPON_INDEX.equals(path) || TargetType13.V3_COUPON_INDEX.equals(path)) {
            jumpActivityAndFinish(CouponIndexActivity.class);
            return;
        }
        if (TargetType13.MALL_INDEX.equals(path)) {
            TargetType1 targetType1 = new TargetType1();
            // The mall url is a format resource filled with two more string resources; the title
            // falls back to the fixed mall label when "2" is empty.
            targetType1.setUrl(String.format(getString(R.string.yz_mall_url), getString(R.string.yz_domain), getString(R.string.yz_i)));
            targetType1.setTitle(TextUtils.isEmpty(bundle.getString("2")) ? "商城" : bundle.getString("2"));
            bundle.putSerializable("1", targetType1);
            addFragment(new TargetMallFragment(), bundle);
            return;
        }
        if (!TextUtils.isEmpty(bundle.getString("3"))) {
            addFragment(new TargetMeituanFragment(), bundle);
            return;
        }
        showSweetDialogLoading("加载中...");
        // The id is the text after the last underscore, so a path ending "_12" gives "12"; a path
        // without an underscore gives lastIndexOf -1, so the whole path is used.
        String id = path.substring(path.lastIndexOf('_') + 1);
        // The request sends the id with TYPE_LIFE and the user's phone. A returned link is stored
        // in "3" for the page, while an empty link or a failure shows a toast and closes. An
        // authorization failure opens the login screen instead, and onComplete closes the loading
        // dialog.
        BynLifeUtilsV3.getInstance(this).getLifeCouponPromoteUrlById(id, TYPE_LIFE, getUserPhone(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel baseModel) {
                String url = lifeUrl(baseModel.data);
                if (TextUtils.isEmpty(url)) {
                    showToast("暂无链接");
                    finishActivity();
                    return;
                }
                bundle.putString("3", url);
                addFragment(new TargetMeituanFragment(), bundle);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
                finishActivity();
            }

            @Override
            public void onAuthorizationFailureCallback() {
                jumpActivityAndFinish(getLoginActivity());
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    /**
     * data is either the link itself or an object carrying it under "url".
     */
    private static String lifeUrl(String data) {
        // Examples: "\"abc\"" gives abc and {"url":"abc"} gives abc; {"url":null}, an object
        // without url, a JSON array or JSON null all give null, which the caller turns into the
        // no-link toast.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                // If "url" holds an object or array, getAsString throws; the catch then sees text
                // starting with "{" and returns null.
                return object.has("url") && !object.get("url").isJsonNull() ? object.get("url").getAsString() : null;
            }
        } catch (RuntimeException e) {
            // 非 JSON: data 即链接本身
            return data.trim().startsWith("{") ? null : data.trim();
        }
        return null;
    }

    /**
     * Numbers are truncated by intValue, so 13.7 gives 13; text is trimmed and parsed, and null,
     * other types and unparsable text give 0.
     */
    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页先回退自己的历史
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment instanceof WebFragment) {
            ((WebFragment) currentFragment).onKeyDown(keyCode, event);
            // Consumed whether or not the page went back, so super never sees the back key while a
            // WebFragment is current.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
