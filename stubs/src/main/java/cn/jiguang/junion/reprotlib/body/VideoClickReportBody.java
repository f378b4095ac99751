/* Stand-in for the JG union SDK core class cn.jiguang.junion.reprotlib.body.VideoClickReportBody (not in the
 * tree, not served): payload of the video_play report. */
package cn.jiguang.junion.reprotlib.body;

public class VideoClickReportBody extends ReportBody {
    // 第几次播放
    private int rn;
    private String videoid;
    private String logid;
    private String referpage;
    private String taskid;

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
