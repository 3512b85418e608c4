/*
 * Builds adapters and custom views that no screen hosts, feeds them models parsed from short JSON
 * strings, and checks the rows they produce: texts, visibility, text colours, the resource ids of
 * backgrounds and icons, and the messages sent on clicks. For the race car and the track, a
 * recording canvas captures the x of every bitmap they draw. JUnit creates a fresh instance per
 * test method, so each test gets its own activity and parent. The private helpers at the end parse
 * the JSON and read values back out of the rows.
 */
package com.bririvan.yalebao.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.car.CardView;
import com.bririvan.yalebao.car.GameRuningBg;
import com.bririvan.yalebao.model.BeiJing28PeilvModel;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.GetZZZHlistBaseBean;
import com.bririvan.yalebao.model.IssueListBaseBean;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.model.WithdrawResultBaseBean;
import com.bririvan.yalebao.model.XianXiaResultBean;
import com.bririvan.yalebao.tabIndex.OldSscRoomPrimaryActivity;
import com.bririvan.yalebao.tabIndex.OldSscTouzhuActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The views and adapters that no screen hosts, each given its models. */
@RunWith(AppTestRunner.class)
public class UnhostedViewsTest {
    /**
     * Built and set up once per test instance; every adapter and view in the test uses it as its
     * context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Passed as the parent to each getView call so rows are inflated against a ViewGroup; it is
     * never attached to a window.
     */
    private final ViewGroup parent = new FrameLayout(activity);

