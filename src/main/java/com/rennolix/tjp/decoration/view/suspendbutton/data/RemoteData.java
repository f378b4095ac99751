/*
 * Top-level suspend-button configuration, which CPSSuspendButtonView builds with
 * ObjectMapper.convertValue. It holds the button size, top and bottom offsets, an l/m/r position,
 * the button count and a ButtonStyleInfo. Field and accessor names match the incoming keys, so
 * renaming them changes which key Jackson fills, and that mapper drops unknown keys.
 */
package com.rennolix.tjp.decoration.view.suspendbutton.data;

public class RemoteData {

    /**
     * 按钮大小
     */
    private int button_size;

    /**
     * 上、下偏离
     */
    private int over_top;
    private int over_bottom;

    /**
     * 按钮位置  l(左) 、m(中) 、r(右)
     */
    private String position_location;

    /**
     * 按钮样式
     */
    private ButtonStyleInfo list;

    /**
     * 按钮数量 1 2 3 4
     */
    private int button_number;

    /**
     * button_size and both offsets are ints with no range check, and missing keys leave them at 0.
     */
    public int getButton_size() {
        return button_size;
    }

    public void setButton_size(int button_size) {
        this.button_size = button_size;
    }

    public int getOver_top() {
        return over_top;
    }

    public void setOver_top(int over_top) {
        this.over_top = over_top;
    }

    public String getPosition_location() {
        return position_location;
    }

    public void setPosition_location(String position_location) {
        this.position_location = position_location;
    }

    /**
     * Despite its name, returns a single ButtonStyleInfo, not a list. The ButtonInfo list lives
     * inside it.
     */
    public ButtonStyleInfo getList() {
        return list;
    }

    public void setList(ButtonStyleInfo list) {
        this.list = list;
    }

    /**
     * The 1-to-4 range in the field note is not enforced, so any int is accepted.
     */
    public int getButton_number() {
        return button_number;
    }

    public void setButton_number(int button_number) {
        this.button_number = button_number;
    }

    public int getOver_bottom() {
        return over_bottom;
    }

    public void setOver_bottom(int over_bottom) {
        this.over_bottom = over_bottom;
    }

    @Override
    public String toString() {
        // list is printed with ButtonStyleInfo's default Object toString, so its contents do not
        // appear.
        return "RemoteData{" +
                "button_size=" + button_size +
                ", over_top=" + over_top +
                ", position_location='" + position_location + '\'' +
                ", list=" + list +
                ", button_number=" + button_number +
                ", over_bottom=" + over_bottom +
                '}';
    }
}
