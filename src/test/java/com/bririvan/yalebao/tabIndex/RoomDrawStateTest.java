/*
 * Drives the old-SSC room and the quick SSC room against a test server whose clock each test sets
 * with serverAt, and checks what the room shows. This covers the current and previous issue, the
 * countdown and isKaijianging through close and lock, the last-ten-draws popup, the last issue's
 * win or loss, and the balance. A test signs in first and may place orders straight at the server
 * with TestApp.get. It then enters the room and waits with idleUntil for each screen state in
 * turn. Rooms are left after every test and between the phases of a test, so each entry starts
 * fresh at the newly set time.
 */
package com.bririvan.yalebao.tabIndex;

import static com.bririvan.yalebao.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The room's draw state: issue, countdown, close and lock, last draws, balance, last issue's result, network. */
@RunWith(AppTestRunner.class)
public class RoomDrawStateTest {
    /**
     * Every test sets the server clock on this day. Issue 145 closes 28 s before its 12:05 draw,
     * which is why the times used below are 12:04:22 (open) and 12:04:49 (locked).
     */
    private static final String DAY = "2026-12-21"; // issue 20261221145 closes at 12:04:32, is drawn at 12:05

    @After
    public void leaveRooms() {
        TestApp.leaveRooms();
    }

    /**
     * Enters through the old-SSC room list. It waits both for an issue and for a balance ending in
     * 元宝, so later reads see server data rather than the empty start values.
     */
    private static OldSscRoomPrimaryActivity enter(MainActivity main) {
        OldSscRoomPrimaryActivity room = TestApp.enterRoom(main, R.id.btn_old_ssc_rooms, OldSscRoomListActivity.class,
                OldSscRoomPrimaryActivity.class);
        idleUntil(() -> !room.currentIssue.isEmpty() && show(room, R.id.txt_money_left).endsWith("元宝"));
        return room;
    }

