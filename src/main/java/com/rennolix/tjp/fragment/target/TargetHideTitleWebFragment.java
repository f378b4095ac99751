/*
 * Web screen that returns true from hideClose and otherwise inherits WebFragment unchanged.
 */
package com.rennolix.tjp.fragment.target;

import com.rennolix.tjp.fragment.web.WebFragment;

public class TargetHideTitleWebFragment extends WebFragment {

    @Override
    public boolean hideClose() {
        return true;
    }
}
