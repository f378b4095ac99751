/*
 * Gives every item the same divider from the colour and width fields, with top, bottom and right
 * lines and no left line. Position 0 alone also gets a left line, so it is drawn with all four
 * sides. The constructor used picks the colour: bg_color_1 or transparent.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridDividerItemHeaderDecoration6 extends Y_DividerItemDecoration {
    /**
     * Width for every side.
     */
    float line_w=10;
    int color = 0;

    public GridDividerItemHeaderDecoration6(Context context) {
        super(context);
        // Sets the colour to the bg_color_1 resource.
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    public GridDividerItemHeaderDecoration6(Context context,String str) {
        super(context);
        // Choosing this overload draws every line in the transparent colour resource instead.
        color = context.getResources().getColor(R.color.transparent);
    }
    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Built for every call first, then replaced only when the position is 0.
        Y_Divider divider = new Y_DividerBuilder()
                .setTopSideLine(true, color, line_w, 0, 0)
                .setBottomSideLine(true, color, line_w, 0, 0)
                .setLeftSideLine(false, color, line_w, 0, 0)
                .setRightSideLine(true, color, line_w, 0, 0)
                .create();
        // Item 0 is the only one with a left line.
        if (itemPosition == 0) {
            divider = new Y_DividerBuilder()
                    .setTopSideLine(true, color, line_w, 0, 0)
                    .setBottomSideLine(true, color, line_w, 0, 0)
                    .setLeftSideLine(true, color, line_w, 0, 0)
                    .setRightSideLine(true, color, line_w, 0, 0)
                    .create();
        }
        return divider;
    }

}
