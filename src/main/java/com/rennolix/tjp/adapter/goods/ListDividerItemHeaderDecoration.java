/*
 * Returns a divider with only a bottom line for every position of a Y_DividerItemDecoration.
 * Position 0 is rebuilt too, but it also ends up with only a bottom line. That rebuild differs
 * only in the widths given to switched-off sides, which are not drawn. The one-argument
 * constructor uses white, and the two-argument one uses the tangerine colour resource.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class ListDividerItemHeaderDecoration extends Y_DividerItemDecoration {
    /**
     * Width of the bottom line.
     */
    float line_w=10;
    int color = 0;

    public ListDividerItemHeaderDecoration(Context context) {
        super(context);
        // Sets the colour to the white resource.
        color = context.getResources().getColor(R.color.white);
    }
    public ListDividerItemHeaderDecoration(Context context,String string) {
        super(context);
        // With this overload the bottom lines are drawn in the tangerine colour resource instead
        // of white.
        color = context.getResources().getColor(R.color.tangerine);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Every position starts with the bottom line as its only switched-on side.
        Y_Divider divider = new Y_DividerBuilder()
                .setTopSideLine(false, color, line_w, 0, 0)
                .setBottomSideLine(true, color, line_w, 0, 0)
                .setLeftSideLine(false, color, line_w/2, 0, 0)
                .setRightSideLine(false, color, line_w, 0, 0)
                .create();
        // Position 0 still gets only a bottom line; only the widths of switched-off sides change,
        // so nothing visible differs.
        if (itemPosition == 0) {
            divider = new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w, 0, 0)
                    .setBottomSideLine(true, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(false, color, line_w/2, 0, 0)
                    .create();
        }

        return divider;
    }
}
