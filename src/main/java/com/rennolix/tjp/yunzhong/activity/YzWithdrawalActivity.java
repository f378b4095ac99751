/*
 * Opens the withdrawal web page by building a signed URL and passing it to the shared web base
 * activity in a new intent.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.base.YzWebBaseActivity;

public class YzWithdrawalActivity extends YzWebBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The URL is built and the intent is replaced before super.onCreate. The base class
        // therefore sees extras "0" (URL) and "1" (title) instead of what the caller sent; these
        // are the same keys that carry URL and title to WebActivity elsewhere.
        String url = getUrl();
        Intent intent = new Intent();
        intent.putExtra("0", url);
        intent.putExtra("1", "提现");
        setIntent(intent);
        super.onCreate(savedInstanceState);
    }

    private String getUrl(){
        // The yz_withdrawal_url resource is a format string filled, in order, with the domain,
        // yz_i, the app key, the logged-in user id, a timestamp and the value from getSing.
        String url = String.format(getResources().getString(R.string.yz_withdrawal_url),
                getResources().getString(R.string.yz_domain),
                getResources().getString(R.string.yz_i),
                getResources().getString(R.string.byn_app_key),
                getLoginUserId(),
                getTimestamp(),
                getSing());
        return url;
    }

}
