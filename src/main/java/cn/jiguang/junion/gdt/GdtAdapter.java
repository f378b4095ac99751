/*
 * Adapts the GDT network to BaseAdManager. init stores the app id, and load checks the context,
 * slot and app id before asking GdtAdFactory for a wrapper and starting its load. The wrapper is
 * kept as the current ad, and pause, resume, show and destroy are forwarded to it. Each of those
 * does nothing when there is no current ad.
 */
package cn.jiguang.junion.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.provider.AdProvider;
import cn.jiguang.junion.provider.BaseAdManager;

import com.qq.e.comm.managers.GDTADManager;

public class GdtAdapter extends BaseAdManager {

    /**
     * Set to the factory result on each load that passes the checks, which may be null, and
     * cleared by destroy.
     */
    private AdProvider currentAd;
    private String appId = "";

    public GdtAdapter() {
        Class gdtManager = GDTADManager.class;
    }

    @Override
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        // The wrappers cast the context to Activity, so any other context is rejected before a
        // wrapper is built.
        if (!(context instanceof Activity)) {
            listener.onError(entity.getAlli(), entity, 1002, "context must be activity !");
            return;
        }

        // init must be called with a non-empty app id before load, or every load fails here.
        if (adBottom == null || TextUtils.isEmpty(adBottom.getPsid()) || TextUtils.isEmpty(appId)) {
            if (listener != null) {
                listener.onError(entity.getAlli(), entity, 1002, "gdt params illegal!");
            }

            return;
        }

        currentAd = GdtAdFactory.getInstance().createAd(adBottom, adName);
        // A null factory result is reported as a type error and leaves currentAd null.
        if (currentAd != null) {
            currentAd.load(listener, adBottom, entity, adName, context);
        } else {
            if (listener != null) {
                listener.onError( adBottom.getAlli(), entity, 1002, "gdt type is error!");
            }
        }
    }

    @Override
    public void destroy(AdBottom adBottom) {
        if (null != currentAd) {
            currentAd.destroy(adBottom);
        }
        currentAd = null;
    }

    @Override
    public void pause(AdBottom adBottom) {
        if (null != currentAd) {
            currentAd.pause(adBottom);
        }
    }

    @Override
    public void resume(AdBottom adBottom) {
        if (null != currentAd) {
            currentAd.resume(adBottom);
        }
    }

    @Override
    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        if (null != currentAd) {
            currentAd.show(adBottom, viewGroup, listener);
        }
    }
}
