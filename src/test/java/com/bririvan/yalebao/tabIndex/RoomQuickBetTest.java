/*
 * Drives the new-SSC room under Robolectric. Each test signs in, enters the first room and waits
 * until it has an issue, a positive balance and a logged-in chat connection. Only then does it
 * open the bet popup. The first test bets as one member and checks the balance drop and the chat
 * echo. It then makes the earlier-entered member the signed-in user again and follows that bet
 * from the chat row. The second test covers the amount checks on the phone, a server refusal once
 * the server clock passes betting close, and the refusal to follow a bet from an earlier issue.
 */
package com.bririvan.yalebao.tabIndex;

import static com.bririvan.yalebao.TestApp.frame;
import static com.bririvan.yalebao.TestApp.idleUntil;
import static com.bririvan.yalebao.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.model.UserBaseBean;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.MyDialogYuECharge;
import com.bririvan.yalebao.weight.OkAndCanleDialog;

import java.lang.reflect.Field;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The new-SSC room's quick-bet popup (rules, amount, order) and following a bet from the chat. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h900dp") // a phone-sized screen: the popup takes 40% of its height
public class RoomQuickBetTest {
    /**
     * Runs after every test, so the next test enters rooms without connections left open by this
     * one.
     */
    @After
    public void leaveRooms() {
        TestApp.leaveRooms();
    }

    /** Signs in, enters the first new-SSC room and waits for its issue, balance and chat login. */
    private OldSscRoomPrimaryActivity enter(String user) throws Exception {
        // Entering as another user replaces the application's signed-in bean, so callers that need
        // an earlier member must save its bean first.
        OldSscRoomPrimaryActivity room = TestApp.enterRoom(TestApp.signIn(user), R.id.btn_ssc_rooms,
                SscRoomListActivity.class, SscRoomPrimaryActivity2.class);
        // The chat connection is not reachable from the test, so it is read by reflection; without
        // setAccessible the get below throws IllegalAccessException.
        Field f = OldSscRoomPrimaryActivity.class.getDeclaredField("connection");
        f.setAccessible(true);
        idleUntil(() -> {
            try {
                XMPPConnection chat = (XMPPConnection) f.get(room);
                // All three must hold: an issue is loaded, the balance text parses to a positive
                // number (the -1 from unparsed text fails), and the connection reports a user,
                // which only happens after login.
                return !room.currentIssue.isEmpty() && balance(room) > 0 && chat != null && chat.getUser() != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return room;
    }

    private static double balance(Activity room) {
        String s = ((TextView) room.findViewById(R.id.txt_money_left)).getText().toString();
        // Text ending with the unit suffix is parsed without it, e.g. "100.5元宝" gives 100.5; any
        // other text gives -1, so waits on the balance keep polling instead of failing.
        return s.endsWith("元宝") ? Double.parseDouble(s.replace("元宝", "")) : -1;
    }

    /** Taps the bet button; returns the popup's view once its first page holds the server's rules. */
    private static View openBetPopup(Activity room) {
        room.findViewById(R.id.img_touzhu).performClick();
        // Robolectric records the popup when it is shown, so the click must show it synchronously
        // for this to be the bet popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View view = popup.getContentView();
        // Each poll lays out a frame first, because the rules text reaches the popup's views only
        // after the server answers and the grids redraw.
        idleUntil(() -> {
            frame();
            return text(view).contains("1:4.41");
        });
        return view;
    }

    /** The room's last chat row whose text holds the given text. */
    private static View row(Activity room, String needle) {
        ListView list = (ListView) room.findViewById(R.id.list_touzhu);
        // Scans from the last position down, so when several rows match, the newest one wins. Rows
        // are built with a null convert view, so rows scrolled off screen are still rendered.
        // Returns null if nothing matches.
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(needle)) {
                return row;
            }
        }
        return null;
    }

    private static String dialogText() {
        // Reads the whole window of the most recently shown dialog, whatever its class.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void quickBetReachesServerAndChatAndIsFollowed() throws Exception {
        // Fixes the server's clock so the issue and its betting window are the same on each run.
        TestApp.serverAt("2026-12-18 12:00:30");
        OldSscRoomPrimaryActivity other = enter("test2");
        // Saved now because entering as the first member below overwrites the application's
        // signed-in user.
        UserBaseBean second = CustomApplication.app.userBaseBean;
        OldSscRoomPrimaryActivity room = enter("test1");
        double before = balance(room);

        View popup = openBetPopup(room);
        String daxiao = text(popup.findViewById(R.id.gv_daxiaodans));
        assertTrue(daxiao, daxiao.contains("大\n1:4.41") && daxiao.contains("单\n1:1.94") && daxiao.contains("中\n1:1.73"));
        assertTrue(text(popup).contains("中奖和值：18,19,20,21,22,23,24,25,26,27"));
        ViewPager pages = (ViewPager) popup.findViewById(R.id.view_pager_touzhu);
        // Jumps without animation to the third page; the frame is needed before its grid has text.
        pages.setCurrentItem(2, false);
        frame();
        // Four odds cells in grid order, each followed by a newline from the text helper.
        assertTrue(text(popup), text(popup.findViewById(R.id.gv_teshuwanf)).equals("1:2.92\n1:3.76\n1:3.76\n1:97.00\n")); // 红 绿 蓝 豹子
        pages.setCurrentItem(1, false);
        frame();
        GridView numbers = (GridView) popup.findViewById(R.id.gv_caishuzi);
        assertEquals(28, numbers.getAdapter().getCount());
        // Position, child and id are all 5 here, and the assertion below shows that this cell is
        // the number 5.
        numbers.performItemClick(numbers.getChildAt(5), 5, 5);
        assertTrue(text(popup), text(numbers).contains("5\n1:46.19") && text(popup).contains("中奖号码：5"));
        ((EditText) popup.findViewById(R.id.edit_jine)).setText("10");
        popup.findViewById(R.id.btn_touzhu1).performClick();
        // Exact comparison: the balance must drop by exactly the amount, e.g. 500.0 becomes 490.0.
        idleUntil(() -> balance(room) == before - 10);
        // The chat echo of a bet: the issue with its suffix, the bet type and the amount, one per
        // line.
        String issue = room.currentIssue, echo = issue + "期\n投注类型：5\n金额：10元宝";
        assertTrue(row(room, echo) != null);

        // the other member's room shows the bet; tapping it offers to follow, and following bets the same
        idleUntil(() -> row(other, echo) != null && text(row(other, echo)).contains("测试一"));
        View bet = row(other, echo);
        // Makes the second member the signed-in user again, so the follow bet is placed and
        // charged as that member.
        CustomApplication.app.userBaseBean = second;
        double otherBefore = balance(other);
        bet.findViewById(R.id.ll_touzhu).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof OkAndCanleDialog);
        OkAndCanleDialog follow = (OkAndCanleDialog) ShadowDialog.getLatestDialog();
        // The dialog's four fields must repeat the followed bet: the issue, type 5, amount 10 and
        // the bettor's name.
        assertEquals(issue + " 5 10 测试一", follow.tv_qishu.getText() + " " + follow.tv_type.getText() + " "
                + follow.tv_money.getText() + " " + follow.tv_user_name.getText());
        follow.btn_confirm.performClick();
        idleUntil(() -> balance(other) == otherBefore - 10);
        // row() returns the newest match, which is the follow's own echo with the same issue, type
        // and amount but the second member's name.
        assertTrue(text(row(other, echo)).contains("测试二"));
    }

