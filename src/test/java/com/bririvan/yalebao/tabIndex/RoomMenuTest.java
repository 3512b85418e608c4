/*
 * Tests the room's title menu and the screens it opens. enter waits until the room knows the issue
 * on sale and shows the balance; menu opens the popup and returns its view; tap clicks a view and
 * checks which activity the room started. The owner test first places a bet at the server so the
 * records screen has a row for the current issue. It then walks through records, rules, the trend
 * chart, the muted list and customer service. The member test checks the muted-list item is
 * hidden, then the quick room's rules, its chart and the recharge round trip.
 */
package com.bririvan.yalebao.tabIndex;

import static com.bririvan.yalebao.TestApp.idleUntil;
import static com.bririvan.yalebao.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.base.WanfaHtmlActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.UserBaseBean;
import com.bririvan.yalebao.tabChongZhi.ChongzhiActivity2;
import com.bririvan.yalebao.tabMine.JiResultActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The room's title menu (records, rules, trend chart, muted list), customer service and recharge. */
@RunWith(AppTestRunner.class)
public class RoomMenuTest {
    /**
     * Runs after every test so rooms entered in one test do not stay open into the next.
     */
    @After
    public void leaveRooms() {
        TestApp.leaveRooms();
    }

    private <T extends OldSscRoomPrimaryActivity> T enter(MainActivity main, int button, Class<? extends Activity> list, Class<T> type) {
        T room = TestApp.enterRoom(main, button, list, type);
        // Both the issue on sale and the balance text come in after entering; the bet and balance
        // checks below need both.
        idleUntil(() -> !room.currentIssue.isEmpty() && ((TextView) room.findViewById(R.id.txt_money_left)).getText().length() > 0);
        return room;
    }

