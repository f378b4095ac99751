/*
 * Pairs an information string with a list of AdvertTaskModel entries, exposed through plain
 * getters and setters. toString prints both, and the list's entries print through their own
 * toString.
 */
package com.rennolix.tjp.yunzhong.model.advert;

import java.util.List;

public class AdvertInfoModel {
    private String information;

    /**
     * Null until set. getTask returns this same list reference, so changes the caller makes to it
     * show up here.
     */
    private List<AdvertTaskModel> task;

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public List<AdvertTaskModel> getTask() {
        return task;
    }

    public void setTask(List<AdvertTaskModel> task) {
        this.task = task;
    }

    @Override
    public String toString() {
        return "AdvertInfoModel{" +
                "information='" + information + '\'' +
                ", task=" + task +
                '}';
    }
}
