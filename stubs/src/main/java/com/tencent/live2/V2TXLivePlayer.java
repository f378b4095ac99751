/* Stand-in for Tencent LiteAVSDK (com.tencent.live2 / com.tencent.rtmp, not served): the player plays nothing; see V2TXLivePlayerImpl. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setCacheParams(float minTime, float maxTime);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int startPlay(String url);

    int stopPlay();

    int isPlaying();

    int pauseAudio();

    int pauseVideo();

    int resumeAudio();

    int resumeVideo();
}
