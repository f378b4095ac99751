/*
 * Supplies white dividers of width line_w with no top or bottom lines. Item 0 gets lines on both
 * its left and right, and every later item gets only a right line, so neighbouring items are
 * separated by a single line and both ends of the run have one.
 */
package com.rennolix.tjp.adapter.share;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * 类描述：首项左右两侧加线，其余项右侧加线
 */
public class ShareDividerItemDecoration extends Y_DividerItemDecoration {
    float line_w = 10;
    int color = 0;
    public ShareDividerItemDecoration(Context context) {
        super(context);
        color = context.getResources().getColor(R.color.white);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;

        // Only position 0 adds a left line; later items rely on the right line of the item before
        // them.
        if(itemPosition==0){
            divider=new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w,0,0)
                    .setBottomSideLine(false, color, line_w,0,0)
                    .setLeftSideLine(true, color, line_w,0,0)
                    .setRightSideLine(true, color, line_w,0,0)
                    .create();
        }else {
            divider=new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w,0,0)
                    .setBottomSideLine(false, color, line_w,0,0)
                    .setLeftSideLine(false, color, line_w,0,0)
                    .setRightSideLine(true, color, line_w,0,0)
                    .create();
        }




        return divider;
    }
}
