/*
 * Holds the action route strings that YzAdvertUtils posts for the advert listing, advert reward
 * and reward log requests.
 */
package com.rennolix.tjp.yunzhong.utils.advert;

public class YzAdvert {
    // 投放广告
    public final static String FLYERS_ADVERT_ACTION = "plugin.flyers-advertise.frontend.index";
    // 投放广告奖励
    public final static String FLYERS_ADVERT_REWARD_ACTION = "plugin.flyers-advertise.frontend.reward.index";
    // 投放广告日志
    public final static String FLYERS_ADVERT_REWARD_LOG_ACTION = "plugin.flyers-advertise.frontend.reward.log";
}
