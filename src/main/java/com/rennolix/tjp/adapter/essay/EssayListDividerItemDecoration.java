package com.rennolix.tjp.adapter.essay;

import android.content.Context;

import com.rennolix.tjp.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class EssayListDividerItemDecoration extends Y_DividerItemDecoration {
    /**
     * Left line width used for item 0 only, while line_w is used for every other enabled side.
     */
    float line_w0 = 16;
    float line_w = 10;
    int color = 0;
    int size=0;
    public EssayListDividerItemDecoration(Context context, int size) {
        super(context);
        // Color is read from R.color.white once, in the constructor, so every divider shares it.
        color = context.getResources().getColor(R.color.white);
        this.size = size;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {

        Y_Divider divider = null;

        if(0==itemPosition){

            divider = new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w, 0, 0)
                    .setBottomSideLine(false, color, line_w, 0, 0)
                    .setLeftSideLine(true, color, line_w0, 0, 0)
                    .setRightSideLine(true, color, line_w, 0, 0)
                    .create();
        }else {

            divider = new Y_DividerBuilder()
                    .setTopSideLine(false, color, line_w, 0, 0)
                    .setBottomSideLine(false, color, line_w, 0, 0)
                    .setLeftSideLine(false, color, line_w, 0, 0)
                    .setRightSideLine(true, color, line_w, 0, 0)
                    .create();
        }
        return divider;
    }

}
