/* Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (not served): callbacks of a refresh layout. */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
