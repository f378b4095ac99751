package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import backend.BackendServer;

/** Test steps shared by the login tests: the visible page, typing, clicking, the codes the backend sent. */
final class LoginFlow {

    static final JsonObject LOGIN = BackendServer.start().store.getAsJsonObject("login");

    private LoginFlow() {
    }

    /** The view of the page (fragment) the login screen shows now. */
    static View page(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps and gives "route value" for each request to the routes: the value of one field it sent. */
    static List<String> sent(Map<String, Function<BackendServer.Req, Object>> routes, String field, Steps steps, String... names) throws Exception {
        Map<String, Function<BackendServer.Req, Object>> real = new HashMap<>();
        List<String> seen = new CopyOnWriteArrayList<>();
        for (String n : names) {
            real.put(n, routes.get(n));
            routes.put(n, r -> {
                seen.add(n + " " + r.get(field));
                return real.get(n).apply(r);
            });
        }
        try {
            steps.run();
        } finally {
            routes.putAll(real);
        }
        return seen;
    }

    /** Forgets a code sent before, so that smsCode waits for the next one. */
    static void noCode(String mobile) {
        LOGIN.getAsJsonObject("sms_codes").remove(mobile);
    }

    /** The SMS code the backend sent to the mobile (waits for it). */
    static String smsCode(String mobile) throws InterruptedException {
        JsonObject codes = LOGIN.getAsJsonObject("sms_codes");
        MyAppTest.waitFor(() -> codes.has(mobile));
        return codes.getAsJsonObject(mobile).get("code").getAsString();
    }

    static void finishedOk(Activity a) throws InterruptedException {
        MyAppTest.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** Lays the list out and clicks the row's first view that takes clicks. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        clickable(row).performClick();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) {
            return v;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) {
                return c;
            }
        }
        return v;
    }
}
