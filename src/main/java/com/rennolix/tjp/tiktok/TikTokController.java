package com.rennolix.tjp.tiktok;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 功能:视频控制器
 */

public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Returning 0 means no layout resource is inflated, so the controller has no views of its
        // own.
        return 0;
    }

    @Override
    public boolean showNetWarning() {

        // No views to show a warning in: the player starts, as DKPlayer's VideoView does without a controller.
        return false;
    }
}
