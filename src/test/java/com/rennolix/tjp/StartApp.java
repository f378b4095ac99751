/*
 * Walks the app from its launcher activity through at most five screens, printing each screen's
 * visible view tree and saving a screenshot PNG. start builds each activity from the intent the
 * previous one started, runs the main looper for three seconds, records the screen, then takes the
 * next started intent. If no intent is queued, goOn taps what a user would and checks again. The
 * walk stops after screen 5 or when no intent follows. The other tests also use idle for their
 * waits, and main runs the class through JUnitCore and sets the exit code from the result.
 */
package com.rennolix.tjp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: the backend stand-in (TestMyApp), MyApp, then
 * the manifest's launcher activity and each activity it starts in turn. Prints every screen's
 * view tree and writes a PNG of it to target/screenshots. Not a *Test, so surefire skips it:
 *   mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS: pictures are fetched as https://
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("StartApp: " + (r.wasSuccessful() ? "OK" : "FAILED"));
        // Exits with 0 on success and 1 on any failure, so the build step that runs it can see the
        // outcome.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestMyApp.trustBackend();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; if it is null, the loop does not run at all.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(3000);
            System.out.println("== screen " + screen + ": " + cls.getName());
            dump(activity.getWindow().getDecorView(), "");
            System.out.println("screenshot: " + screenshot(activity, "start-" + screen + "-" + cls.getSimpleName()));
            // An activity that started the next screen by itself needs no tap.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                goOn(activity);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** What a user does to go on: agree to the terms, page to the last guide page and tap its button. */
    private static void goOn(Activity activity) throws InterruptedException {
        View pager = find(activity, "myViewPager");
        if (pager instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) pager;
            // Setting the item with smooth scrolling off lands on the last page at once; idle then
            // lets its views settle before the button search.
            vp.setCurrentItem(vp.getAdapter().getCount() - 1, false);
            idle(500);
        }
        // Tries agreeBtn before guideBtn, taps only the first one that is shown, and returns, so
        // each call makes one step.
        for (String name : new String[]{"agreeBtn", "guideBtn"}) {
            View v = find(activity, name);
            if (v != null && v.isShown()) {
                System.out.println("tap #" + name);
                v.performClick();
                idle(1500);
                return;
            }
        }
    }

    private static View find(Activity activity, String idName) {
        // For a name that is not an id resource, getIdentifier returns 0, so found stays empty and
        // null comes back unless some view has id 0.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View root = activity.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(root, id, found);
        // A shown view is preferred; otherwise the first match in tree order is returned, even if
        // hidden, and the caller's isShown check then rejects it.
        for (View v : found) {
            if (v.isShown()) {
                return v;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Depth-first with the parent before its children, so found keeps the tree order.
     */
    private static void collect(View v, int id, java.util.List<View> into) {
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }

    /** Runs the main looper for a while in real time, so answers of the backend stand-in arrive. */
    public static void idle(long millis) throws InterruptedException {
        // Each round advances the looper's clock by 50 ms and then sleeps 20 ms of real time, so
        // background threads such as network calls can post their results between rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Renders an activity's window to target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // A window that was never laid out has width 0. It is then measured and laid out at the
        // exact display size: 360×640 dp at xhdpi from the class's qualifiers, which is 720×1280
        // pixels.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp)); // the first frame starts the pictures' fade-in
        idle(500);
        // Clears the first frame to transparent before drawing again, so the saved image holds
        // only the second frame.
        bmp.eraseColor(0);
        root.draw(new Canvas(bmp));
        // A relative path, so the files land under the working directory's target/screenshots.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    /** Prints the visible view tree: class, id name, text. */
    public static void dump(View v, String indent) {
        // Any view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource name, such as one
                // generated at runtime, and the id is then printed in hex.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
