/*
 * Returns a divider for each item of a Y_DividerItemDecoration with left, right and bottom lines,
 * all of the same colour and width. Position 0 is rebuilt with a top line as well, giving it all
 * four sides. The one-argument constructor uses bg_color_1 and the two-argument one uses the
 * transparent colour.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

//这种分割线只适用于，头部和其他线条粗细完全一致时的情况。
public class ListDividerItemHeaderDecoration3 extends Y_DividerItemDecoration {
    /**
     * Single width shared by every side, including the top line of item 0.
     */
    float line_w=10;
    int color = 0;

    public ListDividerItemHeaderDecoration3(Context context) {
        super(context);
        // Sets the colour to the bg_color_1 resource.
        color = context.getResources().getColor(R.color.bg_color_1);
    }
    public ListDividerItemHeaderDecoration3(Context context,String string) {
        super(context);
        // This overload switches every line to the transparent colour resource; the widths do not
        // change.
        color = context.getResources().getColor(R.color.transparent);
    }
    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Built for every position: only the top line is switched off.
        Y_Divider divider = new Y_DividerBuilder()
                .setTopSideLine(false, color, line_w, 0, 0)
                .setBottomSideLine(true, color, line_w, 0, 0)
                .setLeftSideLine(true, color, line_w, 0, 0)
                .setRightSideLine(true, color, line_w, 0, 0)
                .create();
        // Item 0 alone gains the top line, so it gets all four sides.
        if (itemPosition == 0) {
            divider = new Y_DividerBuilder()
                    .setTopSideLine(true, color, line_w, 0, 0)
                    .setBottomSideLine(true, color, line_w, 0, 0)
                    .setLeftSideLine(true, color, line_w, 0, 0)
                    .setRightSideLine(true, color, line_w, 0, 0)
                    .create();
        }


        return divider;
    }

}