    @Test
    public void betsOutsideLimitsRefusedOrdersAndOtherIssuesAreRefused() throws Exception {
        TestApp.serverAt("2026-12-18 14:00:30");
        OldSscRoomPrimaryActivity room = enter("test3");
        double before = balance(room);
        String issue = room.currentIssue;
        View popup = openBetPopup(room);
        EditText amount = (EditText) popup.findViewById(R.id.edit_jine);
        View bet = popup.findViewById(R.id.btn_touzhu1);
        // the room's limits (minsinglebe 2, singlebet 5000) and the balance are checked on the phone
        amount.setText("1");
        bet.performClick();
        assertTrue(dialogText().contains("单笔投注金额不能小于2元宝"));
        amount.setText("6000");
        bet.performClick();
        assertTrue(dialogText().contains("单笔投注金额不能大于5000元宝"));
        // Truncating and then adding 1 always exceeds the balance, e.g. 100.5 gives 101.
        amount.setText("" + ((int) before + 1));
        bet.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyDialogYuECharge);
        // a bet of this issue, then one the server refuses: its betting has closed there (the room still counts down)
        amount.setText("2");
        bet.performClick();
        idleUntil(() -> balance(room) == before - 2);
        // The server's clock moves past the close of the same issue while the phone's countdown
        // keeps running, so the refusal can only come from the server.
        TestApp.serverAt("2026-12-18 14:04:40");
        openBetPopup(room);
        amount.setText("2");
        bet.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyDialog1 && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("第" + issue + "期已封盘，停止下注"));
        // The refused bet leaves the balance where the accepted 2-unit bet put it; the delta
        // absorbs floating error.
        assertEquals(before - 2, balance(room), 0.001);
        // in the next issue, the bet (a row of the room's chat history) can no longer be followed
        TestApp.leaveRooms();
        TestApp.serverAt("2026-12-18 14:05:30");
        OldSscRoomPrimaryActivity next = enter("test3");
        assertTrue(!issue.equals(next.currentIssue));
        // The echo of the 2-unit bet accepted above, as it reads in the history; its type reads 大
        // although no type was picked in this test.
        String mine = issue + "期\n投注类型：大\n金额：2元宝";
        idleUntil(() -> row(next, mine) != null);
        row(next, mine).findViewById(R.id.ll_touzhu).performClick();
        idleUntil(() -> dialogText().contains("只能跟投当前期"));
    }
}
