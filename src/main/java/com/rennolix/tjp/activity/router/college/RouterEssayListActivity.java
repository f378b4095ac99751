/*
 * Registers YzEssayActivity under an ARouter path and, once the parent has bound its views, sets
 * the title bar text to 商学院.
 */
package com.rennolix.tjp.activity.router.college;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.YzEssayActivity;

@Route(path = "/activity/RouterEssayListActivity")
public class RouterEssayListActivity extends YzEssayActivity {

    @Override
    public void findViewById() {
        super.findViewById();
        setTitleView("商学院");
    }
}
