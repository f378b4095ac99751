/*
 * Bundles a list of RewardModel entries with one RewardMemberModel and one RewardTypeModel,
 * storing each by reference without a copy. toString nests each part's own toString, so logging
 * one instance prints every reward in the list, or null for any part that was never set.
 */
package com.rennolix.tjp.watch.model.reward;

import java.util.List;

public class RewardData {

    private List<RewardModel> list;
    private RewardMemberModel member;
    private RewardTypeModel type;

    public List<RewardModel> getList() {
        return list;
    }

    public void setList(List<RewardModel> list) {
        this.list = list;
    }

    public RewardMemberModel getMember() {
        return member;
    }

    public void setMember(RewardMemberModel member) {
        this.member = member;
    }

    public RewardTypeModel getType() {
        return type;
    }

    public void setType(RewardTypeModel type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RewardData{" +
                "list=" + list +
                ", member=" + member +
                ", type=" + type +
                '}';
    }
}
