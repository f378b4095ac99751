/*
 * Wraps a single string, choose_icon, with a getter, a setter and a toString that quotes it; an
 * unset value prints as null.
 */
package com.rennolix.tjp.decoration.view.goods.yz.data;

public class SortStyle {

    private String choose_icon;

    public String getChoose_icon() {
        return choose_icon;
    }

    public void setChoose_icon(String choose_icon) {
        this.choose_icon = choose_icon;
    }

    @Override
    public String toString() {
        return "SortStyle{" +
                "choose_icon='" + choose_icon + '\'' +
                '}';
    }
}
