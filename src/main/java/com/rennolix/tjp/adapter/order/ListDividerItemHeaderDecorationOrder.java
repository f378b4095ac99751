/*
 * Supplies one divider per list position, and every position, the first included, gets only a
 * bottom line of width line_w in the bg_color_1 color, with top, left and right lines turned off.
 * getDivider overrides the base decoration's per-item hook, so the returned divider describes the
 * lines drawn around that item.
 */
package com.rennolix.tjp.adapter.order;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * 类描述：尾部加一条线
 */
public class ListDividerItemHeaderDecorationOrder extends Y_DividerItemDecoration {
    /**
     * Width passed to every side line; only the bottom one is enabled.
     */
    float line_w = 10;//每条线的宽度
    int color = 0;
    public ListDividerItemHeaderDecorationOrder(Context context) {
        super(context);
        color = context.getResources().getColor(R.color.bg_color_1);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        // Both branches build the same divider, so position 0 looks exactly like every other row.
        if(itemPosition==0){
            divider=new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w,0,0)
                    .setBottomSideLine(true, color, line_w,0,0)
                    .setLeftSideLine(false, color, line_w,0,0)
                    .setRightSideLine(false, color, line_w,0,0)
                    .create();
        }else {
            divider=new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w,0,0)
                    .setBottomSideLine(true, color, line_w,0,0)
                    .setLeftSideLine(false, color, line_w,0,0)
                    .setRightSideLine(false, color, line_w,0,0)
                    .create();
        }
        return divider;
    }
}
