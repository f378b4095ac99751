/*
 * Describes one reward item: an int id and a name, icon and effect images, three number strings
 * named after credit1, credit2 and love, and effect settings (a show flag, a type and a display
 * time). Each getter returns what its setter stored, with no checks, conversions or links between
 * fields. toString prints all twelve fields.
 */
package com.rennolix.tjp.watch.model.reward;

public class RewardModel {

    private int id;
    private String name;
    /**
     * 效果gif
     */
    private String effect_gif;

    /**
     * 打赏图片
     */
    private String icon;
    /**
     * The three amounts are strings, not numbers, so callers must parse them before doing any
     * arithmetic.
     */
    private String credit1_number;
    private String credit2_number;
    private String love_number;

    /**
     * 是否显示特效
     */
    private int show_effect;

    /**
     * 特效类型
     */
    private int effect_type;

    /**
     * 特效显示时间
     */
    private long effect_time;

    /**
     * 原始打赏图片
     */
    private String icon_image;

    /**
     * Has no note of its own; it sits beside effect_gif the way icon_image sits beside icon.
     */
    private String effect_gif_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCredit1_number() {
        return credit1_number;
    }

    public void setCredit1_number(String credit1_number) {
        this.credit1_number = credit1_number;
    }

    public String getCredit2_number() {
        return credit2_number;
    }

    public void setCredit2_number(String credit2_number) {
        this.credit2_number = credit2_number;
    }

    public String getLove_number() {
        return love_number;
    }

    public void setLove_number(String love_number) {
        this.love_number = love_number;
    }

    public int getShow_effect() {
        return show_effect;
    }

    /**
     * show_effect is an int, not a boolean, so any value can be stored; this class does not
     * restrict it to 0 and 1.
     */
    public void setShow_effect(int show_effect) {
        this.show_effect = show_effect;
    }

    public int getEffect_type() {
        return effect_type;
    }

    public void setEffect_type(int effect_type) {
        this.effect_type = effect_type;
    }

    public String getEffect_gif() {
        return effect_gif;
    }

    public void setEffect_gif(String effect_gif) {
        this.effect_gif = effect_gif;
    }

    public long getEffect_time() {
        return effect_time;
    }

    /**
     * The time is a long with no unit fixed in this class, and nothing checks that it is positive.
     */
    public void setEffect_time(long effect_time) {
        this.effect_time = effect_time;
    }

    public String getIcon_image() {
        return icon_image;
    }

    public void setIcon_image(String icon_image) {
        this.icon_image = icon_image;
    }

    public String getEffect_gif_image() {
        return effect_gif_image;
    }

    public void setEffect_gif_image(String effect_gif_image) {
        this.effect_gif_image = effect_gif_image;
    }

    @Override
    public String toString() {
        // Prints icon before effect_gif, out of declaration order.
        return "RewardModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", credit1_number='" + credit1_number + '\'' +
                ", credit2_number='" + credit2_number + '\'' +
                ", love_number='" + love_number + '\'' +
                ", show_effect=" + show_effect +
                ", effect_type=" + effect_type +
                ", effect_gif='" + effect_gif + '\'' +
                ", effect_time=" + effect_time +
                ", icon_image='" + icon_image + '\'' +
                ", effect_gif_image='" + effect_gif_image + '\'' +
                '}';
    }
}
