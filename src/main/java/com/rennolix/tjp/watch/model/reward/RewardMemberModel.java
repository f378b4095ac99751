/*
 * Keeps six strings: credit1, credit2 and love values, each beside a matching _name field of the
 * kind WatchActivityModel also carries. All are stored and returned as given and are null until
 * set. Nothing here parses the values as numbers.
 */
package com.rennolix.tjp.watch.model.reward;

public class RewardMemberModel {

    /**
     * These values are strings, so arithmetic on them needs parsing first. A null or non-numeric
     * string would fail at that parsing step, not when it is stored here.
     */
    private String credit1;
    private String credit2;

    private String credit1_name;
    private String credit2_name;
    private String love;
    private String love_name;

    public String getCredit1() {
        return credit1;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public String getCredit2() {
        return credit2;
    }

    public void setCredit2(String credit2) {
        this.credit2 = credit2;
    }

    public String getCredit1_name() {
        return credit1_name;
    }

    public void setCredit1_name(String credit1_name) {
        this.credit1_name = credit1_name;
    }

    public String getCredit2_name() {
        return credit2_name;
    }

    public void setCredit2_name(String credit2_name) {
        this.credit2_name = credit2_name;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getLove_name() {
        return love_name;
    }

    public void setLove_name(String love_name) {
        this.love_name = love_name;
    }

    @Override
    public String toString() {
        return "RewardMemberModel{" +
                "credit1='" + credit1 + '\'' +
                ", credit2='" + credit2 + '\'' +
                ", credit1_name='" + credit1_name + '\'' +
                ", credit2_name='" + credit2_name + '\'' +
                ", love='" + love + '\'' +
                ", love_name='" + love_name + '\'' +
                '}';
    }
}
