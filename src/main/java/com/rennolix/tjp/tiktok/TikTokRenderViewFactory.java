/*
 * Gives the video player a render view that wraps a TextureRenderView and chooses scaling itself.
 * Portrait videos are centre-cropped to fill the view, and all others use the default scale. Every
 * other call passes straight through to the wrapped view. Outside scale-type requests are dropped,
 * so the choice made in setVideoSize is the one that stays.
 */
package com.rennolix.tjp.tiktok;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * 功能:竖屏视频铺满全屏，横屏视频按原比例居中显示
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // Each call builds a new texture view and wraps it, so render views are never shared
        // between players.
        return new TikTokRenderView(new TextureRenderView(context));
    }

    /**
     * Wraps the texture view and picks the scale type from the video size.
     */
    private static class TikTokRenderView implements IRenderView {
        /**
         * Receives every delegated call; the scale type is set on it directly, bypassing this
         * wrapper's no-op setScaleType.
         */
        private final IRenderView mProxyRenderView;

        TikTokRenderView(IRenderView renderView) {
            this.mProxyRenderView = renderView;
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            mProxyRenderView.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // Non-positive sizes are ignored, which keeps the previous size and scale. A 720x1280
            // video has height greater than width and is cropped. 1920x1080 and a square 1080x1080
            // both use the default, because the test is strictly greater.
            if (videoWidth > 0 && videoHeight > 0) {
                mProxyRenderView.setVideoSize(videoWidth, videoHeight);
                // 横屏视频保持比例，竖屏视频裁剪铺满
                if (videoHeight > videoWidth) {
                    mProxyRenderView.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                } else {
                    mProxyRenderView.setScaleType(VideoView.SCREEN_SCALE_DEFAULT);
                }
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            mProxyRenderView.setVideoRotation(degree);
        }

        /**
         * Outside callers land here and have no effect, so they cannot undo the per-video choice.
         */
        @Override
        public void setScaleType(int scaleType) {
            // 缩放方式由视频宽高决定，忽略外部设置
        }

        @Override
        public View getView() {
            return mProxyRenderView.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return mProxyRenderView.doScreenShot();
        }

        @Override
        public void release() {
            mProxyRenderView.release();
        }
    }
}
