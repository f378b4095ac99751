/*
 * Shows the leave-a-message fragment for one short video in a window anchored to the bottom of the
 * screen. The video id comes from the launching intent and is copied into an arguments bundle in
 * onCreate. findViewById hands that bundle to the fragment when it adds the fragment to the
 * mainView container.
 */
package com.rennolix.tjp.yunzhong.activity.video;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.fragment.video.YzShortVideoMessageFragment;

/**
 * 小视频 弹出留言页
 */
public class YzShortVideoMessageActivity extends BaseProjectFragmentActivity {
    /**
     * 小视频 id
     */
    private int videoId;
    private Bundle bundle = new Bundle();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private YzShortVideoMessageFragment yzShortVideoMessageFragment;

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing extra yields -1, which is passed on to the fragment unchanged.
        videoId = getIntent().getIntExtra("0", -1);
        bundle.putInt("0",videoId);
        // The bundle is filled before super.onCreate, so it already holds the id when findViewById
        // hands it to the fragment, whether that hook runs inside the base onCreate or later.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_short_video_message_activity);
    }

    @Override
    public void findViewById() {
        // Zero decor padding and match-parent width and height let the layout fill the window edge
        // to edge, while bottom gravity anchors the window to the lower edge.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A touch outside the window's bounds finishes the activity.
        this.setFinishOnTouchOutside(true);

        fragmentManager = this.getSupportFragmentManager();
        // The fragment is added only when none is in the container yet; after a recreate with
        // saved state the restored one is kept.
        if (fragmentManager.findFragmentById(R.id.mainView) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            yzShortVideoMessageFragment = new YzShortVideoMessageFragment();
            yzShortVideoMessageFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.mainView,yzShortVideoMessageFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void setListener() {

    }
}
