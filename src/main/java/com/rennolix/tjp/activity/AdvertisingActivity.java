/*
 * Activity that only inflates the advertising layout; it binds no views or listeners and returns
 * false for the title bar, transition animation and full-screen hooks.
 */
package com.rennolix.tjp.activity;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

public class AdvertisingActivity extends BaseProjectFragmentActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.advertising_activity);
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setListener() {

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
    protected boolean isFullScreen() {
        return false;
    }
}
