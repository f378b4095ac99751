/*
 * Wraps a single YzCancellationModel in a field named set, so its accessors are getSet and setSet.
 * toString prints set=null until a value is assigned.
 */
package com.rennolix.tjp.yunzhong.model.user;

/**
 * Description : 注销信息数据对象
 */

public class YzCancellationData {
    private YzCancellationModel set;

    public YzCancellationModel getSet() {
        return set;
    }

    public void setSet(YzCancellationModel set) {
        this.set = set;
    }

    @Override
    public String toString() {
        return "YzCancellationData{" +
                "set=" + set +
                '}';
    }
}
