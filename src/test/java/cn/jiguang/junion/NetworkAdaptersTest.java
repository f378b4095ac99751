/*
 * Robolectric tests that run the ad adapters from the kuaishou and toutiao packages through
 * AdProvider's calls, the same way the core would. run drives one adapter from load to destroy and
 * returns the recorded AdEvents list as a string, so each assertion compares the exact order of
 * events. The AdBottom and entity fixtures come from GdtAdapterTest. Further cases pass an sid of
 * "abc", an Application context, a theme-wrapped context or a plain Activity, and check the error
 * or render-error text each adapter reports.
 */
package cn.jiguang.junion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.kuaishou.DrawAdAdapter;
import cn.jiguang.junion.kuaishou.FeedAdAdapter;
import cn.jiguang.junion.kuaishou.FullScreenVideoAdAdapter;
import cn.jiguang.junion.kuaishou.RewardVideoAdAdapter;
import cn.jiguang.junion.kuaishou.SplashAdAdapter;
import cn.jiguang.junion.provider.AdProvider;
import cn.jiguang.junion.toutiao.ExpressDrawAd;
import cn.jiguang.junion.toutiao.InteractionExpressAd;
import cn.jiguang.junion.toutiao.NativeExpressAd;

/** Kuaishou and Pangle: the core drives each network ad through AdProvider's calls. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own resumed
     * FragmentActivity to host containers.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** What the core does with one ad: load, show into a container, the user clicks and closes, then pause/resume/hide/destroy. */
    private String run(AdProvider ad, String psid, android.content.Context ctx, boolean tap) {
        // Each run puts a new container with a generated id into the activity, so an adapter that
        // adds a fragment has a view id to target.
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.view.View.generateViewId());
        activity.setContentView(container);
        AdEvents ev = new AdEvents();
        AdBottom b = GdtAdapterTest.bottom(7, "app", psid);
        // run always loads with AdName.FEED, whatever the adapter type.
        ad.load(ev, b, GdtAdapterTest.entity(7), JGAdConstants.AdName.FEED, ctx);
        ad.show(b, container, ev);
        ad.showView(b);
        // The error cases pass false, since nothing was shown there to click.
        if (tap) {
            AdEvents.clickAndClose(container);
        }
        // The pause, resume, hide and destroy calls add nothing to any expected list; they only
        // have to run without throwing.
        ad.pause(b);
        ad.resume(b);
        ad.hideView(b);
        ad.destroy(b);
        return ev.events.toString();
    }

    @Test
    public void kuaishouAdaptersLoadRenderClickAndClose() {
        // The endings differ by adapter: splash records skip, the draw adapter records no close,
        // and reward video adds videoComplete and timeOver before close.
        assertEquals("[success, show, click, skip]", run(new SplashAdAdapter(), "123", activity, true));
        assertEquals("[success, show, click, close]", run(new FeedAdAdapter(), "123", activity, true));
        assertEquals("[success, show, click]", run(new DrawAdAdapter(), "123", activity, true));
        assertEquals("[success, show, click, skip, close]", run(new FullScreenVideoAdAdapter(), "123", activity, true));
        assertEquals("[success, show, click, videoComplete, timeOver, close]", run(new RewardVideoAdAdapter(), "123", activity, true));
        // a container inflated under a theme holds a wrapper of the activity
        AdEvents ev = new AdEvents();
        AdBottom b = GdtAdapterTest.bottom(7, "app", "123");
        FullScreenVideoAdAdapter full = new FullScreenVideoAdAdapter();
        full.load(ev, b, GdtAdapterTest.entity(7), JGAdConstants.AdName.FEED, activity);
        // No click follows here, so the list stops at show; the point is that a ThemeWrapper
        // container still reaches show without a render error.
        full.show(b, new FrameLayout(new ContextThemeWrapper(activity, android.R.style.Theme)), ev);
        assertEquals("[success, show]", ev.events.toString());
    }

    @Test
    public void pangleAdaptersLoadShowClickAndClose() {
        assertEquals("[success, show, click, close]", run(new NativeExpressAd(), "123", activity, true));
        assertEquals("[success, show, click, close]", run(new ExpressDrawAd(), "123", activity, true));
        assertEquals("[success, show, click, close]", run(new InteractionExpressAd(), "123", activity, true));
    }

    @Test
    public void badSidAndNonActivityContextsGiveTheirErrors() {
        Application app = activity.getApplication();
        // With sid "abc" the splash adapter reports the load error and then a render error from
        // show, while feed puts the bad sid into its message.
        assertEquals("[error 1004 sid 配置错误, renderError 9999 activity must be FragmentActivity]",
                run(new SplashAdAdapter(), "abc", activity, false));
        assertEquals("[error 1004 sid 配置错误:abc]", run(new FeedAdAdapter(), "abc", activity, false));
        assertEquals("[error 1004 sid 配置错误]", run(new DrawAdAdapter(), "abc", activity, false));
        // The video adapters refuse an Application context at load time.
        assertEquals("[error 1004 请传入context -> Activity]", run(new FullScreenVideoAdAdapter(), "123", app, false));
        assertEquals("[error 1004 请传入context -> Activity]", run(new RewardVideoAdAdapter(), "123", app, false));
        assertEquals("[error -1000 激励视频context 必须是activity]", run(new InteractionExpressAd(), "123", app, false));
        // a plain Activity cannot host the splash fragment
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents ev = new AdEvents();
        SplashAdAdapter splash = new SplashAdAdapter();
        AdBottom b = GdtAdapterTest.bottom(7, "app", "123");
        // Here load succeeds, and only show fails because the host is not a FragmentActivity.
        splash.load(ev, b, GdtAdapterTest.entity(7), JGAdConstants.AdName.SPLASH, plain);
        splash.show(b, new FrameLayout(plain), ev);
        assertEquals("[success, renderError 9999 activity must be FragmentActivity]", ev.events.toString());
    }
}
