/*
 * Payload of one VIDEO_STUCK report filled by PlayerReporter: starts carry action 0 with btm and
 * buffer left 0, while ends carry action 1, the stuck duration in btm, and buffer 0 from
 * onStuckEnd or 1 when onStop closes an open stuck.
 */
package cn.jiguang.junion.reprotlib.body.player;

import cn.jiguang.junion.reprotlib.body.ReportBody;

// stuck上报Entity
public class StuckReport extends ReportBody {
    // 视频Id
    private String videoid;
    // 任务id
    private String taskid;
    // 0:stuck start 1:stuck end
    private int action;
    // 卡顿结束-卡顿开始时间差（ms）；开始事件为默认值0
    private long btm;
    // 是否处于缓冲中
    private int buffer;
    // 卡顿时的播放位置（ms），起播和结束附近的卡顿不上报
    private long spos;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public long getBtm() {
        return btm;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public long getSpos() {
        return spos;
    }

    /**
     * onStop applies its own rule, sending ends above 1000 ms with no window near the end.
     */
    public void setSpos(long spos) {
        this.spos = spos;
    }
}
