/*
 * Same as SearchHotFragment in what it loads and shows. The three overrides only wrap the
 * superclass calls with a console trace, printed after the superclass has finished, naming the
 * class and the callback that just fired.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class SearchHotFragmentBySunNing extends SearchHotFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("SearchHotFragmentBySunNing--setUserVisibleHint");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("SearchHotFragmentBySunNing--onActivityCreated");
    }

    @Override
    public void onFragmentActivityCreated() {
        super.onFragmentActivityCreated();
        System.out.println("SearchHotFragmentBySunNing--onFragmentActivityCreated");
    }

}
