/*
 * Web target screen that loads the address passed in argument "3".
 */
package com.rennolix.tjp.fragment.target;

import com.rennolix.tjp.biyingniao.BynUtils;

public class TargetMeituanFragment extends TargetWebFragment {

    /**
     * Empty body with no super call, so the inherited creation step does not run.
     */
    @Override
    public void onFragmentCreate() {

    }

    @Override
    public String getUrl() {
        return getArguments().getString("3");
    }

    private String getSid() {
        return BynUtils.getBynApiKey(getContext()) + "_1";
    }

    private String getUr() {
        return "10";
    }
}
