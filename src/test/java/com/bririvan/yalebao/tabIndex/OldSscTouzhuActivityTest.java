package com.bririvan.yalebao.tabIndex;

import static com.bririvan.yalebao.tabIndex.RoomPickerTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.tabMine.JiResultActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The old-SSC bet page: its list, multiplier, random add, clear, agreement box and the order. */
@RunWith(AppTestRunner.class)
public class OldSscTouzhuActivityTest {
    @After
    public void leaveRooms() {
        TestApp.leaveRooms();
    }

    private OldSscRoomPrimaryActivity room;
    private Intent toPage;

    /** Picks 12/3/4/5/6 (2 bets) on the five-star page and goes on to the bet page. */
    private OldSscTouzhuActivity betPage(String user) {
        room = RoomPickerTest.openPicker(user);
        RoomPickerTest.tap(room, RoomPickerTest.WAN, 1, 2);
        RoomPickerTest.tap(room, RoomPickerTest.QIAN, 3);
        RoomPickerTest.tap(room, RoomPickerTest.BAI, 4);
        RoomPickerTest.tap(room, RoomPickerTest.SHI, 5);
        RoomPickerTest.tap(room, RoomPickerTest.GE, 6);
        toPage = RoomPickerTest.next(room);
        return TestApp.next(room, OldSscTouzhuActivity.class);
    }

    /** The bet list's rows, one per line: numbers, play, bets and money. */
    private static String rows(OldSscTouzhuActivity page) {
        ListView list = (ListView) page.findViewById(R.id.ssc_buy_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(TestApp.text(list.getAdapter().getView(i, null, list)).replace('\n', ' ').replace(" 删除", "").trim()).append('\n');
        }
        return out.toString();
    }

    /** The page's total: "money (共n注)". */
    private static String total(OldSscTouzhuActivity page) {
        return ((TextView) page.findViewById(R.id.money_tv)).getText() + " "
                + ((TextView) ReflectionHelpers.getField(page, "mCountTv")).getText();
    }

    private static double balance(int memberid) throws Exception {
        return Double.parseDouble(api("User/GetUserAmount?memberid=" + memberid).getString("result"));
    }

    /** Places the order and waits for the server's answer (the button is usable again or the page closes). */
    private static void order(OldSscTouzhuActivity page) {
        page.findViewById(R.id.touzhu_action_but).performClick();
        TestApp.idleUntil(() -> page.isFinishing() || page.findViewById(R.id.touzhu_action_but).isEnabled());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? TestApp.text(d.getWindow().getDecorView()).replace("确定", "").trim() : "";
    }

    @Test
    public void placingTheOrderTakesItsMoneyEchoesInTheRoomAndIsRecorded() throws Exception {
        OldSscTouzhuActivity page = betPage("test2");
        assertEquals("1,2/3/4/5/6 五星直选 共2注 4元宝\n", rows(page));
        assertEquals("4 (共2注)", total(page));
        ((EditText) page.findViewById(R.id.bei_tv)).setText("3");
        assertEquals("1,2/3/4/5/6 五星直选 共6注 12元宝\n", rows(page));
        assertEquals("12 (共6注)", total(page));

        double before = balance(1002);
        order(page);
        assertTrue(page.isFinishing());
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 12, balance(1002), 0.001);
        // the room shows the bet in its chat and its picker starts over
        ListAdapter chat = ((ListView) room.findViewById(R.id.list_touzhu)).getAdapter();
        String echo = TestApp.text(chat.getView(chat.getCount() - 1, null, (ListView) room.findViewById(R.id.list_touzhu)));
        assertTrue(echo, echo.contains(room.currentIssue + "期") && echo.contains("倍数：3倍") && echo.contains("总金额：12")
                && !echo.contains("投注类型") && !echo.contains("\n金额")); // no amount that is the multiplier
        assertEquals("0 0", RoomPickerTest.count(room));
        assertFalse(room.mSscPopupWindow.isShowing());

