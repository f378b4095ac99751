/*
 * Holds one ratio entry: a float ratio, its name, an int type and a separate float agent_ratio,
 * all through plain accessors, with toString for logging.
 */
package com.rennolix.tjp.yunzhong.model.ratio;

public class YzRatioModel {

    /**
     * ratio and agent_ratio are independent floats; setting one never changes the other, and both
     * start at 0.
     */
    private float ratio; // 比例值
    private String ratio_name; // 等级名称
    private int ratio_type; // 等级
    private float agent_ratio;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getRatio_name() {
        return ratio_name;
    }

    public void setRatio_name(String ratio_name) {
        this.ratio_name = ratio_name;
    }

    public int getRatio_type() {
        return ratio_type;
    }

    public void setRatio_type(int ratio_type) {
        this.ratio_type = ratio_type;
    }

    public float getAgent_ratio() {
        return agent_ratio;
    }

    public void setAgent_ratio(float agent_ratio) {
        this.agent_ratio = agent_ratio;
    }

    @Override
    public String toString() {
        return "YzRatioModel{" +
                "ratio=" + ratio +
                ", ratio_name='" + ratio_name + '\'' +
                ", ratio_type=" + ratio_type +
                ", agent_ratio=" + agent_ratio +
                '}';
    }
}
