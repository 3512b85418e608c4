/*
 * Covers the betting records screens. Orders are placed straight through ApiClientVolley as the
 * bet page sends them. The first test then queries them through the records screen, pages the
 * result list, opens an order's details and follows the re-bet button. The second test checks that
 * the query screen refuses bad or missing dates and that an unknown order shows the empty view.
 * The third test renders IssueRecordListAdapter rows with reused views to make sure no state from
 * an earlier row is left behind. The helpers drive the popups, the date pickers and the pull
 * gesture as a user would.
 */
package com.bririvan.yalebao.tabMine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.adapter.IssueRecordListAdapter;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.IssueRecordListBaseBean;
import com.bririvan.yalebao.tabIndex.OldSscRoomListActivity;
import com.bririvan.yalebao.volley.ApiClientVolley;
import com.bririvan.yalebao.weight.NumberPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The records query (JiLuActivity), its results (JiResultActivity) and an order's details. */
@RunWith(AppTestRunner.class)
public class RecordsTest {
    private static final String DAY = "2026-11-20";
    /**
     * The orders below are placed in this issue, so the records list and details can be matched
     * against it.
     */
    private static final String ISSUE = "20261120145"; // on sale at 12:00:30, drawn at 12:05

    @Test
    public void ordersOfTheDayArePagedAndOpenTheirDetails() {
        TestApp.serverAt(DAY + " 12:00:30");
        MainActivity main = TestApp.signIn("test3");
        // Ten one-part orders plus one two-part order make 11 orders. A page holds 10, so the
        // first pull up brings the 11th and the second finds nothing more.
        for (int i = 0; i < 10; i++) {
            bet(main, "1/2/3/4/5$18,1,2", "2");
        }
        bet(main, "1/2/3/4/5$18,1,2|1,2$25,1,4", "6");
        // After the draw, so the orders come back with their draw numbers.
        TestApp.serverAt(DAY + " 12:05:30");
        JiResultActivity result = query(main, DAY, DAY);
        PullToRefreshListView pull = result.findViewById(R.id.lv_record);
        ListView list = pull.getRefreshableView();
        TestApp.idleUntil(() -> rows(list) == 10);
        pullUp(pull);
        TestApp.idleUntil(() -> rows(list) == 11);
        pullUp(pull);
        TestApp.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(list));

