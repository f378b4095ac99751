/*
 * Serves as a route target that only shows the community_activity layout. It extends
 * BaseProjectFragmentActivity directly, does no view lookups and sets no listeners. isFullScreen,
 * isTitleView and isIntentAnimation all return false.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

@Route(path = "/activity/CommunityActivity")
public class RouterCommunityActivity extends BaseProjectFragmentActivity {
    @Override
    public void findViewById() {

    }

    @Override
    public void setListener() {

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
    protected boolean isIntentAnimation() {
        return false;
    }

    /**
     * The base class calls this hook, which inflates the fixed community layout.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.community_activity);
    }
}
