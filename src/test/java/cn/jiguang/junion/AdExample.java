/*
 * Runs every adapter once. First come seven GDT slots with codes 1000 to 1006, then eight other
 * adapters with slot codes 0 to 7, each with a fresh container and listener. main runs this JUnit
 * class and turns the result into the process exit code, so the example also works as a
 * command-line program.
 */
package cn.jiguang.junion;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jiguang.junion.gdt.GdtAdapter;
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

/**
 * The short example of README: does the JG union core's part for the ad adapters under Robolectric. For an
 * AdBottom (slot code alli, app id, placement id psid) it creates each adapter, loads, shows into an
 * Activity's container, clicks the ad and its close text, and prints the listener events. Not a *Test:
 *   mvn -q test-compile exec:exec@start -Dapp.main=cn.jiguang.junion.AdExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    public static void main(String[] args) {
        // The exit code is 0 only when every test passed and 1 otherwise.
        System.exit(JUnitCore.runClasses(AdExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void example() {
        // One Activity serves every iteration; each call to container() replaces its content view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int alli = 1000; alli <= 1006; alli++) {
            // Reuses the package-level builders in GdtAdapterTest, so that class has to be
            // compiled with this one.
            AdBottom b = GdtAdapterTest.bottom(alli, "1110000000", "9000000000");
            GdtAdapter gdt = new GdtAdapter();
            // init gets the same app id that was passed to bottom().
            gdt.init(activity, b.getAppid());
            FrameLayout container = container(activity);
            AdEvents ev = new AdEvents();
            gdt.load(ev, b, GdtAdapterTest.entity(alli), JGAdConstants.AdName.FEED, activity);
            gdt.show(b, container, ev);
            AdEvents.clickAndClose(container);
            // Each adapter is destroyed before the loop moves on to the next slot.
            gdt.destroy(b);
        }
        AdProvider[] others = {new SplashAdAdapter(), new FeedAdAdapter(), new DrawAdAdapter(), new FullScreenVideoAdAdapter(),
                new RewardVideoAdAdapter(), new NativeExpressAd(), new ExpressDrawAd(), new InteractionExpressAd()};
        for (int i = 0; i < others.length; i++) {
            System.out.println("== " + others[i].getClass().getName());
            // The slot code is the array index, and the placement id is 4000000 followed by that
            // index; for example, i 3 gives alli 3 and psid 40000003.
            AdBottom b = GdtAdapterTest.bottom(i, "app", "4000000" + i);
            FrameLayout container = container(activity);
            AdEvents ev = new AdEvents();
            // Unlike the GDT loop, this loop calls no init on these adapters before load.
            others[i].load(ev, b, GdtAdapterTest.entity(i), JGAdConstants.AdName.FEED, activity);
            others[i].show(b, container, ev);
            AdEvents.clickAndClose(container);
            others[i].destroy(b);
        }
    }

    /**
     * generateViewId gives each container its own id. Setting the container as content view
     * attaches it to the Activity's window before show() uses it.
     */
    private static FrameLayout container(FragmentActivity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        return container;
    }
}