        // the newest order: drawn, with the draw's five numbers
        View row = row(list, 0);
        String text = TestApp.text(row);
        // The newest order, the 6-unit one, is listed first; it must show five single digits on a
        // line of their own and no pending text.
        assertTrue(text, text.contains("重庆时时彩经典版  第 " + ISSUE + " 期") && text.contains("投注金额：6.00 元宝")
                && text.matches("(?s).*\\n\\d \\d \\d \\d \\d\\n.*") && !text.contains("等待开奖"));
        row.findViewById(R.id.ll_all_layout).performClick();
        SscDetailsActivity details = TestApp.next(result, SscDetailsActivity.class);
        ListView detailList = ((PullToRefreshListView) details.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The two rows are the two parts of the order, split at the "|" in its bet string.
        TestApp.idleUntil(() -> rows(detailList) == 2);
        String first = TestApp.text(row(detailList, 0)), second = TestApp.text(row(detailList, 1));
        assertTrue(first, first.contains("第 " + ISSUE + " 期  五星直选") && first.contains("投注号码：1/2/3/4/5")
                && first.contains("共1注  1倍  投注金额：2.00") && first.matches("(?s).*开奖号码：\\d,\\d,\\d,\\d,\\d .*")
                && first.contains("已中奖") != first.contains("中奖金额：0.00 元宝") && first.contains("未中奖") == first.contains("中奖金额：0.00 元宝"));
        assertTrue(second, second.contains("定位胆") && second.contains("投注号码：1,2") && second.contains("共2注"));

        // bet again: the lottery's room list
        details.findViewById(R.id.img_btn).performClick();
        OldSscRoomListActivity rooms = TestApp.next(details, OldSscRoomListActivity.class);
        ListView roomList = rooms.findViewById(R.id.lv_room);
        // The adapter is set only once the rooms have loaded, so it is checked for null before
        // being counted.
        TestApp.idleUntil(() -> roomList.getAdapter() != null && roomList.getAdapter().getCount() == 2);
        assertTrue(TestApp.text(roomList.getAdapter().getView(0, null, roomList)).contains("重庆时时彩经典版初级房"));

        // the 28 / PK10 rows' details screen takes the same extras
        String orderId = ((IssueRecordListBaseBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getOrderId();
        // The order has been drawn, yet the extras pass Order_Status 1, and the second row is
        // expected to read as awaiting the draw.
        DetailsActivity pk = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("OrderId", orderId)
                .putExtra("LotteryId", "5").putExtra("Order_Status", "1")).setup().get();
        ListView pkList = ((PullToRefreshListView) pk.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestApp.idleUntil(() -> rows(pkList) == 2);
        assertTrue(TestApp.text(row(pkList, 1)).contains("等待开奖"));
    }

    @Test
    public void badDatesAreRefusedAndAnUnknownOrderShowsTheEmptyView() {
        TestApp.serverAt(DAY + " 12:00:30");
        MainActivity main = TestApp.signIn("test3");
        main.findViewById(R.id.btn_jilu).performClick();
        JiLuActivity jilu = TestApp.next(main, JiLuActivity.class);
        // opened on the 31st, both date popups keep that day
        Calendar today = Calendar.getInstance();
        today.set(2026, Calendar.DECEMBER, 31);
        // Replaces the screen's calendar by reflection, so the date popups open on the last day of
        // a month.
        ReflectionHelpers.setField(jilu, "calendar", today);
        for (int arrow : new int[] {R.id.img_begin_time, R.id.img_xiala_end_time}) {
            jilu.findViewById(arrow).performClick();
            shadowOf(CustomApplication.app).getLatestPopupWindow().dismiss();
        }
        // Closing each popup without picking anything leaves that day in its field.
        assertEquals("2026-12-31/2026-12-31", ((EditText) jilu.findViewById(R.id.et_begin_time)).getText() + "/"
                + ((EditText) jilu.findViewById(R.id.et_end_tiem)).getText());
        pickDate(jilu, R.id.img_begin_time, "2026-11-21");
        pickDate(jilu, R.id.img_xiala_end_time, DAY);
        jilu.findViewById(R.id.img_qd).performClick();
        // A start date later than the end date is refused with an alert.
        assertEquals("开始时间超过了结束时间", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) jilu.findViewById(R.id.et_end_tiem)).setText("");
        jilu.findViewById(R.id.img_qd).performClick();
        // The end date is checked only once the start date is present: with just the end empty its
        // message shows, and after the start is also cleared the start's message shows instead.
        assertEquals("请选择您的结束时间", ShadowToast.getTextOfLatestToast());
        ((EditText) jilu.findViewById(R.id.et_begin_time)).setText("");
        jilu.findViewById(R.id.img_qd).performClick();
        assertEquals("请选择您的开始时间", ShadowToast.getTextOfLatestToast());
        // None of the refusals starts the results screen.
        assertNull(shadowOf(jilu).getNextStartedActivity());

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent()
                .putExtra("OrderId", "999999").putExtra("LotteryId", "5").putExtra("Order_Status", "1")).setup().get();
        // An order the server does not know leaves the details list without rows and shows its
        // empty view.
        TestApp.idleUntil(() -> TestApp.text(details.getWindow().getDecorView()).contains("暂无记录"));
        assertEquals(0, rows(((PullToRefreshListView) details.findViewById(R.id.pull_refresh_list)).getRefreshableView()));
    }

