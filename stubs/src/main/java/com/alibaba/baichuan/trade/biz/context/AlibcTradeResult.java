/* Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): nothing is opened, see AlibcTrade. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
