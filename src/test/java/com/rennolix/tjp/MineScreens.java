package com.rennolix.tjp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.fragment.YzTabMenuFragment;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test set-up for the mine jobs: the main screen on its mine tab, the screens it opens, views by id or text. */
final class MineScreens {

    private MineScreens() {
    }

    /**
     * The application whose launch answers were awaited; a different application object means the
     * wait runs again.
     */
    private static Application settled;

    /** Lets the answers to the app's launch requests arrive (once per test), so they land before the test's own. */
    static void launched() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        if (settled == app) return;
        YzSpImp yzSpImp = YzSpImp.getInstance(app);
        // Both values are cleared first, so the wait below passes only on answers stored by this
        // launch, not on leftovers.
        yzSpImp.setCpsMenu("");
        yzSpImp.setDecorateInfo("");
        // waitFor polls up to 200 times with 50 ms idles, about 10 s, then fails.
        MyAppTest.waitFor(() -> !yzSpImp.getCpsMenu().isEmpty() && !yzSpImp.getDecorateInfo().isEmpty());
        // The extra idle lets answers that arrive after these two be stored before the test sends
        // its own requests.
        StartApp.idle(300);
        settled = app;
    }

    /** The main screen once the launch config has arrived, switched to its mine tab. */
    static YzMainActivity mainOnMineTab() throws InterruptedException {
        launched();
        YzMainActivity main = Robolectric.buildActivity(YzMainActivity.class).setup().get();
        // The idle lets the main screen attach its fragments before they are searched.
        StartApp.idle(500);
        YzTabMenuFragment menu = null;
        // If there are several YzTabMenuFragments, the last one wins; assertNotNull fails when
        // there are none.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YzTabMenuFragment) menu = (YzTabMenuFragment) f;
        }
        assertNotNull(menu);
        for (int i = 0; i < menu.getTabMenuModelList().size(); i++) {
            // Every tab of type "mineTab" is switched to; with none, no switch happens.
            if ("mineTab".equals(menu.getTabMenuModelList().get(i).getTabType())) menu.switchTabMenuView(i);
        }
        StartApp.idle(300);
        return main;
    }

    /** Clicks a view and opens the activity that click started. */
    static Activity open(Activity from, View clicked) {
        clicked.performClick();
        // performClick runs the listener at once, so any start it makes is already queued here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return start(next);
    }

    /**
     * Builds the activity named by the intent's component, passing that intent, and runs it
     * through setup to the resumed state; a class that cannot be found becomes an unchecked
     * failure.
     */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view of an id: on the main screen in its current tab, elsewhere the shown one. */
    static <T extends View> T view(Activity a, String idName) {
        // The current tab is searched first because other tabs hold views with the same id; a miss
        // there falls back to the whole window.
        if (a instanceof YzMainActivity && ((YzMainActivity) a).getCurrentFragment() != null) {
            View tab = ((YzMainActivity) a).getCurrentFragment().getView();
            View v = tab == null ? null : tab.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
            if (v != null) return (T) v;
        }
        List<View> found = all(a, idName);
        for (View v : found) {
            if (v.isShown()) return (T) v;
        }
        // Falls back to the first hidden match, or null when no view has the id.
        return found.isEmpty() ? null : (T) found.get(0);
    }

    /** The shown views of an id. */
    static List<View> shown(Activity a, String idName) {
        List<View> out = new ArrayList<>();
        for (View v : all(a, idName)) {
            if (v.isShown()) out.add(v);
        }
        return out;
    }

    /** The texts of the shown views of an id, e.g. the titles of the rows of the shown list. */
    static List<String> texts(Activity a, String idName) {
        List<String> out = new ArrayList<>();
        for (View v : all(a, idName)) {
            // Every shown match is cast to TextView, so an id on a non-text view throws
            // ClassCastException.
            if (v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Lays the window out at the screen's size now, as the next frame would. */
    static void layout(View root) {
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        // Both sides are EXACTLY the display size, e.g. 720 x 1280 px for w360dp-h640dp-xhdpi (360
        // x 2, 640 x 2).
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** Clicks the shown view that holds the text (or its clickable parent). */
    static void click(View root, String text) {
        // Only a shown TextView whose whole text equals the given one is found; the first
        // depth-first match wins.
        View v = withText(root, text);
        assertNotNull("no view with text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks a button of the latest dialog. */
    static void clickDialog(String text) {
        // The latest dialog may already be dismissed; unlike dialogText, this does not check
        // isShowing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        click(d.getWindow().getDecorView(), text);
    }

    /** Whether a shown view of the activity holds the text. */
    static boolean hasText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string when there is no dialog or it is closed, so callers can wait for "".
        if (d == null || !d.isShowing()) return "";
        StringBuilder b = new StringBuilder();
        // Shown texts in tree order, each followed by '|', e.g. "A|B|".
        collectText(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    /** A user's pull-up on a refresh layout: loads the next page. */
    static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=600, moves to 500 and then 0, and lifts: a 600 px upward drag
        // at x=100 with events 20 ms apart.
        int[] ys = {600, 500, 0, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void collectText(View v, StringBuilder b) {
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), b);
        }
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The whole decor view is searched, so views of every attached fragment count, hidden ones
     * included.
     */
    private static List<View> all(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }
}
