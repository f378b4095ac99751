/*
 * Overlay control layer for one list item. It adds a centred play button in code, looks up the
 * iv_thumb cover after inflation, and switches those two views as the player state changes. A tap
 * anywhere on the layer toggles playback through the ControlWrapper received in attach; before
 * attach, taps do nothing. The remaining IControlComponent callbacks are left empty because this
 * layer has no fullscreen, progress or lock handling.
 */
package com.rennolix.tjp.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennolix.tjp.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 功能:列表项上的播放控制层。封面(iv_thumb，写在布局里)在开始播放前显示，
 * 暂停时显示播放按钮，点击切换播放/暂停。
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    /**
     * A TikTokView created in code rather than inflated never gets onFinishInflate, so thumb stays
     * null; setThumbVisibility guards against this.
     */
    private ImageView thumb;
    private final ImageView mPlayBtn;
    /**
     * Null until attach, which is why the click listener checks it before toggling.
     */
    private ControlWrapper mControlWrapper;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayBtn = new ImageView(context);
        mPlayBtn.setImageResource(android.R.drawable.ic_media_play);
        mPlayBtn.setVisibility(GONE);
        // Converts 60dp to pixels; at density 3.0 this gives 180 px, and the int cast truncates
        // fractions.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The button is added in the constructor, before inflated children, so it starts
        // underneath them and must be brought forward after inflation.
        addView(mPlayBtn, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Stays null when the layout has no iv_thumb view.
        thumb = findViewById(R.id.iv_thumb);
        // 播放按钮保持在封面之上
        mPlayBtn.bringToFront();
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // 控制器显示/隐藏不影响这一层
    }

    /**
     * States not listed, such as preparing or buffering, leave both views as they were. Pausing,
     * for example, hides the cover and shows the play button.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                setThumbVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                setThumbVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                setThumbVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
        }
    }

    private void setThumbVisibility(int visibility) {
        if (thumb != null) {
            thumb.setVisibility(visibility);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // 竖屏列表不切换全屏/小窗
    }

    @Override
    public void setProgress(int duration, int position) {
        // 不显示进度
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // 无锁屏按钮
    }
}
