package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Set-up shared by the home tests: the main screen, its fragments and views, and gestures. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeScreens {

    protected final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * This is the same store object the backend serves from. Any test that edits it must restore
     * it.
     */
    protected final JsonObject store = BackendServer.start().store;

    /** Waits for the launch requests (page setting, decoration), then opens the main screen. */
    protected YzMainActivity main() throws Exception {
        // Waiting until the decoration info is stored means the main screen is built only after
        // the launch requests have finished.
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(YzSpImp.getInstance(app).getDecorateInfo()));
        SpImp.getInstance(app).setUpdateApp(false); // no update screen over the main screen
        YzMainActivity activity = Robolectric.buildActivity(YzMainActivity.class).setup().get();
        // The idle lets the main screen's first requests and fragment transactions settle.
        StartApp.idle(1500);
        return activity;
    }

    /** The added fragments of a class, searched through every child fragment manager. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> cls) {
        List<Fragment> all = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), all);
        List<T> out = new ArrayList<>();
        for (Fragment f : all) {
            // Fragments that have been removed but are still listed by a manager are skipped.
            if (cls.isInstance(f) && f.isAdded()) {
                out.add((T) f);
            }
        }
        return out;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        List<T> found = fragments(activity, cls);
        // This returns the first fragment in depth-first order (a parent before its children), or
        // null when none is added.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(FragmentManager fm, List<Fragment> into) {
        for (Fragment f : fm.getFragments()) {
            into.add(f);
            // Only child managers of added fragments are walked. Fragment.getChildFragmentManager
            // throws IllegalStateException for a fragment with no host.
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), into);
            }
        }
    }

    /** Views of a class under a root, in tree order. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return out;
    }

    /** The visible text view showing this text (goods titles are indented with ideographic spaces). */
    protected static TextView text(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            // The first visible match in tree order wins. Ideographic spaces are stripped only
            // from the views' text, so callers pass the text without them.
            if (text.equals(v.getText().toString().replace("\u3000", "")) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** Taps the text: the nearest view that listens for clicks, the text or a row holding it. */
    protected static void tap(View root, String text) {
        View v = text(root, text);
        assertNotNull("no text " + text, v);
        // The climb never goes past root. If nothing listens on the way up, root itself is
        // clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A finger drags over a view: down at its middle, then moved by dy pixels, then up. */
    protected static void drag(View v, float dy) {
        // The events use uptime timestamps, which MotionEvent expects.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy / 10, one every 10 ms; for dy = -800 each step goes 80 px up. The up
        // event lands at t + 120 at the full offset.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The activity the app started last, or fails. */
    protected static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call returns the next started
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    protected static void nothingStarted(Activity activity) {
        // This also consumes the intent it finds.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    protected static void assertStarted(Activity activity, Class<?> cls) {
        assertEquals(cls.getName(), started(activity).getComponent().getClassName());
    }

    protected static void assertShown(View v) {
        assertTrue(v + " not shown", v.isShown());
    }
}
