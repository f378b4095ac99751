package com.rennolix.tjp.tiktok;

/**
 * Callbacks for a vertical paging list in which one page plays at a time.
 */
public interface OnViewPagerListener {


    /**
     * 初始化完成
     * */
    void onInitComplete();


    /**
     * 释放视图
     * @param isNext
     *     true  为从底部滑出 播放下一条
     *     false 为从顶部滑出 播放上一条
     * @param position 当然页的位置
     */

    void onPageRelease(boolean isNext,int position);



    /**
     * 选择的视图
     * @param position 当然页的位置
     * @param isBottom 是否为最后一项
     */

    void onPageSelected(int position , boolean isBottom);

}
