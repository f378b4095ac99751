package com.rennolix.tjp.watch.reward;

/**
 * One gift to animate: who sent it (member id, nickname, avatar), what (reward name and icon) and
 * how many. Gifts of the same member and reward shown in a row add up their numbers (combo).
 */
public class AnimMessage {

    final String memberId;
    final String nickname;
    final String avatar;
    final String rewardName;
    final String rewardIcon;
    /**
     * Not final: combos add to it in place.
     */
    int number;

    public AnimMessage(String memberId, String nickname, String avatar, int number, String rewardName, String rewardIcon) {
        this.memberId = memberId;
        this.nickname = nickname;
        this.avatar = avatar;
        // 0 or negative counts as one gift.
        this.number = Math.max(1, number);
        this.rewardName = rewardName;
        this.rewardIcon = rewardIcon;
    }

    /**
     * 同一用户送出的同一礼物
     */
    boolean isSameGift(AnimMessage other) {
        // String.valueOf turns null into "null", so two null ids or names match each other, and
        // also the text "null".
        return other != null && String.valueOf(memberId).equals(String.valueOf(other.memberId))
                && String.valueOf(rewardName).equals(String.valueOf(other.rewardName));
    }
}
