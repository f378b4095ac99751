/*
 * Holds the two strings the banner view reads from its payload, an appid and an advertise_id.
 * Jackson fills them through the setters, and the getters read them back.
 */
package com.rennolix.tjp.decoration.view.banneradv.data;

public class RemoteData {
    private String appid;
    private String advertise_id;
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAdvertise_id() {
        return advertise_id;
    }

    public void setAdvertise_id(String advertise_id) {
        this.advertise_id = advertise_id;
    }

    @Override
    public String toString() {
        return "RemoteData{" +
                "appid='" + appid + '\'' +
                ", advertise_id='" + advertise_id + '\'' +
                '}';
    }
}
