/*
 * Holds layout and button settings together with a page of goods records: spacing, corner radius,
 * shadow and border switches, button text and colours, and a list of content strings. Every field
 * is a plain property with no checks, and booleans default to false, ints to 0 and objects to
 * null. Colours are kept as strings, and nothing here parses them. toString descends into the
 * nested sort style, tag and goods page, so printing one instance prints every goods record it
 * holds.
 */
package com.rennolix.tjp.decoration.view.goods.yz.data;

import java.util.List;

public class RemoteData {

    /**
     * Unlike the line package's RemoteData, where preview_color is a nested object, here it is a
     * plain string; the two classes share a simple name, so the import decides which shape is
     * read.
     */
    private String preview_color;

    private SortStyle sort_style;

    /**
     * The four paddings and item_radius are bare ints with no unit or sign check; an absent key
     * reads as 0.
     */
    private int padding_top;

    private int padding_bottom;

    private int padding_left;

    private int padding_right;

    private int item_radius;

    /**
     * The boolean getters use the is prefix, so bean naming still yields show_shadow and
     * show_border as property names.
     */
    private boolean show_shadow;

    private boolean show_border;

    private String border_color;

    private GoodTag good_tag;

    /**
     * button_type is a string, and no fixed set of values is checked here.
     */
    private String button_type;

    private String button_title;

    private String button_bg_color;

    private String button_color;

    /**
     * The list reference is stored as given, so later changes the caller makes through it show up
     * here too.
     */
    private List<String> content_list;

    private boolean show_price_text;

    /**
     * disable_good is a string, not a boolean, so any on/off reading of it is left to the caller.
     */
    private String disable_good;

    /**
     * Stored independently of list; nothing here ties this count to the size of list.getData().
     */
    private int get_number;

    /**
     * May be null, and its data may be null in turn, so reaching a goods record needs two null
     * checks.
     */
    private GoodsList list;

    private String goods_type;

    public String getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(String preview_color) {
        this.preview_color = preview_color;
    }

    public SortStyle getSort_style() {
        return sort_style;
    }

    public void setSort_style(SortStyle sort_style) {
        this.sort_style = sort_style;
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

    public int getItem_radius() {
        return item_radius;
    }

    public void setItem_radius(int item_radius) {
        this.item_radius = item_radius;
    }

    public boolean isShow_shadow() {
        return show_shadow;
    }

    public void setShow_shadow(boolean show_shadow) {
        this.show_shadow = show_shadow;
    }

    public boolean isShow_border() {
        return show_border;
    }

    public void setShow_border(boolean show_border) {
        this.show_border = show_border;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public GoodTag getGood_tag() {
        return good_tag;
    }

    public void setGood_tag(GoodTag good_tag) {
        this.good_tag = good_tag;
    }

    public String getButton_type() {
        return button_type;
    }

    public void setButton_type(String button_type) {
        this.button_type = button_type;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getButton_bg_color() {
        return button_bg_color;
    }

    public void setButton_bg_color(String button_bg_color) {
        this.button_bg_color = button_bg_color;
    }

    public String getButton_color() {
        return button_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
    }

    public List<String> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<String> content_list) {
        this.content_list = content_list;
    }

    public boolean isShow_price_text() {
        return show_price_text;
    }

    public void setShow_price_text(boolean show_price_text) {
        this.show_price_text = show_price_text;
    }

    public String getDisable_good() {
        return disable_good;
    }

    public void setDisable_good(String disable_good) {
        this.disable_good = disable_good;
    }

    public int getGet_number() {
        return get_number;
    }

    public void setGet_number(int get_number) {
        this.get_number = get_number;
    }

    public GoodsList getList() {
        return list;
    }

    public void setList(GoodsList list) {
        this.list = list;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString and string fields are quoted;
        // content_list prints in the List's bracketed form.
        return "RemoteData{" +
                "preview_color='" + preview_color + '\'' +
                ", sort_style=" + sort_style +
                ", padding_top=" + padding_top +
                ", padding_bottom=" + padding_bottom +
                ", padding_left=" + padding_left +
                ", padding_right=" + padding_right +
                ", item_radius=" + item_radius +
                ", show_shadow=" + show_shadow +
                ", show_border=" + show_border +
                ", border_color='" + border_color + '\'' +
                ", good_tag=" + good_tag +
                ", button_type='" + button_type + '\'' +
                ", button_title='" + button_title + '\'' +
                ", button_bg_color='" + button_bg_color + '\'' +
                ", button_color='" + button_color + '\'' +
                ", content_list=" + content_list +
                ", show_price_text=" + show_price_text +
                ", disable_good='" + disable_good + '\'' +
                ", get_number=" + get_number +
                ", list=" + list +
                ", goods_type='" + goods_type + '\'' +
                '}';
    }
}
