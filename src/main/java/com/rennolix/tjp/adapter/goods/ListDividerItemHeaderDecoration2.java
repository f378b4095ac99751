/*
 * Returns a divider with a bottom line for every item of a Y_DividerItemDecoration, and adds a top
 * line for position 0 only. Left and right sides stay off throughout. The one-argument constructor
 * colours the lines white, and the two-argument one uses the transparent colour resource.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class ListDividerItemHeaderDecoration2 extends Y_DividerItemDecoration {
    /**
     * Width of the top and bottom lines that are drawn.
     */
    float line_w=10;
    int color = 0;

    public ListDividerItemHeaderDecoration2(Context context) {
        super(context);
        // Sets the colour to the white resource.
        color = context.getResources().getColor(R.color.white);
    }
    public ListDividerItemHeaderDecoration2(Context context,String string) {
        super(context);
        // Choosing this overload paints the lines with the transparent colour resource while
        // keeping their width.
        color = context.getResources().getColor(R.color.transparent);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Default for every position: bottom line only.
        Y_Divider divider = new Y_DividerBuilder()
                .setTopSideLine(false, color, line_w, 0, 0)
                .setBottomSideLine(true, color, line_w, 0, 0)
                .setLeftSideLine(false, color, line_w/2, 0, 0)
                .setRightSideLine(false, color, line_w, 0, 0)
                .create();
        // Position 0 also gets a top line, so the first item is bordered above and below.
        if (itemPosition == 0) {
            divider = new Y_DividerBuilder()
                    .setTopSideLine(true, color, line_w, 0, 0)
                    .setBottomSideLine(true, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(false, color, line_w/2, 0, 0)
                    .create();
        }

        return divider;
    }
}
