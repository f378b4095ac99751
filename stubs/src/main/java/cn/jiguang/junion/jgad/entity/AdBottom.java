/* Stand-in for the JG union SDK core entity cn.jiguang.junion.jgad.entity.AdBottom (not in the tree, not served):
 * one ad slot's configuration (slot code, network app id, placement id). */
package cn.jiguang.junion.jgad.entity;

import java.io.Serializable;

public class AdBottom implements Serializable {
    // 广告位编号
    private int alli;
    private String appid;
    // 广告位id
    private String psid;

    public int getAlli() {
        return alli;
    }

    public void setAlli(int alli) {
        this.alli = alli;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }
}
