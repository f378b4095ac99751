/*
 * Four equal-width labels are built from TYPES, each tagged with its index. The tag field holds
 * the selected index, and refreshTag recolors every label from it. A click goes through onClick
 * into switchSortTag(index, true), which stores the index, recolors and notifies
 * OrderTypeCallback. A direct call with isUpdate false only moves the highlight.
 */
package com.rennolix.tjp.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rennolix.tjp.R;

/**
 * 订单状态筛选条：全部 / 已付款 / 已结算 / 已失效，对应订单接口的 status 0..3。
 * 点击某项时高亮并回调 typeChange(status)。
 */
public class OrdersTypeView extends LinearLayout implements View.OnClickListener {

    private static final String[] TYPES = {"全部", "已付款", "已结算", "已失效"};

    /**
     * Parallel to TYPES: typeTvs[i] carries Integer i as its view tag.
     */
    private final TextView[] typeTvs = new TextView[TYPES.length];
    /**
     * Selected index. It starts at 0, so the first label is highlighted on creation.
     */
    private int tag = 0;
    private OrderTypeCallback orderTypeCallback;

    public OrdersTypeView(Context context) {
        super(context);
        initView(context);
    }

    public OrdersTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrdersTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // 10dp converted by density and truncated to whole pixels.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(TYPES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, padding, 0, padding);
            tv.setTag(i);
            tv.setOnClickListener(this);
            // Zero width with weight 1 gives each label an equal share of the row.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            typeTvs[i] = tv;
        }
        refreshTag();
    }

    public void initOrderTypeCallback(OrderTypeCallback orderTypeCallback) {
        this.orderTypeCallback = orderTypeCallback;
    }

    /**
     * 切换选中的状态
     *
     * @param tag      订单状态 0..3
     * @param isUpdate 为 true 时同时回调 typeChange，等同点击
     */
    public void switchSortTag(int tag, boolean isUpdate) {
        // Out-of-range values are ignored. Unlike onClick, calling with the current tag still
        // recolors and, if isUpdate is true, notifies again.
        if (tag < 0 || tag >= TYPES.length) return;
        this.tag = tag;
        refreshTag();
        if (isUpdate && orderTypeCallback != null) {
            orderTypeCallback.typeChange(tag);
        }
    }

    private void refreshTag() {
        for (int i = 0; i < typeTvs.length; i++) {
            typeTvs[i].setTextColor(ContextCompat.getColor(getContext(),
                    i == tag ? R.color.order_type_select : R.color.order_type_normal));
        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer set in initView. Tapping "已结算" while "全部" is selected gives index 2
        // and calls typeChange(2).
        int index = (int) v.getTag();
        // 已选中的状态再次点击不重复请求
        if (index == tag) return;
        switchSortTag(index, true);
    }

    public interface OrderTypeCallback {
        void typeChange(int tag);
    }
}