    private static String show(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins every row's text with no separator. The rows carry their own line breaks, which is why
     * later checks use contains, startsWith or a regex across rows.
     */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(TestApp.text(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** An order of the given issue of the old SSC placed straight at the server. */
    private static void bet(String issue, String betstr, String money) throws Exception {
        // Orders issue of lottery 5 in room 51 with odds 9. A flag of 1 is taken as the server
        // accepting the order.
        assertEquals(1, TestApp.get(AppConstants.URL_BETTING_ORDER, "lotteryid", "5", "roomid", "51", "issue", issue,
                "betstr", betstr, "money", money, "Odds", "9").getInt("flag"));
    }

    @Test
    public void countdownClosesThenTheLockEndsWithTheNextIssueAndTheDraw() throws Exception {
        MainActivity main = TestApp.signIn("test2");
        // 12:04:22 is 10 s before the close, so the room first counts down below a minute and then
        // closes while the test watches.
        TestApp.serverAt(DAY + " 12:04:22");
        OldSscRoomPrimaryActivity room = enter(main);
        assertEquals("20261221145", show(room, R.id.txt_current_issue));
        // The first wait needs the countdown to be under a minute while still open. The next wait
        // needs the closed label and the flag set together.
        idleUntil(() -> show(room, R.id.txt_time_left).matches("00:\\d\\d") && !room.isKaijianging);
        idleUntil(() -> "封盘中".equals(show(room, R.id.txt_time_left)) && room.isKaijianging);
        ListView chat = room.findViewById(R.id.list_touzhu);
        assertTrue(rows(chat).contains("【20261221145期】 已封盘"));
        // Leaves so that the second entry, at a later server time, builds its room state from
        // scratch.
        TestApp.leaveRooms();

        // in the lock just before the draw: the next issue and the draw follow
        TestApp.serverAt(DAY + " 12:04:49");
        // 12:04:49 is inside the lock, 11 s before the draw. So the room opens closed, with 144
        // still as the previous issue.
        OldSscRoomPrimaryActivity locked = enter(main);
        idleUntil(() -> "封盘中".equals(show(locked, R.id.txt_time_left)) && locked.isKaijianging
                && "20261221144".equals(show(locked, R.id.txt_pre_issue)));
        // After the draw the issues move on by one. The result no longer shows the ? placeholder,
        // and a new five-minute countdown (04:xx) has begun.
        idleUntil(() -> "20261221146".equals(show(locked, R.id.txt_current_issue))
                && "20261221145".equals(show(locked, R.id.txt_pre_issue)) && !show(locked, R.id.txt_pre_issue_no).contains("?")
                && show(locked, R.id.txt_time_left).matches("04:[0-5]\\d"));
        assertFalse(locked.isKaijianging);
        // The server's newest result is compared with the room's, with commas turned into the
        // spaces the room shows.
        JSONObject last = TestApp.get(AppConstants.URL_GET_ISSUE_RESULT_LIST, "lotteryid", "5", "page", "1", "Pagesize", "10")
                .getJSONArray("result").getJSONObject(0);
        assertEquals("20261221145", last.getString("Issue"));
        assertEquals(last.getString("RealResult").replace(",", " "), show(locked, R.id.txt_pre_issue_no));
        // no bet in the last issue: no win or loss shown
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals("", show(locked, R.id.tv_earn_money));

        // the last ten draws, newest first
        locked.findViewById(R.id.img_xiala).performClick();
        ListView ten = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_kaijiang);
        // The popup is filled by a fresh request, so the wait covers both the count of ten and 145
        // being first.
        idleUntil(() -> ten.getAdapter().getCount() == 10 && rows(ten).startsWith("第 20261221145 期\n")); // opening asks again
        String draws = rows(ten);
        // Ten issues, from 145 down to 136. Each row holds five digits separated by two spaces.
        assertTrue(draws, draws.startsWith("第 20261221145 期\n" + last.getString("RealResult").replace(",", "  ") + "\n")
                && draws.matches("(?s).*\n第 20261221136 期\n\\d  \\d  \\d  \\d  \\d\n"));
    }

    @Test
    public void quickRoomCountsDownClosesAndOpensTheNextIssueWithTheLastResult() throws Exception {
        MainActivity main = TestApp.signIn("test2");
        TestApp.serverAt(DAY + " 12:04:20");
        // An order on issue 145 in quick room 61 is placed before entry, so the room has a win or
        // loss to show once 145 is drawn.
        assertEquals(1, TestApp.get(AppConstants.URL_BETTING_ORDER, "lotteryid", "6", "roomid", "61", "issue", "20261221145",
                "playid", "27", "ruleid", "2701", "money", "10", "Odds", "4.41").getInt("flag")); // 大
        // SscRoomPrimaryActivity2 is assigned to an OldSscRoomPrimaryActivity variable, so the
        // same fields and views are read as in the old room.
        OldSscRoomPrimaryActivity room = TestApp.enterRoom(main, R.id.btn_ssc_rooms, SscRoomListActivity.class, SscRoomPrimaryActivity2.class);
        idleUntil(() -> show(room, R.id.txt_time_left).matches("00:\\d\\d") && !room.isKaijianging);
        idleUntil(() -> "封盘中".equals(show(room, R.id.txt_time_left)) && room.isKaijianging);
        assertTrue(rows(room.findViewById(R.id.list_touzhu)).contains("【20261221145期】 已封盘"));
        TestApp.leaveRooms();

        TestApp.serverAt(DAY + " 12:04:49");
        OldSscRoomPrimaryActivity locked = TestApp.enterRoom(main, R.id.btn_ssc_rooms, SscRoomListActivity.class, SscRoomPrimaryActivity2.class);
        idleUntil(() -> "20261221146".equals(show(locked, R.id.txt_current_issue)) && "20261221145".equals(show(locked, R.id.txt_pre_issue))
                && show(locked, R.id.txt_time_left).matches("04:[0-5]\\d"));
        JSONObject drawn = TestApp.get(AppConstants.URL_GET_ISSUE_RESULT_LIST, "lotteryid", "6", "page", "1", "Pagesize", "1")
                .getJSONArray("result").getJSONObject(0);
        // The draw row in the chat holds the issue, the draw time 12:05 and the numbers joined by
        // spaces.
        String drawRow = "【20261221145期】开奖[12:05]:" + drawn.getString("RealResult").replace(",", " ") + "\n";
        idleUntil(() -> rows(locked.findViewById(R.id.list_touzhu)).contains(drawRow));
        // A plain string comparison works here because both sides are fixed-width mm:ss.
        idleUntil(() -> show(locked, R.id.txt_time_left).compareTo("04:15") <= 0); // from here the room asks for the draw
        idleUntil(() -> show(locked, R.id.tv_earn_money).matches("上期[赢亏]") && show(locked, R.id.txt_money_left).endsWith("元宝"));
        double balance = Double.parseDouble(TestApp.get(AppConstants.URL_GET_USER_AMOUNT).getString("result"));
        assertEquals(String.format(Locale.ROOT, "%.2f元宝", balance), show(locked, R.id.txt_money_left));
    }

    @Test
    public void lastIssueLossFliesToItsArrowAndBalanceRefreshesOnTap() throws Exception {
        TestApp.serverAt(DAY + " 13:00:30");
        MainActivity main = TestApp.signIn("test3");
        // 20 is spread over ten numbers, and the one that wins pays 18, so the issue is a loss of
        // 20 - 18 = 2, shown later as 2.00.
        bet("20261221157", "0,1,2,3,4,5,6,7,8,9$25,1,20", "20"); // one of the ten wins 18
        // Five minutes later issue 157 has been drawn and is the room's previous issue.
        TestApp.serverAt(DAY + " 13:05:30");
        OldSscRoomPrimaryActivity room = enter(main);
        TextView arrow = room.findViewById(R.id.iv_arrow);
        idleUntil(() -> "上期亏".equals(show(room, R.id.tv_earn_money)));
        assertEquals("2.00", arrow.getText().toString());
        // A loss is shown in this fixed color.
        assertEquals(0xff38b727, arrow.getCurrentTextColor());
        // Frames are advanced on each check, so the arrow's animation can run until the arrow
        // becomes visible.
        idleUntil(() -> {
            TestApp.frame();
            return arrow.getVisibility() == View.VISIBLE;
        });

        double balance = Double.parseDouble(TestApp.get(AppConstants.URL_GET_USER_AMOUNT).getString("result"));
        idleUntil(() -> show(room, R.id.txt_money_left).equals(String.format(Locale.ROOT, "%.2f元宝", balance)));
        // This order goes straight to the server, so the shown balance stays stale until the tap
        // asks again.
        bet(room.currentIssue, "5$25,1,2", "2");
        room.findViewById(R.id.lin_user_amount).performClick();
        // The tap shows the loading text at once, before any answer arrives.
        assertEquals("获取中...", show(room, R.id.txt_money_left));
        // 2 is the order just placed.
        idleUntil(() -> show(room, R.id.txt_money_left).equals(String.format(Locale.ROOT, "%.2f元宝", balance - 2)));
    }

    @Test
    public void offlineRoomSendsNothingUntilTheNetworkReturns() {
        OldSscRoomPrimaryActivity room = enter(TestApp.signIn("test1"));
        ListView chat = room.findViewById(R.id.list_touzhu);
        EditText input = room.findViewById(R.id.edit_shuru);
        int count = chat.getAdapter().getCount();
        // Null active network info stands for no connection at all.
        network(room, null);
        assertFalse(CustomApplication.app.isNetConnect);
        input.setText("开奖了吗");
        room.findViewById(R.id.img_fasong_face).performClick();
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
        // The text stays in the box and no chat row is added.
        assertEquals(count, chat.getAdapter().getCount());

        network(room, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        assertTrue(CustomApplication.app.isNetConnect);
        // The same text, kept in the box, is sent once the app sees the network again.
        room.findViewById(R.id.img_fasong_face).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(rows(chat).contains("开奖了吗"));
    }

    /** Sets the phone's network and tells the room, as the system does on a change. */
    private static void network(Activity room, NetworkInfo info) {
        // Changes the shadow's active network and then sends the connectivity broadcast that the
        // room listens for.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        room.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> true);
    }
}
