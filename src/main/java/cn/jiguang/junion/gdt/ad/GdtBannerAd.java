/*
 * Wraps a GDT unified banner. load builds the banner view for the slot id and forwards its
 * receive, exposure, click, close and no-ad events to the AdListener. show places that view in the
 * caller's container, destroy releases it, and pause and resume do nothing.
 */
package cn.jiguang.junion.gdt.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAd extends AbstractGdtAd {

    private UnifiedBannerView bannerView;

    public GdtBannerAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        // Looking up the SDK class by name lets a missing GDT library be reported through onError
        // before any SDK type is constructed.
        try {
            Class.forName("com.qq.e.ads.banner2.UnifiedBannerView");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // The Activity cast relies on GdtAdapter.load having already rejected non-Activity
        // contexts.
        bannerView = new UnifiedBannerView((Activity) context, appId,
                adBottom.getPsid(), new UnifiedBannerADListener() {

            // The SDK error code and message are folded into the text, while the code passed to
            // onError stays 1002.
            @Override
            public void onNoAD(AdError adError) {
                listener.onError(adBottom.getAlli(), entity, 1002
                        , "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                listener.onSuccess(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADExposure() {
                listener.onShow(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADClosed() {
                listener.onClose(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADClicked() {
                listener.onClick(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        bannerView.setRefresh(30);
        bannerView.loadAD();
    }

    @Override
    public void destroy(AdBottom adBottom) {
        if (null != bannerView) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void pause(AdBottom adBottom) {

    }

    @Override
    public void resume(AdBottom adBottom) {

    }

    @Override
    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        // Nothing happens without a container, and nothing happens either if load has not yet
        // created the view.
        if (null == viewGroup) return;

        if (null != bannerView) {
            // A view can have only one parent, so the banner is detached from any other container
            // before it is added here.
            if (bannerView.getParent() != null && bannerView.getParent() != viewGroup) {
                ((ViewGroup)bannerView.getParent()).removeViewInLayout(bannerView);
            }

            viewGroup.setVisibility(View.VISIBLE);
            // Example: an empty container gets the banner, and one whose first child is another
            // view is cleared first. A container already showing the banner at index 0 is left as
            // is.
            if (viewGroup.getChildCount() == 0) {
                viewGroup.addView(bannerView);
            } else {
                if (viewGroup.getChildAt(0) != bannerView) {
                    viewGroup.removeAllViewsInLayout();
                    viewGroup.addView(bannerView);
                }
            }
        }
    }
}
