/*
 * Sets the timing and fallbacks of the buy jump. findViewById fills the cover, title and tip, then
 * posts jumpRunnable after JUMP_DELAY. toBtn cancels that post and jumps at once, and onDestroy
 * removes it. In toPlatform only Taobao models get the authorisation and app checks; every other
 * platform goes straight to the coupon link. toWeb refuses an empty link with a message and keeps
 * this page open.
 */
package com.rennolix.tjp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynTBGoodsDetailModelV3;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 购买跳转页: opened from the "buy" button with extras "0" = BynGoodsDetailModelV3 and "1" = the
 * platform detail model. It shows the goods, then opens the promotion link: the Taobao app when
 * it is installed (taobao://), otherwise the link in WebActivity. A Taobao item that needs
 * authorisation opens the authorisation page first.
 */
public class TransformActivity extends BaseProjectFragmentActivity {
    /**
     * Milliseconds the goods stay on screen before toPlatform runs on its own.
     */
    private static final long JUMP_DELAY = 1500;

    private BynGoodsDetailModelV3 goodsDetailModel;
    /**
     * Kept as Serializable because toPlatform only inspects it when it is a Taobao model; other
     * platform types are not read.
     */
    private Serializable platformDetail;

    private SimpleDraweeView goodsCoverImg;
    private TextView goodsTitle;
    private TextView tipsTv;
    private Button toBtn;
    private ImageButton backBtn;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            toPlatform();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        goodsDetailModel = (BynGoodsDetailModelV3) getIntent().getSerializableExtra("0");
        platformDetail = getIntent().getSerializableExtra("1");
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
        setContentView(R.layout.transform_activity);
    }

    @Override
    public void findViewById() {
        goodsCoverImg = findViewById(R.id.goodsCoverImg);
        goodsTitle = findViewById(R.id.goodsTitle);
        tipsTv = findViewById(R.id.tipsTv);
        toBtn = findViewById(R.id.toBtn);
        backBtn = findViewById(R.id.backBtn);
        // With no generic model the jump is never posted and toBtn is disabled, so toPlatform
        // cannot run from here.
        if (goodsDetailModel == null) {
            tipsTv.setText("数据错误");
            toBtn.setEnabled(false);
            return;
        }
        goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(goodsDetailModel.getCover_image())));
        goodsTitle.setText(goodsDetailModel.getTitle());
        tipsTv.setText("正在前往" + getPlatformName() + "...");
        handler.postDelayed(jumpRunnable, JUMP_DELAY);
    }

    @Override
    public void setListener() {
        toBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending post first stops the delayed run from opening the platform
                // a second time after the click.
                handler.removeCallbacks(jumpRunnable);
                toPlatform();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private String getPlatformName() {
        String name = BynUtils.getMallName(goodsDetailModel.getPlatform_id(), goodsDetailModel.isIs_tmall());
        // An empty mall name falls back to "商城", which feeds both the tip text and the WebActivity
        // title.
        return TextUtils.isEmpty(name) ? "商城" : name;
    }

    private void toPlatform() {
        if (goodsDetailModel == null) {
            return;
        }
        if (platformDetail instanceof BynTBGoodsDetailModelV3) {
            BynTBGoodsDetailModelV3 tbDetail = (BynTBGoodsDetailModelV3) platformDetail;
            // 需要淘宝授权时先打开授权页
            if (tbDetail.isNeed_oauth()) {
                // An empty oauth_url falls back to the item's detail web page; either way toWeb
                // still rejects an empty link.
                String oauthUrl = TextUtils.isEmpty(tbDetail.getOauth_url()) ? tbDetail.getDetail_web_url() : tbDetail.getOauth_url();
                toWeb(oauthUrl, "淘宝授权");
                return;
            }
            // The Taobao click_url wins; if it is empty, the generic coupon link is used.
            String clickUrl = TextUtils.isEmpty(tbDetail.getClick_url()) ? goodsDetailModel.getCoupon_click_url() : tbDetail.getClick_url();
            if (!TextUtils.isEmpty(clickUrl) && clickUrl.contains("://")
                    && openApp("taobao://" + clickUrl.substring(clickUrl.indexOf("://") + 3))) {
                return;
            }
            toWeb(clickUrl, getPlatformName());
            return;
        }
        toWeb(goodsDetailModel.getCoupon_click_url(), getPlatformName());
    }

    private boolean openApp(String appUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        // resolveActivity returns null when no installed app handles the taobao scheme; the caller
        // then opens the same link on the web.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            return true;
        }
        return false;
    }

    private void toWeb(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            tipsTv.setText("暂无购买链接");
            showToast("暂无购买链接");
            return;
        }
        // WebActivity receives the link under "0" and the page title under "1".
        Map<String, Object> map = new HashMap<>();
        map.put("0", url);
        map.put("1", title);
        jumpActivity(WebActivity.class, true, map);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }
}
