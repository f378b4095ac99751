/*
 * Test listener for ad adapters. It appends one string per callback to events, in arrival order,
 * and echoes each one with its slot code to standard output. Its static helpers search for the
 * view whose text is exactly 广告, first in the given container and otherwise in the newest showing
 * Robolectric dialog. They then click that view and its next sibling. Tests compare
 * events.toString() with expected sequences, so the exact wording of each recorded string matters.
 */
package cn.jiguang.junion;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

/** Does the core's part for the ad tests: records what the adapters report and taps the ad a user sees. */
public class AdEvents implements AdListener {

    /**
     * Public so tests read it directly. A new instance starts empty, and the callers shown create
     * one per load.
     */
    public final List<String> events = new ArrayList<>();

    private void add(String e, int alli) {
        events.add(e);
        System.out.println("ad " + alli + ": " + e);
    }

    /** The "广告" view of the shown ad, in the container or in the ad's dialog. */
    public static TextView adView(ViewGroup container) {
        // Runs pending main-looper tasks first, so that views or dialogs posted by show() exist
        // before the search starts.
        ShadowLooper.idleMainLooper();
        TextView v = find(container);
        Dialog d = ShadowDialog.getLatestDialog();
        // A match in the container wins. Otherwise the dialog is searched only when one exists and
        // is showing; in every other case the result is null.
        return v != null || d == null || !d.isShowing() ? v : find(d.getWindow().getDecorView());
    }

    /** Clicks the shown ad, then its close text when it has one. */
    public static void clickAndClose(ViewGroup container) {
        TextView ad = adView(container);
        // Throws NullPointerException when no ad view was found, which fails the calling test.
        ad.performClick();
        // The parent is cast to ViewGroup, and whatever view is its second child is treated as the
        // close control. getChildAt returns null when the parent has fewer than two children, so
        // the close click is then skipped.
        View close = ((ViewGroup) ad.getParent()).getChildAt(1);
        if (close != null) {
            close.performClick();
        }
        // Idles the looper again so that callbacks posted by the clicks reach the listener before
        // the caller checks events.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first, pre-order search that returns the first match. contentEquals compares the
     * literal with any CharSequence, such as a Spanned.
     */
    private static TextView find(View v) {
        if (v instanceof TextView && "广告".contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Each callback records a short name. The two error forms add the code and message, for
     * example error 1002 gdt params illegal!.
     */
    @Override public void onSuccess(int alli, boolean cache, JGAdEntity entity) { add("success", alli); }
    @Override public void onError(int alli, JGAdEntity entity, int code, String msg) { add("error " + code + " " + msg, alli); }
    @Override public void onRenderError(int alli, JGAdEntity entity, int code, String msg) { add("renderError " + code + " " + msg, alli); }
    @Override public void onAdEmpty(int alli, boolean cache, JGAdEntity entity) { add("empty", alli); }
    @Override public void onShow(int alli, boolean cache, JGAdEntity entity) { add("show", alli); }
    @Override public void onClick(int alli, boolean cache, JGAdEntity entity) { add("click", alli); }
    @Override public void onClose(int alli, boolean cache, JGAdEntity entity) { add("close", alli); }
    @Override public void onSkip(int alli, boolean cache, JGAdEntity entity) { add("skip", alli); }
    @Override public void onTimeOver(int alli, boolean cache, JGAdEntity entity) { add("timeOver", alli); }
    @Override public void onVideoStart(int alli, boolean cache, JGAdEntity entity) { add("videoStart", alli); }
    @Override public void onVideoPause(int alli, boolean cache, JGAdEntity entity) { add("videoPause", alli); }
    @Override public void onVideoResume(int alli, boolean cache, JGAdEntity entity) { add("videoResume", alli); }
    @Override public void onVideoComplete(int alli, boolean cache, JGAdEntity entity) { add("videoComplete", alli); }
    @Override public void onVideoError(int alli, boolean cache, JGAdEntity entity) { add("videoError", alli); }
}
