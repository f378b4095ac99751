/*
 * Supplies per-item divider lines for a two-column grid through Y_DividerItemDecoration, which
 * asks getDivider for each adapter position. Even positions, the left column, get a full left edge
 * and a half right edge, and odd positions get the reverse. Two neighbouring cells together
 * therefore leave one full gap between them, and every item gets a bottom line. Positions 0 and 1
 * are then replaced by versions that also draw a top line, giving the first row a top margin. All
 * lines use one colour read from resources at construction.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridDividerItemDecoration extends Y_DividerItemDecoration {
    /**
     * Thickness used for every side line; the inner edges between the columns use half of it.
     */
    float line_w = 10;
    int color = 0;

    @Override
    public Y_Divider getDivider(int position) {
        Y_Divider divider = null;
        // 两列网格：左列右侧和右列左侧各取半宽
        switch (position % 2) {
            // Example: position 4 is even, so left 10 and right 5; its odd neighbour 5 has left 5
            // and right 10, so the middle gap is 5 + 5 = 10.
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w / 2, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
            // Reached only for negative positions, because position % 2 is 0 or 1 for any
            // non-negative position.
            default:
                divider = new Y_DividerBuilder().create();
        }
        // 第一行额外加上顶部分隔线
        switch (position) {
            // Overrides the column result for positions 0 and 1 only; their sides match the even
            // and odd cases above, with the top line switched on.
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w / 2, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
        }
        // Every path assigns a built divider, so this never returns null.
        return divider;
    }

    public GridDividerItemDecoration(Context context) {
        super(context);
        // The colour is resolved once here, and every later getDivider call uses this stored
        // value.
        color = context.getResources().getColor(R.color.bg_color_1);
    }
}
