/*
 * Supplies per-item dividers for the three-column flash-sale goods grid through
 * Y_DividerItemDecoration. Each position's column, itemPosition % 3, selects a divider. All three
 * columns get the same one: no top or bottom line, and white left and right lines each half of
 * line_w wide.
 */
package com.rennolix.tjp.adapter.index;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class IndexFlashSalesGridDividerItemDecoration extends Y_DividerItemDecoration {

    /**
     * Full gap between cells; each side draws half, so two neighbouring cells together show 5 + 5
     * = 10.
     */
    float line_w = 10;
    int color = 0;

    public IndexFlashSalesGridDividerItemDecoration(Context context) {
        super(context);
        // The white color is read once from resources and reused for every divider built.
        color = context.getResources().getColor(R.color.white);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        System.out.println("itemPosition=" + (itemPosition % 3));
        // For the non-negative positions RecyclerView passes, the remainder is 0, 1 or 2, so one
        // case always assigns divider.
        switch (itemPosition % 3) {
            case 0:
                divider = new Y_DividerBuilder().setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(false, color, line_w, 0, 0).setLeftSideLine(true, color, line_w / 2, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0).create();
                break;
            case 1:
                divider = new Y_DividerBuilder().setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(false, color, line_w, 0, 0).setLeftSideLine(true, color, line_w / 2, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0).create();
                break;
            case 2:
                divider = new Y_DividerBuilder().setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(false, color, line_w, 0, 0).setLeftSideLine(true, color, line_w / 2, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0).create();
                break;
        }

        return divider;
    }
}
