package com.bririvan.yalebao.tabIndex;

import static com.bririvan.yalebao.TestApp.frame;
import static com.bririvan.yalebao.TestApp.idleUntil;
import static com.bririvan.yalebao.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.UserBaseBean;
import com.bririvan.yalebao.weight.MyDialogCancelAndOk;
import com.bririvan.yalebao.weight.MyDialogForbidBibi;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room's chat and the owner's mutes and bans, in the first old-SSC room. */
@RunWith(AppTestRunner.class)
public class RoomChatTest {
    private static final String ROOM = "51";
    private final List<XMPPConnection> members = new ArrayList<>();

    @After
    public void leave() throws Exception {
        TestApp.leaveRooms();
        for (XMPPConnection c : members) {
            c.disconnect();
        }
        // the owner lifts any mute or ban of test2 left by a failed test
        String url = AppConstants.BASE_URL + AppConstants.URL_ROOM_SETROOMNOWORD + "?memberid=1001&banMemberid=1002&state=0";
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
    }

    /** Signs in, enters the room and waits until its chat has joined (the history comes first). */
    private static OldSscRoomPrimaryActivity enter(String user) {
        OldSscRoomPrimaryActivity room = TestApp.enterRoom(TestApp.signIn(user), R.id.btn_old_ssc_rooms,
                OldSscRoomListActivity.class, OldSscRoomPrimaryActivity.class);
        idleUntil(() -> chat(room) != null && chat(room).getUser() != null);
        return room;
    }

