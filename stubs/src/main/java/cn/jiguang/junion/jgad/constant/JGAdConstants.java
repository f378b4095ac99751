/* Stand-in for the JG union SDK core class cn.jiguang.junion.jgad.constant.JGAdConstants (not in the tree, not
 * served): holds the ad slot names. */
package cn.jiguang.junion.jgad.constant;

public class JGAdConstants {

    // 广告位类型
    public enum AdName {
        SPLASH,
        PRE_PLAYER,
        POST_PLAYER,
        PAUSE_PLAYER,
        BANNER,
        FEED,
        FEED_VERTICAL,
        EXPRESS_BANNER,
        FULL_SCREEN,
        VERTICAL_INTERSTITIAL,
        H5_INTERSTITIAL,
        FEED_INTERSTITIAL,
        PLAYER_INTERSTITIAL,
        REWARD_VIDEO
    }
}