    /** Record rows reused for another order show that order's state; any lottery gets a row. */
    @Test
    public void recordRowsShowTheirOwnOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson reads these unquoted names and single-quoted values leniently. There are seven
        // records: drawn with a prize, drawn with an empty prize, then pending and cancelled pairs
        // for two lotteries, and one more lottery.
        ArrayList<IssueRecordListBaseBean> records = new Gson().fromJson("["
                + "{LotteryId:'5',Order_Status:'3',Money:'2.00',Bonus:'19.60',RealResult:'1,2,3,4,5',PlayName:'五星直选',Odds:'1'},"
                + "{LotteryId:'5',Order_Status:'3',Money:'2.00',Bonus:'',RealResult:'1,2,3,4,5',PlayName:'五星直选',Odds:'1'},"
                + "{LotteryId:'1',Order_Status:'1',Money:'2.00',Bonus:'0.00',RealResult:'',PlayName:'大小单双',RuleName:'大'},"
                + "{LotteryId:'1',Order_Status:'-1',Money:'2.00',Bonus:'0.00',RealResult:'',PlayName:'大小单双',RuleName:'大'},"
                + "{LotteryId:'4',Order_Status:'1',Money:'2.00',Bonus:'0.00',RealResult:'',PlayName:'冠军'},"
                + "{LotteryId:'4',Order_Status:'-1',Money:'2.00',Bonus:'0.00',RealResult:'',PlayName:'冠军'},"
                + "{LotteryId:'2',Order_Status:'1',Money:'2.00',Bonus:'0.00',RealResult:'',PlayName:'大小单双',RuleName:'小'}]",
                new TypeToken<ArrayList<IssueRecordListBaseBean>>() {}.getType());
        IssueRecordListAdapter adapter = new IssueRecordListAdapter(activity, records);
        ListView parent = new ListView(activity);
        View drawn = adapter.getView(0, null, parent);
        // The net gain is the prize less the stake: 19.60 minus 2.00 gives +17.60.
        assertTrue(TestApp.text(drawn).contains("+17.60 元宝"));
        // The drawn row is reused for a record with an empty prize; the old figure must not
        // remain, and the amount shows as empty.
        String unreadable = TestApp.text(adapter.getView(1, drawn, parent));
        assertTrue(unreadable, !unreadable.contains("17.60") && unreadable.contains("中奖金额： 元宝"));
        for (int pending : new int[] {2, 4}) {
            View row = adapter.getView(pending, null, parent);
            assertTrue(TestApp.text(row).contains("等待开奖"));
            // Reusing the pending row for the cancelled record must replace its state text, not
            // add to it.
            String cancelled = TestApp.text(adapter.getView(pending + 1, row, parent));
            assertTrue(cancelled, cancelled.contains("已撤单") && !cancelled.contains("等待开奖"));
        }
        // Lottery 2 uses the same row type as lottery 1, so it gets a row like any other lottery.
        assertEquals(adapter.getItemViewType(2), adapter.getItemViewType(6));
        assertTrue(TestApp.text(adapter.getView(6, null, parent)).contains("投注类型：大小单双(小)"));
    }

    /** Places an order of lottery 5 in room 51 the way the bet page sends it. */
    private static void bet(Activity from, String betstr, String money) {
        HashMap<String, String> map = new HashMap<>();
        // Key and value pairs flattened in one array; memberid needs a signed-in user, so signIn
        // must come first.
        String[] kv = {"lotteryid", "5", "memberid", "" + CustomApplication.app.userBaseBean.getMemberid(), "playid", "18",
                "ruleid", "1", "roomid", "51", "issue", ISSUE, "Odds", "1", "buytype", "3", "betstr", betstr, "money", money, "rolename", ""};
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        // A one-element array lets the anonymous handler store the answer, since a captured local
        // must be effectively final.
        String[] answer = {null};
        new ApiClientVolley(from).send(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The "" + turns a missing data string into the text "null", so the wait below
                // still ends and the assertion shows what came back.
                answer[0] = "" + msg.getData().getString("data");
            }
        }, "bet", 1, map, from, AppConstants.URL_BETTING_ORDER);
        TestApp.idleUntil(() -> answer[0] != null);
        // The server's flag must be 1 for the order to count as accepted.
        assertTrue(answer[0], answer[0].contains("\"flag\":1"));
    }

    /** From the launcher: the lottery 重庆时时彩经典版 and the dates picked, then the query. */
    private static JiResultActivity query(MainActivity main, String from, String to) {
        main.findViewById(R.id.btn_jilu).performClick();
        JiLuActivity jilu = TestApp.next(main, JiLuActivity.class);
        jilu.findViewById(R.id.img_xiala_game_type).performClick();
        // The seventh menu entry picks the lottery; the assertion below checks that it sends
        // lottery id 5.
        shadowOf(CustomApplication.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu07).performClick();
        pickDate(jilu, R.id.img_begin_time, from);
        pickDate(jilu, R.id.img_xiala_end_time, to);
        jilu.findViewById(R.id.img_qd).performClick();
        // Peek leaves the started intent queued, so TestApp.next can still take it afterwards.
        Intent intent = shadowOf(jilu).peekNextStartedActivity();
        assertEquals("5", intent.getStringExtra("lotteryid"));
        assertEquals(from + "/" + to, intent.getStringExtra("startdate") + "/" + intent.getStringExtra("enddate"));
        return TestApp.next(jilu, JiResultActivity.class);
    }

    /** Opens a date popup, steps its year, month and day pickers up to the day, and closes it. */
    private static void pickDate(JiLuActivity jilu, int arrow, String day) {
        jilu.findViewById(arrow).performClick();
        PopupWindow popup = shadowOf(CustomApplication.app).getLatestPopupWindow();
        int[] ids = {R.id.year_numberpicker, R.id.month_numberpicker, R.id.day_numberpicker};
        // Expects yyyy-MM-dd; each part is compared as a number, so "11" matches a value of 11.
        String[] ymd = day.split("-");
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = popup.getContentView().findViewById(ids[i]);
            // Clicks the picker's first child until its value matches, giving up after 40 clicks;
            // a value not reached by then is left as it is without any error.
            for (int n = 0; n < 40 && picker.getValue() != Integer.parseInt(ymd[i]); n++) {
                picker.getChildAt(0).performClick();
            }
        }
        popup.dismiss();
    }

    /** Scrolls to the list's end and pulls it up, as a finger drags it. */
    private static void pullUp(PullToRefreshListView pull) {
        // Reaches the list's end first, so that the upward drag pulls instead of scrolling.
        for (int i = 0; i < 30; i++) {
            pull.getRefreshableView().scrollListBy(200);
        }
        float x = pull.getWidth() / 2f, y = pull.getHeight() - 20;
        // A press, small moves, then a long move and the release at the same point, stamped 20 ms
        // apart.
        float[] ys = {y, y - 40, y - 60, y - 800, y - 800};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        // One second of virtual time on the main looper, so the load the pull triggers is posted
        // before the caller waits on the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int rows(ListView list) {
        // Subtracts the header and footer views the pull-to-refresh list adds.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Offsets past the headers and builds the row fresh with a null convert view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }
}
