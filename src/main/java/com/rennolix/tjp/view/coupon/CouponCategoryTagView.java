/*
 * Horizontal tag strip backed by a RecyclerView and YzCouponCategoryTagAdapter. A tap reaches
 * tagCallback, which highlights the tag through switchSortTag and then notifies the registered
 * CouponCategoryTagCallback. Callers can also call switchSortTag directly to move the highlight
 * without any notification. initData installs a new adapter each time, so a highlight must be set
 * again after new data arrives.
 */
package com.rennolix.tjp.view.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.adapter.coupon.CouponCategoryTagAdapter;
import com.rennolix.tjp.yunzhong.adapter.coupon.YzCouponCategoryTagAdapter;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券品牌分组的横向标签条：点击标签高亮并回调 couponTagChange(position)。
 */
public class CouponCategoryTagView extends LinearLayout {

    private RecyclerView recyclerView;
    private YzCouponCategoryTagAdapter adapter;
    private CouponCategoryTagCallback couponCategoryTagCallback;

    public CouponCategoryTagView(Context context) {
        super(context);
        initView(context);
    }

    public CouponCategoryTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponCategoryTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // tagCallback is already assigned here because field initializers run before the
        // constructor body. An empty adapter is installed so switchSortTag always has an adapter
        // to query.
        initData(null);
    }

    // 点击标签：高亮并通知外部
    private final CouponCategoryTagAdapter.ConnectCallback tagCallback = new CouponCategoryTagAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, Object bean) {
            // The highlight is applied before the listener is notified, so the listener sees the
            // updated strip. The bean argument is ignored; only the position is passed on.
            switchSortTag(position, true);
            if (couponCategoryTagCallback != null) {
                couponCategoryTagCallback.couponTagChange(position);
            }
        }
    };

    public void initCouponCategoryTagCallback(CouponCategoryTagCallback couponCategoryTagCallback) {
        // Replaces any earlier listener. Passing null stops notifications.
        this.couponCategoryTagCallback = couponCategoryTagCallback;
    }

    public void initData(List<YzCouponCategoryModel> data) {
        // A null list becomes an empty one, giving zero items.
        adapter = new YzCouponCategoryTagAdapter(getContext(), data == null ? new ArrayList<YzCouponCategoryModel>() : data, tagCallback);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 高亮第 position 个标签并把它滚到可见处
     *
     * @param smooth true 平滑滚动，false 直接定位
     */
    public void switchSortTag(int position, boolean smooth) {
        // Out-of-range positions are ignored, which covers every position while the list is empty.
        // This path never notifies the listener.
        if (position < 0 || position >= adapter.getItemCount()) return;
        adapter.setTagId(position);
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public interface CouponCategoryTagCallback {
        void couponTagChange(int position);
    }
}
