/*
 * Checks the trend-chart screens against the chart API, which the test calls itself through
 * TestApp.get. Each check builds the expected text from the JSON and compares it with text read
 * from the list rows, so a failure shows both strings. The old SSC chart is opened from a room's
 * menu and checked for each digit position. It is then paged by pulling: up appends page 2, and
 * down reloads page 1. A failed pull comes first to show that a network failure does not spoil the
 * next page. The launcher charts for lotteries 1 and 6 are checked by the size and parity marks
 * computed from each drawn sum. Both tests also check what happens when the session ends.
 */
package com.bririvan.yalebao.tabIndex;

import static com.bririvan.yalebao.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old SSC's trend chart from the room's menu; the 28 and new SSC charts from the launcher. */
@RunWith(AppTestRunner.class)
public class TrendChartTest {
    @After
    public void leaveRooms() {
        TestApp.leaveRooms();
    }

    private static JSONObject page(String lottery, int page) throws JSONException {
        // Page size 15 is why the tests wait for 15 rows per page and 30 after one page is
        // appended.
        return TestApp.get(AppConstants.URL_GET_ISSUE_CHART_LIST, "lotteryid", lottery, "page", "" + page, "Pagesize", "15");
    }

    private static int id(String name) {
        // Looks up view ids by name so loops can build them, such as tv_mean1 to tv_mean10 or the
        // radio button names; an unknown name gives 0 and findViewById then returns null.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", R.class.getPackage().getName());
    }

