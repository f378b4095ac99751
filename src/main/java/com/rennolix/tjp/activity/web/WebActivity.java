/*
 * Web page screen that turns off the base clipboard hook and can rewrite its own intent extras
 * from a deep-link URI before the base web activity starts. The extras go under the "0" and "1"
 * keys, the same keys RouterWebActivity fills.
 */
package com.rennolix.tjp.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectWebActivity;

public class WebActivity extends BaseProjectWebActivity {

    @Override
    public boolean initClipboard() { return false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the rewritten extras are in place before the base
        // onCreate starts.
        initIntent();
        super.onCreate(savedInstanceState);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if(intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if(uri == null) {
            return;
        }
        String path = uri.getPath();
        // Acts only on a URI whose path is exactly /webPage and that has a non-empty type query
        // parameter; in every other case, including no intent or no data, the extras are left
        // unchanged.
        if(!TextUtils.isEmpty(path) && path.equals("/webPage")){
            String type = uri.getQueryParameter("type");
            if(!TextUtils.isEmpty(type)){
                // The format arguments go in this order: domain, then the type query value, then
                // yz_i.
                String url = String.format(getString(R.string.yz_authentication_url), getString(R.string.yz_domain), type, getString(R.string.yz_i));
                intent.putExtra("0", url);
                intent.putExtra("1", "标题");
            }
        }
    }
}
