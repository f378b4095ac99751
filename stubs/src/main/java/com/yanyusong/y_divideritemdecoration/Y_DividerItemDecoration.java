/* Stand-in for Y_DividerItemDecoration (not served): offsets every item by the side lines getDivider() returns
 * for its adapter position and paints those lines in their colours. */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    private int size(Y_Divider.SideLine line) {
        return line != null && line.isHave ? px(line.widthDp) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(size(divider.left), size(divider.top), size(divider.right), size(divider.bottom));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            Y_Divider divider = getDivider(position);
            if (divider == null) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int l = child.getLeft() - lp.leftMargin, t = child.getTop() - lp.topMargin;
            int r = child.getRight() + lp.rightMargin, b = child.getBottom() + lp.bottomMargin;
            Y_Divider.SideLine line = divider.left;
            if (size(line) > 0) fill(c, line, l - size(line), t + px(line.startPaddingDp), l, b - px(line.endPaddingDp));
            line = divider.right;
            if (size(line) > 0) fill(c, line, r, t + px(line.startPaddingDp), r + size(line), b - px(line.endPaddingDp));
            line = divider.top;
            if (size(line) > 0) fill(c, line, l - size(divider.left) + px(line.startPaddingDp), t - size(line), r + size(divider.right) - px(line.endPaddingDp), t);
            line = divider.bottom;
            if (size(line) > 0) fill(c, line, l - size(divider.left) + px(line.startPaddingDp), b, r + size(divider.right) - px(line.endPaddingDp), b + size(line));
        }
    }

    private void fill(Canvas c, Y_Divider.SideLine line, int l, int t, int r, int b) {
        paint.setColor(line.color);
        c.drawRect(l, t, r, b, paint);
    }
}
