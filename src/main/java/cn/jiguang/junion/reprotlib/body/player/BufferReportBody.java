/*
 * Payload of one VIDEO_BUFFER report that PlayerReporter builds. A buffer start carries buffer 1
 * with the reason, play URL and log id; a buffer end carries buffer 0 and leaves those three null.
 * In both, btm is the buffer-event uptime minus the state's lastPlayTime, e.g. a last play at 5000
 * and a buffer start at 8200 give 3200.
 */
package cn.jiguang.junion.reprotlib.body.player;

import cn.jiguang.junion.reprotlib.body.ReportBody;

// buffer上报
public class BufferReportBody extends ReportBody {
    // 视频Id
    private String videoid;
    // 任务id
    private String taskid;
    // 0:end 1:start
    private int buffer;
    // 缓冲时间差（ms）
    private long btm;
    // 播放Url；在buffer_start 时上报
    private String playUrl;
    // 日志id；在buffer_start 时上报
    private String logid;
    // 缓冲原因；在buffer_start 时上报
    private String resaon;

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

    public int getBuffer() {
        return buffer;
    }

    /**
     * No range check; PlayerReporter passes only 1 or 0.
     */
    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public long getBtm() {
        return btm;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getResaon() {
        return resaon;
    }

    public void setResaon(String resaon) {
        this.resaon = resaon;
    }
}
