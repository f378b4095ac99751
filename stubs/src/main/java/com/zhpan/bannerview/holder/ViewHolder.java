/* Stand-in for BannerViewPager 2.x's ViewHolder (not served): the layout of a page and how to bind one item. */
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int pageSize);
}
