/*
 * Holds the title block config that CPSTitleView fills with Jackson's convertValue. Jackson finds
 * each property through its getter and setter pair, so the underscored names must match the config
 * keys exactly. There are two parallel groups of fields, one for the title and one for the
 * subtitle, each with a visibility flag, text, size, colour, alignment and style list. Four
 * padding values and a nested background object complete the set. Primitive fields fall back to 0
 * or false when their key is absent, and object fields fall back to null.
 */
package com.rennolix.tjp.decoration.view.title.data;

import java.util.List;

public class RemoteData {
    /**
     * Null when the key is absent; CPSTitleView checks for that and then leaves the background
     * unchanged.
     */
    private PreviewColor preview_color;//背景
    /**
     * Read through isShow_title, which Jackson maps to the property show_title.
     */
    private boolean show_title;//是否展示标题
    private String title;//内容
    /**
     * An int, so an absent key gives 0, and that 0 is still passed on to the text size helper.
     */
    private int text_size;//字号大小
    /**
     * Kept as a raw string; no parsing happens in this class.
     */
    private String text_color;//字体颜色
    private String text_align;//对齐方式
    /**
     * Null when absent, in which case the typeface helper receives null.
     */
    private List<String> text_style;//字体样式
    private boolean show_second_title;//是否展示副标题
    private String second_title;//内容
    private int second_text_size;//字号大小
    private String second_text_color;//字体颜色
    private String second_text_align;//对齐方式
    private List<String> second_text_style;//字体样式
    /**
     * Treated as dp by CPSTitleView, which converts it with dip2px; for example, 8 here becomes 8
     * dp of top padding.
     */
    private int padding_top;//顶部内间距
    private int padding_bottom;//底部内间距
    private int padding_left;//左侧内间距
    private int padding_right;//右侧内间距
    /**
     * Jackson derives the property name preview_color from this getter and setter pair, so
     * renaming either one changes the config key it expects.
     */
    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    /**
     * The "is" prefix on a boolean getter is what lets Jackson treat show_title as a property.
     */
    public boolean isShow_title() {
        return show_title;
    }

    public void setShow_title(boolean show_title) {
        this.show_title = show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getText_size() {
        return text_size;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getText_align() {
        return text_align;
    }

    public void setText_align(String text_align) {
        this.text_align = text_align;
    }

    public List<String> getText_style() {
        return text_style;
    }

    public void setText_style(List<String> text_style) {
        this.text_style = text_style;
    }

    /**
     * The same "is" naming, for the property show_second_title.
     */
    public boolean isShow_second_title() {
        return show_second_title;
    }

    public void setShow_second_title(boolean show_second_title) {
        this.show_second_title = show_second_title;
    }

    public String getSecond_title() {
        return second_title;
    }

    public void setSecond_title(String second_title) {
        this.second_title = second_title;
    }

    public int getSecond_text_size() {
        return second_text_size;
    }

    public void setSecond_text_size(int second_text_size) {
        this.second_text_size = second_text_size;
    }

    public String getSecond_text_color() {
        return second_text_color;
    }

    public void setSecond_text_color(String second_text_color) {
        this.second_text_color = second_text_color;
    }

    public String getSecond_text_align() {
        return second_text_align;
    }

    public void setSecond_text_align(String second_text_align) {
        this.second_text_align = second_text_align;
    }

    public List<String> getSecond_text_style() {
        return second_text_style;
    }

    public void setSecond_text_style(List<String> second_text_style) {
        this.second_text_style = second_text_style;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    /**
     * The concatenation calls the nested PreviewColor's own toString, or prints null when it is
     * absent.
     */
    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color=" + preview_color +
                ", show_title=" + show_title +
                ", title='" + title + '\'' +
                ", text_size=" + text_size +
                ", text_color='" + text_color + '\'' +
                ", text_align='" + text_align + '\'' +
                ", text_style=" + text_style +
                ", show_second_title=" + show_second_title +
                ", second_title='" + second_title + '\'' +
                ", second_text_size=" + second_text_size +
                ", second_text_color='" + second_text_color + '\'' +
                ", second_text_align='" + second_text_align + '\'' +
                ", second_text_style=" + second_text_style +
                ", padding_top=" + padding_top +
                ", padding_bottom=" + padding_bottom +
                ", padding_left=" + padding_left +
                ", padding_right=" + padding_right +
                '}';
    }
}
