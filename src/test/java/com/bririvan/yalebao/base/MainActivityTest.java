/*
 * Drives MainActivity's sign-in form against the server that TestApp.server() starts. The tests
 * check what a successful sign-in stores and which screen each entry button opens. They also cover
 * the refusals: empty fields, a wrong password, a banned account and a session replaced by a later
 * sign-in. State is shared through CustomApplication.app.userBaseBean, which form clears so the
 * launcher shows its form, and which the last test swaps to act as an older device.
 */
package com.bririvan.yalebao.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.UserBaseBean;
import com.bririvan.yalebao.tabIndex.OldSscRoomListActivity;
import com.bririvan.yalebao.tabIndex.SscRoomListActivity;
import com.bririvan.yalebao.tabIndex.SscZoushituActivity2;
import com.bririvan.yalebao.tabIndex.ZoushituActivity;
import com.bririvan.yalebao.tabMine.JiLuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The launcher's sign-in form, what a sign-in keeps, the entries, and the refusals. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * Returns right after the click, so callers wait for the toast or dialog themselves.
     */
    private static MainActivity form(String user, String password) {
        TestApp.server();
        CustomApplication.app.userBaseBean = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_username)).setText(user);
        ((EditText) main.findViewById(R.id.et_password)).setText(password);
        main.findViewById(R.id.btn_login).performClick();
        return main;
    }

    /** The session dialog (not the loading one) once it shows. */
    private static AlertDialog sessionDialog() {
        // ProgressDialog extends AlertDialog, so the latest dialog may be the loading one; the
        // wait skips it until a showing non-progress dialog appears.
        TestApp.idleUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void signInKeepsTheUserAndOpensEachEntry() throws Exception {
        MainActivity main = TestApp.signIn("test1");
        UserBaseBean user = CustomApplication.app.userBaseBean;
        assertEquals(1001, user.getMemberid());
        assertEquals("测试一", user.getNick_name());
        assertTrue(user.getSessionToken().length() > 0);
        // Sign-in stores the username, the password and the access token in preferences.
        assertEquals("test1", CustomApplication.app.preferencesUtil.getValue(AppConstants.LOGIN_USERNAME, ""));
        assertEquals("123456", CustomApplication.app.preferencesUtil.getValue(AppConstants.LOGIN_PWD, ""));
        assertEquals(user.getAccessToken(), CustomApplication.app.preferencesUtil.getValue(AppConstants.LOGIN_TOKEN, ""));
        // After sign-in the form is hidden and the entry buttons are shown.
        assertEquals(View.GONE, main.findViewById(R.id.lin_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_entry).getVisibility());

        main.findViewById(R.id.btn_old_ssc_rooms).performClick();
        TestApp.next(main, OldSscRoomListActivity.class);
        main.findViewById(R.id.btn_ssc_rooms).performClick();
        TestApp.next(main, SscRoomListActivity.class);
        main.findViewById(R.id.btn_jilu).performClick();
        TestApp.next(main, JiLuActivity.class);
        main.findViewById(R.id.btn_zoushi_28).performClick();
        // The two trend entries open their screens with lotteryid "1" and "6".
        assertEquals("1", TestApp.next(main, ZoushituActivity.class).getIntent().getStringExtra("lotteryid"));
        main.findViewById(R.id.btn_zoushi_ssc).performClick();
        assertEquals("6", TestApp.next(main, SscZoushituActivity2.class).getIntent().getStringExtra("lotteryid"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // Empty fields are refused with a toast, and no dialog appears at all.
        form("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        form("test2", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        form("test2", "654321");
        // The wrong-password toast arrives only after the server answers, hence the wait.
        TestApp.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CustomApplication.app.userBaseBean);
    }

    @Test
    public void aBannedAccountGetsTheBannedDialog() throws Exception {
        TestApp.signIn("test1");
        String url = AppConstants.URL_ROOM_SETROOMNOWORD;
        // test1 (memberid 1001) sets state 3 on memberid 1003 through the room endpoint, and the
        // call must return flag 1.
        assertEquals(1, TestApp.get(url, "memberid", "1001", "banMemberid", "1003", "banType", "", "state", "3").getInt("flag"));
        try {
            MainActivity main = form("test3", "123456");
            // test3's sign-in gets the banned dialog; no user is kept and the form stays visible.
            assertEquals("您的帐号已被封禁", shadowOf(sessionDialog()).getMessage().toString());
            assertNull(CustomApplication.app.userBaseBean);
            assertEquals(View.VISIBLE, main.findViewById(R.id.lin_login).getVisibility());
        } finally {
            // Signs test1 back in and sets state 0 so test3 is not left banned for other tests.
            TestApp.signIn("test1");
            assertEquals(1, TestApp.get(url, "memberid", "1001", "banMemberid", "1003", "state", "0").getInt("flag"));
        }
    }

    @Test
    public void aSecondSignInEndsTheFirstSession() {
        MainActivity first = TestApp.signIn("test2");
        UserBaseBean firstUser = CustomApplication.app.userBaseBean;
        // The second sign-in of the same account replaces the session on the server.
        TestApp.signIn("test2");
        CustomApplication.app.userBaseBean = firstUser; // the first device goes on with its session

        // The room list's first request is refused because of the old session, and confirming the
        // dialog clears the user, finishes the list and reopens the form.
        first.findViewById(R.id.btn_old_ssc_rooms).performClick();
        Activity list = TestApp.next(first, OldSscRoomListActivity.class);
        AlertDialog dialog = sessionDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("其他地方登录"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CustomApplication.app.userBaseBean);
        assertTrue(list.isFinishing());
        MainActivity back = TestApp.next(list, MainActivity.class);
        assertEquals(View.VISIBLE, back.findViewById(R.id.lin_login).getVisibility());
    }
}
