/*
 * Plain data holder describing how one bottom menu entry is decorated: its type, title and source,
 * a link, top and bottom gradient colours for the selected and unselected states, a selected and a
 * default image, and a decoration flag. Each field is exposed through a getter and setter pair
 * that stores the value as given, without checks. toString prints every field for logging.
 */
package com.rennolix.tjp.decoration.model.menu;

public class DecorateBottomMenuModel {
    //类型
    private int type;
    //文字标题
    private String title;
    //1前端显示-官方，2后端显示-自定义
    private int source;
    //后端显示，跳转链接
    private String url;
    //选中的渐变色上色
    private String select_top_color;
    //选中的渐变色下色
    private String select_bottom_color;
    //未选中的渐变色上色
    private String default_top_color;
    //未选中的渐变色下色
    private String default_bottom_color;
    //选中的图
    private String select_image_url;
    //默认的图
    private String default_image_url;
    //是否装饰 0没有 1 有
    private int is_decorate;

    /**
     * Returns 0 when the type was never set, because that is the int default.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The setter below accepts any int, so values other than the two documented codes can be
     * stored here.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Null until set; nothing here checks that the text is a well-formed link.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The colour strings are stored raw; nothing in this class parses them, so a malformed colour
     * only fails where a caller converts it.
     */
    public String getSelect_top_color() {
        return select_top_color;
    }

    public void setSelect_top_color(String select_top_color) {
        this.select_top_color = select_top_color;
    }

    public String getSelect_bottom_color() {
        return select_bottom_color;
    }

    public void setSelect_bottom_color(String select_bottom_color) {
        this.select_bottom_color = select_bottom_color;
    }

    public String getDefault_top_color() {
        return default_top_color;
    }

    public void setDefault_top_color(String default_top_color) {
        this.default_top_color = default_top_color;
    }

    public String getDefault_bottom_color() {
        return default_bottom_color;
    }

    public void setDefault_bottom_color(String default_bottom_color) {
        this.default_bottom_color = default_bottom_color;
    }

    public String getSelect_image_url() {
        return select_image_url;
    }

    public void setSelect_image_url(String select_image_url) {
        this.select_image_url = select_image_url;
    }

    public String getDefault_image_url() {
        return default_image_url;
    }

    public void setDefault_image_url(String default_image_url) {
        this.default_image_url = default_image_url;
    }

    /**
     * Returns 0, meaning not decorated, when the flag was never set; the setter accepts any int,
     * not only 0 or 1.
     */
    public int getIs_decorate() {
        return is_decorate;
    }

    public void setIs_decorate(int is_decorate) {
        this.is_decorate = is_decorate;
    }

    /**
     * String fields are wrapped in single quotes and int fields are not, so a title "Home" prints
     * as title='Home' and an unset title prints as title='null'.
     */
    @Override
    public String toString() {
        return "DecorateBottomMenuModel{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", source=" + source +
                ", url='" + url + '\'' +
                ", select_top_color='" + select_top_color + '\'' +
                ", select_bottom_color='" + select_bottom_color + '\'' +
                ", default_top_color='" + default_top_color + '\'' +
                ", default_bottom_color='" + default_bottom_color + '\'' +
                ", select_image_url='" + select_image_url + '\'' +
                ", default_image_url='" + default_image_url + '\'' +
                ", is_decorate=" + is_decorate +
                '}';
    }
}
