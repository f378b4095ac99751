/*
 * Router model that adds a single RouterRoomIdModel param to the fields of RouterBaseModel, with
 * an accessor pair and a toString that shows only param.
 */
package com.rennolix.tjp.yunzhong.router;

public class RouterYzRouterWatchActivityPara extends RouterBaseModel {
    private RouterRoomIdModel param;

    public RouterRoomIdModel getParam() {
        return param;
    }

    public void setParam(RouterRoomIdModel param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "RouterYzRouterWatchActivityPara{" +
                "param=" + param +
                '}';
    }
}
