/*
 * Tests the two room lists against the test server. listAndTap signs in, opens a list from the
 * launcher and checks each row against the server's rooms for that lottery. It then taps the first
 * row's picture and checks the started room's class and extras. The new-SSC test goes on to build
 * the room from that intent, waits until its chat connection has a user, destroys the room and
 * waits for the server's online count to drop by one. The last test clears the member and expects
 * the list to finish and start the launcher.
 */
package com.bririvan.yalebao.tabIndex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;

import java.lang.reflect.Field;

import org.jivesoftware.smack.XMPPConnection;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The two room lists show the server's rooms and enter a room with the extras it reads. */
@RunWith(AppTestRunner.class)
public class RoomListTest {

    /**
     * Queries the server directly, not through the app, so each call returns the current online
     * counts; the chat test polls it for that reason.
     */
    private static JSONArray rooms(String lottery) throws Exception {
        return TestApp.get(AppConstants.URL_GET_ROOMBYPARENTID, "parentid", lottery).getJSONArray("result");
    }

    /** Opens the list from the launcher, checks its rows, taps the first picture: the room's intent. */
    private static Intent listAndTap(int button, Class<? extends Activity> list, String lottery,
            Class<?> room) throws Exception {
        MainActivity main = TestApp.signIn("test2");
        main.findViewById(button).performClick();
        Activity screen = TestApp.next(main, list);
        ListView lv = (ListView) screen.findViewById(R.id.lv_room);
        // Rows fill in only after the list's request returns, so this waits for exactly two
        // children; the next assertion requires the server to list two rooms as well.
        TestApp.idleUntil(() -> lv.getChildCount() == 2);
        JSONArray rooms = rooms(lottery);
        assertEquals(2, rooms.length());
        for (int i = 0; i < 2; i++) {
            JSONObject r = rooms.getJSONObject(i);
            // The expected text ends both the title and the online line with a newline; e.g. a
            // room titled A with 3 online must read "A\n在线 3 人\n".
            assertEquals(r.getString("title") + "\n在线 " + r.getInt("online_num") + " 人\n", TestApp.text(lv.getChildAt(i)));
        }

        View pic = lv.getChildAt(0).findViewById(R.id.iv_pic);
        // A press alone must start nothing; only the release at the same point, 10 ms later,
        // completes the tap.
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // getNextStartedActivity consumes the intent, so the room's intent is read once and kept.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(room.getName(), intent.getComponent().getClassName());
        JSONObject r = rooms.getJSONObject(0);
        Bundle extras = intent.getExtras();
        assertEquals(r.getString("Id"), extras.getString("roomId"));
        assertEquals(r.getString("roomname"), extras.getString("roomName"));
        // The lottery id goes out twice, as parentid and lotteryid; the bet limits below are
        // compared as doubles with zero tolerance.
        assertEquals(lottery, extras.getString("parentid"));
        assertEquals(lottery, extras.getString("lotteryid"));
        assertEquals(r.getInt("room_level"), extras.getInt("room_level"));
        assertEquals(r.getDouble("sumbet"), extras.getDouble("sumbet"), 0);
        assertEquals(r.getDouble("singlebet"), extras.getDouble("singlebet"), 0);
        assertEquals(r.getDouble("minsinglebe"), extras.getDouble("minsinglebe"), 0);
        return intent;
    }

    @Test
    public void oldSscListEntersOldSscRoom() throws Exception {
        listAndTap(R.id.btn_old_ssc_rooms, OldSscRoomListActivity.class, "5", OldSscRoomPrimaryActivity.class);
    }

    /** The new-SSC list; the room it opens joins the room's chat, which the online count shows. */
    @Test
    public void sscListEntersSscRoomWhoseChatCountsOnline() throws Exception {
        Intent intent = listAndTap(R.id.btn_ssc_rooms, SscRoomListActivity.class, "6", SscRoomPrimaryActivity2.class);
        // Builds the room from the exact intent the list started, so it gets the same extras as
        // when opened from the list.
        ActivityController<SscRoomPrimaryActivity2> room = Robolectric.buildActivity(SscRoomPrimaryActivity2.class, intent).setup();
        // The field is declared on OldSscRoomPrimaryActivity, which SscRoomPrimaryActivity2
        // extends, so it is looked up there and read from the new room.
        Field field = OldSscRoomPrimaryActivity.class.getDeclaredField("connection");
        field.setAccessible(true);
        TestApp.idleUntil(() -> {
            try {
                XMPPConnection c = (XMPPConnection) field.get(room.get());
                // The chat counts as joined only when it is connected with a user set; only then
                // is the online count read with this member in.
                return c != null && c.getUser() != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        int inRoom = rooms("6").getJSONObject(0).getInt("online_num");
        // Runs the full teardown, then drains the main looper so work queued by it runs before the
        // count is polled.
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.idleUntil(() -> {
            try {
                // Keeps waiting until the first room reports exactly one fewer online than while
                // the member was in.
                return rooms("6").getJSONObject(0).getInt("online_num") == inRoom - 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** No signed-in member: the server answers -4 and the list goes back to the launcher. */
    @Test
    public void withoutAUserTheListReturnsToTheLauncher() {
        // Starts the server without signing in, then clears the member so the list's request goes
        // out with no user.
        TestApp.server();
        CustomApplication.app.userBaseBean = null;
        Activity list = Robolectric.buildActivity(OldSscRoomListActivity.class).setup().get();
        // The list finishes itself on the server's answer; next then checks that it started the
        // launcher.
        TestApp.idleUntil(list::isFinishing);
        TestApp.next(list, MainActivity.class);
    }
}
