/*
 * Plain data holder for one reward log entry: integer ids and codes, an amount kept as a string,
 * three timestamp strings and two display names. Each field has a getter and setter that store and
 * return the value unchanged. Field names keep their snake_case form and the accessors mirror
 * them, for example getMember_id for member_id. Renaming a field therefore means renaming its pair
 * of accessors and its toString label too.
 */
package com.rennolix.tjp.yunzhong.model.advert;

public class AdvertRewardLogModel {

    /**
     * Integer fields default to 0 when never set, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int id;
    private int uniacid;
    private int member_id;
    private int child_id;
    private int reward_code;
    private int reward_type;
    /**
     * Kept as text, so no numeric conversion or rounding happens here; callers must parse it if
     * they need to do arithmetic.
     */
    private String amount;
    /**
     * The timestamps are stored as the strings given, unparsed, and each one is null until set.
     */
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String reward_name;
    private String reward_type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUniacid() {
        return uniacid;
    }

    public void setUniacid(int uniacid) {
        this.uniacid = uniacid;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public int getReward_code() {
        return reward_code;
    }

    public void setReward_code(int reward_code) {
        this.reward_code = reward_code;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getReward_type_name() {
        return reward_type_name;
    }

    public void setReward_type_name(String reward_type_name) {
        this.reward_type_name = reward_type_name;
    }

    /**
     * String fields are quoted and int fields are not. A null string still prints inside quotes:
     * an unset amount appears as amount='null', while an unset reward_code appears as
     * reward_code=0.
     */
    @Override
    public String toString() {
        return "AdvertRewardLogModel{" +
                "id=" + id +
                ", uniacid=" + uniacid +
                ", member_id=" + member_id +
                ", child_id=" + child_id +
                ", reward_code=" + reward_code +
                ", reward_type=" + reward_type +
                ", amount='" + amount + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", deleted_at='" + deleted_at + '\'' +
                ", reward_name='" + reward_name + '\'' +
                ", reward_type_name='" + reward_type_name + '\'' +
                '}';
    }
}
