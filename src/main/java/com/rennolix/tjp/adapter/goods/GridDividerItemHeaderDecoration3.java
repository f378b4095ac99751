/*
 * Returns the divider for each item position of a Y_DividerItemDecoration, choosing the sides by
 * parity. Even positions get left and bottom lines, and odd positions get left, right and bottom
 * lines. Positions 0 and 1 are rebuilt afterwards with exactly the sides their parity already
 * gives, so no item, not even the first row, has a top line. The one-argument constructor draws in
 * bg_color_1, and the two-argument one draws in the transparent colour.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridDividerItemHeaderDecoration3 extends Y_DividerItemDecoration {
    /**
     * Width given to every side, switched on or off.
     */
    float line_w=10;
    int color = 0;


    public GridDividerItemHeaderDecoration3(Context context) {
        super(context);
        // Sets the colour to the bg_color_1 resource.
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    public GridDividerItemHeaderDecoration3(Context context,String str) {
        super(context);
        // With this overload, every line keeps the same width but is painted with the transparent
        // colour resource instead of bg_color_1.
        color = context.getResources().getColor(R.color.transparent);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        // For example, position 3 gives 3 % 2 = 1, so it gets left, right and bottom lines, while
        // position 4 gets only left and bottom.
        switch (itemPosition % 2) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(false, color, line_w, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
            // Reached only by negative positions, whose remainder is -1; the result is a divider
            // with no sides set.
            default:
                divider = new Y_DividerBuilder().create();
                break;
        }
        // This runs after the parity switch, so any position listed here overrides it. For
        // positions 0 and 1 the sides match the parity result.
        switch (itemPosition) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(false, color, line_w, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
