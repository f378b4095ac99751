/*
 * Request body for one played segment, carrying task and video ids, the segment's start and end in
 * seconds and a report type; it is filled only through setters.
 */
package cn.jiguang.junion.reprotlib.body.player;

import cn.jiguang.junion.reprotlib.body.ReportBody;

// 播放时长上报
public class TickReportBody extends ReportBody {
    // 任务id
    private String taskid;
    // 视频Id
    private String videoid;
    // 本段开始位置（s）
    private long bt;
    // 本段结束位置（s）
    private long et;
    // 1:stop 2:play tick 4:seek tick
    private int rt;

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    /**
     * Takes seconds, while PlaybackState keeps tick positions in milliseconds.
     */
    public void setBt(long bt) {
        this.bt = bt;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }
}
