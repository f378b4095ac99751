/*
 * A short-video tab fragment for use inside YzShortVideoActivity: it adds a back button that
 * closes the activity before running the parent's listener setup, and on every resume asks the
 * host activity to resume its video view.
 */
package com.rennolix.tjp.yunzhong.fragment.video;

import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.activity.video.YzShortVideoActivity;

public class YzShortVideoTabActivityFragment extends YzShortVideoTabFragment {
    private YzShortVideoActivity activity;

    @Override
    public void onFragmentCreate() {
        activity = (YzShortVideoActivity) getActivity();
    }

    @Override
    public void setFragmentListener() {
        setLeft1Btn(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        super.setFragmentListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            activity.onResumeVideoView();
        }
    }
}
