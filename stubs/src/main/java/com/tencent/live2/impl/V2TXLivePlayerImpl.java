/* Stand-in for Tencent LiteAVSDK (com.tencent.live2 / com.tencent.rtmp, not served): the player plays nothing; see V2TXLivePlayerImpl. */
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A live player that decodes nothing. startPlay reports loading on the observer and then, as the
 * licence is always refused here, a licence warning instead of frames; an empty url is an error.
 * Pause/resume/stop report the matching status changes. Observer calls run on the main thread.
 */
public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    public static final int V2TXLIVE_OK = 0;
    public static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
    public static final int V2TXLIVE_ERROR_REFUSED = -3;
    public static final int V2TXLIVE_WARNING_INVALID_LICENSE = 1003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private float minCache = 1f;
    private float maxCache = 5f;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String url;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        // The view is kept but never drawn into, whereas the SDK player renders the stream into
        // it.
        this.renderView = view;
        return V2TXLIVE_OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        // The bounds are only checked and stored; no buffering reads them, while the SDK player
        // keeps its cache between them.
        if (minTime <= 0 || maxTime < minTime) return V2TXLIVE_ERROR_INVALID_PARAMETER;
        minCache = minTime;
        maxCache = maxTime;
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        // The mode is stored but read nowhere, whereas in the SDK it sets how video is scaled in
        // the render view.
        fillMode = mode;
        return V2TXLIVE_OK;
    }

    @Override
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            notify(o -> o.onError(this, V2TXLIVE_ERROR_INVALID_PARAMETER, "播放地址为空", new Bundle()));
            return V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        this.url = url;
        playing = true;
        status(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading, V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted);
        if (!TXLiveBase.getInstance().isLicenceValid()) {
            notify(o -> o.onWarning(this, V2TXLIVE_WARNING_INVALID_LICENSE, "licence invalid, nothing is played", new Bundle()));
        }
        return V2TXLIVE_OK;
    }

    @Override
    public int stopPlay() {
        if (playing) {
            playing = false;
            status(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped, V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped);
        }
        url = null;
        return V2TXLIVE_OK;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        if (playing) notify(o -> o.onAudioPlayStatusUpdate(this, V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped,
                V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped, new Bundle()));
        return V2TXLIVE_OK;
    }

    @Override
    public int pauseVideo() {
        if (playing) notify(o -> o.onVideoPlayStatusUpdate(this, V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped,
                V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped, new Bundle()));
        return V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        if (playing) notify(o -> o.onAudioPlayStatusUpdate(this, V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading,
                V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted, new Bundle()));
        return V2TXLIVE_OK;
    }

    @Override
    public int resumeVideo() {
        if (playing) notify(o -> o.onVideoPlayStatusUpdate(this, V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading,
                V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted, new Bundle()));
        return V2TXLIVE_OK;
    }

    private void status(V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason) {
        notify(o -> {
            o.onVideoPlayStatusUpdate(this, status, reason, new Bundle());
            o.onAudioPlayStatusUpdate(this, status, reason, new Bundle());
        });
    }

    private interface Call {
        void run(V2TXLivePlayerObserver observer);
    }

    private void notify(Call call) {
        handler.post(() -> {
            if (observer != null) call.run(observer);
        });
    }
}