        // the bet records list the order
        Intent records = new Intent(CustomApplication.app, JiResultActivity.class).putExtra("lotteryid", "5").putExtra("type", "touzhu")
                .putExtra("startdate", "2026-12-18").putExtra("enddate", "2026-12-18");
        JiResultActivity list = Robolectric.buildActivity(JiResultActivity.class, records).setup().get();
        TestApp.idleUntil(() -> TestApp.text(list.getWindow().getDecorView()).contains(room.currentIssue));
        assertTrue(TestApp.text(list.getWindow().getDecorView()).contains("投注金额：12.00"));
    }

    @Test
    public void randomAddClearAndTheAgreementBox() throws Exception {
        OldSscTouzhuActivity page = betPage("test3");
        page.findViewById(R.id.img_jixuan).performClick();
        String[] lines = rows(page).split("\n");
        assertEquals(2, lines.length);
        // a random row is one valid bet (two for 组三) of one of the nine plays
        assertTrue(lines[1], lines[1].matches("\\S+ \\S+ 共1注 2元宝|\\d,\\d 三星组三 共2注 4元宝"));
        int bets = 2 + (lines[1].contains("共2注") ? 2 : 1);
        assertEquals(bets * 2 + " (共" + bets + "注)", total(page));

        // without the agreement no order goes out
        double before = balance(1003);
        ((CheckBox) page.findViewById(R.id.ck_xieyi)).setChecked(false);
        page.findViewById(R.id.touzhu_action_but).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请阅读用户服务协议并同意", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(before, balance(1003), 0.001);

        // clear empties the list, disables ordering and resets the room's picker
        page.findViewById(R.id.clear_data_view).performClick();
        assertEquals("", rows(page));
        assertEquals("0 (共0注)", total(page));
        assertFalse(page.findViewById(R.id.touzhu_action_but).isEnabled());
        assertEquals("0 0", RoomPickerTest.count(room));
    }

    @Test
    public void refusedOrdersShowWhy() throws Exception {
        OldSscTouzhuActivity page = betPage("test3");
        double before = balance(1003);
        // a sixth digit of the multiplier is refused: the field keeps its first five and the totals follow them
        ((EditText) page.findViewById(R.id.bei_tv)).setText("123456");
        assertEquals("已超过单注限制金额", ShadowToast.getTextOfLatestToast());
        assertEquals("12345 49380 (共24690注)", ((EditText) page.findViewById(R.id.bei_tv)).getText() + " " + total(page));
        // more than the balance
        ((EditText) page.findViewById(R.id.bei_tv)).setText("99999");
        order(page);
        assertEquals("余额不足，请充值", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // the issue closed on the server (28 s before its draw)
        ((EditText) page.findViewById(R.id.bei_tv)).setText("1");
        TestApp.serverAt("2026-12-18 12:04:40");
        order(page);
        assertEquals("第" + room.currentIssue + "期已封盘，停止下注", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // the room's own close: nothing is sent
        TestApp.serverAt("2026-12-18 12:00:40");
        room.isKaijianging = true;
        order(page);
        assertEquals("已封盘，停止下注", dialogText());
        assertFalse(page.isFinishing());
        assertEquals(before, balance(1003), 0.001);
    }

    @Test
    public void sessionFlagsEndTheOrder() throws Exception {
        OldSscTouzhuActivity page = betPage("test3");
        double before = balance(1003);
        try {
            // -3: the owner banned the account
            api("room/SetRoomNoWord?memberid=1001&banMemberid=1003&state=3&banType=0&reason=test");
            order(page);
            assertEquals("您的帐号已被封禁", dialogText());
        } finally {
            api("room/SetRoomNoWord?memberid=1001&banMemberid=1003&state=0");
        }
        ShadowDialog.getLatestDialog().dismiss();
        // -2: the account signed in elsewhere
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:5566/Api/User/login").openConnection();
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write("username=test3&password=123456".getBytes("UTF-8"));
        }
        assertEquals(200, login.getResponseCode());
        order(page);
        assertTrue(dialogText(), dialogText().contains("您的帐号已在其他地方登录，请重新登录"));
        assertEquals(before, balance(1003), 0.001);
        // -4: no member known (signed out, the page started for no one): back to the launcher
        CustomApplication.app.userBaseBean = null;
        Intent intent = new Intent(toPage).putExtra("memberid", "0");
        OldSscTouzhuActivity nobody = Robolectric.buildActivity(OldSscTouzhuActivity.class, intent).setup().get();
        order(nobody);
        assertTrue(nobody.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(nobody).getNextStartedActivity().getComponent().getClassName());
    }
}
