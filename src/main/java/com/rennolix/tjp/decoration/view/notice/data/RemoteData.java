/*
 * Jackson target for the notice config read by CPSNoticeView.initNotice. Keys match the underscore
 * field names, and that mapper drops unknown keys. Absent primitives keep their Java defaults: a
 * missing is_scroll shows the static text view, and a missing search_height sends 0 to the height
 * conversion.
 */
package com.rennolix.tjp.decoration.view.notice.data;

import java.util.List;

public class RemoteData {
    /**
     * Read for the background: an isColor of "1" selects its color, otherwise a non-empty image is
     * loaded.
     */
    private PreviewColor preview_color;
    private boolean is_showIcon;//是否展示 icon
    private boolean is_scroll;//是否滚动公告
    private int search_height;//公告控件高
    /**
     * The notice text, set on whichever of the two text views is shown.
     */
    private String search_title;
    private int font_size;
    /**
     * Handed as a whole to setBaseTypeface for the visible text view.
     */
    private List<String> text_style;
    /**
     * One color string used both for the text and for the icon tint.
     */
    private String font_color;
    /**
     * When this is null, a tap on the notice does nothing.
     */
    private NoticeLink notice_link;

    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    public boolean isIs_showIcon() {
        return is_showIcon;
    }

    public void setIs_showIcon(boolean is_showIcon) {
        this.is_showIcon = is_showIcon;
    }

    public boolean isIs_scroll() {
        return is_scroll;
    }

    public void setIs_scroll(boolean is_scroll) {
        this.is_scroll = is_scroll;
    }

    public int getSearch_height() {
        return search_height;
    }

    public void setSearch_height(int search_height) {
        this.search_height = search_height;
    }

    public String getSearch_title() {
        return search_title;
    }

    public void setSearch_title(String search_title) {
        this.search_title = search_title;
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

    public NoticeLink getNotice_link() {
        return notice_link;
    }

    public void setNotice_link(NoticeLink notice_link) {
        this.notice_link = notice_link;
    }

    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color=" + preview_color +
                ", is_showIcon=" + is_showIcon +
                ", is_scroll=" + is_scroll +
                ", search_height=" + search_height +
                ", search_title='" + search_title + '\'' +
                ", font_size=" + font_size +
                ", text_style=" + text_style +
                ", font_color='" + font_color + '\'' +
                ", notice_link=" + notice_link +
                '}';
    }
}
