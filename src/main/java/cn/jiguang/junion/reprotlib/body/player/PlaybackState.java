/*
 * Mutable per-player record of what is being reported and where playback stands: ids and source
 * info as strings, positions in milliseconds, and uptime timestamps for buffering and stutter
 * timing.
 */
package cn.jiguang.junion.reprotlib.body.player;

// 一个播放器的上报状态，由PlayerReporter读写
public class PlaybackState {
    // 视频Id
    public String videoId;
    // 任务id
    public String taskId;
    // 日志id
    public String logId;
    // 播放Url
    public String playUrl;
    // 来源页
    public String referPage;
    // 播放附加信息
    public String playExtra;
    // 第几段播放，每次播放进度上报后加1
    public int rn;
    // 播放位置和时长（ms）
    public long currentPos;
    public long duration;
    // 本段播放进度的起止位置（ms）
    public long tickStartPos;
    public long tickEndPos;
    // 以下为SystemClock.uptimeMillis()时间点
    public long lastPlayTime;
    public long bufferTime;
    public long stuckStartTime;
    public long stuckEndTime;
    // 是否处于卡顿中
    public boolean isStuck;
}
