/*
 * Extends WatchFragment by adding a back button that finishes the host activity, then keeps all of
 * the parent's listeners.
 */
package com.rennolix.tjp.watch.fragment;

import android.view.View;

import com.rennolix.tjp.R;

public class WatchTabActivityFragment extends WatchFragment {

    @Override
    public void setFragmentListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        super.setFragmentListener();
    }
}
