/*
 * Applies the same two-column spacing as GridDividerItemDecoration, except that position 0 gets no
 * lines at all. Every grid item is therefore shifted by one position. Odd positions form the left
 * column and even positions the right, which is why the half-width edge sits on the opposite side
 * from the plain decoration. Positions 1 and 2, the first grid row, also get a top line.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridDividerItemHeaderDecoration extends Y_DividerItemDecoration {
    float line_w = 10;
    int color = 0;

    @Override
    public Y_Divider getDivider(int position) {
        // 位置0为头部，不画分隔线
        if (position == 0) {
            // All four flags are false, so position 0 gets no offsets; the widths passed are not
            // used for drawing.
            return new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w, 0, 0)
                    .setBottomSideLine(false, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(false, color, line_w / 2, 0, 0)
                    .create();
        }
        Y_Divider divider = null;
        // Position 1 is in the left column: 1 % 2 = 1 gives left 10 and right 5. Position 2 gives
        // left 5 and right 10, so the gap between them is 5 + 5 = 10.
        switch (position % 2) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w / 2, 0, 0)
                        .setRightSideLine(true, color, line_w, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0)
                        .create();
                break;
            default:
                // Reached only for negative positions, since position 0 has already returned and
                // any positive position gives 0 or 1.
                divider = new Y_DividerBuilder().create();
        }
        // Positions 1 and 2 keep the sides from the column cases but add a top line, giving the
        // first grid row after position 0 a top margin.
        switch (position) {
            case 1:
                divider = new Y_DividerBuilder()
                        .setTopSideLine(true, color, line_w, 0, 0)
                        .setBottomSideLine(true, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w, 0, 0)
                        .setRightSideLine(true, color, line_w / 2, 0, 0)
                        .create();
                break;
            case 2:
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

    public GridDividerItemHeaderDecoration(Context context) {
        super(context);
        // The colour is resolved once here, and every later getDivider call uses this stored
        // value.
        color = context.getResources().getColor(R.color.bg_color_1);
    }
}