    private static String cells(View view, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) {
            String text = ((TextView) view.findViewById(id(name))).getText().toString();
            // An empty cell is written as "-" and every cell is followed by a space, so empty
            // cells still line up with the expected text.
            out.append(text.isEmpty() ? "-" : text).append(' ');
        }
        return out.toString();
    }

    /** Old SSC rows: the issue without its year and the digit whose cell is marked; then the missing figures. */
    private static String shown(Activity chart, ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            // The row's adapter stores the marked digit's view as a tag under the drawable's
            // resource id, and that view's text is the digit drawn at the checked position.
            View row = row(list, i), marked = (View) row.getTag(R.drawable.haoma_xuanzhong);
            out.append(cells(row, "tv_issue")).append(((TextView) marked).getText()).append('\n');
        }
        for (String figure : new String[] {"tv_mean", "tv_max"}) {
            // The view ids are numbered 1 to 10, while figures() reads JSON indices 0 to 9 in the
            // same order.
            for (int d = 1; d <= 10; d++) {
                out.append(cells(chart.getWindow().getDecorView(), figure + d));
            }
        }
        return out.toString();
    }

    private static String issues(JSONObject chart, int position) throws JSONException {
        StringBuilder out = new StringBuilder();
        JSONArray issues = chart.getJSONArray("Issues");
        for (int i = 0; i < issues.length(); i++) {
            // Drops the first four characters, the year per the doc comment above, and appends the
            // digit at the given position of that draw's numbers.
            out.append(issues.getJSONObject(i).getString("Issue").substring(4)).append(' ')
                    .append(issues.getJSONObject(i).getJSONArray("Numbers").getString(position)).append('\n');
        }
        return out.toString();
    }

    private static String figures(JSONObject chart, int position) throws JSONException {
        StringBuilder out = new StringBuilder();
        for (String figures : new String[] {"AvgMissing", "MaxMissing"}) {
            for (int d = 0; d < 10; d++) {
                // AvgMissing and MaxMissing hold one array of ten figures per position, read here
                // in the order shown() writes them.
                out.append(chart.getJSONArray(figures).getJSONArray(position).getString(d)).append(' ');
            }
        }
        return out.toString();
    }

    @Test
    public void oldSscChartShowsEachPositionWithItsMissingFiguresAndPagesByPull() throws Exception {
        TestApp.serverAt("2026-12-21 12:00:30");
        MainActivity main = TestApp.signIn("test2");
        OldSscRoomPrimaryActivity room = TestApp.enterRoom(main, R.id.btn_old_ssc_rooms, OldSscRoomListActivity.class,
                OldSscRoomPrimaryActivity.class);
        room.findViewById(R.id.iv_title_right).performClick();
        // The third menu entry opens the chart screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_menu03).performClick();
        OldSscZoushituActivity chart = TestApp.next(room, OldSscZoushituActivity.class);
        TestApp.leaveRooms(); // from here only the chart asks the server
        PullToRefreshListView pull = chart.findViewById(R.id.lv_zoushitu);
        ListView list = pull.getRefreshableView();
        // Fifteen rows is one full page.
        idleUntil(() -> rows(list) == 15);
        JSONObject first = page("5", 1).getJSONObject("result");
        String[] positions = {"rb_wan", "rb_qian", "rb_bai", "rb_shi", "rb_ge"};
        for (int p = 0; p < positions.length; p++) {
            ((RadioGroup) chart.findViewById(R.id.radiogroup)).check(id(positions[p]));
            // Checking each radio must redraw both the marked digits and the missing figures for
            // that position; the message names the position that failed.
            assertEquals(positions[p], issues(first, p) + figures(first, p), shown(chart, list));
        }

        // pulled up: the next page's issues follow (also after a pull that failed), with the figures
        // over both pages; pulled down after a new draw: the first page alone, with its new figures
        failedPull(pull);
        pull(pull, true);
        idleUntil(() -> rows(list) == 30);
        JSONObject second = page("5", 2).getJSONObject("result");
        // Position 4 is used because the last radio checked above was the last position, which
        // stays selected.
        assertEquals(issues(first, 4) + issues(second, 4) + figures(second, 4), shown(chart, list));
        TestApp.serverAt("2026-12-21 12:05:30");
        pull(pull, false);
        idleUntil(() -> rows(list) == 15);
        JSONObject drawn = page("5", 1).getJSONObject("result");
        // After the server clock passes a draw, pulling down replaces the list with the new first
        // page and its figures, so the count drops back to 15.
        assertEquals(issues(drawn, 4) + figures(drawn, 4), shown(chart, list));

        // signed in elsewhere: the next pull ends the session
        TestApp.get(AppConstants.URL_LOGIN, "username", "test2", "password", "123456");
        pull(pull, false);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的帐号已在其他地方登录，请重新登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog clears the signed-in user, and the chart then starts the launcher.
        idleUntil(() -> CustomApplication.app.userBaseBean == null);
        assertEquals(MainActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherChartsMarkEachIssueAndPageByPull() throws Exception {
        TestApp.serverAt("2026-12-21 12:00:30");
        MainActivity main = TestApp.signIn("test3");
        for (String lottery : new String[] {"1", "6"}) {
            // Lottery 1 opens the 28 chart with the eight-mark layout; lottery 6 opens the new SSC
            // chart with five marks.
            boolean old = "1".equals(lottery);
            main.findViewById(old ? R.id.btn_zoushi_28 : R.id.btn_zoushi_ssc).performClick();
            Activity chart = old ? TestApp.next(main, ZoushituActivity.class) : TestApp.next(main, SscZoushituActivity2.class);
            PullToRefreshListView pull = chart.findViewById(R.id.lv_zoushitu);
            ListView list = pull.getRefreshableView();
            idleUntil(() -> rows(list) == 15);
            JSONArray issues = page(lottery, 1).getJSONArray("result");
            assertEquals(marks(issues, old), marks(list, old));
            failedPull(pull);
            pull(pull, true);
            idleUntil(() -> rows(list) == 30);
            JSONArray more = page(lottery, 2).getJSONArray("result");
            assertEquals(marks(issues, old) + marks(more, old), marks(list, old));
            pull(pull, false);
            idleUntil(() -> rows(list) == 15);
            // The server clock did not move, so reloading the first page gives the same rows as
            // before paging.
            assertEquals(marks(issues, old), marks(list, old));
        }
        // Signed out: the server answers -4 and the chart goes back to the launcher.
        CustomApplication.app.userBaseBean = null;
        main.findViewById(R.id.btn_zoushi_28).performClick();
        Activity chart = TestApp.next(main, ZoushituActivity.class);
        // With no user the chart finishes itself; next() then expects the launcher to have been
        // started from it.
        idleUntil(chart::isFinishing);
        TestApp.next(chart, MainActivity.class);
    }

    /**
     * The cells are read in the same order as the labels in marks(JSONArray), so the two strings
     * compare position by position.
     */
    private static final String[] OLD = {"tv_da", "tv_xiao", "tv_dan", "tv_shuang", "tv_dadan", "tv_xiaodan", "tv_dashuang", "tv_xiaoshuang"};
    private static final String[] NEW = {"tv_xiao", "tv_zhong", "tv_da", "tv_dan", "tv_shuang"};

    private static String marks(ListView list, boolean old) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            out.append(cells(row(list, i), "tv_issue", "tv_SumValue")).append(cells(row(list, i), old ? OLD : NEW)).append('\n');
        }
        return out.toString();
    }

    /** The marks a drawn sum makes, cell by cell: 28 大 from 14, the new SSC 小 to 9, 中 to 17, then 大; odd 单. */
    private static String marks(JSONArray issues, boolean old) throws JSONException {
        // For each issue, every label is shown if it matches the size, the parity or both
        // combined, and "-" is shown otherwise. For example, 28 with sum 15 gives 大 - 单 - 大单 - -
        // -, and new SSC with sum 12 gives - 中 - - 双.
        String[] labels = old ? new String[] {"大", "小", "单", "双", "大单", "小单", "大双", "小双"} : new String[] {"小", "中", "大", "单", "双"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < issues.length(); i++) {
            int sum = issues.getJSONObject(i).getInt("SumValue");
            // The 28 chart splits size at 14; the new SSC uses three bands: up to 9, up to 17, and
            // above.
            String size = old ? (sum >= 14 ? "大" : "小") : sum <= 9 ? "小" : sum <= 17 ? "中" : "大", odd = sum % 2 == 1 ? "单" : "双";
            out.append(issues.getJSONObject(i).getString("Issue")).append(' ').append(sum).append(' ');
            for (String label : labels) {
                out.append(label.equals(size) || label.equals(odd) || label.equals(size + odd) ? label : "-").append(' ');
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static int rows(ListView list) {
        // The pull-to-refresh list adds header and footer views, which are not data rows, so they
        // are subtracted.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Offsets past the headers and renders with a null convert view, so each row is built
        // fresh even if it is off screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** Pulls up while the server can't be reached and waits for the failure. */
    private static void failedPull(PullToRefreshListView pull) {
        // The base URL is a static field read by every request, so the old value is kept and
        // restored in the finally block even if the wait below fails.
        String api = AppConstants.BASE_URL;
        AppConstants.BASE_URL = "http://127.0.0.1:9/Api"; // nothing listens there
        try {
            pull(pull, true);
            // Returns once the list stops refreshing, i.e. after the failed request has been
            // handled.
            idleUntil(() -> !pull.isRefreshing());
        } finally {
            AppConstants.BASE_URL = api;
        }
    }

    /** Scrolls to the list's end (up) or start (down) and drags it as a finger does. */
    private static void pull(PullToRefreshListView pull, boolean up) {
        // Thirty scrolls of 200 px, 6000 px in all, to bring the list's end or start into view so
        // the drag is taken as a pull.
        for (int i = 0; i < 30; i++) {
            pull.getRefreshableView().scrollListBy(up ? 200 : -200);
        }
        // The drag starts 20 px inside the edge it pulls away from; way is -1 for moving up and 1
        // for moving down.
        float x = pull.getWidth() / 2f, y = up ? pull.getHeight() - 20 : 20, way = up ? -1 : 1;
        // For example, pulling up on an 800 px tall view gives 780, 740, 720, -20, -20: small
        // steps first, then a long drag, with the last point repeated for the release.
        float[] ys = {y, y + way * 40, y + way * 60, y + way * 800, y + way * 800};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first event presses, the last releases, and those between move; they are stamped
            // 20 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        // Advances the main looper by one second of virtual time, so posted and delayed refresh
        // work runs before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
