package com.bririvan.yalebao.tabIndex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.CaishuziGridViewAdapter;
import com.bririvan.yalebao.adapter.DaxiaodanSGridViewAdapter;
import com.bririvan.yalebao.adapter.GroupChatMsgViewAdpater;
import com.bririvan.yalebao.adapter.TeshuWanFGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.face.FaceEditText;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.AlwaysMarqueeTextView;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.RollView;
import java.util.ArrayList;
import java.util.Collection;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Presence;

/**
 * Chat-room activity: betting panel views, emoji bar, XMPP chat and title bar.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements
        View.OnClickListener {
    /* 投注相关控件 */
    private View viewTouzhu;

    View viewDaXiaoDanS;
    View viewCaiShuZ;
    View viewTeShuWanF;

    /* 表情栏相关控件 */
    private ViewPager viewPagerFace;
    private ViewPager vp_emoji;
    private RadioGroup layoutDotsFace;

    public static final String HOST = AppConstants.IMIP;

    private XMPPConnection connection;

    private GridView gv_daxiaodans;
    private GridView gv_caishuzi;
    private GridView gv_teshuwanf;
    private TextView tv_introduce_daxiao;
    private TextView tv_introduce_cai;
    private TextView tv_introduce_teshu;
    private RelativeLayout rel_content;

    private DaxiaodanSGridViewAdapter daxiaodanSGridViewAdapter;
    private CaishuziGridViewAdapter caishuziGridViewAdapter;
    private TeshuWanFGridViewAdapter teshuWanFGridViewAdapter;
    private GroupChatMsgViewAdpater groupchatMsgViewAdpater;

    private ArrayList<ChatMsgEntity> groupData;
    private LinearLayout lin_face;

    private FaceEditText edit_shuru;
    private ListView list_group_chat;

    private Context context;

    /* 标题栏相关控件 */
    private View view_title;
    public ArrayList<RuleBaseBean> ruleBaseBeansCai;
    private ArrayList<RuleBaseBean> ruleBaseBeansDa;
    public ArrayList<RuleBaseBean> ruleBaseBeansTe;
    private TextView tv_title_left;
    private ImageView iv_title_right;
    private AlwaysMarqueeTextView tv_jinji_tongzhi;

    private String TAG = "SscRoomPrimaryActivity1";

    public String USERNAME = "";
    public String PASSWORD = "";

    private boolean isDebug = false;// 测试用
    private boolean isScrollLastRoll;// 测试用，是否滚动最后一行，默认不
    private String guid = "";
    private String nickName = "";
    private String userLogo = "";
    private int memberId;

    private int userNoBibiState;// 用户禁言状态：0、未被禁言 1、已被禁言

    private int screenHeight;
    private int i = 0;


    ConnectionListener connectionListener;
    private Handler mHandler;
    boolean isRepeatMsg;//是否是再次发送的聊天消息

    Handler delayHandler;
    Runnable refeshRunnable;

    PacketListener packetListener;
    private ArrayList<View> views;

    // 重连机制相关
    int xmppConnCount;

    RollView tv_title;

    String roomId;

    /**
     * 初始化投注相关视图
     */
    private void initTouzhuView() {
        viewTouzhu = LayoutInflater.from(context).inflate(
                R.layout.layout_touzhu_popwxindow, null);
        rel_content = (RelativeLayout) viewTouzhu
                .findViewById(R.id.rel_content);

        viewDaXiaoDanS = LayoutInflater.from(context).inflate(
                R.layout.layout_touzhu_daxiao_danshuang, null);
        viewCaiShuZ = LayoutInflater.from(context).inflate(
                R.layout.layout_touzhu_caishuzi, null);
        viewTeShuWanF = LayoutInflater.from(context).inflate(
                R.layout.layout_touzhu_teshuwanfa, null);

        tv_introduce_daxiao = (TextView) viewDaXiaoDanS
                .findViewById(R.id.tv_introduce_daxiao);
        gv_daxiaodans = (GridView) viewDaXiaoDanS
                .findViewById(R.id.gv_daxiaodans);
        gv_daxiaodans.setOnItemClickListener(onItemClickListenerDaxiaoSD);

        tv_introduce_cai = (TextView) viewCaiShuZ
                .findViewById(R.id.tv_introduce_cai);
        gv_caishuzi = (GridView) viewCaiShuZ.findViewById(R.id.gv_caishuzi);
        gv_caishuzi.setOnItemClickListener(onItemClickListenerCaishuzi);

        tv_introduce_teshu = (TextView) viewTeShuWanF
                .findViewById(R.id.tv_introduce_teshu);
        gv_teshuwanf = (GridView) viewTeShuWanF.findViewById(R.id.gv_teshuwanf);
        gv_teshuwanf.setOnItemClickListener(onItemClickListenerTeShuWF);

        ruleBaseBeansCai = new ArrayList<RuleBaseBean>();
        ruleBaseBeansDa = new ArrayList<RuleBaseBean>();
        ruleBaseBeansTe = new ArrayList<RuleBaseBean>();

        if (views.size() != 0) {
            views.clear();
        }
        views.add(viewDaXiaoDanS);
        views.add(viewCaiShuZ);
        views.add(viewTeShuWanF);

        if (daxiaodanSGridViewAdapter == null) {
            daxiaodanSGridViewAdapter = new DaxiaodanSGridViewAdapter(
                    context, ruleBaseBeansDa, "");
            gv_daxiaodans.setAdapter(daxiaodanSGridViewAdapter);
        }

        if (caishuziGridViewAdapter == null) {
            caishuziGridViewAdapter = new CaishuziGridViewAdapter(context,
                    ruleBaseBeansCai, "");
            gv_caishuzi.setAdapter(caishuziGridViewAdapter);
        }

        if (teshuWanFGridViewAdapter == null) {
            teshuWanFGridViewAdapter = new TeshuWanFGridViewAdapter(context,
                    ruleBaseBeansTe, "");
            gv_teshuwanf.setAdapter(teshuWanFGridViewAdapter);
        }

    }

    View.OnClickListener onClickListener;

    /**
     * 大小单双
     */
    AdapterView.OnItemClickListener onItemClickListenerDaxiaoSD;

    /**
     * 猜数字
     */
    AdapterView.OnItemClickListener onItemClickListenerCaishuzi;

    /**
     * 特殊玩法
     */
    AdapterView.OnItemClickListener onItemClickListenerTeShuWF;

    /**
     * 初始化表情栏按钮
     */
    private void initEmojiBar() {
        viewPagerFace = (ViewPager) findViewById(R.id.viewpagerFace);
        vp_emoji = (ViewPager) findViewById(R.id.vp_emoji);

        ViewGroup.LayoutParams layoutParams = viewPagerFace.getLayoutParams();
        layoutParams.height = screenHeight * 1 / 3;
        viewPagerFace.setLayoutParams(layoutParams);
        vp_emoji.setLayoutParams(layoutParams);

        lin_face = (LinearLayout) findViewById(R.id.lin_face);
        lin_face.setVisibility(View.GONE);
        layoutDotsFace = (RadioGroup) findViewById(R.id.layout_dots);
        layoutDotsFace.setVisibility(View.VISIBLE);
    }

    /**
     * 加载用户数据
     */
    private void initUserDatas() {
        if (CustomApplication.app.userBaseBean != null) {
            nickName = CustomApplication.app.userBaseBean.getNick_name();
            CustomApplication.app.userBaseBean.getSignature();
            userLogo = CustomApplication.app.userBaseBean.getUser_logo();
            memberId = CustomApplication.app.userBaseBean.getMemberid();
            guid = CustomApplication.app.userBaseBean.getGuid();
        }


    }

    /**
     * 连接到Xmpp服务器
     */
    public void connectToXmpp() {
        LogUtils.d(TAG, "xmpp第" + (xmppConnCount + 1) + "次重连");
        LogUtils.d(TAG, "连接Xmpp服务器");
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                setConnection(null);
                ConnectionConfiguration connConfig = new ConnectionConfiguration(
                        HOST, 5222, "gmail.com");
                connConfig.setReconnectionAllowed(true);

                XMPPConnection connection = new XMPPConnection(connConfig);
                connection.addConnectionListener(connectionListener);
                try {
                    connection.connect();
                    LogUtils.i(TAG, "Connected to " + connection.getHost());
                } catch (XMPPException ex) {
                    LogUtils.e(TAG, "Failed to connect to "
                            + connection.getHost());
                    LogUtils.e(TAG, ex.toString());
                    setConnection(null);
                }

                try {
                    setConnection(connection);
                    // 登录
                    String sourceType = CustomApplication.app.userBaseBean.getSource_type();
                    String openidStr = CustomApplication.app.preferencesUtil.getValue(AppConstants.WX_OPID, "");
                    if (sourceType != null) {
                        //等于1代表是微信登录的，否则走旧的xmpp登录方法
                        if("1".equals(sourceType)){
                            connection.login("wx|" + openidStr, "123456", roomId);
                        }else {
                            connection.login(USERNAME, PASSWORD, roomId);
                        }
                    } else {
                        connection.login(USERNAME, PASSWORD, roomId);
                    }
                    LogUtils.i(TAG, "Logged in as " + connection.getUser());

                    dismissLoadingDialog();

                    // Set the status to available
                    Presence presence = new Presence(Presence.Type.available);
                    connection.sendPacket(presence);

                    Roster roster = connection.getRoster();
                    Collection<RosterEntry> entries = roster.getEntries();
                    LogUtils.d(TAG, "--------------------------------------");
                    for (RosterEntry entry : entries) {
                        LogUtils.d(TAG, "RosterEntry " + entry);
                        LogUtils.d(TAG, "User: " + entry.getUser());
                        LogUtils.d(TAG, "Name: " + entry.getName());
                        LogUtils.d(TAG, "Status: " + entry.getStatus());
                        LogUtils.d(TAG, "Type: " + entry.getType());
                        Presence entryPresence = roster.getPresence(entry
                                .getUser());

                        LogUtils.d(TAG,
                                "Presence Status: "
                                        + entryPresence.getStatus());
                        LogUtils.d(TAG,
                                "Presence Type: "
                                        + entryPresence.getType());
                        Presence.Type type = entryPresence.getType();
                        if (type == Presence.Type.available)
                            LogUtils.d(TAG, "Presence AVIALABLE");
                        LogUtils.d(TAG,
                                "Presence : " + entryPresence);

                    }
                } catch (XMPPException ex) {
                    LogUtils.e(TAG, "Failed to log in as " + USERNAME);
                    LogUtils.e(TAG, ex.toString());
                    setConnection(null);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    setConnection(null);
                }
            }
        });

        t.start();
    }

    private void Set6sdismiss() {
        Message msg = new Message();
        mHandler.sendMessageDelayed(msg, 6000);
    }

    private void sendNobibiMsg(ChatMsgEntity itemChatMsgEntity) {
        LogUtils.d(TAG, "发送禁言消息/封禁账号消息");
        String banMemberId = "";
        if (itemChatMsgEntity != null) {
            // 用户禁言信息
            banMemberId = itemChatMsgEntity.getMemberid() + "";
            itemChatMsgEntity.getNickname();

        } else {
            LogUtils.e(TAG, "itemChatMsgEntity == null");
        }

        org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
                roomId + "@" + HOST,
                org.jivesoftware.smack.packet.Message.Type.groupchat);
        msg.setMessagetype("5");
        msg.setMemberid(banMemberId + "");
        msg.setRoomid(roomId);
        msg.setMessagedirect("1");
        msg.setBody(bodyStr);
        msg.setFrom(USERNAME + "@" + HOST);

        try {
            connection.sendPacket(msg);
            LogUtils.i(TAG, "发送禁言消息成功:" + bodyStr);
        } catch (Exception e) {
            LogUtils.e(TAG, "发送禁言消息失败");
            e.printStackTrace();
        }
    }

    private String bodyStr;

    /**
     * 发消息
     */
    private void sendMsg() {
        if (!CustomApplication.app.isNetConnect) {
            UiUtil.showToast(context, "请检查您的网络");
            return;
        }
        String text = "";
        if (!isDebug) {
            // 非测试模式，正常发消息
            text = edit_shuru.getText().toString();
        } else {
            // 测试模式
            text = groupchatMsgViewAdpater.data.size() + "[哭笑]";
        }
        LogUtils.e(TAG, "发送聊天消息text:" + text);
        if (TextUtils.isEmpty(text.trim())) {
            UiUtil.showToast(context, "消息不能为空哟");
            edit_shuru.setText("");
            return;
        }

        if (1 == userNoBibiState) {
            UiUtil.showToast(context, "您已被禁言");
            return;
        }

        edit_shuru.setText("");
        refeshChatListView();
    }

    /**
     * 重发消息
     *
     * @param model
     */
    private void sendMsgRePeat(ChatMsgEntity model) {

        if (!CustomApplication.app.isNetConnect) {
            UiUtil.showToast(context, "请检查您的网络");
            return;
        }

        if (model == null) {
            LogUtils.e(TAG, "重发聊天消息model==null");
            return;
        }

        String body = model.getBody();
        LogUtils.e(TAG, "重发聊天消息text:" + body);

        if (1 == userNoBibiState) {
            UiUtil.showToast(context, "您已被禁言");
            return;
        }

        org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(
                roomId + "@" + HOST,
                org.jivesoftware.smack.packet.Message.Type.groupchat);
        msg.setMessagetype("1");
        msg.setMemberid(memberId + "");
        msg.setRoomid(roomId);
        msg.setMessagedirect("1");
        msg.setBody(body);
        msg.setFrom(USERNAME + "@" + HOST);
        try {
            if (connection == null) {
                // 未连接时先连接
                connectToXmpp();

            }

            if (connection != null) {
                connection.sendPacket(msg);
                model.setIsSendMsg(1);
                LogUtils.d(TAG, "发送XMPP消息成功：" + body);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "发送失败");
            e.printStackTrace();
            model.setIsSendMsg(0);
        }

        isRepeatMsg = true;
        // 更新发送状态
        model.setIsSendMsgRepeat(0);// 0不显示再次发送图标、1显示再次发送图标
        for (int i = 0; i < groupData.size(); i++) {
            ChatMsgEntity chatMsgEntity = groupData.get(i);
            if (chatMsgEntity != null) {
                if (model == chatMsgEntity) {
                    groupData.set(i, model);
                    break;
                }
            }
        }

        refeshChatListView();

        /**
         * 发送再次发送状态提示
         */
        delay(model);

    }

    private void delay(final ChatMsgEntity model) {

        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                model.setIsSendMsgRepeatSucceed(1);
                for (int i = 0; i < groupData.size(); i++) {
                    ChatMsgEntity chatMsgEntity = groupData.get(i);
                    if (chatMsgEntity != null) {
                        if (model == chatMsgEntity) {
                            groupData.set(i, model);
                            break;
                        }
                    }
                }

                refeshChatListView();

            }
        }, 1500);
    }

    private void setAdapterDatas() {
        if (groupchatMsgViewAdpater != null) {
            groupchatMsgViewAdpater.setData(groupData);
            groupchatMsgViewAdpater.setCount(groupData.size());
            list_group_chat.requestLayout();
            groupchatMsgViewAdpater.notifyDataSetChanged();
            final int adapterCount = groupchatMsgViewAdpater.getCount();
            if (groupData == null || groupData.size() == 0) {
                return;
            }

            // 测试用，静态为false,默认不滚动到最后一行
            ChatMsgEntity model = groupData.get(groupData.size() - 1);
            if (model != null) {
                int comMsg = model.isComMsg();
                if (comMsg == 0) {
                    // 自己发布的消息
                    // 1、测试用，标志位决定是否滚到底部

                    if (isScrollLastRoll) {// 测试用，默认false不滚动，true滚动最后一行
                        list_group_chat.post(new Runnable() {
                            @Override
                            public void run() {
                                list_group_chat.setSelection(adapterCount - 1);
                            }
                        });
                        list_group_chat.setSelection(list_group_chat
                                .getBottom());
                    }

                } else {
                    // 2、测试用，标志位决定是否滚到底部
                    if (!isRepeatMsg) {
                        // 下注提醒消息
                        if (!isScrollLastRoll && model.getMessagetype().equals("4")) {
                            return;
                        }
                        list_group_chat.post(new Runnable() {
                            @Override
                            public void run() {
                                list_group_chat.setSelection(adapterCount - 1);
                            }
                        });
                        list_group_chat.setSelection(list_group_chat
                                .getBottom());
                    }
                    LogUtils.d(TAG, "isRepeatMsg：" + isRepeatMsg);
                }
            }
        }
    }

    /**
     * 更新聊天消息列表
     */
    private void refeshChatListView() {
        runOnUiThread(refeshRunnable);
    }

    private void delayed() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!"".equals(tv_jinji_tongzhi)) {
                    tv_jinji_tongzhi.setVisibility(View.GONE);
                }
            }
        }, 60000);
    }

    public void setConnection(XMPPConnection connectionTemp) {
        this.connection = connectionTemp;
        if (connection != null) {
            // 私聊消息
            PacketFilter filter = new MessageTypeFilter(
                    org.jivesoftware.smack.packet.Message.Type.chat);
            connection.addPacketListener(packetListener, filter);
        }
    }

    /**
     * 投注得到激活时发投注提醒
     *
     * @param body
     */
    private void sendTouzhuRemindMsg(String body) {

        ChatMsgEntity model = new ChatMsgEntity();
        model.setBody(body);
        model.setMessagetype("4");// 4投注提醒消息
        model.setComMsg(4);
        model.setPicurl("");
        model.setNickname("系统提示");
        model.setSendtime("" + DateUtil.getNowTime());// 发送时间
        groupData.add(model);// 投注提醒
        isRepeatMsg = false;
        model.setIsSendMsgRepeat(1);// 0不显示再次发送图标、1显示再次发送图标

        refeshChatListView();
    }

    @SuppressLint("NewApi")
    public void setTitle(int textLeft, int imgLeft, int imgLeftDrawable,
                         String title, int imgTitleDrawable, int textRight, int imgRight,
                         int imgRightDrawable, boolean isShow) {
        view_title = (View) findViewById(R.id.view_title);

        tv_title = (RollView) view_title.findViewById(R.id.tv_title);

        if (isShow)
            view_title.setVisibility(View.VISIBLE);
        else
            view_title.setVisibility(View.GONE);

        // 标题
        TextView btn_title = (TextView) view_title.findViewById(R.id.btn_title);
        btn_title.setText(title);

        tv_title_left = (TextView) view_title.findViewById(R.id.tv_title_left);
        tv_title_left.setVisibility(textLeft);
        tv_title_left.setOnClickListener(onClickListener);
        ImageView iv_title_left = (ImageView) view_title
                .findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(imgLeft);
        iv_title_left.setOnClickListener(onClickListener);
        iv_title_left.setImageResource(imgLeftDrawable);

        TextView tv_title_right = (TextView) view_title
                .findViewById(R.id.tv_title_right);
        tv_title_right.setOnClickListener(onClickListener);

        ImageView iv_title_right0 = (ImageView) view_title
                .findViewById(R.id.iv_title_right0);
        iv_title_right0.setVisibility(View.GONE);
        iv_title_right = (ImageView) view_title
                .findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(imgRight);
        iv_title_right.setOnClickListener(onClickListener);
        iv_title_right.setImageResource(imgRightDrawable);
    }

}
