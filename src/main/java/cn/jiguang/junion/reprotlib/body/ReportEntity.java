/*
 * Holds one report: shared string fields such as load id, source, access key, os, os_ver, ver,
 * sdk_ver, udid and event, plus a ReportBody carrying the event-specific payload. The body is
 * typed as the ReportBody base, so any subclass, such as LocationBody or StuckReport, can be
 * attached. Every field goes through plain accessors with no checks.
 */
package cn.jiguang.junion.reprotlib.body;

import java.io.Serializable;

public class ReportEntity implements Serializable {

    private String loadID;

    public String getLoadID() {
        return loadID;
    }

    public void setLoadID(String loadID) {
        this.loadID = loadID;
    }

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String m;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    private String access_key;

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    private String os;

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs() {
        return os;
    }

    private String os_ver;

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getOs_ver() {
        return os_ver;
    }

    private String ver;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Primitive, so an entity whose setter was never called reads 0, not null; the same holds for
     * telecom and sn.
     */
    private int nt;

    public int getNt() {
        return nt;
    }

    public void setNt(int nt) {
        this.nt = nt;
    }

    private int telecom;

    public int getTelecom() {
        return telecom;
    }

    public void setTelecom(int telecom) {
        this.telecom = telecom;
    }

    private String udid;

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    private long sn;

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }


    /**
     * Separate from the event field that some bodies carry, such as AlbumReportBody; the two are
     * set independently.
     */
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * One body per entity; setting it again replaces the previous one.
     */
    private ReportBody body;

    public ReportBody getBody() {
        return body;
    }

    public void setBody(ReportBody body) {
        this.body = body;
    }

    private String sdk_ver;

    public String getSdk_ver() {
        return sdk_ver;
    }

    public void setSdk_ver(String sdk_ver) {
        this.sdk_ver = sdk_ver;
    }
}
