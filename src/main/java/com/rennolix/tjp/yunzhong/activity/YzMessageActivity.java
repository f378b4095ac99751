/*
 * Opens the system message page in WebActivity. The URL is built from yz_root_msg_url with domain,
 * yz_i and the logged-in user id, and a new intent carrying the URL in extra "0" and a title in
 * extra "1" is set before super.onCreate, so the base loads it.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;

public class YzMessageActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String url = String.format(
                getResources().getString(R.string.yz_root_msg_url),
                getResources().getString(R.string.yz_domain),
                getResources().getString(R.string.yz_i),
                getLoginUserId());
        Intent intent = new Intent();
        intent.putExtra("0", url);
        intent.putExtra("1", "系统消息");
        setIntent(intent);
        super.onCreate(savedInstanceState);
    }

}
