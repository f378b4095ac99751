/*
 * Carries the settings of a button group: the list of CPSButtonInfo entries plus the layout,
 * spacing, font and colour options the group is drawn with. Every field is exposed through an
 * unchecked getter and setter pair, so any range limits or agreement between fields, such as a row
 * count against a style, must be handled by the code that reads them. Primitive fields default to
 * 0 or false, and object fields to null, until they are set.
 */
package com.rennolix.tjp.decoration.view.buttons.data;

import java.util.List;

public class RemoteData {

    /**
     * The buttons themselves; may be null or empty, and nothing here ties its size to
     * button_number.
     */
    private List<CPSButtonInfo> list;
    /**
     * Held as a free-form string; this class defines no fixed set of accepted values and does not
     * check it.
     */
    private String choose_style ;                        //按钮单行列表，多行列表，翻页
    private int padding_top ;                            //上间距
    private int padding_bottom;                          //下间距
    /**
     * Stored as a bare int with no unit conversion; any scaling to screen pixels happens where it
     * is read.
     */
    private int button_size ;                            //按钮大小
    private int border_radius ;                          //圆角
    private int button_number ;                          //按钮展示个数
    /**
     * Primitive boolean, so when never set it reads as false, meaning not scrollable.
     */
    private boolean is_scroll ;                          //多行列表是否可以滚动
    private int button_line ;                            //多行列表显示 2 行还是 3 行：
    /**
     * Object field, so it is null when unset, unlike the int and boolean settings that fall back
     * to 0 or false.
     */
    private PreviewColor preview_color ;                 //预览页 填充 颜色
    private int font_size;                               //多行列表 字体大小
    /**
     * A list rather than a single value, so several text handling modes can be held at once; null
     * when unset.
     */
    private List<String> text_style ;                    //多行列表 text_style 对文本的 处理方式：显示一行、显示全部、多余省略号
    private String font_color;                           //多行列表 字体颜色
    private int button_margin ;                          //多行列表 按钮间距
    private String desc_color;                           //多行列表 多行列表的说明感性文本，如果没有说明文本，就不可以选择 说明文本颜色
    private String slides_default_color;                 //轮播 默认颜色
    private String slides_active_color;                  //轮播 高亮颜色

    public List<CPSButtonInfo> getList() {
        return list;
    }

    public void setList(List<CPSButtonInfo> list) {
        this.list = list;
    }

    public String getChoose_style() {
        return choose_style;
    }

    public void setChoose_style(String choose_style) {
        this.choose_style = choose_style;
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

    public int getButton_size() {
        return button_size;
    }

    public void setButton_size(int button_size) {
        this.button_size = button_size;
    }

    public int getBorder_radius() {
        return border_radius;
    }

    public void setBorder_radius(int border_radius) {
        this.border_radius = border_radius;
    }

    public int getButton_number() {
        return button_number;
    }

    public void setButton_number(int button_number) {
        this.button_number = button_number;
    }

    /**
     * The getter is named isIs_scroll because the field name already starts with is and the
     * boolean getter prefix is added in front of it.
     */
    public boolean isIs_scroll() {
        return is_scroll;
    }

    public void setIs_scroll(boolean is_scroll) {
        this.is_scroll = is_scroll;
    }

    public int getButton_line() {
        return button_line;
    }

    public void setButton_line(int button_line) {
        this.button_line = button_line;
    }

    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public List<String> getText_style() {
        return text_style;
    }

    public void setText_style(List<String> text_style) {
        this.text_style = text_style;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public int getButton_margin() {
        return button_margin;
    }

    public void setButton_margin(int button_margin) {
        this.button_margin = button_margin;
    }

    public String getDesc_color() {
        return desc_color;
    }

    public void setDesc_color(String desc_color) {
        this.desc_color = desc_color;
    }

    public String getSlides_default_color() {
        return slides_default_color;
    }

    public void setSlides_default_color(String slides_default_color) {
        this.slides_default_color = slides_default_color;
    }

    public String getSlides_active_color() {
        return slides_active_color;
    }

    public void setSlides_active_color(String slides_active_color) {
        this.slides_active_color = slides_active_color;
    }

}