    /** Taps the title's menu button; returns the menu's view. */
    private static View menu(Activity room) {
        room.findViewById(R.id.iv_title_right).performClick();
        // The menu is a PopupWindow found as the app's latest popup; if it is not showing, the
        // click opened nothing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps a view; returns what the room started, checking its screen. */
    private static Intent tap(Activity room, View view, Class<? extends Activity> screen) {
        view.performClick();
        // Consumes the next started intent, so each check sees only what this tap started; a tap
        // that starts nothing fails at assertNotNull.
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A bet of the issue on sale placed straight at the server (定位胆 5, 2 元宝), for the records. */
    private static void placeOldSscOrder(String issue) throws Exception {
        UserBaseBean u = CustomApplication.app.userBaseBean;
        // The order goes straight to the server through OkHttp, outside the app, for lottery 5,
        // room 51 and the issue the room shows as on sale.
        FormBody form = new FormBody.Builder().add("lotteryid", "5").add("roomid", "51").add("issue", issue)
                .add("betstr", "5$25,1,2").add("money", "2").add("Odds", "9").build();
        Request request = new Request.Builder().url(AppConstants.BASE_URL + AppConstants.URL_BETTING_ORDER)
                .header("Session-Token", u.getMemberid() + "|" + u.getSessionToken()).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // A body without flag 1 fails with the body as the message, so the server's answer
            // shows in the test output.
            assertTrue(body, body.contains("\"flag\":1"));
        }
    }

    @Test
    public void ownerMenuOpensRecordsRulesChartMutedListAndService() throws Exception {
        // The server clock is set to 12:00:30 on the same day, so the issue on sale and the
        // records' date range fall on today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()); // the phone's date
        TestApp.serverAt(today + " 12:00:30");
        OldSscRoomPrimaryActivity room = enter(TestApp.signIn("test1"), R.id.btn_old_ssc_rooms,
                OldSscRoomListActivity.class, OldSscRoomPrimaryActivity.class);
        placeOldSscOrder(room.currentIssue);
        // The owner sees four items, the last being the muted list that the member's menu hides.
        assertEquals("投注记录\n游戏规则\n走势图\n禁言名单\n", text(menu(room)));

        // The menu is reopened for each item, and each time menu asserts that it shows.
        Intent records = tap(room, menu(room).findViewById(R.id.tv_menu01), JiResultActivity.class);
        String from = records.getStringExtra("startdate"), to = records.getStringExtra("enddate");
        assertEquals("5 touzhu", records.getStringExtra("lotteryid") + " " + records.getStringExtra("type"));
        // The range must start before today and run through today, so the order just placed falls
        // in it; the comparison is by string, which orders dates only because they share today's
        // yyyy-MM-dd form.
        assertTrue(from + ".." + to, from.compareTo(today) < 0 && to.compareTo(today) >= 0);
        Activity list = Robolectric.buildActivity(JiResultActivity.class, records).setup().get();
        idleUntil(() -> {
            // Each poll advances a frame before reading the screen's text, until the row for the
            // bet placed above appears.
            TestApp.frame();
            return text(list.getWindow().getDecorView()).contains("重庆时时彩经典版  第 " + room.currentIssue + " 期");
        });

        Intent rules = tap(room, menu(room).findViewById(R.id.tv_menu02), WanfaHtmlActivity.class);
        assertEquals("5", rules.getStringExtra("instructionType"));
        WebView web = (WebView) Robolectric.buildActivity(WanfaHtmlActivity.class, rules).setup().get().findViewById(R.id.web_wanfa);
        // The rules screen hands its HTML to the WebView through loadDataWithBaseURL; the test
        // waits for that call, then checks the title and the play table row.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("重庆时时彩经典版 玩法规则") && html.contains("<td>定位胆</td>"));

        Intent chart = tap(room, menu(room).findViewById(R.id.tv_menu03), OldSscZoushituActivity.class);
        assertEquals("5", chart.getStringExtra("lotteryid"));
        tap(room, menu(room).findViewById(R.id.tv_menu04), RemoveNobibiActivity.class);

        // Customer service is the title's right-hand text, not a menu item; its screen only shows
        // a notice here.
        Intent service = tap(room, room.findViewById(R.id.tv_title_right), CustomServiceActivity.class);
        Activity screen = Robolectric.buildActivity(CustomServiceActivity.class, service).setup().get();
        assertTrue(text(screen.getWindow().getDecorView()).contains("此处无法使用在线客服"));
    }

    @Test
    public void memberMenuHasNoMutedListQuickRoomShowsItsRulesAndChartAndRechargeAnswersUnpaid() throws Exception {
        MainActivity main = TestApp.signIn("test2");
        OldSscRoomPrimaryActivity room = enter(main, R.id.btn_old_ssc_rooms, OldSscRoomListActivity.class,
                OldSscRoomPrimaryActivity.class);
        View menu = menu(room);
        // The member's menu hides both the muted-list item and its divider.
        assertEquals(View.GONE, menu.findViewById(R.id.layout_menu04).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.view_split_04).getVisibility());
        TestApp.leaveRooms(); // one chat session per member

        // The quick room is a SscRoomPrimaryActivity2, which enter accepts because it extends
        // OldSscRoomPrimaryActivity.
        OldSscRoomPrimaryActivity quick = enter(main, R.id.btn_ssc_rooms, SscRoomListActivity.class, SscRoomPrimaryActivity2.class);
        Intent rules = tap(quick, menu(quick).findViewById(R.id.tv_menu02), WanfaHtmlActivity.class);
        WebView web = (WebView) Robolectric.buildActivity(WanfaHtmlActivity.class, rules).setup().get().findViewById(R.id.web_wanfa);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("重庆时时彩创新版 玩法规则"));
        assertEquals("6", tap(quick, menu(quick).findViewById(R.id.tv_menu03), SscZoushituActivity2.class).getStringExtra("lotteryid"));
        TextView balance = (TextView) quick.findViewById(R.id.txt_money_left);
        String before = balance.getText().toString();
        // Opening the bet popup and tapping recharge must start ChongzhiActivity2 for a result
        // with request code 0.
        quick.findViewById(R.id.img_touzhu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_chongzhi).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(ChongzhiActivity2.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(0, asked.requestCode);
        Activity recharge = Robolectric.buildActivity(ChongzhiActivity2.class, asked.intent).setup().get();
        assertTrue(text(recharge.getWindow().getDecorView()).contains("此处无法充值"));
        // The recharge screen's back button must finish it with RESULT_CANCELED.
        recharge.findViewById(R.id.iv_title_left).performClick();
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recharge).getResultCode());
        // The cancelled result is handed to the room directly; a cancelled recharge must leave the
        // balance text as it was before the popup opened.
        shadowOf(quick).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idleUntil(() -> true);
        assertEquals(before, balance.getText().toString());
    }
}
