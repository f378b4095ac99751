/*
 * Supplies the divider for each row of a list: the row at position 0 gets a line above and below
 * it, and every other row gets only a line below it. No row gets a left or right line, and every
 * line uses the same width and the bg_color_1 color, which is read once in the constructor.
 */
package com.rennolix.tjp.yunzhong.adapter;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class YzListDividerItemHeaderDecorationOrder extends Y_DividerItemDecoration {
    /**
     * Width value passed to the builder for all four sides of every divider.
     */
    float line_w = 10;
    int color = 0;

    public YzListDividerItemHeaderDecorationOrder(Context context) {
        super(context);
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        // Only the first row draws a top line. Every row draws a bottom line and no later row
        // draws a top one, so exactly one line separates two neighbouring rows.
        if (itemPosition == 0) {
            // 最上面
            divider = new Y_DividerBuilder().setTopSideLine(true, color, line_w, 0, 0)
                    .setBottomSideLine(true, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(false, color, line_w, 0, 0).create();
        } else {
            divider = new Y_DividerBuilder().setTopSideLine(false, color, line_w, 0, 0)
                    .setBottomSideLine(true, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(false, color, line_w, 0, 0)
                    .create();
        }

        return divider;
    }

}
