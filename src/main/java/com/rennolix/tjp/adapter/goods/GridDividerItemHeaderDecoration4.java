/*
 * Chooses side lines by position for a Y_DividerItemDecoration. Even positions get left and bottom
 * lines, odd positions get left, right and bottom lines, and positions 0 and 1 are then rebuilt
 * with a top line added. Only those two items carry a top edge. The two constructors differ only
 * in the colour resource they load, bg_color_1 or transparent.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridDividerItemHeaderDecoration4 extends Y_DividerItemDecoration {
    /**
     * Width given to every side line, switched on or off.
     */
    float line_w=10;
    int color = 0;

    public GridDividerItemHeaderDecoration4(Context context) {
        super(context);
        // Sets the colour to the bg_color_1 resource.
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    public GridDividerItemHeaderDecoration4(Context context,String str) {
        super(context);
        // Choosing this overload paints every line with the transparent colour resource while
        // keeping the same widths.
        color = context.getResources().getColor(R.color.transparent);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        // Parity rule for all positions, e.g. position 5 gives 5 % 2 = 1 and gets left, right and
        // bottom lines.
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
            default:
                // Only negative positions land here, since their remainder is -1; they get a
                // divider with no sides set.
                divider = new Y_DividerBuilder().create();
                break;
        }
        // Runs after the parity switch so it can add a top line to positions 0 and 1. Position 0
        // goes from left and bottom to top, left and bottom.
        switch (itemPosition) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(false, color, line_w, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
