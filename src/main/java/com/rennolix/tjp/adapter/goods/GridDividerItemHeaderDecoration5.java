/*
 * Picks side lines by position for a Y_DividerItemDecoration, cycling on position % 3. Remainders
 * 0 and 1 get left and bottom lines, and remainder 2 also gets a right line. A second switch then
 * rebuilds positions 0, 1 and 2 with a top line added. Both constructors set the colour field used
 * for every line: bg_color_1 for the one-argument constructor and transparent for the two-argument
 * one.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * 分割线
 */
public class GridDividerItemHeaderDecoration5 extends Y_DividerItemDecoration {
    /**
     * Width passed for every side, whether switched on or off.
     */
    float line_w=10;
    int color = 0;

    public GridDividerItemHeaderDecoration5(Context context) {
        super(context);
        // Sets the colour to the bg_color_1 resource.
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    public GridDividerItemHeaderDecoration5(Context context,String string) {
        super(context);
        // Picks the transparent colour resource for every line; widths stay the same.
        color = context.getResources().getColor(R.color.transparent);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Starts as null and has no default case. For a negative position, the remainder is
        // negative, neither switch matches, and null is returned.
        Y_Divider divider = null;
        // Example: position 7 gives 7 % 3 = 1, so it gets left and bottom lines, while position 8
        // gives 2 and also gets a right line.
        switch (itemPosition % 3) {
            case 0:
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(false, color, line_w, 0, 0)
                        .create();
                break;
            case 2:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
        }
        // Runs after the cycle switch so positions 0 to 2 are replaced. Each keeps its cycle sides
        // and gains a top line, e.g. position 2 ends up with all four lines.
        switch (itemPosition) {
            case 0:
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(false, color, line_w, 0, 0)
                        .create();
                break;
            case 2:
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
