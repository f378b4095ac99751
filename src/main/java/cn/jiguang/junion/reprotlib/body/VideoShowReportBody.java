/*
 * Holds a video id, refer page, int pos and log id as a ReportBody, each through a plain getter
 * and setter that store the value as given.
 */
package cn.jiguang.junion.reprotlib.body;

public class VideoShowReportBody extends ReportBody {
    private String videoid;
    private String referpage;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int pos;
    private String logid;

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getReferpage() {
        return referpage;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
