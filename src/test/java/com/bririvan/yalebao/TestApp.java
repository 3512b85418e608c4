package com.bririvan.yalebao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.RequestNet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServer;

/** Test helpers: the stand-in server, sign-in through the launcher, waiting for answers. */
public final class TestApp {
    private TestApp() {
    }

    /** Starts the stand-in server once (its clock starts inside every lottery's sales hours). */
    public static void server() {
        if (System.getProperty("stubserver.start") == null) {
            System.setProperty("stubserver.start", "2026-12-18 12:00:30");
        }
        StandInServer.start();
    }

    /** Starts the server if needed and sets its clock, e.g. to just after an issue opens. */
    public static void serverAt(String time) {
        server();
        StandInServer.setClock(time);
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher and signs in as the given user (password 123456) through its form. */
    public static MainActivity signIn(String user) {
        server();
        CustomApplication.app.userBaseBean = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_username)).setText(user);
        ((EditText) main.findViewById(R.id.et_password)).setText("123456");
        main.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> CustomApplication.app.userBaseBean != null);
        return main;
    }

    /** Starts the activity that the given one asked for, the way the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The text of every visible TextView under the view, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** RequestNet.get as the app sends it (the signed-in user's headers, if any); waits for the answer. */
    public static JSONObject get(String url, String... keyValues) throws JSONException {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        final String[] answer = new String[1];
        RequestNet.get(CustomApplication.app, url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                answer[0] = "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}";
            }

            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        });
        idleUntil(() -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    /**
     * From the signed-in launcher: opens a room list with its button (R.id.btn_old_ssc_rooms or
     * btn_ssc_rooms), taps the first room's picture as a finger does (down, up) and starts the room.
     */
    public static <T extends Activity> T enterRoom(MainActivity main, int listButton, Class<? extends Activity> listType, Class<T> room) {
        main.findViewById(listButton).performClick();
        Activity list = next(main, listType);
        android.widget.ListView rooms = (android.widget.ListView) list.findViewById(R.id.lv_room);
        idleUntil(() -> rooms.getChildCount() > 0);
        View pic = rooms.getChildAt(0).findViewById(R.id.iv_pic);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            pic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        ActivityController<T> started = start(list, room);
        ROOMS.add(started);
        return started.get();
    }

    private static final List<ActivityController<?>> ROOMS = new ArrayList<>();

    /** Closes the rooms enterRoom started (they leave the chat, where each member has one session). */
    public static void leaveRooms() {
        for (ActivityController<?> room : ROOMS) {
            room.pause().stop().destroy();
        }
        ROOMS.clear();
    }

    /** Lets 100 ms of the main looper's clock pass, so windows, popups and lists lay out. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
