package com.rennolix.tjp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Helpers for the goods tests: open a screen, find views, read lists, log in for the Biyingniao API. */
final class GoodsScreens {

    private GoodsScreens() {
    }

    /** The member 1 logged in for both servers (Yunzhong token and the union login's Biyingniao token). */
    static void login(Context context) {
        TestLogin.asMember(context);
        BackendServer b = BackendServer.start();
        JsonObject member = b.store.getAsJsonArray("members").get(0).getAsJsonObject();
        BynSpImpV3.getInstance(context).setToken(b.issueToken(member));
    }

    static void logout(Context context) {
        BynSpImpV3.getInstance(context).setToken("");
        BynSpImpV3.getInstance(context).setOauthPdd(false);
    }

    /**
     * Extras are keyed by position, "0", "1", …. Integers and Strings are put as they are. Any
     * other value must be Serializable, or the cast throws ClassCastException.
     */
    static <T extends Activity> T open(Class<T> cls, Object... extras) throws InterruptedException {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i++) {
            if (extras[i] instanceof Integer) {
                intent.putExtra(String.valueOf(i), (Integer) extras[i]);
            } else if (extras[i] instanceof String) {
                intent.putExtra(String.valueOf(i), (String) extras[i]);
            } else {
                intent.putExtra(String.valueOf(i), (java.io.Serializable) extras[i]);
            }
        }
        // setup() takes the activity through create, start and resume. The idle then lets its
        // posted work and first requests run.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.idle(300);
        return activity;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.idle(300);
        return activity;
    }

    /** Waits until the screen starts an activity of that class; returns its intent. */
    static Intent waitStarted(Activity a, Class<?> cls) throws InterruptedException {
        // At most 600 polls with 50 ms idles, about 30 seconds, before failing.
        for (int i = 0; i < 600; i++) {
            // started() removes intents from the started-activity queue. Intents of other classes
            // seen while waiting are lost to later checks.
            Intent found = started(a, cls);
            if (found != null) {
                return found;
            }
            StartApp.idle(50);
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    /** The shown view of that id name (the first one when several are shown). */
    static <V extends View> V view(Activity a, String idName) {
        List<View> all = views(a, idName);
        for (View v : all) {
            if (v.isShown()) {
                return (V) v;
            }
        }
        // Falls back to the first hidden match. Returns null when no view has that id, including
        // an id name the package does not define.
        return all.isEmpty() ? null : (V) all.get(0);
    }

    static List<View> views(Activity a, String idName) {
        // The id is looked up by name in the activity's own package.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    /** All texts shown under a view. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            // A '|' after each shown text keeps neighbouring texts from joining into a false
            // match. isShown also excludes texts under hidden parents.
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the shown text's clickable view (the text itself or the item around it). */
    static void clickText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        // Climbs to the nearest ancestor with a click listener. It fails if none up to the root
        // has one.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no clickable text: " + text);
        }
        v.performClick();
    }

    /** Taps a button of the dialog shown last. */
    static void clickDialog(String text) {
        // Searches only the latest dialog. A missing text fails with a NullPointerException.
        View v = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        v.performClick();
    }

    private static View findText(View v, String text) {
        // Ideographic spaces are removed and the text trimmed before an exact match, so padded
        // labels still match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().replace("　", "").trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The goods list of the shown page (a RecyclerView inside a refresh layout). */
    static RecyclerView list(Activity a) {
        for (View v : views(a, "recyclerView")) {
            // Only a shown recyclerView with a TwinklingRefreshLayout above it counts. Other lists
            // with the same id, such as the platform tabs, are skipped.
            for (android.view.ViewParent p = v.getParent(); v.isShown() && p != null; p = p.getParent()) {
                if (p instanceof com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) {
                    return (RecyclerView) v;
                }
            }
        }
        return null;
    }

    /** Pulls up at the end of the shown list: the refresh layout loads the next page. */
    static void loadMore(Activity a) throws Exception {
        // startLoadMore is private and is called by reflection. The walk below relies on list()
        // finding a list that has a refresh layout above it.
        java.lang.reflect.Method m = com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout.class.getDeclaredMethod("startLoadMore");
        m.setAccessible(true);
        android.view.ViewParent p = list(a).getParent();
        while (!(p instanceof com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout)) {
            p = p.getParent();
        }
        m.invoke(p);
        StartApp.idle(1500);
    }

    static int count(RecyclerView r) {
        // -1 when there is no list or no adapter yet, so waits on a count, including 0, do not
        // pass before the list exists.
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** The next activity the screen started (or null), by class. */
    static Intent started(Activity a, Class<?> cls) {
        Intent i;
        // Pops intents until one matches the class. Non-matching intents are dropped, and null is
        // returned once the queue is empty.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }
}
