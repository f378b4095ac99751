/*
 * Bridges one GDT rewarded video to the shared AdListener. load checks that the SDK class is
 * present, then builds a RewardVideoAD whose listener passes each SDK event on with the
 * placement's alli and the entity, and starts the fetch. Only one RewardVideoAD is held at a time,
 * so show needs a prior load and does nothing after destroy.
 */
package cn.jiguang.junion.gdt.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Reward video backed by a RewardVideoAD. load fetches it, and show plays it in the container's
 * Activity. The reward is reported as onTimeOver, as the Kuaishou reward adapter does.
 */
public class GdtRewardVideoAd extends AbstractGdtAd {

    /**
     * Replaced by every load that passes the listener and SDK checks; it is null before that and
     * after destroy.
     */
    private RewardVideoAD rewardVideoAD;

    public GdtRewardVideoAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        try {
            // Checks the classpath first, so a build without the SDK reports error 1002 instead of
            // failing when RewardVideoAD is first used.
            Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // The psid from adBottom is the placement id handed to the SDK; alli and entity are
        // captured so each forwarded callback names the same slot.
        rewardVideoAD = new RewardVideoAD(context, appId, adBottom.getPsid(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Success is reported as soon as the ad loads; the separate cache-complete event
                // below is ignored.
                listener.onSuccess(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            // Exposure, not onADShow, is what the listener receives as shown.
            @Override
            public void onADExpose() {
                listener.onShow(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onReward() {
                listener.onTimeOver(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADClick() {
                listener.onClick(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADClose() {
                listener.onClose(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onError(AdError adError) {
                // SDK failures also use code 1002, and the message carries the SDK's own code and
                // text, e.g. code 123 with text x gives "code:123  msg:x" with two spaces.
                listener.onError(adBottom.getAlli(), entity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }
        });
        // Starts the fetch; its outcome arrives only through the listener above.
        rewardVideoAD.loadAD();
    }

    @Override
    public void destroy(AdBottom adBottom) {
        // Nulled so a later show is a no-op.
        rewardVideoAD = null;
    }

    @Override
    public void pause(AdBottom adBottom) {

    }

    @Override
    public void resume(AdBottom adBottom) {

    }

    @Override
    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        // If no ad is loaded, or it was destroyed, nothing is shown and no listener callback
        // fires.
        if (null == rewardVideoAD) return;

        // The container only supplies the Activity to play in. A null container or a
        // non-Activity context skips showing without any callback.
        if (viewGroup != null && viewGroup.getContext() instanceof Activity) {
            rewardVideoAD.showAD((Activity) viewGroup.getContext());
        }
    }
}
