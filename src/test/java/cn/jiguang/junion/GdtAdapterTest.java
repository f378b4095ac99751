/*
 * Checks GdtAdapter only through the listener's event list. One test runs slot codes 1000 to 1006
 * through load, show, click, close, pause, resume, destroy and a second show, and compares each
 * result with an expected tail. The other test supplies a wrong context, empty ids and a vertical
 * feed slot with no GDT type, expecting one error event each, and then a valid vertical feed slot.
 * The bottom() and entity() builders are package-level so that AdExample can reuse them.
 */
package cn.jiguang.junion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.junion.gdt.GdtAdapter;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

/** GDT: the core creates a GdtAdapter per slot, loads, shows into a container, pauses, resumes and destroys. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own Activity and
     * container.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    /**
     * Sets only the slot code, app id and placement id; every other AdBottom field keeps its
     * default.
     */
    static AdBottom bottom(int alli, String appId, String psid) {
        AdBottom b = new AdBottom();
        b.setAlli(alli);
        b.setAppid(appId);
        b.setPsid(psid);
        return b;
    }

    static JGAdEntity entity(int alli) {
        JGAdEntity e = new JGAdEntity();
        e.setAlli(alli);
        // The expected width of 360 is the only size given to the entity.
        e.setExpectWith(360);
        return e;
    }

    /**
     * Initializes with initAppId, which can differ from b's app id, so a test can leave either one
     * empty on its own.
     */
    private AdEvents loadAndShow(AdBottom b, String initAppId, JGAdConstants.AdName name, android.content.Context ctx) {
        AdEvents ev = new AdEvents();
        GdtAdapter adapter = new GdtAdapter();
        adapter.init(activity, initAppId);
        adapter.load(ev, b, entity(b.getAlli()), name, ctx);
        adapter.show(b, container, ev);
        return ev;
    }

    @Test
    public void eachTypeLoadsShowsClicksAndCloses() {
        activity.setContentView(container);
        // The index alli - 1000 picks the tail: slot 1000 ends with skip, slot 1006 with
        // videoComplete, timeOver, close, and slots 1001 to 1005 with close.
        String[] closes = {"skip", "close", "close", "close", "close", "close", "videoComplete, timeOver, close"};
        for (int alli = 1000; alli <= 1006; alli++) {
            AdBottom b = bottom(alli, "1110000000", "9000000000");
            AdEvents ev = new AdEvents();
            GdtAdapter adapter = new GdtAdapter();
            adapter.init(activity, b.getAppid());
            adapter.load(ev, b, entity(alli), JGAdConstants.AdName.FEED, activity);
            adapter.show(b, container, ev);
            AdEvents.clickAndClose(container);
            adapter.pause(b);
            adapter.resume(b);
            adapter.destroy(b);
            // If this second show emitted any event, the equality check below would fail.
            adapter.show(b, container, ev); // after destroy nothing is left to show
            // Example for slot 1001: [success, show, click, close].
            assertEquals("alli " + alli, "[success, show, click, " + closes[alli - 1000] + "]", ev.events.toString());
        }
    }

    @Test
    public void errorsReachTheListener() {
        AdBottom ok = bottom(1001, "1110000000", "9000000000");
        // An Application context instead of an Activity must produce error 1002 as the only event.
        assertEquals("[error 1002 context must be activity !]",
                loadAndShow(ok, "1110000000", JGAdConstants.AdName.BANNER, RuntimeEnvironment.getApplication()).events.toString());
        // An empty placement id here and an empty init app id in the next check both produce the
        // params error.
        assertEquals("[error 1002 gdt params illegal!]",
                loadAndShow(bottom(1001, "1110000000", ""), "1110000000", JGAdConstants.AdName.BANNER, activity).events.toString());
        assertEquals("[error 1002 gdt params illegal!]", loadAndShow(ok, "", JGAdConstants.AdName.BANNER, activity).events.toString());
        // outside 1000-1006 the ad name decides; a vertical feed slot other than 21, 22, 29 has no GDT type
        assertEquals("[error 1002 gdt type is error!]",
                loadAndShow(bottom(5, "1110000000", "9000000000"), "1110000000", JGAdConstants.AdName.FEED_VERTICAL, activity).events.toString());
        // The container is attached only for the one case in this test that is expected to show.
        activity.setContentView(container);
        // Slot 21 is one of the vertical feed slots that have a GDT type, so it loads and shows.
        // No click follows, so the list ends at show.
        assertEquals("[success, show]",
                loadAndShow(bottom(21, "1110000000", "9000000000"), "1110000000", JGAdConstants.AdName.FEED_VERTICAL, activity).events.toString());
    }
}