    @Test
    public void pkChatRowsByMessageType() {
        // Eleven entries, one per case checked below, read back by their position with getView(0)
        // to getView(10).
        List<ChatMsgEntity> data = list(ChatMsgEntity.class, "[{messagetype:'1',body:'你好',usergrade:'5'},"
                + "{messagetype:'1',isComMsg:1,body:'在吗',usergrade:'0'},{messagetype:'3',body:'face/f001.gif',usergrade:'6'},"
                + "{messagetype:'2',body:'20261120145@【12345/五星直选】2|【12/定位胆】4@3@6'},{messagetype:'5',body:'系统公告内容'},"
                + "{messagetype:'4',body:'【第20261120145期】开奖结果[大,双]:3,5,7'},{messagetype:'11'},{messagetype:'7',body:'未知类型'},"
                + "{messagetype:'7',isComMsg:1,body:'未知发出'},{messagetype:'9',body:'系统消息内容'},{messagetype:'2',body:'20261120145@12345'}]");
        for (ChatMsgEntity entity : data) {
            // The nickname depends on isComMsg, so the name text shows which side a row was built
            // for: received entries get 测试二 and sent ones 测试一.
            entity.setNickname(entity.isComMsg() == 0 ? "测试二" : "测试一");
        }
        List<Integer> clicks = new ArrayList<>();
        // Each message is recorded as what * 100 + obj, so what 3 with obj 1 becomes 301 and what
        // 1 with obj 3 becomes 103.
        PkGroupChatMsgViewAdpater adapter = new PkGroupChatMsgViewAdpater(activity, data, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                clicks.add(msg.what * 100 + (Integer) msg.obj);
            }
        });
        // The count is set explicitly to the list size before any row is requested.
        adapter.setCount(data.size());
        // Rows 0 to 2 are a received text, a sent text and a face message whose body names a gif.
        View text = adapter.getView(0, null, parent), sent = adapter.getView(1, null, parent), emoji = adapter.getView(2, null, parent);
        assertEquals("测试二/你好", text(text, R.id.txt_name) + "/" + text(text, R.id.txt_msg));
        // badge for grade 5, none for 0; the resend mark on an unsent message; the gif instead of text
        assertEquals("0 8 0 0 8 ", shown(text, R.id.img_dengji) + shown(sent, R.id.img_dengji) + shown(sent, R.id.iv_send_repeat)
                + shown(emoji, R.id.iv_gif) + shown(emoji, R.id.txt_msg));

        // The body of a type 2 bet is split by the adapter: the part before the first '@' becomes
        // the issue with 期 appended, the '|'-separated items fill the grid, and the trailing
        // '@3@6' gives the count and the total shown as 合计：3注 and 总金额：6.
        View bet = adapter.getView(3, null, parent);
        assertEquals("20261120145期", text(bet, R.id.txt_qihao));
        assertTrue(TestApp.text(bet).contains("合计：3注\n总金额：6"));
        ListAdapter grid = ((GridView) bet.findViewById(R.id.pk_content_grid_view)).getAdapter();
        // One grid cell per '|'-separated item, so two cells here; cell 1 shows the item label
        // followed by its amount and 元宝.
        assertTrue(grid instanceof PkChatContentAdapter && grid.getCount() == 2);
        assertEquals("【12/定位胆】 4元宝\n", TestApp.text(grid.getView(1, null, parent)));

        // A type 5 notice renders its body as the row's only text.
        assertEquals("系统公告内容\n", TestApp.text(adapter.getView(4, null, parent)));
        String remind = TestApp.text(adapter.getView(5, null, parent));
        // The draw result is checked in three parts (issue prefix, label, numbers) rather than as
        // one exact string.
        assertTrue(remind, remind.startsWith("【第20261120145期】") && remind.contains("开奖结果[大,双]:") && remind.endsWith("3,5,7\n"));
        // Type 11 has no body, and only the nickname is checked; isComMsg is absent, so the
        // nickname is 测试二.
        assertEquals("测试二", text(adapter.getView(6, null, parent), R.id.txt_nick_name));
        // Type 7 is not handled specially and falls back to an ordinary text row.
        assertEquals("未知类型", text(adapter.getView(7, null, parent), R.id.txt_msg));
        // a sent message of an unknown type, a system message, and a bet whose body lacks its count and money
        View unknownSent = adapter.getView(8, null, parent);
        // A sent entry of the same unknown type uses the sent side's name and text views.
        assertEquals("测试一/未知发出", text(unknownSent, R.id.txt_name) + "/" + text(unknownSent, R.id.txt_msg));
        // A type 9 system message fills its own remind view.
        assertEquals("系统消息内容", text(adapter.getView(9, null, parent), R.id.txt_system_remind_content));
        // With only one '@' part, and no items or totals, the issue text is expected to stay
        // empty.
        assertEquals("", text(adapter.getView(10, null, parent), R.id.txt_qihao));

        // The clicks only post messages to the main looper; idle() below delivers them, so clicks
        // is checked only after that.
        sent.findViewById(R.id.iv_send_repeat).performClick();
        bet.findViewById(R.id.ll_touzhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The resend mark on row 1 gives 301 and the bet area of row 3 gives 103, in the order
        // they were clicked.
        assertEquals(List.of(301, 103), clicks);
    }

    @Test
    public void raceCarReportsWhereItRunsAndTheTrackScrolls() throws Exception {
        // One blank 20x10 bitmap serves as every frame in all three arrays.
        Bitmap car = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The car starts at half the width that MainActivity.getWidth() reports.
        int start = MainActivity.getWidth() / 2;
        CardView card = new CardView(activity, new Bitmap[] {car, car}, new Bitmap[] {car}, new Bitmap[] {car, car}, start, 5, 0);
        // The tag is a Gson map, so carNum and order are strings.
        card.setTag(maps("[{carNum:'0',order:'0'}]").get(0));
        List<Integer> places = new ArrayList<>();
        // Every reported left edge is collected; the listener's view argument is ignored.
        card.setmLocationListener((left, view) -> places.add(left));
        card.move();
        // Waits for the first report, then runs 200 ms of main-looper time so several more arrive
        // before cancleAll stops the car.
        TestApp.idleUntil(() -> !places.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        card.cancleAll();
        // At least three reports are required, the first already left of the start and the last
        // further left than the first, so the car runs leftward.
        assertTrue(places.toString(), places.size() >= 3 && places.get(0) < start && places.get(places.size() - 1) < places.get(0));
        List<Float> xs = new ArrayList<>();
        card.draw(recorder(xs));
        // The recording canvas's first drawBitmap left must equal getLeftNum, so drawing uses the
        // same position the car reports.
        assertEquals(card.getLeftNum(), xs.get(0), 0);

        // Built with an empty attribute set, as if inflated with no attributes.
        GameRuningBg track = new GameRuningBg(activity, Robolectric.buildAttributeSet().build());
        Bitmap road = BitmapFactory.decodeResource(activity.getResources(), R.drawable.saidao01);
        // measure(0, 0) passes UNSPECIFIED specs, and the measured size must equal the road
        // bitmap's size.
        track.measure(0, 0);
        assertEquals(road.getWidth() + "x" + road.getHeight(), track.getMeasuredWidth() + "x" + track.getMeasuredHeight());
        track.init(road, road);
        xs.clear();
        // The first draw records the lefts of the two road copies as xs[0] and xs[1].
        track.draw(recorder(xs));
        track.move();
        // Real sleeps are used because the scrolling runs on its own thread (the one trackThreads
        // looks for), which idling the looper does not advance.
        Thread.sleep(80);
        track.stopMove();
        Thread.sleep(30);
        // This draw appends xs[2], the first copy's left after scrolling.
        track.draw(recorder(xs));
        // Before scrolling, the first copy sits at minus the gap between the road width and the
        // screen width; for example, a 1000-wide road on a 480-wide screen gives -520.
        assertEquals(-Math.abs(road.getWidth() - MainActivity.getWidth()), xs.get(0), 0);
        // After scrolling the copy has moved right by a whole multiple of 10, so each step moves
        // it 10.
        assertTrue(xs.toString(), xs.get(2) > xs.get(0) && (xs.get(2) - xs.get(0)) % 10 == 0);
        // on this portrait screen each copy wraps at the width, never drawn past the track's end
        for (int i = 0; i < 200; i++) {
            // logic() advances the track one step directly on this thread, 200 times, with no
            // scrolling thread involved.
            track.logic();
            track.draw(recorder(xs));
        }
        // No recorded left across all those draws exceeds the screen width.
        assertTrue(xs.toString(), Collections.max(xs) <= MainActivity.getWidth());
        // a second init ends the first scrolling thread, and leaving the window ends the second
        activity.setContentView(track);
        track.init(road, road);
        // trackThreads counts threads currently inside GameRuningBg.run, so exactly one left means
        // the second init ended the first thread.
        TestApp.idleUntil(() -> trackThreads() == 1);
        ((ViewGroup) track.getParent()).removeView(track);
        TestApp.idleUntil(() -> trackThreads() == 0);
    }

    @Test
    public void withdrawAndRechargeRecordsShowTheirStatus() {
        // Status 1 to 3, one each; only the first row carries an amount and a time.
        WithdrawRecordListAdapter withdraw = new WithdrawRecordListAdapter(activity, list(WithdrawResultBaseBean.class,
                "[{drawmonery:'50.00',add_time:'2026-11-20 12:00:30',status:'1'},{status:'2',add_time:''},{status:'3',add_time:''}]"));
        String[] words = {"审核中", "已打款", "未通过"};
        int[] colors = {R.color.heise_zi, R.color.red, R.color.green};
        // The add_time value is shown as two lines, date and time, split at the space.
        assertEquals("50.00\n2026-11-20\n12:00:30\n审核中\n", TestApp.text(withdraw.getView(0, null, parent)));
        for (int i = 0; i < 3; i++) {
            TextView status = withdraw.getView(i, null, parent).findViewById(R.id.tv_withdraw_result);
            // Text and colour are joined into one string, so a wrong colour fails with the status
            // word in the message.
            assertEquals(words[i] + color(colors[i]), status.getText() + "" + status.getCurrentTextColor());
        }
        // payment_id 1 to 3 selects the payment method shown, and status runs 1, 0, 2.
        XianXiaJiLuListViewAdapter recharge = new XianXiaJiLuListViewAdapter(activity, list(XianXiaResultBean.ResultBean.class,
                "[{payment_id:'1',status:'1',amount:'100'},{payment_id:'2',status:'0',amount:'100'},{payment_id:'3',status:'2',amount:'100'}]"));
        String[] statuses = {"审核通过", "正在审核", "审核失败"}, ways = {"银行转账", "支付宝", "微信"};
        int[] statusColors = {R.color.red, R.color.popwindow_jine, R.color.green};
        for (int i = 0; i < 3; i++) {
            View row = recharge.getView(i, null, parent);
            TextView status = row.findViewById(R.id.tv_status);
            // The method is read from tv_paytype on the first row and from tv_payment_id on the
            // others, and the amount 100 is shown as 100元.
            assertEquals(statuses[i] + color(statusColors[i]) + ways[i] + "100元", status.getText() + "" + status.getCurrentTextColor()
                    + text(row, i == 0 ? R.id.tv_paytype : R.id.tv_payment_id) + text(row, R.id.tv_amount));
        }
    }

    @Test
    public void accountRowsPerCtypeAndOddsRows() {
        // ctype 1 gets a bank name; ctype 2 gets an empty one, and the row then shows 获取中... in
        // its place.
        for (String ctype : new String[] {"1", "2"}) {
            String bank = "1".equals(ctype) ? "建设银行" : "";
            View row = new ZZZHListAdapter(activity, list(GetZZZHlistBaseBean.class, "[{bankname:'" + bank
                    + "',bankaddress:'北京分行',accountholder:'张三',bankcardid:'6222000011112222'}]"), ctype).getView(0, null, parent);
            assertEquals((bank.isEmpty() ? "获取中..." : bank) + "\n张三\n北京分行\n6222000011112222\n", TestApp.text(row));
        }
        // An odds row shows number, probability and odds, in that order.
        assertEquals("13\n7.5%\n9.8\n", TestApp.text(new WanFaPeiLvListViewAdapter(activity,
                list(BeiJing28PeilvModel.class, "[{number:'13',gailv:'7.5%',peilv:'9.8'}]")).getView(0, null, parent)));
    }

    @Test
    public void trendRowsMarkTheDrawnCells() {
        // Both issues share number and sum; only the first has three RealWin parts.
        ArrayList<IssueListBaseBean> issues = list(IssueListBaseBean.class,
                "[{Issue:'20261120145',SumValue:'15',RealWin:'大,单,大单'},{Issue:'20261120145',SumValue:'15',RealWin:'小,双'}]");
        View row = new ZoushituAdapter(activity, issues).getView(0, null, parent);
        // Each comma-separated RealWin value is shown as its own cell text after the issue and the
        // sum.
        assertEquals("20261120145\n15\n大\n单\n大单\n", TestApp.text(row));
        assertEquals(0xffd36ada, ((ColorDrawable) row.findViewById(R.id.tv_dadan).getBackground()).getColor());
        assertEquals(0xff77cb44, ((ColorDrawable) row.findViewById(R.id.tv_da).getBackground()).getColor());
        // The second issue's RealWin parts put no text in the row, leaving only the issue and the
        // sum.
        assertEquals("20261120145\n15\n", TestApp.text(new ZoushituAdapter(activity, issues).getView(1, null, parent)));
        // The shared model is changed in place before ZoushituAdapter2 builds its row; 中 and 双
        // fill their cells, while tv_da stays empty.
        issues.get(0).RealWin = "中,双,15";
        row = new ZoushituAdapter2(activity, issues).getView(0, null, parent);
        assertEquals("中/双/", text(row, R.id.tv_zhong) + "/" + text(row, R.id.tv_shuang) + "/" + text(row, R.id.tv_da));

        SscZoushituAdapter ssc = new SscZoushituAdapter(activity,
                maps("[{issue:'20261120145',num1:'3',num2:'0',num3:'7',num4:'9',num5:'1'}]"));
        // The type is set before getView, which uses it to decide which number cell the row marks.
        ssc.setType(2);
        row = ssc.getView(0, null, parent);
        // The row stores the marked cell as a tag under the key R.drawable.haoma_xuanzhong, and
        // for this data that cell is tv_8.
        assertEquals(row.findViewById(R.id.tv_8), row.getTag(R.drawable.haoma_xuanzhong));
        // The issue is shown without its first four characters: 20261120145 becomes 1120145.
        assertEquals("1120145", text(row, R.id.tv_issue));
    }

    @Test
    public void numberGridShowsSelectedAndUnselectedCells() {
        // Two cells, the first with select true; Gson turns the JSON true into a Boolean in the
        // map.
        SscNumGridViewAdapter grid = new SscNumGridViewAdapter(activity,
                maps("[{name:'0',missNum:'5',select:true},{name:'1',missNum:'4',select:false}]"));
        View on = grid.getView(0, null, parent), off = grid.getView(1, null, parent);
        // Each cell shows its name and then its missNum.
        assertEquals("0\n5\n1\n4\n", TestApp.text(on) + TestApp.text(off));
        TextView onNum = on.findViewById(R.id.num_tv), offNum = off.findViewById(R.id.num_tv);
        // The selected cell uses haoma_xuanzhong with white text, the unselected one haoma_baise
        // with dark_grey text.
        assertEquals(R.drawable.haoma_xuanzhong, res(onNum.getBackground()));
        assertEquals(R.drawable.haoma_baise, res(offNum.getBackground()));
        assertEquals(color(R.color.white) + "/" + color(R.color.dark_grey), onNum.getCurrentTextColor() + "/" + offNum.getCurrentTextColor());
    }

    @Test
    public void willBuyRowsAndTheirCloseButton() {
        // Set before the page is created and cleared at the end, since a static field outlives the
        // test.
        OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity = Robolectric.buildActivity(OldSscRoomPrimaryActivity.class).get();
        ArrayList<Map<String, Object>> rows = maps("[{dataStr:'1,2/3',name:'二星直选',num:'2'},{dataStr:'5',name:'定位胆',num:'1'}]");
        Bundle extras = new Bundle();
        extras.putSerializable("resultList", rows);
        // The page receives the same list instance the adapter gets below, under the extra
        // "resultList".
        OldSscTouzhuActivity page = Robolectric.buildActivity(OldSscTouzhuActivity.class, new Intent().putExtras(extras)).setup().get();
        SscWillBuyListAdapter adapter = new SscWillBuyListAdapter(page, rows);
        // With num '2' and setmBieShu(2), the first row is expected to read 共4注 8元宝.
        adapter.setmBieShu(2);
        View first = adapter.getView(0, null, parent);
        assertEquals("1,2/3\n二星直选\n共4注 8元宝\n删除\n", TestApp.text(first));
        // Closing the row removes it from the shared list, leaving only 定位胆, and the page's
        // money_tv then shows 2.
        first.findViewById(R.id.close_view).performClick();
        assertEquals("1 定位胆", rows.size() + " " + rows.get(0).get("name"));
        assertEquals("2", text(page.getWindow().getDecorView(), R.id.money_tv));
        OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity = null;
    }

    @Test
    public void specialPlayIconsAndSelection() {
        TeshuWanFGridViewAdapter grid = new TeshuWanFGridViewAdapter(activity, list(RuleBaseBean.class,
                "[{Name:'红',Odds:2.905},{Name:'蓝',Odds:2.905},{Name:'绿',Odds:2.905},{Name:'豹子',Odds:2.905}]"), "home");
        // Only position 2 must get the selected background; the others get the transparent one.
        grid.setSelection(2);
        int[] icons = {R.drawable.img_cjf_teshu_hong, R.drawable.img_cjf_teshu_lan, R.drawable.img_cjf_teshu_lv, R.drawable.img_cjf_teshu_baozi};
        for (int i = 0; i < 4; i++) {
            View cell = grid.getView(i, null, parent);
            assertEquals(icons[i], res(((ImageView) cell.findViewById(R.id.iv_icon)).getDrawable()));
            assertEquals(i == 2 ? R.drawable.img_cjf_ds_xuanzhong : R.drawable.img_cjf_ds_xuanzhong_touming,
                    res(cell.findViewById(R.id.lin_content).getBackground()));
            // Odds 2.905 are asserted as 1:2.91 on every cell.
            assertEquals("1:2.91", text(cell, R.id.txt_percent));
        }
    }

    private static long trackThreads() {
        // Counts live threads whose stack trace contains GameRuningBg.run, meaning they are inside
        // that method right now.
        return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains("GameRuningBg.run")).count();
    }

    /** The models of a JSON array (names unquoted, strings in single quotes). */
    private static <T> ArrayList<T> list(Class<T> type, String json) {
        // T is erased at runtime, so getParameterized builds the ArrayList<type> type token that
        // Gson needs.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private static ArrayList<Map<String, Object>> maps(String json) {
        // Values come back as their JSON kinds: quoted numbers stay strings, and true becomes a
        // Boolean.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Map<String, Object>>>() {}.getType());
    }

    /** A canvas that records the left edge of every bitmap drawn on it. */
    private static Canvas recorder(List<Float> xs) {
        // The 800x100 bitmap only gives the canvas a surface. Only this four-argument drawBitmap
        // is recorded, and it draws nothing.
        return new Canvas(Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                xs.add(left);
            }
        };
    }

    private int color(int id) {
        // Resolves the colour id to the packed ARGB int that getCurrentTextColor returns.
        return activity.getResources().getColor(id);
    }

    private static int res(Drawable drawable) {
        // Robolectric's shadow keeps the resource id a drawable was loaded from, so backgrounds
        // and icons can be compared with R.drawable ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String shown(View row, int id) {
        // The visibility constant plus a space, so several calls concatenate: VISIBLE is "0 " and
        // GONE is "8 ".
        return row.findViewById(id).getVisibility() + " ";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
