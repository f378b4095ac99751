/*
 * Opens a web page for the fans screen through YzWebBaseActivity. The page URL is built from
 * string resources plus the logged-in user id, a timestamp and getSing(). The URL and a fixed
 * title are put into extras "0" and "1" of a new intent.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.base.YzWebBaseActivity;

public class YzFansActivity extends YzWebBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String url = getUrl();
        Intent intent = new Intent();
        intent.putExtra("0", url);
        intent.putExtra("1", "粉丝");
        // The incoming intent is replaced before super.onCreate so the web base reads this URL and
        // title. Any extras sent by the caller are dropped.
        setIntent(intent);
        super.onCreate(savedInstanceState);
    }

    private String getUrl() {
        // The yz_fans_url template receives six values in order: domain, yz_i, app key, user id,
        // timestamp, then getSing().
        return String.format(
                getResources().getString(R.string.yz_fans_url),
                getResources().getString(R.string.yz_domain),
                getResources().getString(R.string.yz_i),
                getResources().getString(R.string.byn_app_key),
                getLoginUserId(),
                getTimestamp(),
                getSing());
    }

}
