/* Stand-in for the JG union SDK core class cn.jiguang.junion.reprotlib.ReportEvent (not in the tree, not served):
 * the event names ReportEntity.event carries. */
package cn.jiguang.junion.reprotlib;

public class ReportEvent {
    // 开始播放
    public static final String VIDEO_PLAY = "video_play";
    // 缓冲
    public static final String VIDEO_BUFFER = "video_buffer";
    // 卡顿
    public static final String VIDEO_STUCK = "video_stuck";
    // 播放时长
    public static final String VIDEO_PLAY_TM = "video_play_tm";
}
