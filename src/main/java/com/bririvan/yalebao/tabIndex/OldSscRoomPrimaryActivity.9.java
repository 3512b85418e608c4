package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.face.EmojiFragment;
import com.bririvan.yalebao.face.FaceBean;
import com.bririvan.yalebao.face.FaceEditText;
import com.bririvan.yalebao.face.FaceUtil;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.NobibiBaseModel;
import com.bririvan.yalebao.model.NobibiBean;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialogCancelAndOk;
import com.bririvan.yalebao.weight.MyDialogForbidBibi;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import org.jivesoftware.smack.XMPPConnection;

public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {
    public static final String HOST = AppConstants.IMIP;

    private String TAG = "SscRoomPrimaryActivity1";

    private Context context;
    private TextView txt_pre_issue_no;

    private ArrayList<ChatMsgEntity> groupData;           // 消息内容集合

    private XMPPConnection connection;

    private Timer timer = new Timer();

    public String USERNAME = "";
    private int memberId;

    private MyReceiver receiverNet = null;

    public PopupWindow mSscPopupWindow;

    private boolean isDebug = false;

    private LinearLayout lin_face;
    private FaceEditText edit_shuru;
    private ImageView img_emoji, img_face;
    private ViewPager viewPagerFace;
    private RadioGroup layoutDotsFace;
    private List<EmojiFragment> emojifragments;
    private ViewPager vp_emoji;

    /**
     * Each message from an emoji page must carry the chosen key as a String in msg.obj. The cast
     * fails on any other type, and the key goes straight out as a chat message.
     */
    private Handler emojiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String key = (String) msg.obj;
            sendMsg(key);
        }
    };

    private MyDialogCancelAndOk myDialogCancelAndOk;

    private String userNoBibireason;

    private String userNoBibiEndTime;

    private class EmojiPagerAdapter extends FragmentPagerAdapter {

        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return emojifragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so a rebuilt emojifragments list is not shown with stale
            // fragments.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // This is null-safe because the adapter can be asked for its count before initEmoji
            // has filled the list.
            return emojifragments == null ? 0 : emojifragments.size();
        }
    }

    private int userNoBibiState;
    private TimerTask currentIssueTimerTask;
    private TimerTask thirtySecondTimerTask;
    private TimerTask twoMinutesTimerTask;
    private MyDialogForbidBibi myDialogForbidBibi;

    // 初始化表情
    private void initEmoji() {
        img_face.setBackgroundColor(Color.TRANSPARENT);
        img_emoji.setBackgroundColor(0xffd3d3d3);
        viewPagerFace.setVisibility(View.GONE);
        vp_emoji.setVisibility(View.VISIBLE);
        layoutDotsFace.removeAllViews();
        emojifragments = new ArrayList<>();
        List<FaceBean> allFaces = FaceUtil.getFaceList(context, "xiaozhu_default_string");
        int allSize = allFaces.size();
        LogUtils.i(TAG, "allSize" + allSize);
        List<FaceBean> tempList = new ArrayList<>();
        // 每 8 个表情分一页
        for (int i = 0; i < allFaces.size(); i++) {
            tempList.add(allFaces.get(i));
            if (tempList.size() == 8 || i == allFaces.size() - 1) {
                EmojiFragment fragment = new EmojiFragment();
                fragment.setFaces(tempList);
                fragment.setHandler(emojiHandler);
                emojifragments.add(fragment);
                LogUtils.i(TAG, "创建一个图片gradview=" + tempList.size());
                // A fresh list is started instead of clearing the old one, so the list just handed
                // to the fragment is not changed by the next page.
                tempList = new ArrayList<>();
            }
        }
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        vp_emoji.setAdapter(pagerAdapter);
        LogUtils.i(TAG, "更新adapter" + pagerAdapter.getCount());
        vp_emoji.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void sendMsg(String key) {
        LogUtils.d(TAG, "发送动态表情");
        // Checks run in order: network first, then the mute state. A muted user with no network
        // sees only the network toast. State 1 means muted.
        if (!CustomApplication.app.isNetConnect) {
            UiUtil.showToast(context, "请检查您的网络");
        } else if (1 == userNoBibiState) {
            UiUtil.showToast(context, "您已被禁言");
        } else {
            // The room address is roomId@HOST and the sender is USERNAME@HOST, so both sides use
            // the same IM host.
            org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(roomId
                    + "@" + HOST, org.jivesoftware.smack.packet.Message.Type.groupchat);
            msg.setMessagetype("3");
            msg.setMemberid(memberId + "");
            msg.setRoomid(roomId);
            msg.setMessagedirect("1");
            msg.setBody(key);
            msg.setFrom(USERNAME + "@" + HOST);

            // The message type "3" is set as a field and also added as an extra body keyed
            // "messagetype", so it is carried in both places.
            msg.addBody("messagetype", "3");
            try {
                // With no connection the emoji is dropped, not queued. The user is only offered a
                // reconnect, and after reconnecting must send it again.
                if (connection == null) {
                    LogUtils.e(TAG, "connection = null");
                    myDialogCancelAndOk.setMessage("聊天连接失败，确认是否重连");
                    myDialogCancelAndOk.show();

                    myDialogCancelAndOk.btn_confirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            myDialogCancelAndOk.dismiss();
                            connectToXmpp();
                        }
                    });
                } else {
                    // The local echo is added only after sendPacket returns without throwing. If
                    // sending throws, the catch below logs it, and the chat list gets no entry.
                    connection.sendPacket(msg);
                    LogUtils.d(TAG, "发送XMPP动态表情消息成功：" + key);
                    ChatMsgEntity model = new ChatMsgEntity();
                    model.setBody(key);
                    model.setMessagetype("3");
                    model.setComMsg(1);
                    model.setUser_name(USERNAME);
                    model.setPicurl(userLogo);
                    model.setNickname(nickName);
                    model.setSendtime(DateUtil.getNowTime() + "");
                    model.setUsergrade(myGrade);
                    groupData.add(model);

                    edit_shuru.setText("");
                    closeWindowSoftInput(edit_shuru);

                    isRepeatMsg = false;
                    model.setIsSendMsgRepeat(1);
                    refeshChatListView();

                }

            } catch (Exception e) {
                LogUtils.e(TAG, "发送失败");
                e.printStackTrace();
            }
        }
    }

    // 表情部分
    private RadioButton createRadioButton() {
        RadioButton button = new RadioButton(this);
        // 设置显示属性 width height
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(20, 20);
        // 定义底部标签图片大小大小和间距
        params.rightMargin = 5;
        button.setLayoutParams(params);// 将设置layoutparams
        // An empty drawable hides the default radio circle, so only the selector background shows
        // the dot state.
        button.setButtonDrawable(new BitmapDrawable());// 设置button的样式
        button.setBackgroundResource(R.drawable.selector_radiobuton);
        return button;
    }

    // 删除光标前的一个字符，若光标前是 [xxx] 形式的表情则整体删除
    private void deleOneString() {
        int edittextCursor = edit_shuru.getSelectionStart();
        Editable editable = edit_shuru.getText();
        String tempString = edit_shuru.getText().toString().substring(0, edittextCursor);
        int end = tempString.lastIndexOf("]");
        // A "]" just before the cursor is taken as the end of a [xxx] emoji. Everything from the
        // last "[" before the cursor up to the cursor is removed. For "ab[smile]" with the cursor
        // at 9, positions 2 to 9 are deleted and "ab" remains.
        if (end == edittextCursor - 1) {
            int start = tempString.lastIndexOf("[");
            if (start != -1) {
                editable.delete(start, edittextCursor);
            } else if (edittextCursor != 0) {
                editable.delete(edittextCursor - 1, edittextCursor);
            }
        } else if (edittextCursor != 0) {
            editable.delete(edittextCursor - 1, edittextCursor);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {
        if (key.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = key.getAction();
            int repeatCount = key.getRepeatCount();
            // Only the first key-down of a press counts, so holding Back does not close several
            // layers at once. Layers close in order: face panel, then popup, then the activity.
            if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                if (lin_face.getVisibility() == View.VISIBLE) {
                    lin_face.setVisibility(View.GONE);
                    return true;
                } else if (mSscPopupWindow != null && mSscPopupWindow.isShowing()) {
                    mSscPopupWindow.dismiss();
                    return true;
                } else {
                    // The event still goes on to super after the activity is finished through the
                    // application.
                    CustomApplication.app.finishActivity(this);
                }
            }
        }
        return super.dispatchKeyEvent(key);
    }

    private void disConnectionToXmpp() {
        try {
            if (connection != null) {
                connection.disconnect();
            }
            // The field is nulled only if disconnect did not throw. After this, sendMsg and
            // onResume treat the connection as gone.
            connection = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前聊天室用户禁言状态
     */
    private void getUserNobibiState() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberid", memberId + "");
        LogUtils.d(TAG, "获取用户禁言状态URL:" + AppConstants.URL_GET_NOWORD_USER_STATE);
        RequestNet.get(context, AppConstants.URL_GET_NOWORD_USER_STATE, map, new
                StringCallback() {

                    @Override
                    public void onError(Call call, Exception arg0) {
                        LogUtils.e(TAG, "获取禁言状态失败,getUserNobibiState-result:" + arg0);
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.d(TAG, "result:" + result);
                        Gson gson = new Gson();
                        NobibiBean nobibiBean = null;
                        try {
                            nobibiBean = gson.fromJson(result, NobibiBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If parsing fails, nothing happens. Flags mean: -4 back to main, 0 show
                        // the server message, -2 the offline dialog, -3 the banned dialog, 1
                        // success. Other flags are ignored.
                        if (nobibiBean != null) {
                            if (nobibiBean.getFlag() == -4) {
                                activityStack.backToMain(MainActivity.class, context);
                            } else if (nobibiBean.getFlag() == 0) {
                                UiUtil.showToast(context, nobibiBean.getMsg() + "");
                            } else if (nobibiBean.getFlag() == -2) {
                                showDownWireDialog();
                            } else if (nobibiBean.getFlag() == -3) {
                                ShowFengjinDialog();
                            } else if (nobibiBean.getFlag() == 1) {
                                LogUtils.i(TAG, "获取禁言状态成功");
                                NobibiBaseModel model = nobibiBean.getResult();
                                // A null result keeps the previous mute state, reason and end
                                // time.
                                if (model == null) {
                                    LogUtils.e(TAG, "获取禁言状态model==null");
                                } else {
                                    userNoBibiState = model.getState();
                                    userNoBibireason = model.getReason();
                                    userNoBibiEndTime = model.getEndtime();
                                }
                                LogUtils.i(TAG, "userNoBibiState:" + userNoBibiState);
                                LogUtils.i(TAG, "reason:" + userNoBibireason);
                                LogUtils.i(TAG, "userNoBibiEndTime:" + userNoBibiEndTime);
                            }
                        }
                    }
                });
    }

    private String bodyStr;

    /**
     * 封禁账号
     */
    private void fengJinUserCount(ChatMsgEntity itemChatMsgEntity) {
        // Without a message entity, -1 is sent as banMemberid and the nickname in the notice is
        // empty.
        int banMemberid = -1;
        String banUserNickName = "";
        if (itemChatMsgEntity != null) {
            banMemberid = itemChatMsgEntity.getMemberid();
            banUserNickName = itemChatMsgEntity.getNickname();
        } else {
            LogUtils.e(TAG, "封禁账号itemChatMsgEntity == null");
        }
        bodyStr = banUserNickName + ",已被房间管理员封禁账号";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberid", memberId + "");
        map.put("banMemberid", banMemberid + "");
        map.put("banType", "");
        // State "3" with an empty banType is the account ban. The mute request uses state "1" with
        // a duration type.
        map.put("state", "3");
        LogUtils.d(TAG, "封禁账号URL:" + AppConstants.URL_ROOM_SETROOMNOWORD);
        RequestNet.get(context, AppConstants.URL_ROOM_SETROOMNOWORD, map, new StringCallback
                () {

            @Override
            public void onError(Call call, Exception arg0) {
                LogUtils.e(TAG, "封禁账号失败,setUserNobibiState-result:" + arg0);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.d(TAG, "result:" + result);
                Gson gson = new Gson();
                BaseDataObject baseDataObject = null;
                try {
                    baseDataObject = gson.fromJson(result, BaseDataObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (baseDataObject != null) {
                    if (baseDataObject.getFlag() == -4) {
                        activityStack.backToMain(MainActivity.class, context);
                    } else if (baseDataObject.getFlag() == 0) {
                        UiUtil.showToast(context, baseDataObject.getMsg() + "");
                    } else if (baseDataObject.getFlag() == -2) {
                        showDownWireDialog();
                    } else if (baseDataObject.getFlag() == -3) {
                        ShowFengjinDialog();
                    } else if (baseDataObject.getFlag() == 1) {
                        LogUtils.i(TAG, "封禁账号成功");
                        UiUtil.showToast(context, "封禁账号成功");

                        // The notice is sent and the dialog closed only when the server reports
                        // flag 1.
                        sendNobibiMsg(itemChatMsgEntity);

                        if (myDialogForbidBibi != null) {
                            myDialogForbidBibi.dismiss();
                        }
                    }
                }
            }
        });
    }

    // 设置禁言
    private void setUserNobibiState(ChatMsgEntity itemChatMsgEntity) {
        String banMemberid = "";
        int banForbidBibiType = -1;
        String banUserNickName = "";
        if (itemChatMsgEntity != null) {
            banMemberid = itemChatMsgEntity.getMemberid() + "";
            banUserNickName = itemChatMsgEntity.getNickname();
        } else {
            LogUtils.e(TAG, "itemChatMsgEntity == null");
        }
        if (myDialogForbidBibi != null) {
            banForbidBibiType = myDialogForbidBibi.getForbidBibiType();
            banForbidReason = myDialogForbidBibi.getForbidBibiReason();

            LogUtils.i(TAG, "forbidBibiType:" + banForbidBibiType);
            LogUtils.i(TAG, "forbidReason:" + banForbidReason);
        } else {
            LogUtils.e(TAG, "myDialogForbidBibi == null");
        }

        String jinyanTime = "";
        // Type 0 to 3 maps to one hour, day, month and year. Any other value, including -1 when
        // the dialog is missing, leaves the duration text empty.
        switch (banForbidBibiType) {
            case 0:
                jinyanTime = "一小时";
                break;
            case 1:
                jinyanTime = "一天";
                break;
            case 2:
                jinyanTime = "一个月";
                break;
            case 3:
                jinyanTime = "一年";
                break;

            default:
                break;
        }

        // An empty reason is replaced by "无" in both the notice text and the request.
        if ("".equals(banForbidReason)) {
            banForbidReason = "无";
        }

        bodyStr = banUserNickName + "，已被房间管理员禁言，时长" + jinyanTime + "，" + "禁言理由：" +
                banForbidReason;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberid", memberId + "");
        map.put("banMemberid", banMemberid + "");
        map.put("banType", banForbidBibiType + "");
        map.put("reason", banForbidReason + "");
        map.put("state", "1");
        LogUtils.d(TAG, "URL:" + AppConstants.URL_ROOM_SETROOMNOWORD);
        RequestNet.get(context, AppConstants.URL_ROOM_SETROOMNOWORD, map, new StringCallback
                () {

            @Override
            public void onError(Call call, Exception arg0) {
                LogUtils.e(TAG, "禁言失败,setUserNobibiState-result:" + arg0);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.d(TAG, "result:" + result);
                // An empty response body is skipped before parsing.
                if (!result.isEmpty()) {
                    Gson gson = new Gson();
                    BaseDataObject baseDataObject = null;
                    try {
                        baseDataObject = gson.fromJson(result, BaseDataObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (baseDataObject != null) {
                        if (baseDataObject.getFlag() == -4) {
                            activityStack.backToMain(MainActivity.class, context);
                        } else if (baseDataObject.getFlag() == 0) {
                            UiUtil.showToast(context, baseDataObject.getMsg() + "");
                        } else if (baseDataObject.getFlag() == -2) {
                            showDownWireDialog();
                        } else if (baseDataObject.getFlag() == -3) {
                            ShowFengjinDialog();
                        } else if (baseDataObject.getFlag() == 1) {
                            LogUtils.i(TAG, "禁言成功");
                            UiUtil.showToast(context, "禁言成功");
                            sendNobibiMsg(itemChatMsgEntity);
                            if (myDialogForbidBibi != null) {
                                myDialogForbidBibi.dismiss();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume()");
        activityShow = true;

        mIsRunXmpp = true;
        if (mXmppHandler != null) {
            // The XMPP runnable is posted again after mConnectTime on every resume. onPause only
            // clears mIsRunXmpp and does not remove the post.
            mXmppHandler.postDelayed(mXmppThread, mConnectTime);
        }

        get4();

        getNearlyIssueResultList();

        getUserNobibiState();

        // A reconnect is tried only when isTopTen is set and the connection is missing or no
        // longer connected.
        if (isTopTen) {
            if (connection == null) {
                connectToXmpp();
            } else {
                if (!connection.isConnected()) {
                    connectToXmpp();
                }
            }
        }

        if (isDebug) {
            handlerTest.sendEmptyMessageDelayed(0, 1000);
        }

        // If the previous-issue label still shows the "?" placeholder, the result list is
        // requested once more.
        String jieguo = txt_pre_issue_no.getText().toString().trim();
        String moren = "?  ?  ?  ?  ?";
        if (moren.equals(jieguo)) {
            getNearlyIssueResultList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsRunXmpp = false;
        activityShow = false;

        closeWindowSoftInput(edit_shuru);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disConnectionToXmpp();
        // 取消定时任务
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (currentIssueTimerTask != null) {
            currentIssueTimerTask.cancel();
            currentIssueTimerTask = null;
        }
        if (thirtySecondTimerTask != null) {
            thirtySecondTimerTask.cancel();
            thirtySecondTimerTask = null;
        }
        if (twoMinutesTimerTask != null) {
            twoMinutesTimerTask.cancel();
            twoMinutesTimerTask = null;
        }

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so a
        // null receiver is only logged.
        if (receiverNet != null) {
            unregisterReceiver(receiverNet);
        } else {
            LogUtils.e(TAG, "onDestroy(),网络监听注销失败");
        }

        if (mXmppHandler != null) {
            mXmppHandler.removeCallbacks(mXmppThread);
        }

        mIsRunXmpp = false;
    }


    private String nickName = "";
    private String userLogo = "";
    private int i = 0;

    private boolean isTopTen = false;

    private String myGrade;

    private int mConnectTime;

    boolean isRepeatMsg;

    String roomId;

    private Handler handlerTest;
    String banForbidReason;

    private boolean mIsRunXmpp;
    final Handler mXmppHandler;
    Runnable mXmppThread;
    private boolean activityShow;

}