    private static XMPPConnection chat(Activity room) {
        try {
            Field f = OldSscRoomPrimaryActivity.class.getDeclaredField("connection");
            f.setAccessible(true);
            return (XMPPConnection) f.get(room);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Another member in the room through the Smack client; what it receives goes to got. */
    private XMPPConnection member(String user, List<Message> got) throws Exception {
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration(AppConstants.IMIP, 5222, "gmail.com"));
        c.addPacketListener(p -> got.add((Message) p), new MessageTypeFilter(Message.Type.chat));
        c.connect();
        c.login(user, "123456", ROOM);
        members.add(c);
        return c;
    }

    private static void say(XMPPConnection c, String memberid, String type, String body) {
        Message m = new Message(ROOM + "@" + AppConstants.IMIP, Message.Type.groupchat);
        m.setRoomid(ROOM);
        m.setMessagedirect("1");
        m.setMemberid(memberid);
        m.setMessagetype(type);
        m.setBody(body);
        c.sendPacket(m);
    }

    private static boolean got(List<Message> got, String type, String nickname, String body) {
        for (Message m : got) {
            if (type.equals(m.getMessagetype()) && nickname.equals(m.getNickname()) && body.equals(m.getBody())) {
                return true;
            }
        }
        return false;
    }

    /** Types the text and taps the send button. */
    private static void send(Activity room, String text) {
        EditText input = (EditText) room.findViewById(R.id.edit_shuru);
        input.setText(text);
        input.setSelection(text.length());
        room.findViewById(R.id.img_fasong_face).performClick();
    }

    /** Picks the cell of the shown face or emoji page (its grid's id). */
    private static void pick(Activity room, int grid, int cell) {
        frame();
        GridView cells = (GridView) room.findViewById(grid);
        cells.performItemClick(cells.getChildAt(cell), cell, cell);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(Activity room) {
        return ((ListView) room.findViewById(R.id.list_touzhu)).getAdapter().getCount();
    }

    /** The view of the room's last chat row whose body holds the text, or null. */
    private static View row(Activity room, String body) {
        ListView list = (ListView) room.findViewById(R.id.list_touzhu);
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            String b = ((ChatMsgEntity) list.getAdapter().getItem(i)).getBody();
            if (b != null && b.contains(body)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    @Test
    public void historyTextFacesEmojiOthersMessagesAndAnnouncement() throws Exception {
        TestApp.serverAt("2026-12-18 12:00:30");
        List<Message> got = new CopyOnWriteArrayList<>();
        XMPPConnection other = member("test2", got);
        say(other, "1002", "1", "进房前说的话");
        OldSscRoomPrimaryActivity room = enter("test1");
        assertTrue(text(row(room, "进房前说的话")).contains("测试二"));

        // text with faces from the face panel (its last cell deletes a whole face)
        room.findViewById(R.id.img_biaoqing).performClick();
        EditText input = (EditText) room.findViewById(R.id.edit_shuru);
        input.setText("晚上好");
        input.setSelection(3);
        pick(room, R.id.gridview_face, 0);
        pick(room, R.id.gridview_face, 1);
        pick(room, R.id.gridview_face, 8);
        assertEquals("晚上好[微笑]", input.getText().toString());
        room.findViewById(R.id.img_fasong_face).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(text(row(room, "晚上好[微笑]")).contains("测试一"));
        idleUntil(() -> got(got, "1", "测试一", "晚上好[微笑]"));

        // an animated emoji goes out at once as type 3
        room.findViewById(R.id.img_emoji).performClick();
        pick(room, R.id.gridview, 2);
        assertEquals(View.VISIBLE, row(room, "xiaozhu_3.gif").findViewById(R.id.iv_gif).getVisibility());
        idleUntil(() -> got(got, "3", "测试一", "xiaozhu_3.gif"));

        // the other member's message, and an announcement (type 9) in the marquee
        say(other, "1002", "1", "欢迎测试一");
        say(other, "1002", "9", "今晚十点维护");
        idleUntil(() -> row(room, "欢迎测试一") != null);
        assertTrue(text(row(room, "欢迎测试一")).contains("测试二"));
        View marquee = room.findViewById(R.id.tv_jinji_tongzhi);
        idleUntil(() -> marquee.getVisibility() == View.VISIBLE);
        assertEquals("今晚十点维护     今晚十点维护     今晚十点维护", text(marquee).trim());
    }

    @Test
    public void emptyAndUndeliveredMessagesAndResend() throws Exception {
        TestApp.serverAt("2026-12-18 12:00:30");
        List<Message> got = new CopyOnWriteArrayList<>();
        member("test3", got);
        OldSscRoomPrimaryActivity room = enter("test1");
        int rows = count(room);
        send(room, "   ");
        assertEquals("消息不能为空哟", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, count(room));

        // the chat connection is gone: the message stays with its resend mark, and sending reconnects
        chat(room).disconnect();
        send(room, "断线时发的");
        assertEquals(View.VISIBLE, row(room, "断线时发的").findViewById(R.id.iv_send_repeat).getVisibility());
        idleUntil(() -> chat(room) != null && chat(room).getUser() != null);
        assertFalse(got(got, "1", "测试一", "断线时发的"));
        row(room, "断线时发的").findViewById(R.id.iv_send_repeat).performClick();
        idleUntil(() -> got(got, "1", "测试一", "断线时发的"));
        assertEquals(View.GONE, row(room, "断线时发的").findViewById(R.id.iv_send_repeat).getVisibility());
    }

    /** The owner taps the member's avatar in the row; returns the mute dialog it opens. */
    private static MyDialogForbidBibi forbid(Activity owner, String body) {
        row(owner, body).findViewById(R.id.img_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MyDialogForbidBibi && d.isShowing());
        return (MyDialogForbidBibi) d;
    }

    /** The owner's muted list, opened from the room's menu, once it has answered. */
    private static ListView mutedList(Activity owner) {
        owner.findViewById(R.id.iv_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_menu04).performClick();
        ListView list = (ListView) TestApp.next(owner, RemoveNobibiActivity.class).findViewById(R.id.lv_nobibi);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        return list;
    }

    private static void lift(ListView list) {
        ShadowToast.reset();
        list.performItemClick(null, 0, 0);
        idleUntil(() -> "暂无禁言用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void ownerMutesAndBansFromTheChatRowAndLiftsThemInTheMutedList() throws Exception {
        TestApp.serverAt("2026-12-18 12:04:40"); // betting has closed; the next issue starts 20 s after the member enters
        OldSscRoomPrimaryActivity member = enter("test2");
        idleUntil(() -> !member.currentIssue.isEmpty());
        String issue = member.currentIssue;
        UserBaseBean second = CustomApplication.app.userBaseBean;
        OldSscRoomPrimaryActivity owner = enter("test1");
        UserBaseBean first = CustomApplication.app.userBaseBean;
        send(member, "我来刷屏");
        send(owner, "请文明发言");
        owner.findViewById(R.id.img_biaoqing).performClick();
        owner.findViewById(R.id.img_emoji).performClick();
        pick(owner, R.id.gridview, 0);
        idleUntil(() -> row(owner, "我来刷屏") != null && row(member, "请文明发言") != null && row(member, "xiaozhu_1.gif") != null);

        // a member's tap on another's avatar, in a text or an emoji row, opens nothing
        CustomApplication.app.userBaseBean = second;
        row(member, "请文明发言").findViewById(R.id.img_photo).performClick();
        row(member, "xiaozhu_1.gif").findViewById(R.id.img_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialogForbidBibi);

        // the owner's: muting with no duration picked is refused by the server
        CustomApplication.app.userBaseBean = first;
        forbid(owner, "我来刷屏").findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        MyDialogForbidBibi dialog = forbid(owner, "我来刷屏");
        RadioGroup days = (RadioGroup) dialog.findViewById(R.id.rg_forbid_type);
        days.getChildAt(1).performClick(); // 一天
        ((EditText) dialog.findViewById(R.id.et_forbid_reason)).setText("刷屏");
        dialog.findViewById(R.id.btn_confirm).performClick();
        String notice = "测试二，已被房间管理员禁言，时长一天，禁言理由：刷屏";
        idleUntil(() -> row(owner, notice) != null && row(member, notice) != null);
        assertEquals(notice, text(row(member, notice)).trim());

        // the muted member's message is refused and stays in the box
        int rows = count(member);
        ShadowToast.reset();
        send(member, "还能说话吗");
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, count(member));
        assertEquals("还能说话吗", ((EditText) member.findViewById(R.id.edit_shuru)).getText().toString());
        // and still is once the next issue has started, while the server keeps the mute
        assertEquals(issue, member.currentIssue);
        idleUntil(() -> !issue.equals(member.currentIssue));
        ShadowToast.reset();
        send(member, "还能说话吗");
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());

        // the muted list shows the mute until the owner lifts it
        ListView muted = mutedList(owner);
        String until = new SimpleDateFormat("yyyy-MM-dd").format(Date.from(
                ZonedDateTime.of(2026, 12, 19, 12, 4, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant()));
        String entry = muted.getAdapter().getItem(0).toString();
        assertTrue(entry, entry.startsWith("测试二  禁言\n原因：刷屏\n到期：" + until));
        lift(muted);
        assertEquals(0, TestApp.get(AppConstants.URL_GET_NOWORD_USER_STATE, "memberid", "1002").getJSONObject("result").getInt("state"));

        // a ban, confirmed, tells the member's room, which shows the banned notice
        forbid(owner, "我来刷屏").findViewById(R.id.btn_fengjin).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure instanceof MyDialogCancelAndOk && text(sure.getWindow().getDecorView()).contains("确定要封禁测试二用户吗？"));
        ((MyDialogCancelAndOk) sure).btn_confirm.performClick();
        idleUntil(() -> row(member, "测试二,已被房间管理员封禁账号") != null && ShadowAlertDialog.getLatestAlertDialog() != null
                && "您的帐号已被封禁".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ListView banned = mutedList(owner);
        String ban = banned.getAdapter().getItem(0).toString();
        assertTrue(ban, ban.startsWith("测试二  封号\n原因：") && !ban.contains("到期")); // a ban has no end
        lift(banned);
        TestApp.signIn("test2"); // lifted: the member signs in again
    }
}
