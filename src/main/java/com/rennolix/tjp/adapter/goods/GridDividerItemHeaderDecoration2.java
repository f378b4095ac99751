/*
 * Builds the divider for each item of a RecyclerView decoration based on Y_DividerItemDecoration.
 * The base class calls getDivider with an item position, and this class returns a Y_Divider whose
 * four side lines are switched on or off by that position. Item 0 gets no lines at all. Later
 * items alternate by parity, and items 1 and 2 are then replaced so that they also carry a top
 * line. Every line uses the same colour and width fields.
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
public class GridDividerItemHeaderDecoration2 extends Y_DividerItemDecoration {
    /**
     * Width passed for every side; the halved widths below appear only on sides whose first
     * argument is false, so they are never drawn.
     */
    float line_w=10;
    int color = 0;

    public GridDividerItemHeaderDecoration2(Context context) {
        super(context);
        // Reads the bg_color_1 resource once; every divider built later uses this colour.
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        // Item 0 returns here with all four sides off, so the switches below never touch it.
        if (itemPosition == 0) {
            divider = new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w, 0, 0)
                    .setBottomSideLine(false, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(false, color, line_w/2, 0, 0)
                    .create();
            return divider;
        }
        // Odd positions get left, right and bottom lines; even positions drop the left line. For
        // example, position 4 gives 4 % 2 = 0, so it gets only bottom and right.
        switch (itemPosition % 2) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(false, color, line_w/2, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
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
            // Only a negative position reaches this case, because Java's % keeps the sign of the
            // dividend; it gets a builder with no sides set.
            default:
                divider = new Y_DividerBuilder().create();
                break;
        }
        // This runs after the parity switch so it can replace that result for positions 1 and 2.
        // Position 2 first gets bottom and right, then is rebuilt with top, bottom and right.
        // Swapping the two switches would drop these top lines.
        switch (itemPosition) {
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
            case 2:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(false, color, line_w/2, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
