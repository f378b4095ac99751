/*
 * Queues gift animations from room messages and shows them as rows in one container, with all
 * state held in static fields shared by every caller. addAnimalMessage first merges a gift into a
 * showing row or a queued entry of the same member and reward; otherwise it queues the gift and
 * calls showNext, which inflates rows while fewer than two are on screen. Each row posts its own
 * hide runnable on a main-thread handler. hide fades the row, and the fade's end action removes it
 * and pulls the next queued gift. Messages are ignored until both init and addGiftContainer have
 * run.
 */
package com.rennolix.tjp.watch.reward;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 礼物动画管理: gifts from the room's reward messages are shown in the gift container, at most
 * MAX_SHOWING at a time, each sliding in from the left, staying SHOW_TIME ms and fading out; the
 * rest wait in a queue. A gift of the same member and reward while its row is showing (or
 * queued) adds to its number and restarts its time (combo). Tied to one activity: init, then
 * addGiftContainer, and release in onDestroy.
 */
public class LPAnimationManager {

    /**
     * showNext stops inflating at this count, so a third distinct gift waits in the queue until a
     * row has fully faded out.
     */
    private static final int MAX_SHOWING = 2;
    /**
     * Delay from showing a row, or from its latest combo, to the start of its fade. A combo
     * re-posts this delay, so a row that gets a matching gift every 2000 ms never fades.
     */
    private static final long SHOW_TIME = 3000;
    /**
     * Length of the slide-in and of the fade. The combo pulse splits it into two 150 ms halves:
     * the count grows to 1.4x, then shrinks back.
     */
    private static final long ANIM_TIME = 300;

    /**
     * Null until init and again after release. addAnimalMessage and showNext check it, so nothing
     * is inflated without an activity.
     */
    private static Activity activity;
    private static LinearLayout giftContainer;
    private static Handler handler;
    /**
     * Gifts waiting for a free slot, in arrival order; poll takes the oldest first.
     */
    private static final LinkedList<AnimMessage> queue = new LinkedList<>();
    /**
     * Rows on screen, including rows that are fading out; a row leaves this list only when its
     * fade ends.
     */
    private static final List<GiftRow> showing = new ArrayList<>();

    /**
     * hide is a field so the same Runnable instance can be removed and posted again on a combo;
     * removeCallbacks only matches that exact instance.
     */
    private static class GiftRow {
        final AnimMessage message;
        final View view;
        final Runnable hide = () -> hide(this);
        /**
         * Set when the fade starts. A fading row takes no more combos, so a matching gift then
         * goes to the queue and later shows as a new row.
         */
        boolean hiding;

        GiftRow(AnimMessage message, View view) {
            this.message = message;
            this.view = view;
        }
    }

    /**
     * release first drops the rows, the queue and any pending callbacks from an earlier activity.
     * The handler is bound to the main looper, so hide and its view work run on the UI thread.
     */
    public static void init(Activity activity) {
        release();
        LPAnimationManager.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void addGiftContainer(LinearLayout container) {
        giftContainer = container;
    }

    public static void addAnimalMessage(AnimMessage message) {
        if (activity == null || giftContainer == null || message == null) {
            return;
        }
        // Example: a member's 2 roses are showing and the same member sends 3 more roses. The
        // number becomes 5, the label reads x5, and the fade timer restarts at 3000 ms.
        for (GiftRow row : showing) {
            if (!row.hiding && row.message.isSameGift(message)) {
                // 连击: 累加数量并重新计时
                row.message.number += message.number;
                setNumber(row);
                // Pulses the count to mark the combo; the end action shrinks it back to normal
                // size.
                row.view.findViewById(R.id.giftNumber).animate().scaleX(1.4f).scaleY(1.4f).setDuration(ANIM_TIME / 2)
                        .withEndAction(() -> row.view.findViewById(R.id.giftNumber).animate().scaleX(1f).scaleY(1f).setDuration(ANIM_TIME / 2).start())
                        .start();
                // Removing the pending hide before posting again leaves only one hide for the row.
                // Without this, the old hide would still fade the row on its original schedule.
                handler.removeCallbacks(row.hide);
                handler.postDelayed(row.hide, SHOW_TIME);
                return;
            }
        }
        // A gift that is not on screen merges into a queued gift of the same member and reward. It
        // then shows later with the summed count instead of as a second row.
        for (AnimMessage waiting : queue) {
            if (waiting.isSameGift(message)) {
                waiting.number += message.number;
                return;
            }
        }
        // showNext returns at once when both slots are taken, so the gift only waits in the queue.
        queue.add(message);
        showNext();
    }

    /**
     * Cancelling the animations also stops any fade end action from running, so no cleared row
     * calls showNext after the state below is reset.
     */
    public static void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        for (GiftRow row : showing) {
            row.view.animate().cancel();
        }
        if (giftContainer != null) {
            giftContainer.removeAllViews();
        }
        // After this, addAnimalMessage returns early until init and addGiftContainer are called
        // again.
        queue.clear();
        showing.clear();
        giftContainer = null;
        activity = null;
    }

    private static void showNext() {
        // Fills free slots one by one and stops when two rows show, the queue is empty, or the
        // activity or container has been cleared.
        while (activity != null && giftContainer != null && showing.size() < MAX_SHOWING && !queue.isEmpty()) {
            show(queue.poll());
        }
    }

    private static void show(AnimMessage message) {
        // Inflated with attachToRoot false so the layout params come from the container; the view
        // is added explicitly further down.
        View view = LayoutInflater.from(activity).inflate(R.layout.watch_gift_anim_item, giftContainer, false);
        setImage((SimpleDraweeView) view.findViewById(R.id.giftUserIcon), message.avatar);
        setImage((SimpleDraweeView) view.findViewById(R.id.giftIcon), message.rewardIcon);
        ((TextView) view.findViewById(R.id.giftUserName)).setText(message.nickname);
        ((TextView) view.findViewById(R.id.giftName)).setText("送出" + (message.rewardName == null ? "" : message.rewardName));
        GiftRow row = new GiftRow(message, view);
        setNumber(row);
        showing.add(row);
        giftContainer.addView(view);
        // 从左侧滑入
        view.setTranslationX(-activity.getResources().getDisplayMetrics().widthPixels);
        view.animate().translationX(0).setDuration(ANIM_TIME).start();
        // The timer starts together with the slide-in, so the fade begins 3000 ms after the row
        // appears.
        handler.postDelayed(row.hide, SHOW_TIME);
    }

    /**
     * The row moves up by its own height while it fades. Removal and showNext run in the end
     * action, so a freed slot is filled only after the fade has finished.
     */
    private static void hide(GiftRow row) {
        row.hiding = true;
        row.view.animate().alpha(0f).translationY(-row.view.getHeight()).setDuration(ANIM_TIME).withEndAction(() -> {
            // Guards against the container having been cleared before the fade ends.
            if (giftContainer != null) {
                giftContainer.removeView(row.view);
            }
            showing.remove(row);
            showNext();
        }).start();
    }

    /**
     * Shows the count as "x" followed by the number, e.g. "x5".
     */
    private static void setNumber(GiftRow row) {
        ((TextView) row.view.findViewById(R.id.giftNumber)).setText("x" + row.message.number);
    }

    /**
     * A null or empty url leaves whatever image the view already had.
     */
    private static void setImage(SimpleDraweeView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
