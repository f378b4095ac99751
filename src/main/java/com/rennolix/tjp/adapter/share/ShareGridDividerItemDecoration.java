/*
 * Gives three-column grid cells white side lines so the outer edges get a full line_w and each
 * inner gap is made of two half-width lines. No cell gets a top or bottom line. The column is
 * taken as position % 3, so the lines fall on the right sides only when the grid really has three
 * columns.
 */
package com.rennolix.tjp.adapter.share;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * 类描述：三列网格的左右分隔线
 */
public class ShareGridDividerItemDecoration extends Y_DividerItemDecoration {
    float line_w = 10;
    int color = 0;
    public ShareGridDividerItemDecoration(Context context) {
        super(context);
        color = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // For non-negative positions one case always assigns it; a negative position leaves a
        // negative remainder, matches no case and returns null.
        Y_Divider divider = null;

        // Example: position 7 gives 7 % 3 = 1, the middle column, with 5 on each side; the gap
        // between it and column 0 is 5 + 5 = 10, the same as an outer edge.
        switch (itemPosition % 3) {
            // 第一列
            case 0:
                divider=new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)//上方
                        .setBottomSideLine(false, color, line_w, 0, 0)//下方
                        .setLeftSideLine(true, color, line_w, 0, 0)//左边
                        .setRightSideLine(true, color, line_w/2, 0, 0)//右边
                        .create();
                break;
            case 1:
                divider=new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(false, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w/2, 0, 0)//左边
                        .setRightSideLine(true, color, line_w/2, 0, 0)
                        .create();
                break;
                // 最后一列
            case 2:
                divider=new Y_DividerBuilder()
                        .setTopSideLine(false, color, line_w, 0, 0)
                        .setBottomSideLine(false, color, line_w, 0, 0)
                        .setLeftSideLine(true, color, line_w/2, 0, 0)//左边
                        .setRightSideLine(true, color, line_w, 0, 0)//右边
                        .create();
                break;

        }

        return divider;
    }
}
