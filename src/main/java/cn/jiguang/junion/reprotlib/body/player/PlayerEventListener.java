package cn.jiguang.junion.reprotlib.body.player;

/**
 * 播放器事件接口定义
 */
public interface PlayerEventListener {
    /**
     * 播放开始
     */
    void onPlay(PlaybackState state);

    /**
     * 视频缓冲
     */
    void onBufferStart(PlaybackState state, String reason);


    /**
     * 视频暂停
     */
    void onPause(PlaybackState state);


    /**
     * 缓冲结束
     */
    void onBufferEnd(PlaybackState state);

    /**
     * 卡顿开始
     */
    void onStuckStart(PlaybackState state);

    /**
     * 卡顿结束
     */
    void onStuckEnd(PlaybackState state);

    /**
     * 播放进度上报
     */
    void onPlayTick(PlaybackState state);

    /**
     * seek时进度上报
     */
    void onSeekTick(PlaybackState state);

    /**
     * seek托动
     */
    void onSeek(PlaybackState state);


    /**
     * 播放停止
     */
    void onStop(PlaybackState state);

    /**
     * 播放器释放
     */
    void onRelease(PlaybackState state);


    /**
     * 播放错误
     */
    void onError(PlaybackState state);

    /**
     * 播放完成
     */
    void onComplete(PlaybackState state);
}
