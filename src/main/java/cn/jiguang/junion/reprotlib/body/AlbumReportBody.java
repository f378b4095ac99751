/*
 * Holds the refer page, event, video id and album id of an album report on top of ReportBody; each
 * setter stores its value as given, null included.
 */
package cn.jiguang.junion.reprotlib.body;

public class AlbumReportBody extends ReportBody {

    private String referpage;
    private String event;
    private String videoid;
    private String albumid;

    /**
     * Accessor names differ from the fields: Page maps to referpage, Video_id to videoid, Album_id
     * to albumid.
     */
    public String getPage() {
        return referpage;
    }

    public void setPage(String referpage) {
        this.referpage = referpage;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getVideo_id() {
        return videoid;
    }

    public void setVideo_id(String videoid) {
        this.videoid = videoid;
    }

    public String getAlbum_id() {
        return albumid;
    }

    public void setAlbum_id(String albumid) {
        this.albumid = albumid;
    }
}
