/*
 * Identical in behaviour to SearchHotFragment. Each of the three overridden callbacks calls the
 * superclass implementation and then prints its own name with the class name to standard output,
 * giving a trace of the callback order.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class SearchHotFragmentByVip extends SearchHotFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("SearchHotFragmentByVip--setUserVisibleHint");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("SearchHotFragmentByVip--onActivityCreated");
    }

    @Override
    public void onFragmentActivityCreated() {
        super.onFragmentActivityCreated();
        System.out.println("SearchHotFragmentByVip--onFragmentActivityCreated");
    }

}
