/* Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): nothing is opened, see AlibcTrade. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
