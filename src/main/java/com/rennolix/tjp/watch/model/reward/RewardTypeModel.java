/*
 * Holds three int values named integral, love and balance, each 0 until set, with getters, setters
 * and a toString for logging. Unlike the string fields in RewardMemberModel, these are plain ints.
 */
package com.rennolix.tjp.watch.model.reward;

public class RewardTypeModel {

    private int integral;
    private int love;
    private int balance;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "RewardTypeModel{" +
                "integral=" + integral +
                ", love=" + love +
                ", balance=" + balance +
                '}';
    }
}
