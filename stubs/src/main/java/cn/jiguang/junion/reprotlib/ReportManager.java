/* Stand-in for the JG union SDK core class cn.jiguang.junion.reprotlib.ReportManager (not in the tree, not
 * served): wraps each report body in a ReportEntity. The SDK's report server is not rebuilt, so the report is
 * written to the log as JSON instead of being uploaded. */
package cn.jiguang.junion.reprotlib;

import com.google.gson.Gson;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.reprotlib.body.ReportBody;
import cn.jiguang.junion.reprotlib.body.ReportEntity;

public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();
    private final Gson gson = new Gson();
    private String videoId;
    private String playExtra;
    private long sn;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPlayExtra(String playExtra) {
        this.playExtra = playExtra;
    }

    public synchronized void report(String event, ReportBody body) {
        ReportEntity entity = new ReportEntity();
        entity.setOs("android");
        entity.setSn(++sn);
        entity.setEvent(event);
        entity.setBody(body);
        AdLog.debug("JG_REPORT", "video:" + videoId + " extra:" + playExtra + " " + gson.toJson(entity));
    }
}
