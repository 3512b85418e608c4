/*
 * Tests the old-SSC bet picker in room 51. openPicker fixes the server clock, registers an
 * accelerometer, enters the room and waits for its nine plays, the issue and the missing-number
 * data before opening the picker popup. play switches the popup's pager to a play through the type
 * grid, tap clicks digit cells on the current page, count reads the bets and money, and next
 * starts the bet page, whose resultList rows the tests check. The tests cover five-star counting,
 * each play's counting rule with picks kept per play, and shake-to-pick on every page.
 */
package com.bririvan.yalebao.tabIndex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The old-SSC room's number picker (plays, digit grids, counts, shake) and on to the bet page. */
@RunWith(AppTestRunner.class)
public class RoomPickerTest {
    /**
     * The five position grids, in the order the five-star plays fill them, the order the first
     * test reads missing counts, and the order dataStr joins them.
     */
    static final int WAN = R.id.wanwei_girdview, QIAN = R.id.qianwei_girdview, BAI = R.id.baiwei_girdview,
            SHI = R.id.shiwei_girdview, GE = R.id.gewei_girdview;

    @After
    public void leaveRooms() {
        TestApp.leaveRooms();
    }

    /** Signs in, enters the first old-SSC room (51) and taps the bet button: the picker opens. */
    static OldSscRoomPrimaryActivity openPicker(String user) {
        TestApp.serverAt("2026-12-18 12:00:30");
        SensorManager sensors = (SensorManager) CustomApplication.app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the room is built, so a default accelerometer already
        // exists when the room looks one up.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        OldSscRoomPrimaryActivity room = TestApp.enterRoom(TestApp.signIn(user), R.id.btn_old_ssc_rooms,
                OldSscRoomListActivity.class, OldSscRoomPrimaryActivity.class);
        // Waits for nine plays, an issue on sale and the room's private mMissJsonObject, read by
        // reflection, before the picker is opened.
        TestApp.idleUntil(() -> room.getPlayStyleBaseBeans().size() == 9 && !room.currentIssue.isEmpty()
                && ReflectionHelpers.getField(room, "mMissJsonObject") != null);
        room.findViewById(R.id.img_touzhu).performClick();
        TestApp.idleUntil(() -> room.mSscPopupWindow.isShowing());
        return room;
    }

    /** Chooses the play at index from the play grid (opened with the title's play name). */
    static void play(OldSscRoomPrimaryActivity room, int index) {
        GridView types = (GridView) popup(room).findViewById(R.id.ssc_type_grid);
        // Opens the grid through the title only when it is not already shown, as after the
        // explicit open in the per-play test.
        if (!types.isShown()) {
            room.findViewById(R.id.tv_title_left).performClick();
        }
        TestApp.idleUntil(() -> types.isShown() && types.getChildCount() == 9);
        // Selecting a play must hide the grid, move the pager to the page of the same index and
        // put that play's name in the title.
        types.performItemClick(types.getChildAt(index), index, index);
        TestApp.idleUntil(() -> !types.isShown());
        assertEquals(index, ((ViewPager) popup(room).findViewById(R.id.ssc_viewpager)).getCurrentItem());
        assertEquals(room.getPlayStyleBaseBeans().get(index).getPlayName(), TestApp.text(room.findViewById(R.id.tv_title_left)).trim());
    }

    /** Taps the cells at the positions in a grid of the page shown. */
    static void tap(OldSscRoomPrimaryActivity room, int grid, int... cells) {
        ViewPager pager = (ViewPager) popup(room).findViewById(R.id.ssc_viewpager);
        // The pages are the room's private list of views, one per play, read by reflection; the
        // grid is looked up on the page currently shown because each page has its own grids with
        // the same ids.
        List<View> pages = ReflectionHelpers.getField(room, "list");
        GridView g = (GridView) pages.get(pager.getCurrentItem()).findViewById(grid);
        TestApp.idleUntil(() -> g.getChildCount() > 0);
        for (int c : cells) {
            g.performItemClick(g.getChildAt(c), c, c);
        }
        // Drains the main looper so work queued by the clicks runs before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View popup(OldSscRoomPrimaryActivity room) {
        return room.mSscPopupWindow.getContentView();
    }

    /** The picker's bets and money, e.g. "6 12". */
    static String count(OldSscRoomPrimaryActivity room) {
        // Joins the bet count and the total money with a space; money is twice the count in every
        // case these tests check.
        return ((TextView) popup(room).findViewById(R.id.count_zhu_tv)).getText() + " "
                + ((TextView) popup(room).findViewById(R.id.all_money_tv)).getText();
    }

    /** Taps next: the bet page is started; returns its intent. */
    static Intent next(OldSscRoomPrimaryActivity room) {
        popup(room).findViewById(R.id.ssc_next_but).performClick();
        // peek leaves the started intent queued instead of consuming it.
        Intent intent = shadowOf(room).peekNextStartedActivity();
        assertEquals(OldSscTouzhuActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(Intent intent) {
        // resultList holds one map per play that has picks, each with playId, dataStr, num and
        // showStr.
        return (List<Map<String, Object>>) intent.getSerializableExtra("resultList");
    }

    static JSONObject api(String pathAndQuery) throws Exception {
        // Calls the test server's API directly and parses the UTF-8 body as JSON.
        try (InputStream in = new URL("http://127.0.0.1:5566/Api/" + pathAndQuery).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void pickFiveStarDigitsCountsThemAndGoesOnToTheBetPage() throws Exception {
        OldSscRoomPrimaryActivity room = openPicker("test2");
        assertEquals("五星直选", TestApp.text(room.findViewById(R.id.tv_title_left)).trim());
        // the digit grids show the server's missing counts, position by position
        JSONArray missing = api("Betting/GetMissingNumbers?LotteryId=5&memberid=1002").getJSONObject("result")
                .getJSONObject("MissingNumbers").getJSONArray("18");
        // The missing counts for play 18 are five rows, one per position, of ten entries, one per
        // digit.
        List<View> pages = ReflectionHelpers.getField(room, "list");
        int[] grids = {WAN, QIAN, BAI, SHI, GE};
        // Each position grid on the first page must show digits 0 to 9 in order, each with the
        // server's missing count for that position and digit.
        for (int p = 0; p < 5; p++) {
            GridView g = (GridView) pages.get(0).findViewById(grids[p]);
            for (int d = 0; d < 10; d++) {
                View cell = g.getChildAt(d);
                assertEquals("" + d, TestApp.text(cell.findViewById(R.id.num_tv)).trim());
                assertEquals(missing.getJSONArray(p).get(d).toString(), TestApp.text(cell.findViewById(R.id.miss_num_tv)).trim());
            }
        }
        // five-star direct: the product of the digits picked per position, 2 each; none while a position is empty
        tap(room, WAN, 1, 3);
        tap(room, QIAN, 5);
        tap(room, BAI, 0, 2, 4);
        tap(room, SHI, 7);
        // Four positions are filled and units is empty, so the product is zero.
        assertEquals("0 0", count(room));
        tap(room, GE, 9);
        // 2 × 1 × 3 × 1 × 1 = 6 bets, at 2 each 12.
        assertEquals("6 12", count(room));
        tap(room, BAI, 4); // a second tap takes the digit back
        // Taking back 4 leaves 2 × 1 × 2 × 1 × 1 = 4 bets.
        assertEquals("4 8", count(room));

        Intent started = next(room);
        List<Map<String, Object>> rows = rows(started);
        assertEquals(1, rows.size());
        assertEquals("18", "" + rows.get(0).get("playId"));
        // dataStr joins a position's digits with commas and the positions with slashes; showStr
        // runs each position's digits together and ends with the play name.
        assertEquals("1,3/5/0,2/7/9", rows.get(0).get("dataStr"));
        assertEquals("4", "" + rows.get(0).get("num"));
        assertEquals("【13,5,02,7,9/五星直选】", rows.get(0).get("showStr"));
        assertEquals("5", started.getStringExtra("lotteryid"));
        assertEquals("51", started.getStringExtra("roomid"));
        assertEquals(room.currentIssue, started.getStringExtra("issue"));
        // The extras also carry the lottery, the room, the issue on sale and the signed-in
        // member's id.
        assertEquals("1002", started.getStringExtra("memberid"));
    }

    @Test
    public void eachPlayCountsByItsRuleAndKeepsItsPicks() {
        OldSscRoomPrimaryActivity room = openPicker("test3");
        GridView types = (GridView) popup(room).findViewById(R.id.ssc_type_grid);
        room.findViewById(R.id.tv_title_left).performClick();
        TestApp.idleUntil(() -> types.isShown() && types.getChildCount() == 9);
        // The nine plays in order; index i is page i, and its playId in the rows below is 18 + i.
        assertEquals("五星直选\n五星复式\n三星直选\n三星组三\n三星组六\n二星直选\n二星组选\n定位胆\n大小单双\n", TestApp.text(types));

        play(room, 1); // 五星复式: product of five positions
        tap(room, WAN, 1);
        tap(room, QIAN, 2);
        tap(room, BAI, 3);
        tap(room, SHI, 4);
        tap(room, GE, 5, 6);
        assertEquals("2 4", count(room));
        play(room, 2); // 三星直选: product of three positions
        tap(room, BAI, 1, 2);
        tap(room, SHI, 3, 4);
        tap(room, GE, 5);
        assertEquals("4 8", count(room));
        play(room, 3); // 组三: n(n-1), at least two digits
        tap(room, SHI, 1);
        assertEquals("0 0", count(room));
        tap(room, SHI, 2, 3);
        // Three digits: 3 × 2 = 6 bets.
        assertEquals("6 12", count(room));
        play(room, 4); // 组六: n(n-1)(n-2)/6, at least three digits
        tap(room, SHI, 1, 2);
        assertEquals("0 0", count(room));
        tap(room, SHI, 3, 4, 5);
        // Five digits: 5 × 4 × 3 / 6 = 10 bets.
        assertEquals("10 20", count(room));
        play(room, 5); // 二星直选: product of two positions
        tap(room, SHI, 1, 2, 3);
        tap(room, GE, 4, 5);
        assertEquals("6 12", count(room));
        play(room, 6); // 二星组选: n(n-1)/2
        tap(room, SHI, 1, 2, 3, 4);
        // Four digits: 4 × 3 / 2 = 6 bets.
        assertEquals("6 12", count(room));
        play(room, 7); // 定位胆: one bet a digit
        tap(room, GE, 1, 2, 3);
        assertEquals("3 6", count(room));
        play(room, 8); // 大小单双: product of the two positions' picks
        tap(room, SHI, 0, 1);
        tap(room, GE, 2);
        assertEquals("2 4", count(room));
        play(room, 2); // each play keeps its own picks
        assertEquals("4 8", count(room));

        // The play at index 0, never picked here, gives no row; the other eight come in page
        // order.
        List<Map<String, Object>> rows = rows(next(room));
        StringBuilder all = new StringBuilder();
        for (Map<String, Object> row : rows) {
            all.append(row.get("playId")).append(' ').append(row.get("dataStr")).append(' ').append(row.get("num")).append('\n');
        }
        // 大小单双 sends its picks as words: tens cells 0 and 1 read 大,小 and units cell 2 reads 单.
        assertEquals("19 1/2/3/4/5,6 2\n20 1,2/3,4/5 4\n21 1,2,3 6\n22 1,2,3,4,5 10\n23 1,2,3/4,5 6\n24 1,2,3,4 6\n"
                + "25 1,2,3 3\n26 大,小/单 2\n", all.toString());
    }

    @Test
    public void shakingFillsAValidPickOnEachPage() {
        OldSscRoomPrimaryActivity room = openPicker("test3");
        SensorManager sensors = (SensorManager) room.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A shake yields one bet on every page except 组三 at index 3, which needs two digits and
        // counts 2 × 1 = 2.
        String[] expected = {"1 2", "1 2", "1 2", "2 4", "1 2", "1 2", "1 2", "1 2", "1 2"};
        for (int i = 0; i < 9; i++) {
            play(room, i);
            // Advances the clock past the one-second gap so each page's shake is accepted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // one shake a second
            // Sends one strong sideways reading, with gravity on z, to the listeners the room
            // registered.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {25f, 0f, 9.8f}).build());
            assertEquals("page " + i, expected[i], count(room));
        }
        List<Map<String, Object>> rows = rows(next(room));
        assertEquals(9, rows.size());
        // Rows 8 and 3 hold the 大小单双 and 组三 picks; the 组三 row has two single digits.
        assertTrue(rows.get(8).get("dataStr").toString().matches("[大小单双]/[大小单双]"));
        assertTrue(rows.get(3).get("dataStr").toString().matches("\\d,\\d"));
    }
}
