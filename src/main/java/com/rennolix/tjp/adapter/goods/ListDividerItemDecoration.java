/*
 * Gives each item of a Y_DividerItemDecoration a single bottom line in white. Position 0 gets a
 * top line as well. The other sides stay off; their half widths are given to switched-off sides
 * and so are never drawn.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class ListDividerItemDecoration extends Y_DividerItemDecoration {
    /**
     * Width of the lines that are drawn.
     */
    float line_w=10;
    int color = 0;

    public ListDividerItemDecoration(Context context) {
        super(context);
        // Loads the white colour resource; this is the only constructor, so every line is white.
        color = context.getResources().getColor(R.color.white);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Default for every position: only the bottom line is switched on.
        Y_Divider divider = new Y_DividerBuilder()
                .setTopSideLine(false, color, line_w, 0, 0)
                .setBottomSideLine(true, color, line_w, 0, 0)
                .setLeftSideLine(false, color, line_w/2, 0, 0)
                .setRightSideLine(false, color, line_w, 0, 0)
                .create();
        // For position 0, the top line is turned on in addition to the bottom.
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
