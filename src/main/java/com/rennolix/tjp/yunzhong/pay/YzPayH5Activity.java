/*
 * Shows an order's payment page in the shared web activity. It reads the order from the launching
 * intent, builds a signed payment URL and passes it to the superclass through a replacement
 * intent.
 */
package com.rennolix.tjp.yunzhong.pay;

import android.content.Intent;
import android.os.Bundle;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.yunzhong.YzUtils;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

public class YzPayH5Activity extends WebActivity {

    private String orderId;
    private String orderOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("0");
        orderOn = getIntent().getStringExtra("1");

        String url = getUrl();
        Intent intent = new Intent();
        intent.putExtra("0", url);
        intent.putExtra("1", "订单支付");
        // The new intent must be installed before super.onCreate; otherwise anything the
        // superclass reads through getIntent there would still see the order extras.
        setIntent(intent);
        super.onCreate(savedInstanceState);
    }

    private String getUrl() {
        String urlHC = getResources().getString(R.string.yz_payment_url);
        // Needs a saved user model, because getUserModel returns null when none is stored.
        String url = String.format(urlHC, getString(R.string.yz_domain), orderId, getString(R.string.yz_i), YzSpImp.getInstance(this).getUserModel().getId());
        String tis = YzUtils.getTimestamp();
        String sign = YzUtils.getSing(this);
        url = String.format(getString(R.string.yz_sign_url), url, getResources().getString(R.string.byn_app_key), getLoginUserId(), tis, sign);
        return url;
    }
}
