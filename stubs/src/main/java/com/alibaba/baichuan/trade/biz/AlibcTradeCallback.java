/* Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): nothing is opened, see AlibcTrade. */
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
