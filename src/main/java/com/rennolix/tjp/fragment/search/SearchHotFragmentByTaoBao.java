/*
 * Adds no behaviour to SearchHotFragment: both overrides only delegate to the superclass, so hot
 * words still load in onFragmentActivityCreated.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class SearchHotFragmentByTaoBao extends SearchHotFragment {


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFragmentActivityCreated() {
        super.onFragmentActivityCreated();
    }
}
