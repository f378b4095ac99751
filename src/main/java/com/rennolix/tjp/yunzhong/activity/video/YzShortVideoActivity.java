/*
 * Hosts the short-video tab fragment declared in its layout and lets callers resume that
 * fragment's video through this activity. The base activity's hooks set the layout and look the
 * fragment up by its container id.
 */
package com.rennolix.tjp.yunzhong.activity.video;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.fragment.video.YzShortVideoTabActivityFragment;

public class YzShortVideoActivity extends BaseProjectFragmentActivity {
    private FragmentManager fragmentManager;
    private YzShortVideoTabActivityFragment yzShortVideoTabActivityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the tab fragment is built anew with its own
        // pages, so a restore does not leave it controlling pages that are not shown.
        super.onCreate(null);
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
    public void setContentView() {
        setContentView(R.layout.yz_short_video_activity);
    }

    @Override
    public void findViewById() {
        fragmentManager = this.getSupportFragmentManager();
        // findFragmentById returns null when the layout holds no fragment with this id, which is
        // why onResumeVideoView checks before delegating.
        yzShortVideoTabActivityFragment = (YzShortVideoTabActivityFragment) fragmentManager.findFragmentById(R.id.yzShortVideoFragment);
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 继续播放视频
     */
    public void onResumeVideoView() {
        // The field is set only in findViewById, so a call made before that hook has run, or when
        // no fragment was found, does nothing.
        if (null != yzShortVideoTabActivityFragment){
            yzShortVideoTabActivityFragment.onResumeVideoView();
        }
    }

    @Override
    public void setListener() {

    }
}
