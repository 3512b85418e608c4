package com.bririvan.yalebao.tabIndex;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.CaishuziGridViewAdapter;
import com.bririvan.yalebao.adapter.DaxiaodanSGridViewAdapter;
import com.bririvan.yalebao.adapter.GroupChatMsgViewAdpater;
import com.bririvan.yalebao.adapter.OldSscKaijiangListAdapter;
import com.bririvan.yalebao.adapter.PkViewPagerAdapter;
import com.bririvan.yalebao.adapter.SscNumGridViewAdapter;
import com.bririvan.yalebao.adapter.SscTypeGridViewAdapter;
import com.bririvan.yalebao.adapter.TeshuWanFGridViewAdapter;
import com.bririvan.yalebao.adapter.TouzhuViewPagerAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.base.WanfaHtmlActivity;
import com.bririvan.yalebao.face.EmojiFragment;
import com.bririvan.yalebao.face.FaceBean;
import com.bririvan.yalebao.face.FaceEditText;
import com.bririvan.yalebao.face.FaceFragment;
import com.bririvan.yalebao.face.FaceUtil;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.ChatMsgModel;
import com.bririvan.yalebao.model.GetTotalInfoBean;
import com.bririvan.yalebao.model.IssueBaseBean;
import com.bririvan.yalebao.model.IssueBean;
import com.bririvan.yalebao.model.IssueListBaseBean;
import com.bririvan.yalebao.model.IssueListBean;
import com.bririvan.yalebao.model.IssueTimeBean;
import com.bririvan.yalebao.model.NobibiBaseModel;
import com.bririvan.yalebao.model.NobibiBean;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.model.PlayStyleBean;
import com.bririvan.yalebao.model.PreProfitAndLossMoneyBean;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.model.RuleBean;
import com.bririvan.yalebao.model.TouzhuBean;
import com.bririvan.yalebao.tabChongZhi.ChongzhiActivity2;
import com.bririvan.yalebao.tabMine.JiResultActivity;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.SystemHelper;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.tools.Utility;
import com.bririvan.yalebao.volley.ApiClientVolley;
import com.bririvan.yalebao.weight.AlwaysMarqueeTextView;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.MyDialogCancelAndOk;
import com.bririvan.yalebao.weight.MyDialogForbidBibi;
import com.bririvan.yalebao.weight.MyDialogYuECharge;
import com.bririvan.yalebao.weight.MyOddsPopuWindow;
import com.bririvan.yalebao.weight.NewMyOddsPopuWindow;
import com.bririvan.yalebao.weight.OkAndCanleDialog;
import com.bririvan.yalebao.weight.RollView;
import com.bririvan.yalebao.weight.ShakeListenerUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.Call;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own View.OnClickListener: onClick serves the views below the chat (input
 * bar, face tabs, bet icon, result header and balance), while the title bar uses the separate
 * onClickListener field.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "SscRoomPrimaryActivity1";
	/**
	 * One java.util.Timer shared by the countdown, sealing and previous-issue tasks; each task
	 * only posts to a Handler. onDestroy cancels it and sets it to null, and every scheduling site
	 * checks for null first, so nothing is scheduled on it after that.
	 */
	private Timer timer = new Timer();
	private AlwaysMarqueeTextView tv_jinji_tongzhi;// 紧急通知
	private FaceEditText edit_shuru;// 输入框
	/**
	 * Current XMPP connection or null. setConnection assigns it, connectionClosed and
	 * disConnectionToXmpp clear it, and many call sites treat null or a disconnected connection as
	 * the cue to call connectToXmpp.
	 */
	private XMPPConnection connection;
	private TextView txt_time_left;// 剩几分几秒
	/**
	 * Own nickname from the user data; getTopTenChats compares each history row's nickname with it
	 * to decide which rows are the user's own.
	 */
	private String nickName = "";
	private int i = 0;
	/**
	 * Limit on the reconnect attempts started from connectionListener; xmppConnCount counts them
	 * and only reconnectionSuccessful puts it back to 0.
	 */
	private final int XMPP_MAX_CONN_COUNT = 3;
	// 重连机制相关
	int xmppConnCount;
	/**
	 * Smack calls these methods on its own threads because connectToXmpp allows reconnection; the
	 * two failure callbacks start connectToXmpp again, bounded by xmppConnCount.
	 */
	ConnectionListener connectionListener = new ConnectionListener() {
		@Override
		public void reconnectionSuccessful() {
			// A successful Smack reconnection resets the counter, so later failures may again
			// start up to three fresh connection attempts.
			xmppConnCount = 0;
			dismissLoadingDialog();
			LogUtils.i("connection", "reconnectionSuccessful");
		}

		@Override
		public void reconnectionFailed(Exception e) {
			// Each failed Smack reconnection starts a new connection thread while fewer than
			// XMPP_MAX_CONN_COUNT attempts have been counted; with the limit of 3, a fourth
			// failure only logs.
			if (xmppConnCount < XMPP_MAX_CONN_COUNT) {
				connectToXmpp();
				xmppConnCount++;
			}
			LogUtils.e("connection", "reconnectionFailed");
		}

		@Override
		public void reconnectingIn(int seconds) {
			LogUtils.i("connection", "reconnectingIn");
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			LogUtils.e("connection", "connectionClosedOnError聊天连接断开");
			// A connection dropped with an error gets the same bounded retry; the counter is
			// shared with reconnectionFailed, so both together allow three attempts before a
			// success resets it.
			if (xmppConnCount < XMPP_MAX_CONN_COUNT) {
				connectToXmpp();
				xmppConnCount++;
			}

			if(e.getMessage() != null && e.getMessage().contains("Connection timed out")){
			}
		}

		@Override
		public void connectionClosed() {
			LogUtils.e("connection", "connectionClosed()");
			// Clearing the field makes the watchdog, the 60-second point of the countdown and
			// onResume see no connection and reconnect.
			try {
				if (connection != null) {
					connection = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Any message, whatever its what value, dismisses the loading dialog; Set6sdismiss uses it for
	 * a dismissal six seconds later.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
		}
	};
	private Context context;
	// 标题部分控件
	private TextView tv_title_left;
	private ImageView iv_title_right;// 小菜单
	// 消息内容集合
	private ArrayList<ChatMsgEntity> groupData;
	/**
	 * 玩法的适配器大小单双
	 */
	private DaxiaodanSGridViewAdapter daxiaodanSGridViewAdapter;
	/**
	 * 特殊玩法的适配器
	 */
	private TeshuWanFGridViewAdapter teshuWanFGridViewAdapter;
	/**
	 * 玩法的适配器彩数字
	 */
	private CaishuziGridViewAdapter caishuziGridViewAdapter;
	// 测试用，是否滚动最后一行，默认不
	private boolean isScrollLastRoll;
	//是否是再次发送的聊天消息
	boolean isRepeatMsg = false;
	/**
	 * Main-thread handler that delay() uses to update a sent row 1.5 seconds after sending.
	 */
	Handler delayHandler = new Handler();
	/**
	 * Wraps setAdapterDatas so refeshChatListView can hand the list refresh to the UI thread,
	 * since rows are also added from the XMPP listener thread.
	 */
	Runnable refeshRunnable = new Runnable() {
		@Override
		public void run() {
			setAdapterDatas();
		}
	};

	/**
	 * Registered by setConnection on every new connection. Smack calls it off the UI thread, so
	 * the UI work below goes through runOnUiThread, a Handler or refeshChatListView.
	 */
	PacketListener packetListener = new PacketListener() {

		@Override
		public void processPacket(Packet packet) {
			// A null connection starts a reconnect and the packet is still handled; a disconnected
			// one starts a reconnect and the packet is dropped.
			if (connection == null) {
				connectToXmpp();
			} else if (!connection.isConnected()) {
				connectToXmpp();
				return;
			}
			org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) packet;
			String body = message.getBody();
			String fromName = StringUtils.parseBareAddress(message.getFrom());
			String msgRoomId = message.getRoomid();
			LogUtils.i(TAG, "Text Recieved " + body + " from " + fromName);
			String messageDirect = message.getMessagedirect();
			LogUtils.e(TAG, "messageDirect(1群聊 2客服):" + messageDirect);
			// Messages whose roomid differs from this room's roomId are dropped; roomId stays ""
			// when the intent carried no roomId extra.
			if (!roomId.equals(msgRoomId)) {
				LogUtils.e(TAG, "不是本房间的消息");
				return;
			}

			// Stays -1 when the memberid attribute is missing or not a whole number; the value is
			// stored on the row and compared with the own memberId for mute notices.
			int senderMemberId = -1;
			String senderMemberIdStr = message.getMemberid();
			try {
				senderMemberId = Integer.parseInt(senderMemberIdStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			String userName = message.getUsername();
			String nickName = message.getNickname();
			String picUrl = message.getPicurl();
			String sendTime = message.getSendtime();
			String dengji = message.getUsergrade();
			// Only messagedirect "1" produces a chat row; any other direction is logged and
			// ignored.
			if ("1".equals(messageDirect)) {
				LogUtils.i(TAG, "收到消息body：" + body);
				LogUtils.i(TAG, "收到消息senderMemberIdStr：" + senderMemberIdStr);
				LogUtils.i(TAG, "当前用户memberId：" + memberId);
				LogUtils.i(TAG, "收到消息nickName：" + nickName);
				LogUtils.i(TAG, "收到消息userName：" + userName);
				LogUtils.i(TAG, "收到消息等级：" + dengji);
				ChatMsgEntity model = new ChatMsgEntity();
				model.setBody(body);
				model.setMemberid((senderMemberId));
				model.setNickname(nickName);
				model.setUser_name(userName);
				model.setPicurl(picUrl);
				model.setSendtime(sendTime);
				// comMsg 0 marks the row as another member's; setAdapterDatas scrolls for such
				// rows only when the list already shows its last row.
				model.setComMsg(0);
				model.setUsergrade(dengji);
				String messageType = message.getMessagetype();
				LogUtils.e(TAG, "messageType:" + messageType);
				// Known types 1, 2, 3, 5, 9, 10 and 11 are copied to the row; any other type
				// string still adds the row, without setMessagetype being called.
				if ("1".equals(messageType)) {
					LogUtils.i(TAG, " 聊天消息----------------------------");
					model.setMessagetype("1");
				} else if ("2".equals(messageType)) {
					LogUtils.e(TAG, " 投注的消息");
					model.setMessagetype("2");
				} else if ("3".equals(messageType)) {
					LogUtils.e(TAG, "gif消息");
					model.setMessagetype("3");
				} else if ("5".equals(messageType)) {// 系统消息
					LogUtils.i(TAG, " 系统消息");
					model.setMessagetype("5");

					// A type-5 system message carrying this user's member id is a mute notice such
					// as sendNobibiMsg sends from another client; it sets userNoBibiState so the
					// three chat send methods refuse further messages.
					if (senderMemberId == memberId) {// 禁言消息
						// The username "banuser" additionally opens the ban dialog before the mute
						// toast appears.
						if ("banuser".equals(userName)) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ShowFengjinDialog();
								}
							});
						}

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								UiUtil.showToast(context, "您已被禁言");
								userNoBibiState = 1;
							}
						});
					}

				} else if ("9".equals(messageType)) {// 9.公告
					model.setMessagetype("9");
					LogUtils.i(TAG, " 公告---------" + model.getBody());
					// An announcement is both added as a chat row and shown in the marquee;
					// getsystemmsg reads systemmag on the UI thread after this zero-delay message.
					systemmag = model.getBody();
					getsystemmsg.sendEmptyMessageDelayed(0, 0);

				} else if ("10".equals(messageType)) {
					model.setMessagetype("10");
				} else if ("11".equals(messageType)) {
					model.setMessagetype("11");
				}

				// Every accepted message is appended here on the listener's thread, system and
				// announcement types included; the redraw is then handed to the UI thread.
				groupData.add(model);
				// Clearing isRepeatMsg lets setAdapterDatas consider scrolling to the new row.
				isRepeatMsg = false;

				refeshChatListView();
			} else {
				LogUtils.e(TAG, "非群聊");
			}
		}
	};
	/**
	 * 每隔500毫秒调用一次 sendMsg
	 */
	private Handler handlerTest = new Handler() {
		// Started only by onResume when isDebug is true; after handling any message it posts
		// itself again, so once started it calls sendMsg every 500 ms for as long as the handler
		// lives.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
                sendMsg();
				break;

			default:
				break;
			}
			// Re-posting happens for every message, including ones with an unknown what value.
			handlerTest.sendEmptyMessageDelayed(0, 500);
		}

	};
	/**
	 * Seconds left in the sealed phase; dealNowPreData resets it to 30 (15 for lottery 3), or to
	 * the server's remaining seconds when fewer remain.
	 */
	int thirtySecond = 30;
	/**
	 * Polling budget in seconds for the five-second previous-issue task: each tick subtracts 5, so
	 * from 120 the ticks at 115 down to 0 each call getPreIssue (24 calls) and the tick that
	 * reaches -5 cancels the task.
	 */
	int twoMinutes = 120;
	private TimerTask twoMinutesTimerTask; // 两分钟
	private TimerTask thirtySecondTimerTask; // 定时30秒
	private TimerTask currentIssueTimerTask; // 获取当前期
	/**
	 * Seconds until sealing, counted down once per second by handlerCurrentIssue; dealNowPreData
	 * derives it from the server's remaining seconds.
	 */
	int timeLeft; // 剩余时间 秒
	/**
	 * Latest announcement text, written by packetListener and read by getsystemmsg.
	 */
	private String systemmag;
	/**
	 * 显示系统公告
	 */
	private Handler getsystemmsg = new Handler() {
		// Shows the announcement in the marquee on the main thread; packetListener posts here with
		// zero delay because it runs on another thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_jinji_tongzhi.setVisibility(View.VISIBLE);
				// Announcements shorter than 22 characters are shown three times separated by five
				// spaces; longer ones once.
				if (systemmag.length() < 22) {
					tv_jinji_tongzhi.setText(systemmag + "     " + systemmag + "     " + systemmag);
				} else {
					tv_jinji_tongzhi.setText(systemmag);
				}
				// Schedules the marquee to be hidden again 60 seconds later.
				delayed();
				break;
			}
		}

	};
	/**
	 * 指定定时器120second
	 */
	/** 2分钟后执行. */
	private Handler handler120Second = new Handler() {
		// Runs on the main thread once for every tick of TwoMinutesTimerTask.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				twoMinutes = twoMinutes - 5;
				LogUtils.i(TAG, "twoMinutes剩余时间:" + twoMinutes);
				// When the budget is spent the task stops itself even if no finished result
				// arrived; dealPreDate stops it sooner once the previous issue's status reaches 4.
				if (twoMinutes < 0) {
					twoMinutes = 0;
					// 关闭定时任务
					if (twoMinutesTimerTask != null) {
						twoMinutesTimerTask.cancel();
						LogUtils.e(TAG, "取消两分钟任务：剩余时间" + twoMinutes);
						twoMinutesTimerTask = null;
					}
				} else {
					// Each tick within the budget asks the server for the previous issue; the
					// reply goes to dealPreDate.
					getPreIssue();
					LogUtils.i(TAG, "获取上一期");
				}
				break;
			}
		}
	};
	/** 是否在开奖中 **/
	public boolean isKaijianging = false; // 是否开奖中

	/**
	 * 指定定时器30 second
	 */
	/** 30秒后执行. */
	private Handler handler30Second = new Handler() {
		// Runs on the main thread once per second for ThirtySecondTimerTask.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The count is decremented before it is checked, so the first tick after a start
				// at 30 sees 29.
				thirtySecond--;
				if (thirtySecond % 15 == 0) {
					LogUtils.i(TAG, "三十秒任务执行，剩余时间====" + thirtySecond);
				}
				// The phase ends one tick after reaching zero: from 30, ticks 29 to 1 show the
				// sealed text, the tick at 0 changes nothing and the tick at -1 cancels the task,
				// about 31 seconds after it started.
				if (thirtySecond < 0) {
					thirtySecond = 0;
					if (thirtySecondTimerTask != null) {
						thirtySecondTimerTask.cancel();
						thirtySecondTimerTask = null;
						LogUtils.e(TAG, "时间到：取消30秒任务====" + "剩余时间" + thirtySecond);
					}

					LogUtils.i(TAG, "thirtySecond = 0,获取当前期");
					// Clearing both open-bet flags lets the next issue's open-bet row be added,
					// and shangqijieguoisShowing lets the next previous-issue reply add one
					// draw-result row.
					jianadatouzhuisShowing = false;
					touzhuisShowing = false;
					// The reply reaches dealNowPreData, which schedules a fresh countdown task for
					// the new issue.
					getCurrentIssue();
					shangqijieguoisShowing = true;
					getPreIssue();
				} else if (thirtySecond > 0) {
					txt_time_left.setText("封盘中");
					// isKaijianging stays true until the countdown handler next runs with time
					// left, so bets remain blocked while the new issue is being fetched.
					isKaijianging = true;
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 当前期倒计时
	 */
	/** 当前期号. */
	private Handler handlerCurrentIssue = new Handler() {
		// Runs on the main thread once per second for CurrentIssueTimerTask.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Decremented before use, so a start value of 67 becomes 66 before the first text
				// is drawn.
				timeLeft--;

				if (timeLeft % 100 == 0) {
					LogUtils.i(TAG, "每秒钟定时任务:剩余时间" + timeLeft);
				}
				// Any positive remainder draws the countdown text and re-opens betting; zero or
				// below ends the betting phase in the else branch.
				if (timeLeft != 0 && timeLeft >= 0) {
					String timeStr = DateUtil.getStringfromInt(timeLeft);

					txt_time_left.setText(timeStr);
					isKaijianging = false;
					fengpanisShowing = false;

					// Previous-issue polling starts at a fixed number of seconds left, which
					// depends on the lottery id: 255 for ids 1 and 2, 190 for 3, and 555 or 255
					// for 5 and 6. The null check keeps a second poller from being started while one is
					// still running.
					if("1".equals(lotteryid) || "2".equals(lotteryid)){
						if (timeLeft == 255) {
							if(twoMinutesTimerTask == null) {
								twoMinutesTimerTask = new TwoMinutesTimerTask();
								LogUtils.e(TAG, "创建一个两分半的任务");
								twoMinutes = 120;
								if (timer != null) {
									LogUtils.e(TAG, "执行两分半任务");
									timer.scheduleAtFixedRate(twoMinutesTimerTask, 0, 5000);
								}
							}
						}
					}


                    if ("3".equals(lotteryid)) {
                        if (timeLeft == 190) {
                            if(twoMinutesTimerTask == null) {
                                twoMinutesTimerTask = new TwoMinutesTimerTask();
                                LogUtils.e(TAG, "创建一个两分半的任务");
                                twoMinutes = 120;
                                if (timer != null) {
                                    LogUtils.e(TAG, "执行两分半任务");
                                    timer.scheduleAtFixedRate(twoMinutesTimerTask, 0, 5000);
                                }
                            }
                        }
                    }else if ("5".equals(lotteryid) || "6".equals(lotteryid)) {
                        // For ids 5 and 6, the 555 check only applies above 540 s left. Below that, the
                        // 255 check is used.
                        if (timeLeft > 540) {
                            if (timeLeft == 555) {
                                if(twoMinutesTimerTask == null) {
                                    twoMinutesTimerTask = new TwoMinutesTimerTask();
                                    LogUtils.e(TAG, "创建一个两分半的任务");
                                    twoMinutes = 120;
                                    if (timer != null) {
                                        LogUtils.e(TAG, "执行两分半任务");
                                        timer.scheduleAtFixedRate(twoMinutesTimerTask, 0, 5000);
                                    }
                                }
                            }
                        } else {
                            if (timeLeft == 255) {
                                if(twoMinutesTimerTask == null) {
                                    twoMinutesTimerTask = new TwoMinutesTimerTask();
                                    LogUtils.e(TAG, "创建一个两分半的任务");
                                    twoMinutes = 120;
                                    if (timer != null) {
                                        LogUtils.e(TAG, "执行两分半任务");
                                        timer.scheduleAtFixedRate(twoMinutesTimerTask, 0, 5000);
                                    }
                                }
                            }
                        }
                    }


					// At exactly 60 seconds left a missing or dropped chat connection is restarted
					// and a reminder row is added; sendTouzhuRemindMsg only adds the row locally,
					// nothing is sent to other members.
					if (timeLeft == 60) {
						if (connection == null) {
							connectToXmpp();
						} else if (connection != null && !connection.isConnected()) {
							connectToXmpp();
						}

						String body = "【" + currentIssue + "期】 " + "距封盘还有60秒，请抓紧时间下注。";
						sendTouzhuRemindMsg(body);
					}
				} else {
					// Reached when the count hits zero, or on the first tick when the issue
					// started with no time left; for example a server remainder of 20 seconds for
					// lottery 1 gives timeLeft -8, the first tick makes it -9 and lands here.
					timeLeft = 0;
					// Marks the previous issue's result for announcement; dealPreDate adds the
					// draw row once and clears the flag.
					shangqijieguoisShowing = true;
					String body = "【" + currentIssue + "期】 " + "已封盘,下注结果以系统开奖为标准，如有异议，请及时联系客服。";
					// The closing reminder is sent only for ids 1, 3, 5 and 6, and only once per
					// close, because fengpanisShowing stays true until the countdown runs again.
					if ("1".equals(lotteryid) || "3".equals(lotteryid) || "5".equals(lotteryid) || "6".equals(lotteryid)) {
						if (!fengpanisShowing) {
							sendTouzhuRemindMsg(body);
						}
						fengpanisShowing = true;
					}

					// 关闭上一个定时任务
					if (thirtySecondTimerTask != null) {
						LogUtils.e(TAG, "时间到：取消30秒定时====" + "剩余时间" + thirtySecond);
						thirtySecondTimerTask.cancel();
						thirtySecondTimerTask = null;
					}
					// 创建并执行定时任务30秒
					LogUtils.e(TAG, "创建30秒定时任务：剩余时间" + thirtySecond);
					// The previous sealing task was cancelled just above, so only one task
					// decrements thirtySecond; two running tasks would each subtract a second per
					// tick.
					thirtySecondTimerTask = new ThirtySecondTimerTask();
					if (timer != null) {
						LogUtils.e(TAG, "执行30秒定时任务：剩余时间" + thirtySecond);
						// Ticks start immediately and repeat every second.
						timer.scheduleAtFixedRate(thirtySecondTimerTask, 0, 1000);
					}

					// 取消任务自身
					if (currentIssueTimerTask != null) {
						// After this no countdown runs until dealNowPreData schedules a new
						// CurrentIssueTimerTask for the next issue.
						currentIssueTimerTask.cancel();
						LogUtils.e(TAG, "取消获取当前期任务：剩余时间" + timeLeft);
						currentIssueTimerTask = null;

					}

				}
				break;
			}
		}
	};

	/**
	 * 30秒执行.
	 */
	class ThirtySecondTimerTask extends TimerTask {
		/**
		 * Fires on the Timer's background thread, so it only posts to handler30Second, which does
		 * the work on the main thread.
		 */
		@Override
		public void run() {
			handler30Second.sendEmptyMessage(0);
		}
	}

	/**
	 * 2分钟执行.
	 */
	class TwoMinutesTimerTask extends TimerTask {
		/**
		 * Posts to handler120Second from the Timer thread; it is scheduled with a five-second
		 * period wherever it is created.
		 */
		@Override
		public void run() {
			handler120Second.sendEmptyMessage(0);
		}
	}

	/**
	 * Set when an issue closes and when the sealed phase ends; dealPreDate adds one draw-result
	 * row while it is true and timeLeft is positive, then clears it.
	 */
	private boolean shangqijieguoisShowing;
	/**
	 * 大小单双的tv：TextView
	 */
	private TextView tv_introduce_daxiao;
	private TextView tv_introduce_teshu;
	private TextView tv_introduce_cai;

	/**
	 * The three pages of the single-rule betting popup in the order used by mCurrentPager: 0 reads
	 * ruleBaseBeansDa, 1 ruleBaseBeansCai and 2 ruleBaseBeansTe.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	/**
	 * Page shown by the betting ViewPager; the arrow buttons wrap it around the three pages and
	 * swipes update it.
	 */
	private int currentItem = 0;
	private int touzhuStyle = 0;
	/**
	 * 大小单双选择的位置
	 */
	private int daxiaoDSPosition = 0;
	/**
	 * 彩数字选择位置
	 */
	private int caishuziPosition = 0;
	/**
	 * 特殊玩法选择位置
	 */
	private int teshuWFPosition = 0;
	/**
	 * Face and emoji panel below the input; it is hidden by scrolling, by focus loss and by the
	 * back key, and toggled by the face button.
	 */
	private LinearLayout lin_face;
	/**
	 * Play-selection popup built once by initSscTouzhuView; the shake listener and the back key
	 * check whether it is showing.
	 */
	public PopupWindow mSscPopupWindow;
	private ViewPager mSscViewPager;
	/**
	 * Own member id from the user data; stays 0 when none was loaded. It is sent with chat
	 * messages, bets and mute requests.
	 */
	private int memberId;
	/**
	 * Handles the title bar's views; the activity's own onClick handles the rest of the screen.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_title_left:
				CustomApplication.app.finishActivity(OldSscRoomPrimaryActivity.this);
				break;
			case R.id.tv_title_left:// 投注界面
				initSscTouzhuView(true);
				break;
			case R.id.tv_title_right: // 客服
				// The chat connection is closed before opening customer service; onResume and the
				// watchdog reconnect when the user comes back.
				disConnectionToXmpp();
				startActivity(new Intent(OldSscRoomPrimaryActivity.this, CustomServiceActivity.class));
				break;
			case R.id.iv_title_right:// 三个小点的那个菜单
				showPopupWindowMenu();
				iv_title_right.setImageResource(R.drawable.img_add_an);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 玩法id
	 */
	int playStyleId = -1;// 下注类型 ，用于下注
	/**
	 * 规则的角色id
	 */
	String roleId = "";// 角色id
	/**
	 * 规则的角色名字
	 */
	String roleName = "";// 角色名称
	// 房间号
	String roomId = "";// 房间id
	String roomName = "";// 房间名称
	/** 当前期 **/
	public String currentIssue = "";// 当前期
	/**
	 * 赔率
	 */
	String Odds = "";// 赔率
	/**
	 * Amount string that the doubling button reads from the input before computing the new value.
	 */
	String touzhuJine = "";// 投注金额
	// 封禁时使用
	/** 当前彩种Id **/
	/**
	 * 彩种id
	 */
	private String lotteryid;// 彩种id
	/**
	 * Page number sent by getTopTenChats; nothing in this class changes it from 1.
	 */
	int page = 1;
	/**
	 * 当前页位置
	 */
	private int mCurrentPager = 0;

	/**
	 * Chat list scroll listener: dragging hides the keyboard and the face panel, and every scroll
	 * records whether the last row is visible.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 当不滚动时
			case SCROLL_STATE_IDLE:
				LogUtils.d(TAG, "listView不滚动时");
				// 判断滚动到底部
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					LogUtils.i(TAG, "listView 滚动到了底部");
				}
				break;
			// 当用户正在拖动
			case SCROLL_STATE_TOUCH_SCROLL:
				try {
					// Any failure while hiding the keyboard or panel is caught and only printed,
					// so the scroll continues.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit_shuru.getWindowToken(), 0);
					lin_face.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;

			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// 滚动到最后一行
			if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
				// True only when the last item is on screen; for example first visible 10, 5
				// visible and 15 in total gives 10 + 5 = 15, so true.
				isScrollLastRoll = true;
			} else {
				isScrollLastRoll = false;
			}
		}
	};
	// 用户禁言状态：0、未被禁言 1、已被禁言
	private int userNoBibiState;
	/**
	 * Remember which button started a bet so setTouzhuBut re-enables only that one when the
	 * request ends.
	 */
	private boolean mIsGenTou = false;
	private boolean mIsNormalTou = false;

	/**
	 * 大小单双
	 */
	AdapterView.OnItemClickListener onItemClickListenerDaxiaoSD = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// The stored position is what the bet button later uses to take the rule from
				// ruleBaseBeansDa.
				daxiaoDSPosition = position;
				daxiaodanSGridViewAdapter.setSelection(position);
				daxiaodanSGridViewAdapter.notifyDataSetChanged();
				// The adapter's items are RuleBaseBean objects; their winning sums are shown under
				// the grid.
				RuleBaseBean model = (RuleBaseBean) parent.getAdapter().getItem(position);
				if (model != null) {
					tv_introduce_daxiao.setText("中奖和值：" + model.getWinNumber());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 猜数字
	 */
	AdapterView.OnItemClickListener onItemClickListenerCaishuzi = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// The stored position is what the bet button later uses to take the rule from
				// ruleBaseBeansCai.
				caishuziPosition = position;
				caishuziGridViewAdapter.setSelection(position);
				caishuziGridViewAdapter.notifyDataSetChanged();
				RuleBaseBean model = (RuleBaseBean) parent.getAdapter().getItem(position);
				if (model != null) {
					String winNumberCai = model.getWinNumber();
					tv_introduce_cai.setText("中奖号码：" + winNumberCai);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 特殊玩法
	 */
	AdapterView.OnItemClickListener onItemClickListenerTeShuWF = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// This also overwrites roleName; the introduction text changes only for the four
				// special names, so any other name leaves the previous text in place.
				teshuWFPosition = position;
				teshuWanFGridViewAdapter.setSelection(position);
				teshuWanFGridViewAdapter.notifyDataSetChanged();
				RuleBaseBean model = (RuleBaseBean) parent.getAdapter().getItem(position);
				if (model != null) {
					roleName = model.getName();
					String winNumber = model.getWinNumber();
					if ("红".equals(roleName)) {
						tv_introduce_teshu.setText("中奖和值：" + winNumber);
					} else if ("绿".equals(roleName)) {
						tv_introduce_teshu.setText("中奖和值：" + winNumber);
					} else if ("蓝".equals(roleName)) {
						tv_introduce_teshu.setText("中奖和值：" + winNumber);
					} else if ("豹子".equals(roleName)) {
						tv_introduce_teshu.setText("三个数字一致即为中奖");
						System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@" + roleName);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Losing focus hides the soft keyboard and collapses the face panel.
			if (!hasFocus) {
				closeWindowSoftInput(v);
				lin_face.setVisibility(View.GONE);
			}
		}
	};

	View.OnKeyListener onKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// True is returned only for an Enter key-down, which sends the message and stops the
			// EditText from also handling that key; every other key passes through.
			boolean handled = false;
			// 回车键发送消息
			if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				sendMsg();
				handled = true;
			}
			return handled;
		}
	};
	/**
	 * Notice text for the next sendNobibiMsg; setUserNobibiState and fengJinUserCount fill it
	 * before their request, and the success callback sends it.
	 */
	private String bodyStr = "";
	/**
	 * Reason taken from the mute dialog; an empty reason is replaced by a placeholder before it is
	 * sent.
	 */
	String banForbidReason = "";
	/**
	 * Own grade, "1" until getTotalInfo supplies one; it is attached to own chat rows.
	 */
	private String myGrade = "1";// 铜牌

	/**
	 * Receives the bet reply that touzhuAction sends through ApiClientVolley: what 1, the response
	 * in the bundle's "data" key and the request parameters in obj, which dealData uses to rebuild
	 * the bet row.
	 */
	private Handler mDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			if (bundle != null) {
				switch (msg.what) {
				case 1:
					String response = bundle.getString("data");
					@SuppressWarnings("unchecked")
					Map<String, String> paramMap = (Map<String, String>) msg.obj;
					dealData(response, paramMap);
					break;

				default:
					break;
				}

			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Whether the open-bet row for lotteries 1 and 2 was already queued for this issue; cleared
	 * when the sealed phase ends.
	 */
	private boolean touzhuisShowing;
	/**
	 * Allows one stop-sale notice per activity instance; set in onCreate and cleared after the
	 * first notice.
	 */
	private boolean tingshouisShowing;
	/**
	 * True after the closing reminder was added; the countdown handler clears it whenever time is
	 * left, so the next close sends it again.
	 */
	private boolean fengpanisShowing;
	/**
	 * Open-bet flag for lotteries 3, 5 and 6; cleared together with touzhuisShowing when the
	 * sealed phase ends.
	 */
	private boolean jianadatouzhuisShowing;
	/**
	 * Period of the connection watchdog in milliseconds.
	 */
	private int mConnectTime = 60000;
	// 是否独立线程运行
	private boolean mIsRunXmpp = true;
	/**
	 * Main-thread handler that schedules the watchdog.
	 */
	final Handler mXmppHandler = new Handler();
	/**
	 * Connection watchdog: it re-posts itself every mConnectTime and reconnects only while
	 * mIsRunXmpp is true, so it keeps ticking while paused but does nothing then.
	 */
	Runnable mXmppThread = new Runnable() {
		// onCreate and onResume each post this runnable, so two copies can be pending; removing
		// all pending copies before re-posting leaves exactly one after the first run.
		public void run() {
			// 每隔60秒，执行一个链接的任务。
			mXmppHandler.removeCallbacks(mXmppThread);
			mXmppHandler.postDelayed(mXmppThread, mConnectTime);
			if (mIsRunXmpp) {
				if (connection == null) {
					connectToXmpp();
				} else if (connection != null && !connection.isConnected()) {
					connectToXmpp();
				}
			}
		}
	};
	// 投注页面的标题类型
	private String mTitleType = "";// 彩种标题类型
	private List<Map<String, Object>> mSelectList = new ArrayList<Map<String, Object>>();

	/**
	 * Pages of mSscViewPager, added by initFragment in playStyleBaseBeans order for play ids 18 to
	 * 26.
	 */
	private ArrayList<View> list = new ArrayList<View>();
	/** 五星的号码列表 */
	List<Map<String, Object>> mFiveNumList1 = new ArrayList<Map<String, Object>>();
	/**
	 * mFiveNumList1 to mFiveNumList5 each hold ten maps for one digit position of play id 18:
	 * "name" is the digit text, "select" a Boolean and "missNum" the value taken from
	 * mMissJsonObject.
	 */
	List<Map<String, Object>> mFiveNumList2 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList3 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList4 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList5 = new ArrayList<Map<String, Object>>();
	/**
	 * 五星直选   5个定位.
	 */
	List<Map<String, Object>> mFiveNumList12 = new ArrayList<Map<String, Object>>();
	/**
	 * mFiveNumList12 to mFiveNumList52 have the same structure for the five positions of play id
	 * 19, filled by initView2.
	 */
	List<Map<String, Object>> mFiveNumList22 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList32 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList42 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList52 = new ArrayList<Map<String, Object>>();

	/**
	 * 直选   3个定位.
	 */
	List<Map<String, Object>> mThreeNumList1 = new ArrayList<Map<String, Object>>();
	/**
	 * mThreeNumList1 to mThreeNumList3 hold the three positions of play id 20, filled by
	 * initView3.
	 */
	List<Map<String, Object>> mThreeNumList2 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mThreeNumList3 = new ArrayList<Map<String, Object>>();
	/** 三星的号码列表 */
	/**
	 * 组选   一个定位.
	 */
	List<Map<String, Object>> mThreeNumList12 = new ArrayList<Map<String, Object>>();
	/**
	 * mThreeNumList12 and mThreeNumList13 are single ten-digit lists for play ids 21 and 22; their
	 * selections count only with at least two and three picks respectively.
	 */
	List<Map<String, Object>> mThreeNumList13 = new ArrayList<Map<String, Object>>();

	/** 两星的号码列表 */
	/**
	 * 二直选   2个定位.
	 */
	List<Map<String, Object>> mTwoNumList1 = new ArrayList<Map<String, Object>>();
	/**
	 * mTwoNumList1 and mTwoNumList2 hold the two positions of play id 23; mTwoNumList12 below is
	 * the single list of play id 24.
	 */
	List<Map<String, Object>> mTwoNumList2 = new ArrayList<Map<String, Object>>();
	/** 两星的号码列表 */
	/**
	 * 二组选   一个定位.
	 */
	List<Map<String, Object>> mTwoNumList12 = new ArrayList<Map<String, Object>>();
	/** 一星的号码列表 */
	/**
	 * 定位胆.
	 */
	List<Map<String, Object>> mOneNumList1 = new ArrayList<Map<String, Object>>();
	/**
	 * 大小单双  2个定位.
	 */
	List<Map<String, Object>> mDxdsList1 = new ArrayList<Map<String, Object>>();
	/**
	 * mDxdsList1 and mDxdsList2 hold four entries each, in the fixed order built by initView9,
	 * which setValueInt9 selects by index.
	 */
	List<Map<String, Object>> mDxdsList2 = new ArrayList<Map<String, Object>>();
	/**
	 * True between onResume and onPause; shakes are ignored while it is false.
	 */
	private boolean activityShow = false;

	private ShakeListenerUtils.OnShakeListener onShake = new ShakeListenerUtils.OnShakeListener() {
		@Override
		public void onShake() {
			if (activityShow) {
				if (mSscViewPager != null) {
					// Shakes act only while the selection popup is showing; mSscViewPager is
					// non-null once that popup has been built.
					if (mSscPopupWindow.isShowing()) {
						// 开始震动
						startVibrator();
					}
				}
			}
		}
	};
	/** 要选中的号码.*/
	private List<Integer> intList = new ArrayList<Integer>();
	/**
	 * Generator for shake picks that allow repeats; pickDistinctDigits uses its own.
	 */
	Random random = new Random();

	private RelativeLayout rel_root;



	ShakeListenerUtils shakeListener;// 摇一摇
	private Vibrator vibrator;
	/**
	 * Static reference to the instance, set in onCreate; nothing in this class clears it.
	 */
	public static OldSscRoomPrimaryActivity mSscRoomPrimaryActivity;

	/**
	 * Single-button message dialog reused for every warning; each use replaces its confirm
	 * listener.
	 */
	private MyDialog1 myDialog1;

	/**
	 * Two-button dialog used for the ban confirmation and for the reconnect prompt; each use sets
	 * its own button listeners.
	 */
	private MyDialogCancelAndOk myDialogCancelAndOk;

	/**
	 * Mute/ban dialog opened from a chat row; its buttons are wired once in init.
	 */
	private MyDialogForbidBibi myDialogForbidBibi;

	/** 上期期号及开奖结果 **/
	/**
	 * 提示tv：TextView
	 */
	private TextView txt_current_issue, txt_pre_issue,
			txt_money_left, txt_pre_issue_no, tv_tishi, tv_game_time;

	/* 投注相关控件 */
	// 近十期开奖结果
	/**
	 * 空数据的view
	 */
	private View viewTouzhu, viewNearlyTen, emptyView;

	private LinearLayout lin_0, lin_nearly_ten, ll_jiezhi, ll_shangyiqi;

	private RelativeLayout lin_user_amount;

	/**
	 * Room bet limits from the intent extras: total, single maximum and single minimum. They are
	 * read only when the "room_level" extra is present, and while any of them truncates to 0
	 * dealNowPreData does not start a countdown.
	 */
	private double sumbet = 0;
	private double singlebet = 0;
	private double minsinglebe = 0;
	private int room_level = 0;

	// 近期开奖结果
	/**
	 * 最新开奖列表
	 */
	private ListView list_group_chat, list_kaijiang;

	private GroupChatMsgViewAdpater groupchatMsgViewAdpater;

	private ImageView img_xiala, img_biaoqing, img_touzhu, img_fasong,
			img_face, img_emoji;

	/**
	 * 去投注按钮
	 */
	private Button btn_touzhu1;

	/** 上期收获 **/
	private TextView tv_earn_money, iv_arrow;
	/**
	 * Chat row picked for mute or ban; mItemClickHandler sets it and the dialog buttons read it.
	 */
	private ChatMsgEntity itemChatMsgEntity;
	/**
	 * Taps in the chat list (GroupChatMsgViewAdpater), obj = the row's position in groupData:
	 * 1 follow that bet, 2 the room owner picked a member to mute or ban, 3 resend a failed message.
	 */
	private Handler mItemClickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// obj carries the row's index from the adapter; it must be a valid index into
			// groupData.
			int position = (Integer) msg.obj;
			switch (msg.what) {
			case 1:
				gentou(position);
				break;
			case 2:
				itemChatMsgEntity = groupData.get(position);
				myDialogForbidBibi.show();
				break;
			case 3:
				sendMsgRePeat(groupData.get(position));
				break;
			}
		}
	};

	/**
	 * Screen height from the application's display metrics, used to size the face pagers and the
	 * bet card.
	 */
	private int screenHeight; // 屏幕高度


	private int keyHeight; // 软件盘弹起后所占高度阀值

	/** 点击列表的某一项 跟投 **/
	OkAndCanleDialog gentouDialog;

	/**
	 * Volley client used only by touzhuAction; its replies arrive through mDataHandler.
	 */
	private ApiClientVolley mApiClientVolley;

	private TextView tv_begin_time;


	/**
	 * Lets other code replace the balance string that the bet checks and the amount buttons read.
	 */
	public void setUserAmount(String userAmount) {
		this.userAmount = userAmount;
	}

	private Calendar calendar;

	/**
	 * Title view that alternates between room names; setTitle binds it.
	 */
	RollView tv_title;
	private LinearLayout mSscTypeLayout;

	/**
	 * 彩种房间玩法
	 */
	private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<>();

	/**
	 * The play-style list is used by position throughout, so its order decides which selection
	 * page, grid and count each play gets.
	 */
	public ArrayList<PlayStyleBaseBean> getPlayStyleBaseBeans() {
		return playStyleBaseBeans;
	}

	/**
	 * Replaces the list reference; pages already built in the selection popup are not rebuilt.
	 */
	public void setPlayStyleBaseBeans(
			ArrayList<PlayStyleBaseBean> playStyleBaseBeans) {
		this.playStyleBaseBeans = playStyleBaseBeans;
	}

	/**
	 * 房间id
	 */
	private String parentid;

	private MyDialogYuECharge dialogyuECharge;
	private WindowManager windowManager;
	private ImageView img;

	private View contentView;

	/**
	 * Login name and password read from preferences in onCreate; used for the XMPP login and as
	 * the sender address.
	 */
	public String USERNAME = "";
	public String PASSWORD = "";

	/**
	 * Balance kept as a string and parsed each time it is compared; "0" until a balance reply
	 * arrives.
	 */
	private String userAmount = "0";
	private MyOddsPopuWindow myOddsPopuWindow;

	private NewMyOddsPopuWindow newMyOddsPopuWindow;

	/**
	 * Index of the next title the RollView asks for; it starts at 2 because initText already shows
	 * titles 0 and 1. With titles A, B, C the sequence after A and B is C, A, B, C…
	 */
	int mNumber = 2;
	/**
	 * Default titles, replaced in onCreate by the comma-separated parts of roomName.
	 */
	String[] mTitles = { "VIP\u623f\u95f41", "VIP\u623f\u95f42", "VIP\u623f\u95f43" };

	/**
	 * Order matters: views are inflated and extras read before init, because init hands parentid,
	 * room_level and lotteryid to the popups and adapter; the title code then needs tv_title,
	 * which init binds through setTitle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = OldSscRoomPrimaryActivity.this;
		mSscRoomPrimaryActivity = OldSscRoomPrimaryActivity.this;
		mApiClientVolley = new ApiClientVolley(this);
		// 振动
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// 摇一摇
		shakeListener = new ShakeListenerUtils(this);
		shakeListener.setOnShake(onShake);

		// The root view is inflated by hand so later lookups can go through contentView once it is
		// set as the content.
		contentView = LayoutInflater.from(context).inflate(
				R.layout.ssc_activity_room_primary, null);
		// May add a full-screen hint image before the content is set.
		isFirst();
		// Allows exactly one stop-sale notice for this activity instance.
		tingshouisShowing = true;
		tv_begin_time = (TextView) contentView
				.findViewById(R.id.tv_begin_time);

		ll_jiezhi = (LinearLayout) contentView.findViewById(R.id.ll_jiezhi);
		mSscTypeLayout = (LinearLayout) contentView
				.findViewById(R.id.ssc_type_lay);
		mSscTypeLayout.setVisibility(View.GONE);
		emptyView = LayoutInflater.from(context).inflate(
				R.layout.layout_empty_view, null);
		// Empty view for the recent-results list; its text changes to a failure message when the
		// list request fails.
		tv_tishi = (TextView) emptyView.findViewById(R.id.tv_tishi);
		tv_tishi.setText("获取中...");

		viewNearlyTen = LayoutInflater.from(context).inflate(
				R.layout.layout_kaijiang_popwxindow, null);
		list_kaijiang = (ListView) viewNearlyTen
				.findViewById(R.id.list_kaijiang);
		list_kaijiang.setEmptyView(emptyView);
		setContentView(contentView);

		CustomApplication.app.addActivity(this);
		Bundle bd = getIntent().getExtras();
		// Every extra is optional; a missing one keeps the field's default.
		if (bd != null) {
			if (bd.containsKey("roomId")) {
				roomId = bd.getString("roomId");
			}
			if (bd.containsKey("roomName")) {
				roomName = bd.getString("roomName");
			}
			if (bd.containsKey("parentid")) {
				parentid = bd.getString("parentid");
			}
			if (bd.containsKey("lotteryid")) {
				lotteryid = bd.getString("lotteryid");
			}
			// The three limits are read only together with room_level, so a room without that
			// extra keeps every limit at 0 and dealNowPreData never starts its countdown.
			if (bd.containsKey("room_level")) {
				room_level = bd.getInt("room_level");
				sumbet = bd.getDouble("sumbet");
				singlebet = bd.getDouble("singlebet");
				minsinglebe = bd.getDouble("minsinglebe");
			}

		}
		USERNAME = CustomApplication.app.preferencesUtil.getValue(
				AppConstants.LOGIN_USERNAME, "");
		PASSWORD = CustomApplication.app.preferencesUtil.getValue(
				AppConstants.LOGIN_PWD, "");

		LogUtils.i(TAG, "onCreate()-roomId:" + roomId);
		LogUtils.i(TAG, "onCreate()-roomName:" + roomName);
		LogUtils.i(TAG, "onCreate()-parentid:" + parentid);
		LogUtils.i(TAG, "onCreate()-lotteryid:" + lotteryid);
		LogUtils.i(TAG, "onCreate()-room_level:" + room_level);

		// init reads parentid, room_level and lotteryid, so it must follow the extras above; it
		// also binds tv_title through setTitle, which the next block uses.
		init();
		initFace();

		// roomName is split on commas; with two or more parts the RollView starts with the first
		// two and the listener cycles through the rest. Example: "A,B,C" shows A and B, then C, A,
		// B.
		if (roomName != null) {
			mTitles = roomName.split(",");
			if (mTitles.length > 1) {
				tv_title.initText(mTitles[0], mTitles[1]);
			}
			tv_title.setOnPreTextChangeListener(new RollView.OnPreTextChangeListener() {

				@Override
				public void SetOnPreTextChangeListener(TextView tv) {
					// The modulo keeps the index inside the array however large mNumber grows.
					tv.setText(mTitles[mNumber % mTitles.length]);
					mNumber++;
				}
			});
		}
		// Fills mMissJsonObject, which initView1 to initView9 read when the selection popup is
		// first built.
		getMissNum();

		mIsRunXmpp = true;
		// The first watchdog check runs 60 seconds after creation; earlier connects come from the
		// chat-history reply.
		mXmppHandler.postDelayed(mXmppThread, mConnectTime);

		// Starts the previous-issue poll right away: one request every 5 seconds until dealPreDate
		// sees a finished result or the budget runs out.
		if (twoMinutesTimerTask == null) {
			// 创建一个两分半的任务
			twoMinutesTimerTask = new TwoMinutesTimerTask();
			LogUtils.e(TAG, "创建一个两分半的任务");
			twoMinutes = 120;
			if (timer != null) {
				LogUtils.e(TAG, "执行两分半任务");
				timer.scheduleAtFixedRate(twoMinutesTimerTask, 0, 5 * 1000);
			}
		}
		// Requests last issue's win or loss for the profit label and its animation.
		getPreProfitAndLoseMoney();
	}

	/**
	 * 首次进入安装在共享首选项记录状态
	 * **/
	public void isFirst() {
		// Shows the chat hint on the first run and later whenever the stored day of the month
		// differs from today's; for example stored 5 and today 6 shows it and stores 6, while the
		// same day does nothing.
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		preferences = getSharedPreferences(MainActivity.getAppVersionCode(this),
				Context.MODE_PRIVATE);
		// Both keys default to "first run" and 0, so a fresh preference file shows the hint.
		final boolean isFirstRun = preferences.getBoolean("isFirstRunssc", true);
		final int today = preferences.getInt("todayssc", 0);
		editor = preferences.edit();
		try {
			if (isFirstRun) {
				LogUtils.d("debug", "第一次运行");
				editor.putInt("todayssc", day);
				editor.putBoolean("isFirstRunssc", false);
				editor.commit();
				showtishi("tishi");
			} else {
				if (day != today) {
					int nextDay = day + 1;
					editor.putInt("todayssc", day);
					editor.commit();
					showtishi("tishi");
				} else {
					LogUtils.d("debug", "不是第一次运行");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the betting hint on the first tap ever, then only when today's day of the month is
	 * exactly one more than the stored one: stored 5 and today 6 shows it and stores 6, while
	 * stored 5 and today 8 shows nothing and keeps 5.
	 */
	public void isFirstclicktouzhu() {// 第一次点击投注
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		preferences = getSharedPreferences("touzhu",
				Context.MODE_PRIVATE);
		final boolean isFirstRun = preferences.getBoolean("isFirstRunssc", true);
		final int today = preferences.getInt("todayssc", 0);
		editor = preferences.edit();
		try {
			if (isFirstRun) {
				LogUtils.d("debug", "第一次运行");
				editor.putInt("todayssc", day);
				editor.putBoolean("isFirstRunssc", false);
				editor.commit();
				showtishi("touzhu");

			} else {
				if (day - 1 == today) {
					int nextDay = day + 1;
					editor.putInt("todayssc", day);

					editor.commit();
					showtishi("touzhu");

				} else {
					LogUtils.d("debug", "不是第一次运行");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Covers the screen with a hint image ("touzhu" picks the betting image, any other value the
	 * chat image) until the user taps it.
	 */
	public void showtishi(String msg) {

		windowManager = getWindowManager();
		img = new ImageView(this);
		img.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		if ("touzhu".equals(msg)) {
			img.setImageResource(R.drawable.img_touzhumengban);
		} else {
			img.setImageResource(R.drawable.img_liaotianmengban);
		}

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// LAST_APPLICATION_WINDOW adds the image as an application-level window above the activity
		// content.
		params.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
		params.format = PixelFormat.RGBA_8888;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = Utility.getScreenWidth(this);
		params.height = Utility.getScreenHeight(this);

		// Added straight to the WindowManager at full screen size, so it covers everything; the
		// click listener removes it.
		windowManager.addView(img, params);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				windowManager.removeView(img);
			}

		});

	}

	/**
	 * Builds dialogs, popups and views, wires listeners, loads user data, requests chat history
	 * and registers the network receiver.
	 */
	private void init() {

		// Must run first: it inflates viewTouzhu, from which btn_touzhu1 is read just below.
		initTouzhuView();

		tv_earn_money = (TextView) contentView.findViewById(R.id.tv_earn_money);
		iv_arrow = (TextView) contentView.findViewById(R.id.iv_arrow);

		// The profit label and amount start hidden; getPreProfitAndLoseMoney and its animation
		// reveal them.
		tv_earn_money.setVisibility(View.INVISIBLE);
		iv_arrow.setVisibility(View.INVISIBLE);

		btn_touzhu1 = (Button) viewTouzhu.findViewById(R.id.btn_touzhu1);

		screenHeight = CustomApplication.app.displayMetrics.heightPixels; // 获取屏幕高度
		keyHeight = screenHeight / 3;

		myDialog1 = new MyDialog1(context);

		myDialogCancelAndOk = new MyDialogCancelAndOk(context);

		groupData = new ArrayList<>();

		gentouDialog = new OkAndCanleDialog(context);

		dialogyuECharge = new MyDialogYuECharge(context);
		// The odds popups receive parentid, room_level and lotteryid as they are now, so the
		// extras must already be read.
		myOddsPopuWindow = new MyOddsPopuWindow(context, parentid);// 赔率赋值
		newMyOddsPopuWindow = new NewMyOddsPopuWindow(context, parentid,
				room_level, lotteryid);

		myDialogForbidBibi = new MyDialogForbidBibi(context);
		// Wired once; itemChatMsgEntity, set when a row is tapped, decides which member the
		// buttons act on.
		myDialogForbidBibi.setOnButtonGroupClick(new MyDialogForbidBibi.MyDialogListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_cancle:
					myDialogForbidBibi.dismiss();
					break;
				case R.id.btn_confirm:
					// Confirm sends the mute request with the duration and reason chosen in the
					// dialog.
					setUserNobibiState(itemChatMsgEntity);
					myDialogForbidBibi.dismiss();
					break;
				// The ban button asks for a second confirmation; both of its listeners are set
				// again on every tap, replacing the previous ones.
				case R.id.btn_fengjin:
					String nickname = itemChatMsgEntity.getNickname();
					myDialogCancelAndOk.show();
					myDialogCancelAndOk.setMessage("确定要封禁" + nickname + "用户吗？");
					myDialogCancelAndOk.btn_cancle
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									myDialogCancelAndOk.dismiss();
								}
							});
					myDialogCancelAndOk.btn_confirm
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									fengJinUserCount(itemChatMsgEntity);
									myDialogCancelAndOk.dismiss();
									myDialogForbidBibi.dismiss();
								}
							});

					break;
				}
			}
		});

		// 输入框
		edit_shuru = (FaceEditText) contentView.findViewById(R.id.edit_shuru);
		edit_shuru.setOnKeyListener(onKey);
		edit_shuru.setOnFocusChangeListener(onFocusChangeListener);

		// 投注框
		lin_0 = (LinearLayout) contentView.findViewById(R.id.lin_0);
		// The bet bar stays hidden until dealNowPreData finds the lottery inside its sale window.
		lin_0.setVisibility(View.GONE);

		tv_game_time = (TextView) contentView.findViewById(R.id.tv_game_time);
		tv_game_time.setVisibility(View.GONE);
		txt_current_issue = (TextView) contentView
				.findViewById(R.id.txt_current_issue);
		// Question-mark placeholders stay until issue data arrives.
		txt_current_issue.setText("?");
		txt_time_left = (TextView) contentView.findViewById(R.id.txt_time_left);
		txt_money_left = (TextView) contentView
				.findViewById(R.id.txt_money_left);
		findViewById(R.id.ll_bg).setVisibility(View.GONE);

		txt_pre_issue = (TextView) contentView.findViewById(R.id.txt_pre_issue);
		txt_pre_issue.setText("?");
		txt_pre_issue_no = (TextView) contentView
				.findViewById(R.id.txt_pre_issue_no);
		// onResume compares the header text with this exact placeholder to decide whether to
		// request the recent results again.
		txt_pre_issue_no.setText("?  ?  ?  ?  ?");

		// The result digits, the result row and the arrow all open the recent-results popup
		// through onClick.
		txt_pre_issue_no.setOnClickListener(this);

		lin_nearly_ten = (LinearLayout) contentView
				.findViewById(R.id.lin_nearly_ten);
		lin_nearly_ten.setOnClickListener(this);

		ll_shangyiqi = (LinearLayout) contentView
				.findViewById(R.id.ll_shangyiqi);

		lin_user_amount = (RelativeLayout) contentView
				.findViewById(R.id.lin_user_amount);
		lin_user_amount.setOnClickListener(this);

		// The chat list lives in the view with id list_touzhu.
		list_group_chat = (ListView) contentView.findViewById(R.id.list_touzhu);
		list_group_chat.setOnScrollListener(onScrollListener);

		// 箭头
		img_xiala = (ImageView) contentView.findViewById(R.id.img_xiala);
		img_xiala.setOnClickListener(this);

		// 投注
		img_touzhu = (ImageView) contentView.findViewById(R.id.img_touzhu);
		img_touzhu.setOnClickListener(this);

		// 表情
		img_biaoqing = (ImageView) contentView.findViewById(R.id.img_biaoqing);
		img_biaoqing.setOnClickListener(this);

		img_fasong = (ImageView) contentView.findViewById(R.id.img_fasong_face);
		img_fasong.setOnClickListener(this);

		img_face = (ImageView) contentView.findViewById(R.id.img_face);
		img_face.setOnClickListener(this);

		img_emoji = (ImageView) contentView.findViewById(R.id.img_emoji);
		img_emoji.setOnClickListener(this);

		// 紧急通知
		tv_jinji_tongzhi = (AlwaysMarqueeTextView) contentView
				.findViewById(R.id.tv_jinji_tongzhi);
		tv_jinji_tongzhi.setVisibility(View.GONE);

		// The chat adapter receives mItemClickHandler, so row taps arrive as messages 1 to 3 with
		// the row index.
		if (groupchatMsgViewAdpater == null) {
			groupchatMsgViewAdpater = new GroupChatMsgViewAdpater(context,
					groupData, mItemClickHandler, lotteryid);
			list_group_chat.setAdapter(groupchatMsgViewAdpater);
		}
		// Title bar: left text and image shown, right text gone, right image shown, bar visible;
		// this call also binds tv_title.
		setTitle(View.VISIBLE, View.VISIBLE, R.drawable.img_fj_fanhui, "", 0, View.GONE, View.VISIBLE,
				R.drawable.img_add, true);

		rel_root = (RelativeLayout) contentView.findViewById(R.id.rel_root);

		initEmojiBar();

		// User data must be loaded before the history request, whose reply compares nicknames;
		// that reply, success or error, sets isTopTen and starts the XMPP connection.
		initUserDatas();

		// 获取最近的聊天纪录
		getTopTenChats();
		// Registered here and unregistered in onDestroy.
		registerNetReceiver();
	}

	/*
	 * Chat-room activity: betting panel views, emoji bar, XMPP chat and title bar.
	 */
    View viewDaXiaoDanS;
    View viewCaiShuZ;
    View viewTeShuWanF;

    /* 表情栏相关控件 */
    private ViewPager viewPagerFace;
    // #emoji
    private ViewPager vp_emoji;
    private RadioGroup layoutDotsFace;

    /**
     * XMPP server host; also the domain part of the room and sender addresses.
     */
    public static final String HOST = AppConstants.IMIP;

    private GridView gv_daxiaodans;
    private GridView gv_caishuzi;
    private GridView gv_teshuwanf;
    private RelativeLayout rel_content;

    /* 标题栏相关控件 */
    private View view_title;
    /**
     * 彩数字的规则列表
     */
    public ArrayList<RuleBaseBean> ruleBaseBeansCai;
    private ArrayList<RuleBaseBean> ruleBaseBeansDa;
    /**
     * 特殊玩法的规则列表
     */
    public ArrayList<RuleBaseBean> ruleBaseBeansTe;

    /**
     * When true, sendMsg sends a row-count text instead of the input, and onResume starts
     * handlerTest.
     */
    private boolean isDebug = false;// 测试用
    private String guid = "";
    private String userLogo = "";

    /**
     * 初始化投注相关视图
     */
    private void initTouzhuView() {
        // Inflates the popup card and its three rule pages; the rule lists start empty and
        // getPlaytListRule replaces them later.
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

        // The three rule lists start empty; each is replaced by the server's list when its rule
        // reply arrives.
        ruleBaseBeansCai = new ArrayList<RuleBaseBean>();
        ruleBaseBeansDa = new ArrayList<RuleBaseBean>();
        ruleBaseBeansTe = new ArrayList<RuleBaseBean>();

        // Clearing first keeps exactly three pages even if this runs again.
        if (views.size() != 0) {
            views.clear();
        }
        views.add(viewDaXiaoDanS);
        views.add(viewCaiShuZ);
        views.add(viewTeShuWanF);

        // Adapters are created once and keep their list until setData gives them the replaced one.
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

    /**
     * 初始化表情栏按钮
     */
    private void initEmojiBar() {
        // Binds the face and emoji pagers and the dot row; the panel starts hidden.
        viewPagerFace = (ViewPager) findViewById(R.id.viewpagerFace);
        vp_emoji = (ViewPager) findViewById(R.id.vp_emoji);

        ViewGroup.LayoutParams layoutParams = viewPagerFace.getLayoutParams();
        // Both pagers share this one LayoutParams object, so each becomes a third of the screen
        // height.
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
        // Without user data, nickname, logo, memberId and guid keep their defaults ("" or 0).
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
        // Opens a new connection on a background thread, logs in to the room and publishes the
        // connection through setConnection.
        LogUtils.d(TAG, "xmpp第" + (xmppConnCount + 1) + "次重连");
        LogUtils.d(TAG, "连接Xmpp服务器");
        // All network work runs on a new thread each call; results reach the rest of the class
        // only through the connection field and packetListener.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // The field is cleared before connecting, so other checks see no connection until
                // this attempt finishes.
                setConnection(null);
                ConnectionConfiguration connConfig = new ConnectionConfiguration(
                        HOST, 5222, "gmail.com");
                // Reconnection is allowed so Smack itself retries and reports through
                // connectionListener.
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
                    // A failed connect leaves the field null and ends the thread.
                    setConnection(null);
                    return;
                }

                try {
                    // The connection, with packetListener attached, is published before login, so
                    // other code sees a non-null connection while login is still running.
                    setConnection(connection);
                    // 登录
                    String sourceType = CustomApplication.app.userBaseBean.getSource_type();
                    String openidStr = CustomApplication.app.preferencesUtil.getValue(AppConstants.WX_OPID, "");
                    // A source type of "1" logs in with "wx|" plus the stored openid value and a
                    // fixed password; any other or missing type uses the saved username and
                    // password. The room id goes in the login's third argument.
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
                    // Announces the user as available once logged in.
                    connection.sendPacket(presence);

                    // The roster is only read for logging.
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
                    // Any login failure clears the field, so the next check reconnects.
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

    /**
     * Posts an empty message that mHandler handles six seconds later by dismissing the loading
     * dialog.
     */
    private void Set6sdismiss() {
        Message msg = new Message();
        mHandler.sendMessageDelayed(msg, 6000);
    }

    /**
     * Broadcasts bodyStr to the room as a type-5 system message addressed by the target member's
     * id.
     */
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
        // packetListener on the target's client treats type 5 with its own member id as a mute
        // notice.
        msg.setMessagetype("5");
        msg.setMemberid(banMemberId + "");
        msg.setRoomid(roomId);
        msg.setMessagedirect("1");
        // bodyStr is prepared by setUserNobibiState or fengJinUserCount before their request.
        msg.setBody(bodyStr);
        msg.setFrom(USERNAME + "@" + HOST);

        try {
            // Any failure, including a missing connection, is caught and logged; the notice is not
            // retried.
            connection.sendPacket(msg);
            LogUtils.i(TAG, "发送禁言消息成功:" + bodyStr);
        } catch (Exception e) {
            LogUtils.e(TAG, "发送禁言消息失败");
            e.printStackTrace();
        }
    }

    /**
     * 发消息
     */
    private void sendMsg() {
        // Sends the typed text: network, empty and mute checks first, then the own row is added
        // and handed to sendMsgRePeat.
        if (!CustomApplication.app.isNetConnect) {
            UiUtil.showToast(context, "请检查您的网络");
            return;
        }
        String text = "";
        // With isDebug the text is the current row count plus an emoji code instead of the input.
        if (!isDebug) {
            // 非测试模式，正常发消息
            text = edit_shuru.getText().toString();
        } else {
            // 测试模式
            text = groupchatMsgViewAdpater.data.size() + "[哭笑]";
        }
        LogUtils.e(TAG, "发送聊天消息text:" + text);
        // Blank or whitespace-only text is refused and the input cleared.
        if (TextUtils.isEmpty(text.trim())) {
            UiUtil.showToast(context, "消息不能为空哟");
            edit_shuru.setText("");
            return;
        }

        // A muted user keeps the typed text; this check runs after the empty check.
        if (1 == userNoBibiState) {
            UiUtil.showToast(context, "您已被禁言");
            return;
        }

        edit_shuru.setText("");
        // The row is added locally before sending, as an own row (comMsg 1) with the local time
        // and grade.
        ChatMsgEntity model = new ChatMsgEntity();
        model.setBody(text);
        model.setMessagetype("1");
        model.setComMsg(1);
        model.setUser_name(USERNAME);
        model.setPicurl(userLogo);
        model.setNickname(nickName);
        model.setSendtime(DateUtil.getNowTime() + "");
        model.setUsergrade(myGrade);
        groupData.add(model);
        // sendMsgRePeat performs the XMPP send and sets isRepeatMsg to true, so the flag is reset
        // afterwards to let the list scroll to the new row.
        sendMsgRePeat(model);
        // A new message, not a resend: scroll the list to it.
        isRepeatMsg = false;
        refeshChatListView();
    }

    /**
     * 重发消息
     *
     * @param model
     */
    private void sendMsgRePeat(ChatMsgEntity model) {

        // Sends a row's body as a chat message; used for new messages and for the resend tap.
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

        // Always sent as a plain chat message (type 1) to the room address, whatever the row's own
        // type.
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
                // the connection it makes is not signed in yet: this message keeps its resend mark
            } else {
                connection.sendPacket(msg);
                // isSendMsg 1 marks a delivered row and 0 a failed send; with no connection the
                // flag is left as it was.
                model.setIsSendMsg(1);
                LogUtils.d(TAG, "发送XMPP消息成功：" + body);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "发送失败");
            e.printStackTrace();
            model.setIsSendMsg(0);
        }

        // A true flag stops setAdapterDatas from scrolling when a row is resent.
        isRepeatMsg = true;
        // 更新发送状态
        model.setIsSendMsgRepeat(0);// 0不显示再次发送图标、1显示再次发送图标
        // Identity comparison finds this exact row; setting it back leaves groupData as it was,
        // and the following refresh redraws it.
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

    /**
     * Marks the resend as finished 1.5 seconds after sending and redraws the list.
     */
    private void delay(final ChatMsgEntity model) {

        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The row is changed in place; the loop only locates it, and the refresh shows the
                // new state.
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

    /**
     * Hands the whole groupData to the adapter, then scrolls depending on who sent the newest row
     * and where the user is.
     */
    private void setAdapterDatas() {
        if (groupchatMsgViewAdpater != null) {
            groupchatMsgViewAdpater.setData(groupData);
            // The adapter keeps its own count, so it is updated along with the data.
            groupchatMsgViewAdpater.setCount(groupData.size());
            list_group_chat.requestLayout();
            groupchatMsgViewAdpater.notifyDataSetChanged();
            // Taken after notifying, so the scroll targets the last row of the refreshed list.
            final int adapterCount = groupchatMsgViewAdpater.getCount();
            if (groupData == null || groupData.size() == 0) {
                return;
            }

            // 测试用，静态为false,默认不滚动到最后一行
            ChatMsgEntity model = groupData.get(groupData.size() - 1);
            if (model != null) {
                int comMsg = model.isComMsg();
                // comMsg 0 is a row from another member (set by packetListener): the list follows
                // it only if the user was already at the bottom.
                if (comMsg == 0) {
                    // 自己发布的消息
                    // 1、测试用，标志位决定是否滚到底部

                    if (isScrollLastRoll) {// 测试用，默认false不滚动，true滚动最后一行
                        // Posting defers the selection until the list has laid out its new rows.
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
                            // Reminder rows (type 4) do not pull the list down when the user has
                            // scrolled up; own rows scroll unless they are resends.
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
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(refeshRunnable);
    }

    /**
     * Hides the marquee 60 seconds after the announcement that scheduled it.
     */
    private void delayed() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!"".equals(tv_jinji_tongzhi)) {
                    tv_jinji_tongzhi.setVisibility(View.GONE);
                }
            }
        }, 60000);
    }

    /**
     * Each non-null connection gets packetListener registered with a filter that passes only
     * Message.Type.chat packets; null only clears the field.
     */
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

        // Adds a system reminder row locally (type 4, comMsg 4, nickname "系统提示"); nothing is sent
        // to the server.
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

    /**
     * Binds and configures the title bar from the given visibilities and drawables, and binds
     * tv_title.
     */
    @SuppressLint("NewApi")
    public void setTitle(int textLeft, int imgLeft, int imgLeftDrawable,
                         String title, int imgTitleDrawable, int textRight, int imgRight,
                         int imgRightDrawable, boolean isShow) {
        // Looked up from the activity content, so setContentView must already have run.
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
        // The secondary right image is always hidden.
        iv_title_right0.setVisibility(View.GONE);
        iv_title_right = (ImageView) view_title
                .findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(imgRight);
        iv_title_right.setOnClickListener(onClickListener);
        iv_title_right.setImageResource(imgRightDrawable);
    }

	/*
	 * 旧版时时彩房间
	 */
    private View popViewRight;  // 顶部右边弹窗
    private PopupWindow popupWindow, popupWindowKaijiang;

    /**
     * 列表适配器
     */
    private OldSscKaijiangListAdapter kaijiangListAdapter;

    /**
     * 开奖记录列表
     */
    private ArrayList<IssueListBaseBean> issueListBaseBeanList = new ArrayList<>();

    /** 判断是否可以投注的flag **/
    /**
     * Starts true. A lotteryid outside 1, 2, 3, 5 and 6 never reassigns it, so the previous result is
     * kept.
     */
    private boolean isInDate = true;

    /**
     * Clicks for the result header, balance, bet icon, face tabs and send button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_pre_issue_no:
            case R.id.lin_nearly_ten:
            case R.id.img_xiala: //显示近十期开奖结果
                // The result digits, row and arrow all open the recent-results popup and flip the
                // arrow up.
                showPopwindow();
                img_xiala.setImageDrawable(context.getResources().getDrawable(R.drawable.img_cjf_shangjiantou));
                break;

            case R.id.lin_user_amount: // 显示用户的当前余额

                getUserAmount();
                break;
            case R.id.img_touzhu: // 下注按钮，出现投注view。

                closeWindowSoftInput(edit_shuru);

                // Betting needs the play list; without it the user is told to wait or re-enter the
                // room.
                if (playStyleBaseBeans != null && playStyleBaseBeans.size() > 0) {
                    // Out-of-sale hours are checked first, then the sealed phase, before the
                    // selection popup opens.
                    if (!isInDate) {
                        myDialog1.setMessage("还未到投注时间哦");
                        myDialog1.show();
                        myDialog1.btn_confirm.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // dialog框消失
                                if (myDialog1.isShowing()) {
                                    if (myDialog1 != null) {
                                        myDialog1.dismiss();
                                    }
                                }

                            }
                        });
                    } else {

                        if (isKaijianging) {
                            myDialog1.setMessage("已封盘，停止下注");
                            myDialog1.show();
                            myDialog1.btn_confirm.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // dialog框消失
                                    if (myDialog1.isShowing()) {
                                        if (myDialog1 != null) {
                                            myDialog1.dismiss();
                                        }
                                    }

                                }
                            });
                        } else {
                            mSscTypeLayout.setVisibility(View.VISIBLE);
                            // Until a play is picked, the title shows the first play's name.
                            if (mTitleType.equals("")) {
                                tv_title_left.setText("五星直选");
                            }

                            // false opens the number pad directly; a second tap while the popup is
                            // open closes it.
                            initSscTouzhuView(false);  // 初始化时时彩投注数据
                            // 当点击了投注按钮，改变标记值。
                            isFirstclicktouzhu();
                        }

                    }
                } else {

                    UiUtil.showToast(this, "正在获取玩法，请稍后或者重新进入房间");
                }
                break;
            case R.id.img_biaoqing:
                // The keyboard is hidden before the face panel is toggled.
                closeWindowSoftInput(edit_shuru);
                // 设置表情和标签是否可见
                setLinFaceIsVisible();

                break;
            case R.id.img_face:
                // The face and emoji tabs rebuild their pager every time they are tapped.
                initFace();
                break;
            case R.id.img_emoji:
                initEmoji();
                break;

            case R.id.img_fasong_face:

                sendMsg();

                break;
            default:
                break;
        }

    }

    /**
     * Toggles the face panel between shown and gone.
     */
    private void setLinFaceIsVisible() {
        // 如果表情是显示的，点击按钮，隐藏表情
        if (lin_face.getVisibility() == View.VISIBLE) {

            lin_face.setVisibility(View.GONE);
        } else {

            lin_face.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the title bar's drop-down menu with bet records, rules, trend chart and, for room
     * owners, the removed-users record.
     */
    @SuppressLint("NewApi")
    public void showPopupWindowMenu() { //房间右上角的菜单

        // A fresh view is inflated on every open; the PopupWindow itself is created once and
        // reused.
        popViewRight = LayoutInflater.from(OldSscRoomPrimaryActivity.this).inflate(R.layout.layout_pop_touzhu, null);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(popViewRight, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow.setContentView(popViewRight);
        }
        TextView tv_menu01 = (TextView) popViewRight.findViewById(R.id.tv_menu01);
        TextView tv_menu02 = (TextView) popViewRight.findViewById(R.id.tv_menu02);
        TextView tv_menu03 = (TextView) popViewRight.findViewById(R.id.tv_menu03);
        TextView tv_menu04 = (TextView) popViewRight.findViewById(R.id.tv_menu04);
        // 进入只有房主才有的：查看出局纪录
        View view_split_04 = popViewRight.findViewById(R.id.view_split_04);
        LinearLayout layout_menu04 = (LinearLayout) popViewRight.findViewById(R.id.layout_menu04);
        // Only an explicit "0" owner flag hides the fourth item; missing user data shows it.
        if (CustomApplication.app.userBaseBean != null && "0".equals(CustomApplication.app.userBaseBean.getIsRoomOwner())) {

            view_split_04.setVisibility(View.GONE);
            layout_menu04.setVisibility(View.GONE);
        } else {
            view_split_04.setVisibility(View.VISIBLE);
            layout_menu04.setVisibility(View.VISIBLE);
        }

        // 投注记录
        tv_menu01.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 投注记录：开奖结果
                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, JiResultActivity.class);

                // The record range is computed twice; the later startdate and enddate extras
                // overwrite the first pair.
                Calendar calendar = Calendar.getInstance();
                intent.putExtra("lotteryid", lotteryid);
                intent.putExtra("type", "touzhu");
                int nowYear = calendar.get(Calendar.YEAR);
                int nowMonth = calendar.get(Calendar.MONTH) + 0;
                int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

                String month = (nowMonth + "").length() < 2 ? "0" + nowMonth : nowMonth + "";
                final String day = (nowDay + "").length() < 2 ? "0" + nowDay : nowDay + "";
                intent.putExtra("startdate", nowYear + "-" + month + "-" + day);
                final String month2 = (nowMonth + 1 + "").length() < 2 ? "0" + (nowMonth + 1) : (nowMonth + 1) + "";
                intent.putExtra("enddate", nowYear + "-" + month2 + "-" + day);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cale = null;
                //获取上个月最后一天：
                cale = Calendar.getInstance();
                // Day 0 rolls back to the last day of the previous month, so the range runs from
                // that day to the last day of the current month.
                cale.set(Calendar.DAY_OF_MONTH, 0);
                String lastDay = format.format(cale.getTime());
                System.out.println("-----2------lastDay:" + lastDay);

                //获取当前月最后一天
                Calendar ca = Calendar.getInstance();
                ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
                String last = format.format(ca.getTime());
                System.out.println("===============last:" + last);

                intent.putExtra("startdate", lastDay);
                intent.putExtra("enddate", last);

                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // 游戏规则
        tv_menu02.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, WanfaHtmlActivity.class);
                intent.putExtra("instructionType", lotteryid);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // 走势图
        tv_menu03.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Lottery "6" opens a different trend screen from the others.
                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, "6".equals(lotteryid) ? SscZoushituActivity2.class : OldSscZoushituActivity.class);
                intent.putExtra("lotteryid", lotteryid);
                startActivity(intent);

                popupWindow.dismiss();
            }
        });

        //进入查看出局纪录
        tv_menu04.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, RemoveNobibiActivity.class);

                startActivity(intent);
                popupWindow.dismiss();
            }
        });


        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.i("popmenu", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_touming));
        popupWindow.showAsDropDown(iv_title_right, 0, 0);

        // The menu icon is restored whenever the menu closes, whatever closed it.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                iv_title_right.setImageResource(R.drawable.img_add);
            }
        });
    }

    // 获取最近10期开奖结果
    private void showPopwindow() {
        // Opens the recent-results popup below the arrow and requests the list again on every
        // open.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int with = CustomApplication.app.displayMetrics.widthPixels;
        if (popupWindowKaijiang == null) {
            popupWindowKaijiang = new PopupWindow(viewNearlyTen, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        }

        LinearLayout lin_content = (LinearLayout) viewNearlyTen.findViewById(R.id.lin_content);
        LayoutParams ly = lin_content.getLayoutParams();
        // The content spans the full screen width.
        ly.width = with;
        lin_content.setLayoutParams(ly);

        list_kaijiang = (ListView) viewNearlyTen.findViewById(R.id.list_kaijiang);

        // The adapter is created once; later data comes through setData in
        // getNearlyIssueResultList.
        if (kaijiangListAdapter == null) {

            kaijiangListAdapter = new OldSscKaijiangListAdapter(context, issueListBaseBeanList, "");
            list_kaijiang.setAdapter(kaijiangListAdapter);
            kaijiangListAdapter.notifyDataSetChanged();
        }
        // 获取历史开奖纪录列表
        getNearlyIssueResultList();

        LinearLayout lin_aa = (LinearLayout) viewNearlyTen.findViewById(R.id.lin_aa);
        lin_aa.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowKaijiang.dismiss();

            }
        });

        popupWindowKaijiang.setFocusable(true);
        popupWindowKaijiang.setOutsideTouchable(true);
        popupWindowKaijiang.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_touming));
        popupWindowKaijiang.showAsDropDown(img_xiala, 0, 0);

        // The arrow flips back down when the popup closes.
        popupWindowKaijiang.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtils.d(TAG, "popWindow消失");
                img_xiala.setImageDrawable(context.getResources().getDrawable(R.drawable.img_cjf_xiajiantou));

            }
        });

    }

    private EditText edit_jine;

    /**
     * Snapshot of the rule chosen when the bet button is pressed; these are what touzhuAction
     * receives.
     */
    private String mRoleId;
    private String mOdds;
    private String mRoleName;
    private String mTouzhuJine;
    private int mPlayStyleId;
    private Button btn_min_touzhu;
    private Button btn_max_touzhu;
    private TouzhuViewPagerAdapter pagerAdapter;

    private PopupWindow popupWindowTouzhu;

    /**
     * Builds the single-rule bet card on first use, then on every call realigns the chosen rule
     * and shows it centred.
     */
    protected void showPopwindowTouzhu() {
        if (popupWindowTouzhu == null) {
            rel_content = (RelativeLayout) viewTouzhu.findViewById(R.id.rel_content);
            screenWidth = CustomApplication.app.displayMetrics.widthPixels;
            screenHeight = CustomApplication.app.displayMetrics.heightPixels;
            if (popupWindowTouzhu == null) {
                popupWindowTouzhu = new PopupWindow(viewTouzhu,
                        ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT, true);
            }

            popupWindowTouzhu.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            // The second call replaces the soft-input mode set by the first.
            popupWindowTouzhu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            edit_jine = (EditText) viewTouzhu.findViewById(R.id.edit_jine);
            Button btn_chongzhi = (Button) viewTouzhu.findViewById(R.id.btn_chongzhi);
            Button btn_peilv = (Button) viewTouzhu.findViewById(R.id.btn_peilv);

            btn_min_touzhu = (Button) viewTouzhu.findViewById(R.id.btn_min_touzhu);
            btn_max_touzhu = (Button) viewTouzhu.findViewById(R.id.btn_max_touzhu);


            btn_touzhu1 = (Button) viewTouzhu.findViewById(R.id.btn_touzhu1);

            btn_chongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(OldSscRoomPrimaryActivity.this, ChongzhiActivity2.class),0);
                }
            });

            btn_peilv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWindowSoftInput(edit_jine);
                    newMyOddsPopuWindow.show(contentView);

                }
            });

            btn_touzhu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled first so repeated taps cannot send twice;
                    // setTouzhuBut re-enables it when the request ends. Disabling also calls
                    // RequestNet.cancelTag(context).
                    setGoTouzhuBtnIsEnable(false);
                    if (isKaijianging) {
                        myDialog1.setMessage("已封盘，停止下注");
                        myDialog1.show();
                        myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (myDialog1.isShowing() && myDialog1 != null) {
                                    myDialog1.dismiss();
                                }
                            }
                        });
                        // When sealed, no request is made, so the button is re-enabled directly
                        // here.
                        setGoTouzhuBtnIsEnable(true);
                        return;
                    }
                    mTouzhuJine = edit_jine.getText().toString();

                    // If the current page's list is null or empty, no rule is chosen and nothing is
                    // sent. The stored position is used as is here; showing the popup or a rule
                    // reply moves it back to 0 when the list has shrunk below it.
                    mRoleId = null;
                    switch (mCurrentPager) {
                        case 0://大小单双
                            mPlayStyleId = getPlayStyleId(mCurrentPager);
                            if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0) {
                                RuleBaseBean modelDa = ruleBaseBeansDa.get(daxiaoDSPosition);
                                mRoleId = "" + modelDa.getId();
                                mOdds = "" + modelDa.getOdds();
                                mRoleName = modelDa.getName();
                            }
                            break;
                        case 1://猜数字
                            mPlayStyleId = getPlayStyleId(mCurrentPager);
                            if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0) {
                                RuleBaseBean modelCai = ruleBaseBeansCai.get(caishuziPosition);
                                mRoleId = "" + modelCai.getId();
                                mOdds = "" + modelCai.getOdds();
                                mRoleName = modelCai.getName();
                            }
                            break;
                        case 2://特殊玩法
                            mPlayStyleId = getPlayStyleId(mCurrentPager);
                            if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0) {
                                RuleBaseBean modelTeshu = ruleBaseBeansTe.get(teshuWFPosition);
                                mRoleId = "" + modelTeshu.getId();
                                mOdds = "" + modelTeshu.getOdds();
                                mRoleName = modelTeshu.getName();
                            }
                            break;
                    }
                    if (mRoleId == null) {
                        // No rule chosen yet: the user is told data is loading and the button is
                        // re-enabled.
                        UiUtil.showToast(context, "获取中...");
                        setGoTouzhuBtnIsEnable(true);
                        return;
                    }
                    // Tells setTouzhuBut to re-enable this button rather than the follow-bet one.
                    mIsNormalTou = true;
                    touzhuAction(mRoleId, mOdds, mRoleName, mTouzhuJine, mPlayStyleId);
                }
            });

            // 设为最小投注金额
            btn_min_touzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Balance 0 writes 0; a balance below the minimum writes it truncated (3.7
                        // gives 3); otherwise the minimum truncated (10.0 gives 10). A balance
                        // that is not a number is caught and changes nothing.
                        double userAmountD = Double.parseDouble(userAmount);
                        LogUtils.e(TAG, "userAmount:" + userAmount);
                        if (userAmountD == 0) {
                            UiUtil.showToast(context, "余额不足,请充值");
                            edit_jine.setText("0");
                        } else if (userAmountD < minsinglebe) { // 用户余额不足以投注一次
                            int MuserAmount = (int) userAmountD;
                            UiUtil.showToast(context, "余额不足");
                            edit_jine.setText(MuserAmount + "");
                        } else {
                            edit_jine.setText((int) minsinglebe + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 投注金额翻倍
            btn_max_touzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Doubling: 30 with a single limit of 50 and balance 100 gives 60 > 50, so 50
                    // is written; 20 with limit 100 and balance 30 gives 40 > 30, so 30; 10 with
                    // room to spare gives 20.
                    touzhuJine = edit_jine.getText().toString().trim();
                    if ("".equals(touzhuJine) || "0".equals(touzhuJine)) {
                        UiUtil.showToast(context, "请填写投注金额");
                    } else {
                        try {
                            double userAmountD = Double.parseDouble(userAmount);
                            double touzhuJineDouble = Double.parseDouble(touzhuJine) * 2;
                            // Above the single limit the field gets the limit, or the balance when
                            // that is lower.
                            if (touzhuJineDouble > singlebet) {
                                UiUtil.showToast(context, "单笔投注金额不能大于" + (int) singlebet + "元宝");
                                if (userAmountD > singlebet) {
                                    edit_jine.setText((int) singlebet + "");
                                } else {
                                    edit_jine.setText((int) userAmountD + "");
                                }
                            } else if (touzhuJineDouble > userAmountD) {
                                LogUtils.e(TAG, "用户余额(整型):" + (int) userAmountD);
                                edit_jine.setText((int) userAmountD + "");
                            } else {
                                edit_jine.setText((int) touzhuJineDouble + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            final ViewPager view_pager_touzhu = (ViewPager) viewTouzhu.findViewById(R.id.view_pager_touzhu);
            final TextView tv_wanfa = (TextView) viewTouzhu.findViewById(R.id.tv_wanfa);
            tv_wanfa.setText("大小单双");
            final ImageView iv_wanfa_icon = (ImageView) viewTouzhu.findViewById(R.id.iv_wanfa_icon);
            iv_wanfa_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_cjf_danshuang_tb));
            final ImageView img_zuohua = (ImageView) viewTouzhu.findViewById(R.id.img_zuohua);
            img_zuohua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left arrow wraps from page 0 to the last page.
                    currentItem--;
                    if (currentItem<0) {
                        currentItem = views.size() - 1;
                    }
                    view_pager_touzhu.setCurrentItem(currentItem);
                }
            });
            final ImageView img_youhua = (ImageView) viewTouzhu.findViewById(R.id.img_youhua);
            img_youhua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right arrow wraps from the last page back to 0.
                    currentItem++;
                    if (currentItem >= views.size()) {
                        currentItem = 0;
                    }
                    view_pager_touzhu.setCurrentItem(currentItem);
                }
            });
            pagerAdapter = new TouzhuViewPagerAdapter(views, context);
            view_pager_touzhu.setAdapter(pagerAdapter);
            view_pager_touzhu.setCurrentItem(currentItem);

            view_pager_touzhu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // mCurrentPager decides which rule list the bet button reads.
                    mCurrentPager = position;
                    switch (position) {
                        case 0:
                            // A page whose rules have not arrived yet triggers a rule request for
                            // it.
                            playStyleId = getPlayStyleId(position);
                            if (ruleBaseBeansDa.size() == 0) {
                                getPlaytListRule(position, playStyleId);
                            }
                            tv_wanfa.setText("大小单双");
                            iv_wanfa_icon.setImageResource(R.drawable.img_cjf_danshuang_tb);
                            rel_content.setBackgroundResource(R.drawable.img_fj_daxiaodanshuang_di);
                            if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0) {
                                RuleBaseBean modelDa = ruleBaseBeansDa.get(daxiaoDSPosition);
                                String winNumber = modelDa.getWinNumber();
                                roleId = "" + modelDa.getId();
                                Odds = "" + modelDa.getOdds();
                                roleName = modelDa.getName();
                                tv_introduce_daxiao.setText("中奖和值：" + winNumber);
                                LogUtils.i(TAG, "modelDa.getPlayId:" + modelDa.getPlayId());
                            }
                            break;
                        case 1:
                            playStyleId = getPlayStyleId(position);
                            if (ruleBaseBeansCai.size() == 0) {
                                getPlaytListRule(position, playStyleId);
                            }
                            tv_wanfa.setText("猜数字");
                            iv_wanfa_icon.setImageResource(R.drawable.img_cjf_caishuzi_tb);
                            rel_content.setBackgroundResource(R.drawable.img_fj_caishuzi_di);
                            if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0) {
                                RuleBaseBean modelCai = ruleBaseBeansCai.get(caishuziPosition);
                                roleId = "" + modelCai.getId();
                                Odds = "" + modelCai.getOdds();
                                roleName = modelCai.getName();
                                String winNumberCai = modelCai.getWinNumber();
                                tv_introduce_cai.setText("中奖号码：" + winNumberCai);

                                LogUtils.i(TAG, "modelCai.getPlayId:" + modelCai.getPlayId());
                            }
                            break;
                        case 2:
                            playStyleId = getPlayStyleId(position);
                            if (ruleBaseBeansTe.size() == 0) {
                                getPlaytListRule(position, playStyleId);
                            }
                            tv_wanfa.setText("特殊玩法");
                            iv_wanfa_icon.setImageResource(R.drawable.img_cjf_teshuwanfai_tb);
                            rel_content.setBackgroundResource(R.drawable.img_fj_teshuwanfai_di);
                            if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0) {
                                RuleBaseBean modelTeshu = ruleBaseBeansTe.get(teshuWFPosition);
                                roleId = "" + modelTeshu.getId();
                                Odds = "" + modelTeshu.getOdds();
                                roleName = modelTeshu.getName();
                                String winNumberTeshu = modelTeshu.getWinNumber();
                                if ("红".equals(roleName)) {
                                    tv_introduce_teshu.setText("中奖和值：" + winNumberTeshu);
                                } else if ("绿".equals(roleName)) {
                                    tv_introduce_teshu.setText("中奖和值：" + winNumberTeshu);
                                } else if ("蓝".equals(roleName)) {
                                    tv_introduce_teshu.setText("中奖和值：" + winNumberTeshu);
                                } else if ("豹子".equals(roleName)) {
                                    tv_introduce_teshu.setText("三个数字一致即为中奖");
                                }

                                LogUtils.i(TAG, "modelTeshu.getPlayId:" + modelTeshu.getPlayId());
                            }
                            break;
                    }
                    // Keeps the arrow buttons in step with swipes.
                    currentItem = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            LinearLayout lin_touzhu_cheng = (LinearLayout) viewTouzhu.findViewById(R.id.lin_touzhu_cheng);

            ViewGroup.LayoutParams ly2 = rel_content.getLayoutParams();
            // Integer arithmetic: a 1920-pixel screen gives 1920 / 10 * 4 = 768 pixels.
            ly2.height = screenHeight / 10 * 4;
            rel_content.setLayoutParams(ly2);

            LinearLayout layout = (LinearLayout) viewTouzhu.findViewById(R.id.lin_aa);
            lin_touzhu_cheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the area around the card closes the popup.
                    popupWindowTouzhu.dismiss();
                }
            });

            popupWindowTouzhu.setFocusable(true);
            popupWindowTouzhu.setOutsideTouchable(true);

            popupWindowTouzhu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_touming));

            popupWindowTouzhu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }


        // Runs on every show, not only the first. If a stored position is past the end of a list
        // that has since shrunk, it falls back to item 0 and moves the position and the grid
        // highlight there, so a stale index never reaches get().
        playStyleId = getPlayStyleId(mCurrentPager);
        switch (mCurrentPager) {
            case 0:
                if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0) {
                    RuleBaseBean modelDa;
                    if (ruleBaseBeansDa.size() > daxiaoDSPosition) {
                        modelDa = ruleBaseBeansDa.get(daxiaoDSPosition);
                    } else {
                        modelDa = ruleBaseBeansDa.get(0);
                        daxiaodanSGridViewAdapter.setSelection(0);
                        daxiaoDSPosition = 0;
                    }
                    roleId = "" + modelDa.getId();
                    Odds = "" + modelDa.getOdds();
                    roleName = modelDa.getName();
                }
                break;
            case 1:
                if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0) {
                    RuleBaseBean modelCai;
                    if (ruleBaseBeansCai.size() > caishuziPosition) {
                        modelCai = ruleBaseBeansCai.get(caishuziPosition);
                    } else {
                        modelCai = ruleBaseBeansCai.get(0);
                        caishuziGridViewAdapter.setSelection(0);
                        caishuziPosition = 0;
                    }
                    roleId = "" + modelCai.getId();
                    Odds = "" + modelCai.getOdds();
                    roleName = modelCai.getName();
                }
                break;
            case 2:
                if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0) {
                    RuleBaseBean modelTeshu;
                    if (ruleBaseBeansTe.size() > teshuWFPosition) {
                        modelTeshu = ruleBaseBeansTe.get(teshuWFPosition);
                    } else {
                        modelTeshu = ruleBaseBeansTe.get(0);
                        teshuWanFGridViewAdapter.setSelection(0);
                        teshuWFPosition = 0;
                    }
                    roleId = "" + modelTeshu.getId();
                    Odds = "" + modelTeshu.getOdds();
                    roleName = modelTeshu.getName();
                }
                break;
        }
        // Shown centred over the whole content view.
        popupWindowTouzhu.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    private int screenWidth;

	/** 盈利或者亏损钱数 **/
	private PreProfitAndLossMoneyBean mPreProfitAndLossMoneyBean;


	/**
	 * 上期期号
	 */
	private String diyitiaoqihao;
	/**
	 * 上期开奖
	 */
	private String diyitiaojieguo;

	/**
	 * Screen positions of the profit label (start) and the amount (arrow), recorded just before
	 * startAnmi runs.
	 */
	protected int start_X;
	protected int start_Y;
	private float arr_x;
	private float arr_y;

	/**
	 * 弹出跟投对话框
	 */
	private void gentou(int groupposition) {
		// Only bet rows (type 2) can be followed; the body must hold at least six "@"-separated
		// parts in the order issue, play name, amount, play id, odds, rule id (dealData appends
		// the username as a seventh).
		if (groupData == null || groupData.size() == 0) {
			return;
		}

		final ChatMsgEntity model = groupData.get(groupposition);

		if (model == null || !"2".equals(model.getMessagetype())) {
			return;
		}
		
		// 用户昵称
		String nickN = model.getNickname();
		
		String body = model.getBody();
		if (body == null) {
			LogUtils.e(TAG, "body == null");
			return;
		}

		final String[] bodyList = body.split("@");

		if (bodyList.length < 6) {
			LogUtils.e(TAG, "bodyList.length < 6");
			return;
		}

		// 当前期号
		final String qihao = bodyList[0];

		// Checks run in order: sale hours, sealed phase, then issue match; each shows a message
		// and returns.
		if (!isInDate) {
			myDialog1.setMessage("还未到投注时间哦");
			myDialog1.show();
			myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (myDialog1.isShowing() && myDialog1 != null) {
						myDialog1.dismiss();
					}
				}
			});
			return;
			
		} else if (isKaijianging) {
			myDialog1.setMessage("已封盘，停止下注");
			myDialog1.show();
			myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (myDialog1.isShowing() && myDialog1 != null) {
						myDialog1.dismiss();
					}
				}
			});
			return;
			
		} else if (!qihao.equals(currentIssue)) {// 只能跟投当前期
			// A bet from an earlier issue cannot be followed.
			myDialog1.setMessage("只能跟投当前期");
			myDialog1.show();
			myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (myDialog1.isShowing() && myDialog1 != null) {
						myDialog1.dismiss();
					}
				}
			});
			return;
			
		}

		// 类型
		final String type = bodyList[1];

		// 下注的钱
		final String jine = bodyList[2];

		// 下注的playId
		final String playId = bodyList[3];

		// 选中的赔率
		final String odds = bodyList[4];

		// 下注的roleId
		final String roleIdS = bodyList[5];

		// The dialog shows the amount, issue, play name and nickname taken from the tapped row.
		gentouDialog.show();

		gentouDialog.tv_money.setText(jine);
		gentouDialog.tv_qishu.setText(qihao);
		gentouDialog.tv_type.setText(type);
		gentouDialog.tv_user_name.setText(nickN + "");

		// The confirm listener is replaced on each tap, so it always acts on the latest row.
		gentouDialog.btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				//既然已经点击过“跟投确定”了，就不允许重复点击了
				setgentouSureBtnIsEnable(false);
				
				int mPlayId = 0;
				try {
					// A non-numeric play id becomes 0 and is still submitted.
					mPlayId = Integer.parseInt(playId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				// Tells setTouzhuBut to re-enable the follow-bet confirm button when the request
				// ends.
				mIsGenTou = true;
				touzhuAction(roleIdS, odds, type, jine, mPlayId);
			}
		});

	}

	/**
	 * Called on every exit path of a bet, so whichever button started it is enabled again and its
	 * flag cleared.
	 */
	private void setTouzhuBut() {
		if(mIsGenTou){
			mIsGenTou = false;
			setgentouSureBtnIsEnable(true);
		}
		
		if(mIsNormalTou){
			mIsNormalTou = false;
			setGoTouzhuBtnIsEnable(true);
		}
	}

	/**
	 * Swaps the confirm button's background between active and grey and sets its enabled state to
	 * match.
	 */
	private void setgentouSureBtnIsEnable(boolean b) {
		if (b) {
			gentouDialog.btn_confirm
					.setBackgroundResource(R.drawable.tc_queding_bg_selector);
		} else {
			gentouDialog.btn_confirm
					.setBackgroundResource(R.drawable.img_tc_queding_duan_hui);
		}
		gentouDialog.btn_confirm.setEnabled(b);
	}

	/**
	 * Requests the next issue: -4 returns to the main screen, 0 shows the server message, -2 and
	 * -3 open their dialogs.
	 */
	private void getNextIssue() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lotteryid", lotteryid);
		LogUtils.d(TAG, "getNextIssue()-lotteryid:" + lotteryid);
		LogUtils.d(TAG, "getNextIssue()-URL:" + AppConstants.URL_GET_NEXT_ISSUE);
		RequestNet.get(context, AppConstants.URL_GET_NEXT_ISSUE, map,
				new StringCallback() {
			
					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getNextIssue-result:" + e);
					}

					@Override
					public void onResponse(String s) {
						if (s != null && !"".equals(s)) {
							
							Gson gson = new Gson();
							IssueBean nextIssueBean = null;
							try {
								nextIssueBean = gson.fromJson(s,
										IssueBean.class);
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (nextIssueBean == null) {
								UiUtil.showToast(context, "获取失败");
							} 
							else 
								if(nextIssueBean.getFlag()==-4)
								{
									activityStack.backToMain(MainActivity.class, context);
								}
								else if (nextIssueBean.getFlag() == 0) {
								if (nextIssueBean.getMsg() != null) {
									UiUtil.showToast(context, nextIssueBean.getMsg()
											+ "");
									LogUtils.e(TAG,
											"getNextIssue():"
													+ nextIssueBean.getMsg());
								}
							} else if (nextIssueBean.getFlag() == -2) {
								showDownWireDialog();
							} else if (nextIssueBean.getFlag() == -3) {
								ShowFengjinDialog();
							} else {
								IssueBaseBean result = nextIssueBean
										.getResult();
								if (nextIssueBean.getFlag() == 1
										&& result != null) {
									result.getResult();
								}
							}
						} else {
							LogUtils.e(TAG, "result:" + s);
						}
					}
				});
	}

	/** 期数 **/
	private String preIssue;

	/**
	 * Requests the current issue; the reply restarts the countdown through dealNowPreData.
	 */
	private void getCurrentIssue() {
		// A profit amount that has text is hidden while the new issue loads.
		if (!"".equals(iv_arrow.getText())) {
			iv_arrow.setVisibility(View.INVISIBLE);
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lotteryid", lotteryid);
		LogUtils.i(TAG, "getCurrentIssue()-lotteryid:" + lotteryid);
		LogUtils.i(TAG, "URL:" + AppConstants.URL_GET_CURRENT_ISSUE);
		RequestNet.get(context, AppConstants.URL_GET_CURRENT_ISSUE, map,
				new StringCallback() {
					
					@Override
					public void onError(Call call, Exception e) {
						// A network failure shows a dialog; no new countdown starts until a later
						// reply arrives.
						ShowDialog1("网络不给力");
						LogUtils.e(TAG, "获取失败,getCurrentIssue-result:" + e);
						
					}

					@Override
					public void onResponse(String s) {
						LogUtils.e(TAG, "---------:" + s);
						if (s != null && !"".equals(s)) {
							Gson gson = new Gson();
							IssueBean currIssueBean = null;
							try {
								currIssueBean = gson.fromJson(s,
										IssueBean.class);
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (currIssueBean == null) {
								UiUtil.showToast(context, "获取失败");
							} 
							else if(currIssueBean.getFlag()==-4)
							{
								activityStack.backToMain(MainActivity.class,context);
							}else {
								
								// Flags other than -4, including 0, -2, -3 and 1, are handled
								// inside dealNowPreData.
								dealNowPreData(currIssueBean);
									
								}

						}
					}
				});
	}

	/** 延时发送投注提醒 **/
	private void yanshi1sSend(final String body) {
		// Adds the reminder row 500 ms later; new Handler() binds to the calling thread's looper,
		// so callers must be on a thread that has one, such as the main thread.
		try {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					sendTouzhuRemindMsg(body);
				}
			}, 500);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the previous issue; the reply goes to dealPreDate.
	 */
	private void getPreIssue() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lotteryid", lotteryid);
		LogUtils.d(TAG, "getPreIssue()-lotteryid:" + lotteryid);
		LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_PRE_ISSUE);
		RequestNet.get(context, AppConstants.URL_GET_PRE_ISSUE, map,
				new StringCallback() {
					
					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getPreIssue-result:" + e);
					}

					@Override
					public void onResponse(String s) {
						if (s != null && !"".equals(s)) {
							Gson gson = new Gson();
							IssueBean issueModel = null;
							try {
								
								issueModel = gson.fromJson(s,
										IssueBean.class);

								
							} catch (Exception e) {
								LogUtils.e(TAG, "Exception:" + e.getMessage()
										+ "s:" + s);
								// On a parse failure the header falls back to the newest entry of
								// the recent-results list, and dealPreDate then receives null.
								txt_pre_issue.setText(diyitiaoqihao);
								txt_pre_issue_no.setText(diyitiaojieguo);
							}
						
							// dealPreDate answers a null model by requesting the previous issue
							// again.
							dealPreDate(issueModel);
							

						} else {
							LogUtils.e(TAG, "result:" + s);
						}
					}
				});
	}
	
	/**获取盈利或者亏损**/
	@SuppressWarnings("static-access")
	protected void getPreProfitAndLoseMoney() {
		// Asks for last issue's win or loss for this member and lottery; flag 1 fills the profit
		// label and may start the flying-amount animation.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberid", memberId + "");
		map.put("lotteryid", lotteryid + "");
		LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_PREPROFIT_AND_LOSSMONEY);
		RequestNet.get(context, AppConstants.URL_GET_PREPROFIT_AND_LOSSMONEY,
				map, new StringCallback() {
					
					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getUserAmount-result:" + e);
						
					}

					@Override
					public void onResponse(String s) {
						LogUtils.d(TAG, "返奖信息result:" + s);
						Gson gson = new Gson();
						try {
							mPreProfitAndLossMoneyBean = gson
									.fromJson(
											s,
											PreProfitAndLossMoneyBean.class);
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}

						if (mPreProfitAndLossMoneyBean == null) {
							return;
						}
						if(mPreProfitAndLossMoneyBean.flag==-4){
							activityStack.backToMain(MainActivity.class, context);
						}
						else
						if (mPreProfitAndLossMoneyBean.flag == -2) {
							showDownWireDialog();
						} else if (mPreProfitAndLossMoneyBean.flag == -3) {
							ShowFengjinDialog();
						} else if (mPreProfitAndLossMoneyBean.flag == 1) {
							if ("0"
									.equals(mPreProfitAndLossMoneyBean
											.getIssue())) {
								// Issue "0" means there is nothing to show.
								iv_arrow.setVisibility(View.INVISIBLE);
							} else {
								// Zero bonus leaves the label as it was. A positive bonus shows
								// the amount in red as a win, a negative one its absolute value in
								// green as a loss, both to two decimals.
								if (mPreProfitAndLossMoneyBean.getBonus() != 0) {
									if (mPreProfitAndLossMoneyBean
											.getBonus() > 0) {
										iv_arrow.setEnabled(false);
										iv_arrow.setText(""+UiUtil.savePoint(mPreProfitAndLossMoneyBean.bonus, 2));
										tv_earn_money
												.setText("上期赢");
										tv_earn_money
												.setTextColor(0xffff0000);
										iv_arrow.setTextColor(0xffff0000);
										LogUtils.e(TAG, "上期赢"
												+ mPreProfitAndLossMoneyBean.bonus);
									} else if (mPreProfitAndLossMoneyBean
											.getBonus() < 0) {
										iv_arrow.setEnabled(true);
										iv_arrow.setText(""+UiUtil.savePoint(Math
												.abs(mPreProfitAndLossMoneyBean.bonus), 2));
										tv_earn_money
												.setText("上期亏");
										tv_earn_money
												.setTextColor(0xff38b727);
										iv_arrow.setTextColor(0xff38b727);
										LogUtils.e(TAG, "上期亏"
												+ Math.abs(mPreProfitAndLossMoneyBean.bonus));
									}
									// Two seconds later the animation runs only if preIssue, set
									// by dealPreDate, equals the bean's issue; otherwise the
									// amount stays hidden.
									iv_arrow.postDelayed(new Runnable() {
										@Override
										public void run() {
											if (null != preIssue
													&& preIssue
															.equals(mPreProfitAndLossMoneyBean.issue
																	+ "")) {
												LogUtils.e(TAG,"当上一期和返回盈亏期数一样才执行动画 ");

												int[] iv_locations = getLocation(iv_arrow);
												arr_x = iv_locations[0];
												arr_y = iv_locations[1];
												
												int[] tv_locations = getLocation(tv_earn_money);
												start_X = tv_locations[0];
												start_Y = tv_locations[1];
												startAnmi(tv_earn_money);
											} else {
												iv_arrow.setVisibility(View.INVISIBLE);
											}
										}
									}, 2000);
								}
							}
						}
					}
				});
	}
	
	
	/**
	 * Returns the view's top-left corner in screen pixels as {x, y}.
	 */
	protected int[] getLocation(View iv) {
		int[] locationXY = new int[2];
		iv.getLocationOnScreen(locationXY);
		LogUtils.d(TAG, iv.getClass().getSimpleName()+"-X:"+locationXY[0]);
		LogUtils.d(TAG, iv.getClass().getSimpleName()+"-Y:"+locationXY[1]);
		return locationXY;
	}


	/**动画是否正在运行**/
	boolean isAnimRunning;
	/**
	 * Flies the profit label toward the amount while shrinking and fading it; a run in progress
	 * makes further calls return at once.
	 */
	protected void startAnmi(TextView view) {
	
		if (isAnimRunning) {
			return;
		}
		
		// Example: label at (100, 400) and amount at (300, 420) give 200 and 20; the translation
		// starts half the label's width to the left and ends 190 px right and 10 px down.
		float disX = arr_x - start_X;
		float dixY = arr_y - start_Y;
		LogUtils.d(TAG, "位移距离:from x="+start_X+"to"+disX+",from y="+start_Y+"to"+dixY);
		
		//位移的动画
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5f, Animation.ABSOLUTE, disX-10f, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, dixY-10f);
		ta.setDuration(2000);
    	ta.setRepeatMode(Animation.RESTART);
		
		AlphaAnimation  aa = new AlphaAnimation(1,0);
		aa.setDuration(2000);
		aa.setRepeatMode(Animation.RESTART);
		
		// Scales from 2.5 to 0.2 around the view's top-left corner while fading from opaque to
		// clear.
		ScaleAnimation sa = new ScaleAnimation(2.5f, 0.2f, 2.5f, 0.2f);
		sa.setDuration(2000);
		sa.setRepeatMode(Animation.RESTART);
		
		
		// false gives each child its own interpolator; all three last 2 seconds.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(sa);
		set.addAnimation(aa);
		set.addAnimation(ta);
		set.setFillEnabled(true);
		// fillAfter keeps the final, faded state after the animation ends.
		set.setFillAfter(true);
		set.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				isAnimRunning = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// 300 ms after the flight ends the amount becomes visible and another run is
				// allowed.
				iv_arrow.postDelayed(new Runnable() {
					@Override
					public void run() {
						iv_arrow.setVisibility(View.VISIBLE);
						isAnimRunning = false;
					}
				}, 300);
			}
		});
		
		view.startAnimation(set);
		
	}
	
	
	/**
	 * Requests the remaining seconds of the current issue; flag 1 replaces timeLeft.
	 */
	private void getCurrSecond() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lotteryid", lotteryid);
		LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_CURRENT_SECOND);
		RequestNet.get(context, AppConstants.URL_GET_CURRENT_SECOND, map,
				new StringCallback() {
					
					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getCurrSecond-result:" + e);
					}

					@Override
					public void onResponse(String s) {
						if (s != null && !"".equals(s)) {
							Gson gson = new Gson();
							IssueTimeBean issueTimeBean = null;
							try {
								issueTimeBean = gson.fromJson(s,
										IssueTimeBean.class);
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (issueTimeBean == null) {
								LogUtils.e(TAG,
										"getCurrSecond-issueTimeBean == null，获取失败");
							} else{
								if(issueTimeBean.getFlag()==-4)
									activityStack.backToMain(MainActivity.class, context);
								else if (issueTimeBean.getFlag() == 1) {// flag
																		// == 1
									int result = issueTimeBean.getResult();
									// Only timeLeft changes; the countdown task already running
									// picks it up on its next tick.
									timeLeft = result;
									LogUtils.d(TAG, "the issue last time:"
											+ result);
								} else if (issueTimeBean.getFlag() == -2) {
									showDownWireDialog();
								} else {
									UiUtil.showToast(context, issueTimeBean
											.getMsg() + "");
									LogUtils.e(TAG, "getCurrSecond():"
											+ issueTimeBean.getMsg());
								}
							}
						} else {
							LogUtils.e(TAG, "result:" + s);
						}
					}
				});

	}

    /**
     * <h1>最近真实开奖结果接口 </h1>
     * <h1>{@link AppConstants#URL_GET_ISSUE_RESULT_LIST}</h1>
     *
     */
    private void getNearlyIssueResultList() {

        // Requests the ten newest results (page 1, Pagesize 10).
        HashMap<String, String> lotteryIdmap = new HashMap<>();
        lotteryIdmap.put("lotteryid", lotteryid);
        //默认请求10条数据
        lotteryIdmap.put("page", "1");
        lotteryIdmap.put("Pagesize", "10");

        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ISSUE_RESULT_LIST);
        RequestNet.get(context, AppConstants.URL_GET_ISSUE_RESULT_LIST, lotteryIdmap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getNearlyIssueResultList-result:" + e);
                // On failure the empty view says the request failed.
                list_kaijiang.setEmptyView(emptyView);
                tv_tishi.setText("获取失败");
            }

            @Override
            public void onResponse(String s) {
                LogUtils.e(TAG, "result:" + s);

                if (!(s == null || "".equals(s))) {
                    Gson gson = new Gson();
                    IssueListBean issueListBean = null;
                    try {
                        issueListBean = gson.fromJson(s, IssueListBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (issueListBean == null) {
                        LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
                        tv_tishi.setText("获取失败");
                    } else {
                        int flag = issueListBean.getFlag();

                        if (flag == -4) {
                            activityStack.backToMain(MainActivity.class, context);
                        } else if (flag == -2) {
                            showDownWireDialog();
                        } else if (flag == 1) {
                            // flag 1 replaces the list field; the adapter gets the new list
                            // through setData.
                            issueListBaseBeanList = issueListBean.getResult();
                            //刷新列表
                            if (kaijiangListAdapter != null) {
                                kaijiangListAdapter.setData(issueListBaseBeanList);
                                kaijiangListAdapter.notifyDataSetChanged();
                            }

                            //获取上期开奖
                            if (issueListBaseBeanList.size() > 0) {
                                // The newest entry's issue and result are kept as the header's
                                // fallback when a previous-issue reply cannot be parsed.
                                IssueListBaseBean issueListBaseBean = issueListBaseBeanList.get(0);
                                if (issueListBaseBean != null) {

                                    String Issue = issueListBaseBean.getIssue();
                                    String realResult = issueListBaseBean.getRealResult();
                                    realResult = realResult.replace(",", ",");
                                    String knum = issueListBaseBean.getSumValue();
                                    issueListBaseBean.getRealWin();

                                    diyitiaoqihao = Issue;
                                    diyitiaojieguo = realResult;
                                    if (knum == null || "".equals(knum)) {
                                        LogUtils.e(TAG, "上期期号没有获取到");
                                    }
                                }
                            }
                            // After every successful list load the previous issue is requested as
                            // well.
                            getPreIssue();
                        } else {
                            UiUtil.showToast(context, "" + issueListBean.getMsg());
                            LogUtils.e(TAG, "获取最近10期开奖结果getNearlyIssueResultList():" + issueListBean.getMsg());
                            tv_tishi.setText("获取失败");
                        }
                    }
                } else {
                    LogUtils.e(TAG, "result:" + s);
                    tv_tishi.setText("获取失败");
                }
            }
        });

    }


    /**
     * <h1>获取彩种的所有玩法</h1>
     * <h1>{@link AppConstants#URL_GET_PLAYLIST}
     */
    public void getPlaytList() {
        // The reply goes to dealpeilv, which stores the play list and requests the rules of every
        // play.
        HashMap<String, String> lotteryIdmap = new HashMap<>();
        lotteryIdmap.put("lotteryid", lotteryid);
        LogUtils.i(TAG, "获取彩种的所有玩法getPlaytList()-lotteryid:" + lotteryid);

        LogUtils.i(TAG, "URL:" + AppConstants.URL_GET_PLAYLIST);

        RequestNet.get(context, AppConstants.URL_GET_PLAYLIST, lotteryIdmap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getPlaytList-result:" + e);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(TAG, "彩种所有玩法result:" + s);

                if (!(s == null || "".equals(s))) {
                    Gson gson = new Gson();
                    PlayStyleBean playStyleBean = null;
                    try {
                        playStyleBean = gson.fromJson(s, PlayStyleBean.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dealpeilv(playStyleBean);
                } else {
                    LogUtils.e(TAG, "result:" + s);

                }
            }
        });

    }

    /**
     * 通过角标获取玩法的id
     *
     * @param index 玩法角标
     * @return 玩法id，获取不到时为-1
     */
    private int getPlayStyleId(int index) {
        // Returns -1 when the list is empty (and then starts a request for it), when index is past
        // the end or when that entry is null; with three plays, index 3 returns -1.
        int playId = -1;

        if (playStyleBaseBeans == null || playStyleBaseBeans.size() == 0) {
            getPlaytList();
            LogUtils.e(TAG, "getPlayStyleId()-playStyleBaseBeans == null || playStyleBaseBeans.size() == 0");
        } else {
            if (playStyleBaseBeans != null && playStyleBaseBeans.size() != 0) {
                if (index > playStyleBaseBeans.size() - 1) {
                    LogUtils.e(TAG, "getPlayStyleId()-下标越界！");
                    return playId;
                }
                PlayStyleBaseBean playStyleBaseBean = playStyleBaseBeans.get(index);
                if (playStyleBaseBean == null) {
                    LogUtils.e(TAG, "getPlayStyleId()-model == null");
                    return playId;
                }
                playId = playStyleBaseBean.getId();
                LogUtils.e(TAG, "getPlayStyleId()-获取到了playId=" + playId);
            }
            LogUtils.e(TAG, "getPlayStyleId()-playId=" + playId);
        }

        return playId;
    }

    /**
     * <h1>投注界面获取投注类型玩法的详细接口 </h1>
     * <h1>{@link AppConstants#URL_GET_RULELIST}</h1>
     *
     * @param index 玩法角标
     * @param playStyleID 玩法的id
     */
    private void getPlaytListRule(final int index, int playStyleID) {
        // index decides which rule list the reply replaces (0, 1 or 2); other indexes are
        // requested but their replies fall to the switch's default.
        HashMap<String, String> map = new HashMap<>();
        map.put("playid", playStyleID + "");
        map.put("roomid", parentid + "");

        LogUtils.i(TAG, "playid:" + playStyleID);
        LogUtils.i(TAG, "roomid:" + parentid);
        LogUtils.i(TAG, "获取投注类型玩法URL:" + AppConstants.URL_GET_RULELIST);

        RequestNet.get(context, AppConstants.URL_GET_RULELIST, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getPlaytList-result:" + e);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(TAG, "result:" + s);

                if (!(s == null || "".equals(s))) {
                    Gson gson = new Gson();
                    RuleBean ruleBean = null;
                    try {
                        ruleBean = gson.fromJson(s, RuleBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ruleBean == null) {
                        LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
                    } else {
                        int flag = ruleBean.getFlag();
                        // -4 and 0 return at once; -2 and -3 show their dialogs and keep the old
                        // lists.
                        if (flag == -4) {
                            activityStack.backToMain(MainActivity.class, context);
                            return;
                        } else if (flag == 0) {
                            UiUtil.showToast(context, "" + ruleBean.getMsg());
                            return;
                        } else if(flag == -2){
                            showDownWireDialog();
                        } else if (flag == -3) {
                            ShowFengjinDialog();

                        } else if (flag == 1) {
                            //刷新列表
                            ArrayList<RuleBaseBean> result = ruleBean.getResult();
                            switch (index) {
                                case 0:

                                    // The list field is replaced, so the adapter is handed the new
                                    // object.
                                    ruleBaseBeansDa = result;
                                    if (daxiaodanSGridViewAdapter != null) {
                                        daxiaodanSGridViewAdapter.setData(ruleBaseBeansDa);
                                        daxiaodanSGridViewAdapter.notifyDataSetChanged();
                                    }
                                    // The current selection (roleId, Odds, roleName, playStyleId)
                                    // is refreshed only if this page is the one shown.
                                    if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0 && mCurrentPager == index) {
                                        String winNumber;
                                        RuleBaseBean model;
                                        // If the saved position is beyond the new list, the first
                                        // rule is used and the position and the adapter's
                                        // selection move to it.
                                        // For example, a saved position of 5 with a 3-item list
                                        // falls back to item 0.
                                        if (ruleBaseBeansDa.size() > daxiaoDSPosition) {
                                            model = ruleBaseBeansDa.get(daxiaoDSPosition);
                                        } else {
                                            model = ruleBaseBeansDa.get(0);
                                            daxiaodanSGridViewAdapter.setSelection(0);
                                            daxiaoDSPosition = 0;
                                        }
                                        winNumber = model.getWinNumber();
                                        roleId = model.getId() + "";
                                        Odds = model.getOdds() + "";
                                        roleName = model.getName();
                                        tv_introduce_daxiao.setText("中奖和值："+winNumber);
                                        playStyleId = model.getPlayId();
                                    }

                                    break;
                                case 1:

                                    ruleBaseBeansCai = result;
                                    // For pages 1 and 2 the selection refresh is also skipped when
                                    // the adapter is null.
                                    if (caishuziGridViewAdapter != null) {
                                        caishuziGridViewAdapter.setData(ruleBaseBeansCai);
                                        caishuziGridViewAdapter.notifyDataSetChanged();
                                        if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0 && mCurrentPager == index) {
                                            String winNumber;
                                            RuleBaseBean model;
                                            if (ruleBaseBeansCai.size() > caishuziPosition) {
                                                model = ruleBaseBeansCai.get(caishuziPosition);
                                            } else {
                                                model = ruleBaseBeansCai.get(0);
                                                caishuziGridViewAdapter.setSelection(0);
                                                caishuziPosition = 0;
                                            }
                                            winNumber = model.getWinNumber();
                                            roleId = model.getId() + "";
                                            Odds = model.getOdds() + "";
                                            roleName = model.getName();
                                            tv_introduce_cai.setText("中奖和值："+winNumber);
                                            playStyleId = model.getPlayId();
                                        }
                                    }
                                    break;
                                case 2:

                                    ruleBaseBeansTe = result;
                                    if (teshuWanFGridViewAdapter != null) {
                                        teshuWanFGridViewAdapter.setData(ruleBaseBeansTe);
                                        teshuWanFGridViewAdapter.notifyDataSetChanged();
                                        if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0 && mCurrentPager == index) {
                                            String winNumber;
                                            RuleBaseBean model;
                                            if (ruleBaseBeansTe.size() > teshuWFPosition) {
                                                model = ruleBaseBeansTe.get(teshuWFPosition);
                                            } else {
                                                model = ruleBaseBeansTe.get(0);
                                                teshuWanFGridViewAdapter.setSelection(0);
                                                teshuWFPosition = 0;
                                            }
                                            winNumber = model.getWinNumber();
                                            roleId = model.getId() + "";
                                            Odds = model.getOdds() + "";
                                            roleName = model.getName();
                                            tv_introduce_teshu.setText("中奖和值："+winNumber);
                                            playStyleId = model.getPlayId();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    LogUtils.e(TAG, "result:" + s);

                }
            }
        });

    }

    /**
     * set the button whether is enable
     *
     * @param isEnable
     */
    private void setGoTouzhuBtnIsEnable(boolean isEnable) {
        if (isEnable) {
            btn_touzhu1.setBackgroundResource(R.drawable.btn_bg_touzhu1);
        } else {
            btn_touzhu1.setBackgroundResource(R.drawable.img_cjf_tk_touzhu_hui);
            //按钮开关取消本次请求
            RequestNet.cancelTag(context);
        }
        btn_touzhu1.setEnabled(isEnable);
    }

	/*
	 * Room activity for the old SSC lottery: betting, chat history, user balance
	 * and the face picker.
	 */
	/** 表情 fragment. */
	private List<FaceFragment> fragments;
	/**
	 * A picked face's key (msg.obj) goes into edit_shuru at the cursor; the delete key removes one.
	 */
	private Handler faceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String key = (String) msg.obj;
			if ("[DELETE_ICON]".equals(key)) {
				deleOneString();
			} else {
				edit_shuru.getText().insert(edit_shuru.getSelectionStart(), key);
			}
		}
	};

	/**
	 * Set when the first chat-history request finishes, either way; onResume reconnects only after
	 * that.
	 */
	private boolean isTopTen = false;



	/**
	 * Validates and places a bet through RequestNet, then appends the own bet row on success;
	 * touzhuAction does the same through Volley.
	 */
	private void goTouzhu(final String roleId, final String Odds,
			final String roleName, final String touzhuJine, final int playStyleId) {

		if (edit_jine != null) {
			// The amount field is cleared before validation, so after any rejection the user types
			// it again.
			edit_jine.setText("");
		}

		if (isKaijianging) {
			myDialog1.setMessage("已封盘，停止下注");
			myDialog1.show();
			myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myDialog1.isShowing() && myDialog1 != null) {
						myDialog1.dismiss();
					}
				}
			});

			setTouzhuBut();
		} else if ("".equals(touzhuJine)) {

			myDialog1.setMessage("请填写投注金额");
			myDialog1.show();
			myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myDialog1.isShowing() && myDialog1 != null) {
						myDialog1.dismiss();
					}
				}
			});
			setTouzhuBut();
		} else {
			try {

				// Example with minimum 10, single limit 500 and balance 200: "5" fails the
				// minimum, "600" the maximum and "300" the balance; "abc" throws, is caught, and
				// only restores the button.
				double touzhuJineD = Double.parseDouble(touzhuJine);
				LogUtils.e(TAG, "userAmount:" + userAmount);
				if (touzhuJineD < minsinglebe) {
					myDialog1.setMessage("单笔投注金额不能小于" + (int) minsinglebe
							+ "元宝");
					myDialog1.show();
					myDialog1.btn_confirm
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (myDialog1.isShowing() && myDialog1 != null) {
										myDialog1.dismiss();
									}
								}
							});
					setTouzhuBut();
					return;
				} else if (touzhuJineD > singlebet) {
					myDialog1.setMessage("单笔投注金额不能大于" + (int) singlebet
							+ "元宝");
					myDialog1.show();
					myDialog1.btn_confirm
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (myDialog1.isShowing() && myDialog1 != null) {
										myDialog1.dismiss();
									}
								}
							});
					setTouzhuBut();
					return;
				}
			} catch (Exception e) {
				setTouzhuBut();
				e.printStackTrace();
				return;
			}

			try {
				double touzhuJineD = Double.parseDouble(touzhuJine);
				double userAmountD = Double.parseDouble(userAmount);

				// An amount over the balance opens the recharge dialog and closes the follow-bet
				// dialog.
				if (touzhuJineD > userAmountD) {
					LogUtils.e("" + TAG, "投注金额" + touzhuJineD);
					LogUtils.e("" + TAG, "用户余额" + userAmountD);
					dialogyuECharge.show();
					if (gentouDialog != null && gentouDialog.isShowing()) {
						gentouDialog.dismiss();
					}
					dialogyuECharge.btn_confirm
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialogyuECharge.dismiss();
								}
							});

					setTouzhuBut();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				setTouzhuBut();
				return;
			}


			// 投注金额
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("lotteryid", lotteryid);
			map.put("memberid", "" + memberId);
			map.put("playid", "" + playStyleId);
			map.put("ruleid", "" + roleId);
			map.put("roomid", "" + roomId);
			map.put("issue", "" + currentIssue);
			map.put("Odds", "" + Odds);
			// buytype is always 3; betstr joins rule name, rule id, odds and amount with commas.
			map.put("buytype", "3");
			map.put("betstr", roleName + "," + roleId + "," + Odds + ","
					+ touzhuJine);
			map.put("money", "" + touzhuJine);
			RequestNet.get(context, AppConstants.URL_BETTING_ORDER, map,
					new StringCallback() {

						@Override
						public void onError(Call call, Exception e) {
							setTouzhuBut();
							gentouDialog.dismiss();
							// 暂时关闭投注框
							if (popupWindowTouzhu != null
									&& popupWindowTouzhu.isShowing()) {
								popupWindowTouzhu.dismiss();
							}
							// 关闭软键盘
							closeWindowSoftInput(edit_jine);
							LogUtils.e(TAG, "获取失败,touzhu-result:" + e);
						}

						@Override
						public void onResponse(String response) {
							// Dialogs, the bet popup and the keyboard are closed before the reply
							// is read, whatever the result.
							gentouDialog.dismiss();
							setTouzhuBut();
							// 暂时关闭投注框
							if (popupWindowTouzhu != null
									&& popupWindowTouzhu.isShowing()) {
								popupWindowTouzhu.dismiss();
							}
							// 关闭软键盘
							closeWindowSoftInput(edit_jine);
							LogUtils.d(TAG, "result:" + response);
							if (response != null && !"".equals(response)) {
								Gson gson = new Gson();
								TouzhuBean touzhuBean = null;
								try {
									touzhuBean = gson.fromJson(response,
											TouzhuBean.class);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (touzhuBean == null) {
									LogUtils.e(TAG,
											"getCurrSecond-touzhuBean == null，获取失败");
								}
								else if (touzhuBean.getFlag() == -4) {
									activityStack.backToMain(
											MainActivity.class, context);
								}
								else if (touzhuBean.getFlag() == 0) {
									// flag 0 may still carry the remaining balance; the balance is
									// refreshed and the server message shown.
									if (touzhuBean.getLeftmoney() != null) {
										String result = touzhuBean
												.getLeftmoney();
										LogUtils.d("获取成功", "投注接口返回的余额"
												+ result);
										userAmount = result;
									}
									try {
										double userAmountD = Double
												.parseDouble(userAmount);
										txt_money_left
												.setText(UiUtil.savePoint(userAmountD, 2) + "元宝");
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
									myDialog1.setMessage(touzhuBean.getMsg());
									myDialog1.show();
									myDialog1.btn_confirm
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													if (myDialog1
															.isShowing()
															&& myDialog1 != null) {
														myDialog1.dismiss();
													}
												}
											});
								}
								else if (touzhuBean.getFlag() == -2) {
									showDownWireDialog();
								}
								else if (touzhuBean.getFlag() == -3) {
									ShowFengjinDialog();
								}
								//获取成功
								else if (touzhuBean.getFlag() == 1) {
									LogUtils.d(TAG, "投注成功");
									if (touzhuBean.getLeftmoney() != null) {
										String result = touzhuBean
												.getLeftmoney();
										LogUtils.d("获取成功", "投注接口返回的余额"
												+ result);
										userAmount = result;
									}
									try {
										double userAmountD = Double
												.parseDouble(userAmount);
										txt_money_left
												.setText(UiUtil.savePoint(userAmountD,2) + "元宝");
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
									String touzhuQihao = currentIssue;
									String touzhuType = roleName;
									String touzhujine = touzhuJine;
									String touzhuPlayId = playStyleId + "";
									String touzhuOdds = Odds + "";
									String touzhuRoleId = roleId + "";
									// The chat row body uses the same "@" format that gentou
									// splits.
									String body = touzhuQihao + "@"
											+ touzhuType + "@" + touzhujine+ "@"
											+ touzhuPlayId + "@"
											+ touzhuOdds + "@" + touzhuRoleId + "@"
											+ USERNAME;
									LogUtils.i(TAG,"sendTouzhuToXmpp()-body:"+body);
									ChatMsgEntity model = new ChatMsgEntity();
									model.setBody(body);
									model.setMessagetype("2");
									model.setMemberid(memberId);
									model.setComMsg(1);
									model.setNickname(nickName);
									model.setPicurl(userLogo);

									model.setSendtime(DateUtil.getNowTime()+"");

									model.setComMsg(1);
									groupData.add(model);
									isRepeatMsg = false;
									model.setIsSendMsgRepeat(1);
									refeshChatListView();
								}
							} else {
								LogUtils.e(TAG, "result:" + response);
							}
						}
					});
		}
	}


	/**
	 * 获取房间前10条聊天记录
	 */

	private void getTopTenChats() {
		// 获取聊天记录
		HashMap<String, String> map = new HashMap<String, String>();
		// Loads ten recent chat rows for the room; both callbacks mark the first load as done
		// (isTopTen) and start the XMPP connection when there is none or it is down.
		map.put("pagesize", "10");
		map.put("page", "" + page);
		map.put("roomid", "" + roomId);
		LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ROOM_TOP_TEN_CHATS);
		RequestNet.get(context, AppConstants.URL_GET_ROOM_TOP_TEN_CHATS, map,
				new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getNextIssue-result:" + e);
						isTopTen = true;
						if (connection == null) {
							connectToXmpp();
						} else if (!connection.isConnected()) {
							connectToXmpp();
						}

					}

					@Override
					public void onResponse(String response) {
						LogUtils.e(TAG, "getNextIssue-result:" + response);
						isTopTen = true;
						if (connection == null) {
							connectToXmpp();
						} else if (!connection.isConnected()) {
							connectToXmpp();
						}
						if (response != null && !"".equals(response)) {
							Gson gson = new Gson();
							ChatMsgModel model = null;
							try {
								model = gson.fromJson(response, ChatMsgModel.class);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (model == null) {
								UiUtil.showToast(context, "获取失败");
							}
							else if (model.getFlag() == 0) {
								UiUtil.showToast(context,
										"" + model.getMsg());
							}
							// 帐号异常
							else if (model.getFlag() == -4) {
								activityStack.backToMain(
										MainActivity.class, context);
							} else if (model.getFlag() == -2) {
								showDownWireDialog();
							}
							else if (model.getFlag() == -3) {
								ShowFengjinDialog();
							}
							else if (model.getFlag() == 1) {
								ArrayList<ChatMsgEntity> data = model
										.getResult();
								// Rows whose nickname equals the own nickname become own,
								// delivered rows; the rest are other members'.
								for (int i = 0; i < data.size(); i++) {
									ChatMsgEntity chatMsgEntity = data.get(i);
									if (chatMsgEntity != null) {
										//0表示别人，1表示自己
										String nickNameStr = chatMsgEntity
												.getNickname();
										LogUtils.d(TAG, "nickNameStr:" + nickNameStr);
										if (nickNameStr.equals(nickName)) {
											chatMsgEntity.setComMsg(1);
											chatMsgEntity.setIsSendMsg(1);
										} else {
											chatMsgEntity.setComMsg(0);
										}
										groupData.add(chatMsgEntity);
									}
								}

								if (groupchatMsgViewAdpater != null) {
									groupchatMsgViewAdpater.setData(groupData);
									groupchatMsgViewAdpater.setCount(groupData
											.size());
									groupchatMsgViewAdpater
											.notifyDataSetChanged();

									int adapterCount = groupchatMsgViewAdpater.getCount();

									// Selecting the count, one past the last index, jumps to the
									// end of the list.
									list_group_chat.setSelection(adapterCount);

									LogUtils.i(TAG,"getTopTenChats()-groupData.size():"+groupData.size());
									LogUtils.i(TAG, "getTopTenChats()-adapterCount:" + adapterCount);
								}
							}
						} else {
							LogUtils.e(TAG, "result:" + response);
						}
					}
				});
	}


	/**
	 * 获取用户余额
	 */

	private void getUserAmount() {
		// Shows a loading text that the reply replaces; on error the text stays.
		txt_money_left.setText("获取中...");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("guid", "" + guid);
		LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_USER_AMOUNT);
		RequestNet.get(context, AppConstants.URL_GET_USER_AMOUNT, map,
				new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getUserAmount-result:" + e);
					}

					@Override
					public void onResponse(String response) {
						LogUtils.d(TAG, "result:" + response);
						Gson gson = new Gson();
						BaseDataObject baseDataObject = null;
						try {
							baseDataObject = gson.fromJson(response,
									BaseDataObject.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// getTotalInfo feeds the same method, so both paths format the balance
						// alike.
						dealUserAmount(baseDataObject);

					}

				});
	}

	/**
	 * Rebuilds the face pager: 27 faces per page plus a delete key, one dot per page, first dot
	 * checked.
	 */
	private void initFace() {
		// The face tab gets the highlight color.
		img_face.setBackgroundColor(0xffd3d3d3);
		img_emoji.setBackgroundColor(Color.TRANSPARENT);
		vp_emoji.setVisibility(View.GONE);
		viewPagerFace.setVisibility(View.VISIBLE);
		layoutDotsFace.removeAllViews();

		fragments = new ArrayList<FaceFragment>();
		List<FaceBean> allFaces = FaceUtil.getFaceList(context,
				"face_default_string");
		int pageCount = 0;
		if (allFaces != null) {
			// Example: 60 faces give 60 % 27 = 6, so 60 / 27 + 1 = 3 pages of 27, 27 and 6 faces.
			if (allFaces.size() % 27 == 0) {
				pageCount = allFaces.size() / 27;
			} else {
				pageCount = allFaces.size() / 27 + 1;
			}
		}
		for (int i = 0; i < pageCount; i++) {
			List<FaceBean> pageFaces = new ArrayList<FaceBean>();
			// The last page ends at the list size rather than a full 27.
			int pageEnd = (i + 1) * 27;
			if (i == pageCount - 1) {
				pageEnd = allFaces.size();
			}
			List<FaceBean> tempList = allFaces.subList(i * 27,
					pageEnd);
			pageFaces = new ArrayList<FaceBean>();
			pageFaces.addAll(tempList);
			FaceBean lastBean = new FaceBean();
			lastBean.setKey("[DELETE_ICON]");
			lastBean.setImageName("face_delete");
			pageFaces.add(lastBean);
			// A fragment is created for every slice that holds a face, so pages and dots match.
			if (tempList != null && tempList.size() > 0) {
				FaceFragment faceFragment = new FaceFragment();
				faceFragment.setFaces(pageFaces);
				faceFragment.setHandler(faceHandler);
				fragments.add(faceFragment);
			}
			// One dot per page.
			layoutDotsFace.addView(createRadioButton());
		}

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(
				getSupportFragmentManager());
		viewPagerFace.setAdapter(pagerAdapter);
		viewPagerFace.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The dot at the new position is checked; the RadioGroup unchecks the others.
				RadioButton radioButton = (RadioButton) layoutDotsFace
						.getChildAt(position);
				radioButton.setChecked(true);
			}
		});

		RadioButton radioButton = (RadioButton) layoutDotsFace.getChildAt(0);
		// The pager starts on the first page, so the first dot is checked.
		radioButton.setChecked(true);
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Indexes fragments directly; the pager asks only for positions below getCount.
			return fragments.get(position);

		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			// Returning 0 for a null list lets the adapter be attached before the face fragments
			// are built.
			return null == fragments ? 0 : fragments.size();
		}
	}

    /**
     * Connectivity receiver, registered in init and unregistered in onDestroy.
     */
    private MyReceiver receiverNet = null;

    /** emoji 表情 fragment. */
    private List<EmojiFragment> emojifragments;

    /**
     * An emoji tap sends it right away as its own message, while a face tap only inserts text into
     * the input.
     */
    private Handler emojiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String key = (String) msg.obj;
            sendMsg(key);
        }
    };

    /**
     * Mute reason and end time from getUserNobibiState; the end time, in seconds, is compared with
     * server time in setNobibiStateByServerTime.
     */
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
            // 这样ViewPager就能刷新fragment 了
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // This is null-safe because the adapter can be asked for its count before initEmoji
            // has filled the list.
            // Returning 0 for a null list lets the adapter be attached before the emoji fragments
            // exist.
            return emojifragments == null ? 0 : emojifragments.size();
        }
    }

    // 初始化表情
    private void initEmoji() {
        // Switches to the emoji tab and rebuilds its pages of eight; the dot row is cleared and no
        // dots are added.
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
            // Example: 20 emojis give pages of 8, 8 and 4; the last page closes at the last index.
            if (tempList.size() == 8 || i == allFaces.size() - 1) {
                EmojiFragment fragment = new EmojiFragment();
                fragment.setFaces(tempList);
                fragment.setHandler(emojiHandler);
                emojifragments.add(fragment);
                LogUtils.i(TAG, "创建一个图片gradview=" + tempList.size());
                // A new list for the next page, because the fragment keeps the one it was given.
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

    /**
     * Sends an animated emoji as a type-3 message; the row is added only after a successful send.
     */
    private void sendMsg(String key) {
        LogUtils.d(TAG, "发送动态表情");
        if (!CustomApplication.app.isNetConnect) {
            UiUtil.showToast(context, "请检查您的网络");
        } else if (1 == userNoBibiState) {
            UiUtil.showToast(context, "您已被禁言");
        } else {
            org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message(roomId
                    + "@" + HOST, org.jivesoftware.smack.packet.Message.Type.groupchat);
            msg.setMessagetype("3");
            msg.setMemberid(memberId + "");
            msg.setRoomid(roomId);
            msg.setMessagedirect("1");
            msg.setBody(key);
            msg.setFrom(USERNAME + "@" + HOST);

            msg.addBody("messagetype", "3");
            try {
                // With no connection the user is offered a reconnect; the emoji is neither sent
                // nor kept.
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
                    connection.sendPacket(msg);
                    LogUtils.d(TAG, "发送XMPP动态表情消息成功：" + key);
                    // Unlike text messages, this row is added only after the packet was sent.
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
        // Dot for the face pager: 20 × 20 px with a 5 px right margin, drawn by the selector
        // background.
        RadioButton button = new RadioButton(this);
        // 设置显示属性 width height
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(20, 20);
        // 定义底部标签图片大小大小和间距
        params.rightMargin = 5;
        button.setLayoutParams(params);// 将设置layoutparams
        // An empty bitmap drawable hides the default radio circle, leaving only the background
        // selector.
        button.setButtonDrawable(new BitmapDrawable());// 设置button的样式
        button.setBackgroundResource(R.drawable.selector_radiobuton);
        return button;
    }

    // 删除光标前的一个字符，若光标前是 [xxx] 形式的表情则整体删除
    private void deleOneString() {
        // Works on the text before the cursor; text after the cursor is untouched.
        int edittextCursor = edit_shuru.getSelectionStart();
        Editable editable = edit_shuru.getText();
        String tempString = edit_shuru.getText().toString().substring(0, edittextCursor);
        int end = tempString.lastIndexOf("]");
        // Example: "ab[smile]" with the cursor at 9: the last "]" is at 8 and the last "[" at 2,
        // so characters 2 to 8 go and "ab" remains.
        if (end == edittextCursor - 1) {
            int start = tempString.lastIndexOf("[");
            if (start != -1) {
                editable.delete(start, edittextCursor);
            } else if (edittextCursor != 0) {
                // A "]" with no "[" before it is deleted as a single character.
                editable.delete(edittextCursor - 1, edittextCursor);
            }
        } else if (edittextCursor != 0) {
            editable.delete(edittextCursor - 1, edittextCursor);
        }
    }

    /**
     * The first back press closes the face panel, then the play popup; with neither open it
     * finishes the activity and still passes the key on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {
        if (key.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = key.getAction();
            int repeatCount = key.getRepeatCount();
            if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                if (lin_face.getVisibility() == View.VISIBLE) {
                    lin_face.setVisibility(View.GONE);
                    return true;
                } else if (mSscPopupWindow != null && mSscPopupWindow.isShowing()) {
                    mSscPopupWindow.dismiss();
                    return true;
                } else {
                    CustomApplication.app.finishActivity(this);
                }
            }
        }
        return super.dispatchKeyEvent(key);
    }

    /**
     * Closes and forgets the connection; the next check reconnects.
     */
    private void disConnectionToXmpp() {
        try {
            if (connection != null) {
                connection.disconnect();
            }
            connection = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前聊天室用户禁言状态
     */
    private void getUserNobibiState() {
        // Requests the own mute state, reason and end time.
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
                                if (model == null) {
                                    LogUtils.e(TAG, "获取禁言状态model==null");
                                } else {
                                    // State, reason and end time are stored; dealNowPreData later
                                    // recomputes the state from the end time and server time.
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

    /**
     * 封禁账号
     */
    private void fengJinUserCount(ChatMsgEntity itemChatMsgEntity) {
        // Bans the member with state 3 and an empty banType; on success bodyStr is sent to the
        // room. A null row sends banMemberid -1.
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
        // Mutes the member with the dialog's duration and reason (state 1); on success bodyStr is
        // sent to the room.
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
        // Dialog types 0 to 3 map to an hour, a day, a month and a year; any other value leaves
        // the duration text empty.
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

        // An empty reason is sent and shown as a placeholder.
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
        // state 1 is the mute request; the ban request uses 3.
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

    /**
     * Every return to the screen refreshes issue data, results and mute state, and restarts the
     * watchdog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume()");
        activityShow = true;

        // Re-enables the watchdog and posts it again.
        mIsRunXmpp = true;
        if (mXmppHandler != null) {
            mXmppHandler.postDelayed(mXmppThread, mConnectTime);
        }

        // One request refreshes the current issue, previous issue, balance and play list.
        getTotalInfo();

        getNearlyIssueResultList();

        getUserNobibiState();

        // Reconnects here only after the first history load; before that the history reply does
        // it.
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

        // If the header still shows the placeholder the recent results are requested a second time
        // in the same resume.
        String jieguo = txt_pre_issue_no.getText().toString().trim();
        String moren = "?  ?  ?  ?  ?";
        if (moren.equals(jieguo)) {
            getNearlyIssueResultList();
        }
    }

    /**
     * Stops reconnects and shake handling while the screen is hidden.
     */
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
            // Cancelling the Timer stops all its tasks; each task field is also cancelled and
            // cleared.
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

        if (receiverNet != null) {
            // Unregisters the receiver registered in init.
            unregisterReceiver(receiverNet);
        } else {
            LogUtils.e(TAG, "onDestroy(),网络监听注销失败");
        }

        if (mXmppHandler != null) {
            mXmppHandler.removeCallbacks(mXmppThread);
        }

        mIsRunXmpp = false;
    }

    /**
     * 显示:当前期号.
     */
    class CurrentIssueTimerTask extends TimerTask {
        @Override
        public void run() {
            // 每隔1秒取一次当前期任务
            // TimerTask runs on the Timer's background thread, so it only posts a message. The
            // handler then does the UI work on its own thread. handlerCurrentIssue must be set
            // before this task is scheduled.
            handlerCurrentIssue.sendEmptyMessage(0);
        }
    }

    /**
     * Server time parsed from the current-issue reply; set in dealNowPreData.
     */
    private Date serverDate;

    /**
     * Recomputes the mute state from the stored end time and the server time.
     */
    private void setNobibiStateByServerTime() {
        if (userNoBibiEndTime != null) {
            try {
                // serverDate must be set first; dealNowPreData sets it just before calling.
                // Example: server second 1000 and end time 1500 keep the user muted, 2000 lifts
                // it. A non-numeric end time is caught and the state kept.
                long serverTime = serverDate.getTime() / 1000;
                long nobibiEndTime = Long.parseLong(userNoBibiEndTime);
                LogUtils.i(TAG, "serverTime:" + serverTime);
                LogUtils.i(TAG, "nobibiEndTime:" + nobibiEndTime);

                if (serverTime < nobibiEndTime) {
                    userNoBibiState = 1;
                } else {
                    userNoBibiState = 0;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listens for connectivity changes to update the global network flag and reconnect.
     */
    private void registerNetReceiver() {
        receiverNet = new MyReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 设置优先级，抢在前头接收
        intentFilter.setPriority(1000);
        // 注册广播
        OldSscRoomPrimaryActivity.this.registerReceiver(receiverNet, intentFilter);
        LogUtils.d(TAG, "【聊天室-网络监听】广播已经注册");
    }

    /**
     * Posts a redraw of the chat list; does nothing until the list and adapter exist.
     */
    public void updateChatListIcon() {
        if (list_group_chat != null && groupchatMsgViewAdpater != null) {
            list_group_chat.post(new Runnable() {
                @Override
                public void run() {
                    groupchatMsgViewAdpater.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Loads all room data in one request while a loading dialog is shown.
     */
    private void getTotalInfo() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("guid", "" + guid);
        map.put("roomid", "" + parentid);
        map.put("lotteryid", "" + lotteryid);
        LogUtils.d(TAG, "URL:" + AppConstants.URL_GETTOTALINFO);
        RequestNet.get(context,AppConstants.URL_GETTOTALINFO, map, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDialog();
                LogUtils.e(TAG, "获取失败,getTotalInfo-result:" + e);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.e("---", "result:" + s);
                dismissLoadingDialog();
                Gson gson = new Gson();
                GetTotalInfoBean getTotalInfoBean = null;
                try {
                    getTotalInfoBean = gson.fromJson(s, GetTotalInfoBean.class);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                if (getTotalInfoBean != null) {
                    if (getTotalInfoBean.getFlag() == -4) {
                        activityStack.backToMain(MainActivity.class, context);
                    } else if (getTotalInfoBean.getFlag() == 0) {
                    } else if (getTotalInfoBean.getFlag() == -2) {
                        showDownWireDialog();
                    } else if (getTotalInfoBean.getFlag() == -3) {
                        ShowFengjinDialog();
                    } else if (getTotalInfoBean.getFlag() == 1) {
                        LogUtils.e(TAG, "getTotalInfoBean.getFlag() == 1");
                        myGrade = getTotalInfoBean.getUsergrade();
                        // Order: current issue (countdown), previous issue, balance, then the play
                        // list.
                        dealNowPreData(getTotalInfoBean.getGetCurrentIssue());
                        dealPreDate(getTotalInfoBean.getGetPreIssue());
                        dealUserAmount(getTotalInfoBean.getGetUserAmount());
                        dealpeilv2(getTotalInfoBean.getPlaytypelist());
                    }
                }
            }
        });
    }

    /**
     * Decides sale hours, shows the sale or stop state, and for flag 1 restarts the countdown and
     * queues the open-bet row.
     */
    public void dealNowPreData(IssueBean issueBean) {
        if (issueBean == null) {
            UiUtil.showToast(context, "获取失败");
            return;
        } else if (issueBean.getFlag() == -4) {
            activityStack.backToMain(MainActivity.class, context);
            return;
        }
        IssueBaseBean issueBaseBean = issueBean.getResult();

        // 取得当前时间
        final String currentServerTime = issueBean.getCurtime();
        LogUtils.i(TAG, "currentServerTime:" + currentServerTime);
        // curtime must be "yyyy-MM-dd HH:mm:ss"; its first 11 characters, the date and a space,
        // are reused to build the day's sale boundaries.
        serverDate = DateUtil.getDateFromTimeString(currentServerTime, "yyyy-MM-dd HH:mm:ss");
        setNobibiStateByServerTime();

        Date startDate;
        Date endDate;
        String begindate = currentServerTime.substring(0, 11);

        // 判断时间大小
        if ("1".equals(lotteryid)) {
            // Lottery 1 sells from 09:00 to 23:55 of the server's day.
            tv_game_time.setText("本游戏开售时间为09：00-23：55");
            startDate = DateUtil.getDateFromTimeString(begindate + "09:00:00", "yyyy-MM-dd HH:mm:ss");
            endDate = DateUtil.getDateFromTimeString(begindate + "23:55:00", "yyyy-MM-dd HH:mm:ss");
            isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
            LogUtils.e(TAG, "lotteryid=1,isInDate:" + isInDate);
        } else if ("2".equals(lotteryid)) {
            // Lottery 2's window covers the whole day.
            tv_game_time.setText("本游戏开售时间为00：00-09：00");
            startDate = DateUtil.getDateFromTimeString(begindate + "00:00:00", "yyyy-MM-dd HH:mm:ss");
            endDate = DateUtil.getDateFromTimeString(begindate + "23:59:59", "yyyy-MM-dd HH:mm:ss");
            isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
            LogUtils.e(TAG, "lotteryid=2,isInDate:" + isInDate);
        } else if ("3".equals(lotteryid)) {
            // Lottery 3 counts as in sale here; its maintenance window is checked under flag 0
            // below.
            isInDate = true;
            LogUtils.e(TAG, "lotteryid=3,isInDate:" + isInDate);
        } else if ("5".equals(lotteryid) || "6".equals(lotteryid)) {
            // Lotteries 5 and 6 sell across midnight, so two windows are tried.
            tv_game_time.setText("本游戏开售时间为09：50-01：55(次日)");
            // 默认就是今天9：50-明天1：55
            startDate = DateUtil.getDateFromTimeString(begindate + "09:50:00", "yyyy-MM-dd HH:mm:ss");
            endDate = DateUtil.getDateFromTimeString(begindate + "01:55:00", "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(endDate);
            calendar.add(calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
            endDate = calendar.getTime(); // 这个时间就是日期往后推一天的结果
            // The first window runs from today 09:50 to tomorrow 01:55 and, if that check fails,
            // the second from yesterday 09:50 to today 01:55; a server time of 00:30 falls before
            // the first and inside the second, while 03:00 falls in neither.
            isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
            if (!isInDate) {
                // 再修正成昨天9：50-今天1：55
                startDate = DateUtil.getDateFromTimeString(begindate + "09:50:00", "yyyy-MM-dd HH:mm:ss");
                endDate = DateUtil.getDateFromTimeString(begindate + "01:55:00", "yyyy-MM-dd HH:mm:ss");
                calendar.setTime(startDate);
                calendar.add(calendar.DATE, -1);// 把日期往前移动一天
                startDate = calendar.getTime();
                isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
            }
            LogUtils.e(TAG, "lotteryid=1,isInDate:" + isInDate);
        }

        // In sale shows the bet bar and hides the hours notice; out of sale does the reverse.
        if (isInDate) {
            tv_game_time.setVisibility(View.GONE);
            lin_0.setVisibility(View.VISIBLE);
        } else {
            tv_game_time.setVisibility(View.VISIBLE);
            lin_0.setVisibility(View.GONE);
            // The out-of-sale notice for 5 and 6 is added once per activity instance.
            if (("5".equals(lotteryid) || "6".equals(lotteryid)) && tingshouisShowing) {
                String body = "各位老板，本游戏现处于停售时间段，" + "想要继续娱乐的老板请到隔壁北京28或加拿大28房间娱乐!!!";
                yanshi1sSend(body);
                tingshouisShowing = false;
            }
        }

        if (issueBean.getFlag() == 0) {
            // For lottery 3, flag 0 with the server time inside opentime–endtime is the
            // maintenance window: the header shows the reopening time and sale stops.
            if ("3".equals(lotteryid)) {
                startDate = DateUtil.getDateFromTimeString(begindate + issueBean.getOpentime(), "yyyy-MM-dd HH:mm:ss");
                endDate = DateUtil.getDateFromTimeString(begindate + issueBean.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
                LogUtils.e(TAG, "isInDate:" + isInDate);
                if (isInDate) {
                    tv_begin_time.setText("开售时间" + issueBean.getDescription());
                    tv_begin_time.setVisibility(View.VISIBLE);
                    txt_current_issue.setText("?");
                    ll_jiezhi.setVisibility(View.GONE);
                    txt_time_left.setText("已停售...");

                    if (tingshouisShowing) {
                        String issueBody = "各位老板，本游戏每天在本时间段内需要进行服务器维护，" + "暂停销售，再次开售时间" + issueBean.getDescription() + "，想继续娱乐的老板请耐心等待或到隔壁的" + "北京 28 房间娱乐！！！";
                        yanshi1sSend(issueBody);
                        tingshouisShowing = false;
                    }
                }
            }
        } else if (issueBean.getFlag() == -2) {
            showDownWireDialog();
        } else if (issueBean.getFlag() == -3) {
            ShowFengjinDialog();
        } else if (issueBean.getFlag() == 1) {
            LogUtils.e(TAG, "issueBean.getFlag() == 1");
            if (issueBean.getIssale() == 1) {
                LogUtils.e(TAG, "issueBean.getIssale() == 1");
                if ("-1".equals(issueBean.getStatus())) {
                    LogUtils.e(TAG, "-1.equals(issueBean.getStatus())");
                    txt_time_left.setText("已停售...");
                } else if (issueBaseBean != null) {
                    // Room limits still zero: return before touching the issue or the countdown.
                    if (((int) minsinglebe == 0 || (int) singlebet == 0 || (int) sumbet == 0)) {
                        LogUtils.e(TAG, "获取房间投注限制 暂未获取到数据 getRoomRule()");
                        return;// 只要还有0表示没有数据
                    }
                    currentIssue = issueBaseBean.getIssue();
                    txt_current_issue.setText(currentIssue);
                    if ("1".equals(lotteryid) || "2".equals(lotteryid)) {
                        // Example: 95 server seconds give 95 + 2 - 30 = 67 seconds of betting and
                        // a 30-second sealed phase; 20 give -8, so the first tick goes straight to
                        // sealing with thirtySecond 20.
                        timeLeft = issueBean.getSecond() + 2 - 30;
                        thirtySecond = 30;
                        // When the server reports 30 seconds or fewer, the sealed phase uses that
                        // remainder.
                        if (issueBean.getSecond() <= 30) {
                            thirtySecond = issueBean.getSecond();
                        }
                        if (timer != null) {
                            if (currentIssueTimerTask != null) {
                                currentIssueTimerTask.cancel();
                                LogUtils.e(TAG, "取消获取当前期任务：" + "剩余时间" + timeLeft);
                                currentIssueTimerTask = null;
                            }
                            // Replaces any running countdown task; ticks start immediately, once
                            // per second.
                            currentIssueTimerTask = new CurrentIssueTimerTask();
                            timer.scheduleAtFixedRate(currentIssueTimerTask, 0, 1000);
                            LogUtils.e(TAG, "执行获取当前期任务：" + "剩余时间" + timeLeft);

                            // The open-bet row lists the room limits; touzhuisShowing keeps it to
                            // once per issue.
                            if (isInDate && timeLeft > 0) {
                                String body = "【" + currentIssue + "期】单注" + (int) minsinglebe + "起， " + (int) singlebet + "封顶，总注" + (int) sumbet + "封顶<br>★★现在可以开始下注★★";
                                if (!touzhuisShowing) {
                                    yanshi1sSend(body);
                                    touzhuisShowing = true;
                                }
                            } else {
                                LogUtils.d(TAG, "已停售");
                            }
                        }
                    } else if ("3".equals(lotteryid)) {
                        // Lottery 3 seals 15 seconds before the draw: 95 server seconds give
                        // timeLeft 82 and thirtySecond 15.
                        timeLeft = issueBean.getSecond() + 2 - 15;
                        thirtySecond = 15;
                        if (issueBean.getSecond() <= 15) {
                            thirtySecond = issueBean.getSecond();
                        }
                        if (timer != null) {
                            if (currentIssueTimerTask != null) {
                                currentIssueTimerTask.cancel();
                                LogUtils.e(TAG, "取消获取当前期任务：" + "剩余时间" + timeLeft);
                                currentIssueTimerTask = null;
                            }
                            currentIssueTimerTask = new CurrentIssueTimerTask();
                            timer.scheduleAtFixedRate(currentIssueTimerTask, 0, 1000);
                            LogUtils.e(TAG, "执行获取当前期任务：" + "剩余时间" + timeLeft);

                            if (isInDate && timeLeft > 0) {
                                String body = "【" + currentIssue + "期】单注" + (int) minsinglebe + "起， " + (int) singlebet + "封顶，总注" + (int) sumbet + "封顶<br>★★现在可以开始下注★★";
                                // Lotteries 3, 5 and 6 share this flag, and lotteries 1 and 2 share
                                // touzhuisShowing. While the flag stays true, the open-bet message
                                // is not sent again.
                                if (!jianadatouzhuisShowing) {
                                    yanshi1sSend(body);
                                    jianadatouzhuisShowing = true;
                                }
                            }
                        }
                    } else if ("5".equals(lotteryid) || "6".equals(lotteryid)) {
                        timeLeft = issueBean.getSecond() + 2 - 30;
                        thirtySecond = 30;
                        if (issueBean.getSecond() <= 30) {
                            thirtySecond = issueBean.getSecond();
                        }
                        if (timer != null) {
                            if (currentIssueTimerTask != null) {
                                currentIssueTimerTask.cancel();
                                LogUtils.e(TAG, "取消获取当前期任务：" + "剩余时间" + timeLeft);
                                currentIssueTimerTask = null;
                            }
                            currentIssueTimerTask = new CurrentIssueTimerTask();
                            timer.scheduleAtFixedRate(currentIssueTimerTask, 0, 1000);
                            LogUtils.e(TAG, "执行获取当前期任务：" + "剩余时间" + timeLeft);

                            if (isInDate && timeLeft > 0) {
                                String body = "【" + currentIssue + "期】单注" + (int) minsinglebe + "起， " + (int) singlebet + "封顶，总注" + (int) sumbet + "封顶<br>★★现在可以开始下注★★";
                                if (!jianadatouzhuisShowing) {
                                    yanshi1sSend(body);
                                    jianadatouzhuisShowing = true;
                                }
                            }
                        }
                    }
                    Log.d(TAG, "the issue last time:" + timeLeft);
                }
            } else if (issueBean.getIssale() == 0) {
                // issale 0 means maintenance.
                txt_time_left.setText("维护中...");
            }
        }
    }

	/*
	 * Room activity for the old SSC lottery: previous-issue results, user balance,
	 * play-style data, bet submission and the chat message shown after a bet.
	 */
    @Override
    public void onStop() {
        // Like onPause, stops reconnects and shake handling.
        mIsRunXmpp = false;
        activityShow = false;
        super.onStop();
    }

    private void dealPreDate(IssueBean issueBean) {
        // Updates the previous-issue header, adds the draw row once, and ends the poll when the
        // result is final.
        if (issueBean == null) {
            getPreIssue();
            LogUtils.e(TAG, "获取失败");
        } else if (issueBean.getFlag() == -4) {
            activityStack.backToMain(com.bririvan.yalebao.base.MainActivity.class, context);
        } else if (issueBean.getFlag() == 0) {
        } else if (issueBean.getFlag() == -2) {
            showDownWireDialog();
        } else if (issueBean.getFlag() == -3) {
            ShowFengjinDialog();
        } else {
            IssueBaseBean issueBaseBean = issueBean.getResult();
            String resultHourMinute = "";
            if (issueBean.getFlag() == 1 && issueBaseBean != null) {
                issueBean.getRealWin();
                preIssue = issueBaseBean.getIssue();
                String resultTime = issueBaseBean.getResult_Time();
                LogUtils.i(TAG, "resultTime:" + resultTime);
                if (null != resultTime && !"".equals(resultTime)) {
                    // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string are its HH:mm part.
                    resultHourMinute = resultTime.substring(11, 16);  //开奖时间
                    LogUtils.i(TAG, "resultHourMinute:" + resultHourMinute);
                }
                // The draw digits are shown space-separated in the header.
                String realResult = issueBaseBean.getRealResult().replace(",", " ");
                String sumValue = issueBaseBean.getSumValue();
                int status = issueBaseBean.getStatus();

                //新的一期：显示期号，号码先用问号占位
                String nowxianshi = txt_pre_issue.getText().toString();
                // A new issue number resets the digits to placeholders until its result arrives.
                if (!preIssue.equals(nowxianshi)) {
                    txt_pre_issue.setText("" + preIssue);
                    txt_pre_issue_no.setText("?  ?  ?  ?  ?");
                }

                // A non-empty sum value means the issue has been drawn; only then are the digits
                // shown.
                if (null != sumValue && !"".equals(sumValue)) {
                    String popShangqijieguo = realResult;
                    String Shangqijieguo = txt_pre_issue_no.getText().toString();
                    if (!popShangqijieguo.equals(Shangqijieguo)) {
                        txt_pre_issue_no.setText(popShangqijieguo);
                    }

                } else {
                    LogUtils.e(TAG, "sumValue==null");
                }
                //发送开奖提醒消息
                if (shangqijieguoisShowing) {
                    // The draw row is added only while the new issue still has time left, and once
                    // per close.
                    if (timeLeft > 0) {
                        String body = "【" + preIssue + "期】" + "开奖[" + resultHourMinute + "]:" + realResult.replaceAll(" ", " ");
                        sendTouzhuRemindMsg(body);
                        shangqijieguoisShowing = false;
                    }
                }
                // Status 4 or more ends the poll; balance and profit are refreshed only if the
                // poll was still running, so once per poll run.
                if (status >= 4) {
                    if (twoMinutesTimerTask != null) {
                        LogUtils.i(TAG, "自动获取到了上期开奖结果，关闭2分钟定时任务！");
                        twoMinutesTimerTask.cancel();
                        twoMinutesTimerTask = null;
                        getUserAmount();
                        getPreProfitAndLoseMoney();
                    }
                }
            }
        }
    }


    /**
     * Handles a balance reply from getUserAmount or getTotalInfo; flag 1 stores the string and
     * shows it with two decimals, and a non-numeric value keeps the old text.
     */
    private void dealUserAmount(BaseDataObject baseDataObject){
        if (baseDataObject != null) {
            if (baseDataObject.getFlag() == -4) {
                activityStack.backToMain(com.bririvan.yalebao.base.MainActivity.class, context);
            } else if (baseDataObject.getFlag() == 0) {
            }

            if (baseDataObject.getFlag() == -2) {
                showDownWireDialog();
            } else if (baseDataObject.getFlag() == -3) {
                ShowFengjinDialog();
            } else if (baseDataObject.getFlag() == 1) {
                String result = baseDataObject.getResult();
                LogUtils.d("获取成功", "getUserAmount()-result:" + result);
                userAmount = result;
                try {
                    double userAmountD = Double.parseDouble(userAmount);

                    txt_money_left.setText(UiUtil.savePoint(userAmountD, 2) + "元宝");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Stores the play list from getPlaytList and requests the rules of every play.
     */
    private void dealpeilv(PlayStyleBean playStyleBean) {
        if (playStyleBean == null) {
            LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
        } else if (playStyleBean.getFlag() == -4) {
            activityStack.backToMain(com.bririvan.yalebao.base.MainActivity.class, context);
        } else if (playStyleBean.getFlag() == 0) {
            UiUtil.showToast(context, playStyleBean.getMsg() + "");
        } else if (playStyleBean.getFlag() == -2) {
            showDownWireDialog();
        } else if (playStyleBean.getFlag() == -3) {
            ShowFengjinDialog();
        } else if (playStyleBean.getFlag() == 1) {
            playStyleBaseBeans = playStyleBean.getResult();
            if (myOddsPopuWindow != null) {
                myOddsPopuWindow.setPlayStyleData(playStyleBaseBeans);
                if (playStyleBaseBeans != null && playStyleBaseBeans.size() != 0) {
                    for (int i = 0; i < playStyleBaseBeans.size(); i++) {
                        // Rules are requested for every play, but getPlaytListRule keeps only the
                        // replies for indexes 0 to 2.
                        getPlaytListRule(i, getPlayStyleId(i));
                    }
                }
            } else {
                LogUtils.e(TAG, "playStyleBaseBeans==null");
            }

        }

    }


    /** 遗漏值列表 */
    private JSONObject mMissJsonObject;
    /**
     * 获取缺省号码
     */
    private void getMissNum() {
        // Miss counts keyed by play id as a string; each value is an array of per-position arrays
        // (ten numbers, four for play 26). initView1 to initView9 read it, so it must arrive
        // before the selection popup is first built.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("LotteryId", "" + lotteryid);
        LogUtils.d(TAG, "获取缺省的号码URL:" + AppConstants.URL_GETMISSNUM);

        RequestNet
                .get(context, AppConstants.URL_GETMISSNUM, map,
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtils.e(TAG, "获取缺省的号码URL,getUserNobibiState-result:" + e);
                            }
//onError(Call call, Exception e)：访问错误时候调用的方法，通常可以进行UI的错误提示；
//onResponse(String s)：访问成功的时候调用的方法，参数就是返回的字符串：
                            @Override
                            public void onResponse(final String s) {
                                LogUtils.d(TAG, "获取缺省的号码URLresult:" + s);
                                Gson gson = new Gson();
                                String msg = null;
                                int flag = 0;
                                JSONObject jsonObject = null;

                                try {
                                    jsonObject = new
                                            JSONObject(s);
                                    // Parsed with org.json; a reply without an integer flag ends
                                    // here.
                                    flag=jsonObject.getInt("flag");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }

                                if (flag == -4) {
                                    activityStack.backToMain(MainActivity.class, context);
                                } else if (flag == 0) {
                                    try {
                                        msg = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    UiUtil.showToast(context, msg + "");
                                } else if (flag == -2) {
                                    showDownWireDialog();
                                } else if (flag == -3) {
                                    ShowFengjinDialog();
                                } else if (flag == 1) {
                                    try {
                                        JSONObject result = jsonObject.getJSONObject("result");
                                        // flag 1 stores result.MissingNumbers; any failure leaves
                                        // the previous value.
                                        mMissJsonObject = result.getJSONObject("MissingNumbers");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
    }


    private void sscTouZhuInfo(List<Map<String, Object>> mDataList) {
        for (int i = 0; i < mDataList.size(); i++) {
            HashMap<String, Object> touZhuItme = new HashMap<String, Object>();


        }

        HashMap<String, Object> touZhuItme = new HashMap<String, Object>();


    }


    /**
     * Validates the amount against the sealed phase, the room limits and the balance, then sends
     * the bet through Volley; the reply goes to dealData.
     */
    public void touzhuAction(String roleId, String Odds, String roleName, String touzhuJine, int playStyleId) {

        // The amount field is cleared first, so after any rejection the user must type it again.
        if (edit_jine != null) {
            edit_jine.setText("");
        }

        if (isKaijianging) {
            myDialog1.setMessage("已封盘，停止下注");
            myDialog1.show();
            myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (myDialog1.isShowing() && myDialog1 != null) {
                        myDialog1.dismiss();
                    }
                }
            });
            setTouzhuBut();

        } else if ("".equals(touzhuJine)) {
            myDialog1.setMessage("请填写投注金额");
            myDialog1.show();
            myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (myDialog1.isShowing() && myDialog1 != null) {
                        myDialog1.dismiss();
                    }
                }
            });
            setTouzhuBut();
        } else {


            try {
                // Example with minimum 10, single limit 500 and balance 200: "5" fails the
                // minimum, "600" the maximum and "300" the balance; "abc" throws, is caught, and
                // only restores the button.
                double touzhuJineD = Double.parseDouble(touzhuJine);
                LogUtils.e(TAG, "userAmount:" + userAmount);
                //比较单笔投注上下限
                if (touzhuJineD < minsinglebe) {
                    myDialog1.setMessage("单笔投注金额不能小于" + (int) minsinglebe + "元宝");
                    myDialog1.show();
                    myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (myDialog1.isShowing() && myDialog1 != null) {
                                myDialog1.dismiss();
                            }
                        }
                    });
                    setTouzhuBut();
                    return;
                } else if (touzhuJineD > singlebet) {
                    myDialog1.setMessage("单笔投注金额不能大于" + (int) singlebet + "元宝");
                    myDialog1.show();
                    myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (myDialog1.isShowing() && myDialog1 != null) {
                                myDialog1.dismiss();
                            }
                        }
                    });
                    setTouzhuBut();
                    return;
                }

            } catch (Exception e) {
                setTouzhuBut();
                e.printStackTrace();
                return;
            }


            try {
                double touzhuJineD = Double.parseDouble(touzhuJine);
                double userAmountD = Double.parseDouble(userAmount);


                //比较余额
                if (touzhuJineD > userAmountD) {
                    LogUtils.e("" + TAG, "投注金额" + touzhuJineD);
                    LogUtils.e("" + TAG, "用户余额" + userAmountD);
                    // An amount over the balance opens the recharge dialog and closes the
                    // follow-bet dialog.
                    dialogyuECharge.show();
                    if (gentouDialog != null) {
                        if (gentouDialog.isShowing()) {
                            gentouDialog.dismiss();
                        }
                    }

                    dialogyuECharge.btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialogyuECharge.dismiss();
                        }
                    });
                    setTouzhuBut();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                setTouzhuBut();
                return;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("lotteryid", lotteryid);
            map.put("memberid", "" + memberId);
            map.put("playid", "" + playStyleId);
            map.put("ruleid", "" + roleId);
            map.put("roomid", "" + roomId);
            map.put("issue", "" + currentIssue);
            map.put("Odds", "" + Odds);
            map.put("buytype", 3 + "");
            map.put("betstr", roleName + "," + roleId + "," + Odds + "," + touzhuJine);
            map.put("money", "" + touzhuJine);
            // rolename is sent so dealData can read it back from this map when building the chat
            // row.
            map.put("rolename", roleName);

            // The reply reaches mDataHandler as message 1 with this map attached.
            mApiClientVolley.send(mDataHandler, "list_address_tag", 1, map, this, AppConstants.URL_BETTING_ORDER);
        }
    }

    /**
     * Handles the Volley bet reply: closes the bet UI, updates the balance and, on success,
     * appends the own bet row.
     */
    private void dealData(String s, Map<String, String> map) {
        // Both bet dialogs and the popup close and the buttons are restored before the reply is
        // read.
        gentouDialog.dismiss();
        setTouzhuBut();
        if (popupWindowTouzhu != null && popupWindowTouzhu.isShowing()) {
            popupWindowTouzhu.dismiss();
        }

        closeWindowSoftInput(edit_jine);
        LogUtils.d(TAG, "result:" + s);
        if (s == null || "".equals(s)) {
            LogUtils.e(TAG, "result:" + s);
            return;
        }
        Gson gson = new Gson();
        TouzhuBean touzhuBean = null;
        try {
            touzhuBean = gson.fromJson(s, TouzhuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (touzhuBean == null) {
            LogUtils.e(TAG, "getCurrSecond-touzhuBean == null，获取失败");
        } else {
            int code = touzhuBean.getFlag();
            switch (code) {
                // flag 100 only shows the server message.
                case 100:
                    myDialog1.setMessage(touzhuBean.getMsg());
                    myDialog1.show();
                    myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (myDialog1.isShowing() && myDialog1 != null) {
                                myDialog1.dismiss();
                            }
                        }
                    });
                    break;
                case -4:
                    activityStack.backToMain(com.bririvan.yalebao.base.MainActivity.class, context);
                    break;
                case -2:
                    showDownWireDialog();
                    break;
                case -3:
                    ShowFengjinDialog();
                    break;
                // flag 0 refreshes the balance when the reply carries one and shows the server
                // message.
                case 0:

                    if (touzhuBean.getLeftmoney() != null) {
                        String result = touzhuBean.getLeftmoney();
                        LogUtils.d("获取成功", "投注接口返回的余额" + result);
                        userAmount = result;
                    }
                    try {
                        double userAmountD = Double.parseDouble(userAmount);

                        txt_money_left.setText(UiUtil.savePoint(userAmountD, 2) + "元宝");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    myDialog1.setMessage(touzhuBean.getMsg());
                    myDialog1.show();
                    myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (myDialog1.isShowing() && myDialog1 != null) {
                                myDialog1.dismiss();
                            }
                        }
                    });
                    break;
                case 1:
                    LogUtils.d(TAG, "投注成功");

                    if (touzhuBean.getLeftmoney() != null) {
                        String result = touzhuBean.getLeftmoney();
                        LogUtils.d("获取成功", "投注接口返回的余额" + result);
                        userAmount = result;
                    }
                    try {
                        double userAmountD = Double.parseDouble(userAmount);

                        txt_money_left.setText(UiUtil.savePoint(userAmountD, 2) + "元宝");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    // The row is rebuilt from the request parameters, not from the reply.
                    String touzhuQihao = map.get("issue");
                    String touzhuType = map.get("rolename");
                    String touzhujine = map.get("money");
                    String touzhuPlayId = map.get("playid");
                    String touzhuOdds = map.get("Odds");
                    String touzhuRoleId = map.get("ruleid");
                    // Format "<issue>@<play name>@<amount>@<play id>@<odds>@<rule id>@<username>",
                    // the same one gentou splits.
                    final String body = touzhuQihao + "@" + touzhuType + "@" + touzhujine + "@" + touzhuPlayId + "@" + touzhuOdds + "@" + touzhuRoleId + "@" + USERNAME;

                    LogUtils.i(TAG, "sendTouzhuToXmpp()-body:" + body);

                    ChatMsgEntity model = new ChatMsgEntity();
                    model.setBody(body);
                    model.setMessagetype("2");
                    model.setMemberid(memberId);
                    model.setComMsg(1);
                    model.setNickname(nickName);
                    model.setUsergrade(myGrade);
                    model.setPicurl(userLogo);
                    model.setSendtime("" + DateUtil.getNowTime());
                    model.setComMsg(1);
                    groupData.add(model);
                    isRepeatMsg = false;
                    model.setIsSendMsgRepeat(1);

                    refeshChatListView();

                    break;

                default:
                    break;
            }

        }


    }

    /**
     * Appends an own bet row with the given body, as dealData does after a successful bet.
     */
    public void refreshChat(String body){
        ChatMsgEntity model = new ChatMsgEntity();
        model.setBody(body);
        model.setMessagetype("2");
        model.setMemberid(memberId);
        model.setComMsg(1);
        model.setNickname(nickName);
        model.setUsergrade(myGrade);
        model.setPicurl(userLogo);
        model.setSendtime("" + DateUtil.getNowTime());
        model.setComMsg(1);
        groupData.add(model);
        isRepeatMsg = false;
        model.setIsSendMsgRepeat(1);
        refeshChatListView();
    }


    /**
     * Play list from getTotalInfo; the bet icon is enabled only when the list has entries. No
     * rules are requested here.
     */
    private void dealpeilv2(PlayStyleBean playStyleBean) {
        if (playStyleBean == null) {
            LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
        } else if (playStyleBean.getFlag() == -4) {
            activityStack.backToMain(com.bririvan.yalebao.base.MainActivity.class, context);
        } else if (playStyleBean.getFlag() == 0) {
            UiUtil.showToast(context, playStyleBean.getMsg() + "");
        } else if (playStyleBean.getFlag() == -2) {
            showDownWireDialog();
        } else if (playStyleBean.getFlag() == -3) {
            ShowFengjinDialog();
        } else if (playStyleBean.getFlag() == 1) {
            playStyleBaseBeans = playStyleBean.getResult();
            if (playStyleBaseBeans != null && playStyleBaseBeans.size() > 0) {
                img_touzhu.setEnabled(true);
            } else {
                img_touzhu.setEnabled(false);
            }
        }
    }

	/*
	 * Lottery room: the play-style selection popup, the gathering of selected bets and
	 * their counts, and the hand-off of the chosen bets to the betting screen.
	 */
	// 玩法选择相关
	private GridView mSscTypeGridView;
	private SscTypeGridViewAdapter mSscTypeGridViewAdapter;
	private TextView mCountTv,mMoneyTv;//注数和金额
	private Button mSscNextBut;
	private LinearLayout mEmptyLayout;
	
	/**
	 * 加载投注数据
	 * @param showPlayList true 显示玩法列表，false 只显示选号区域
	 */
	private void initSscTouzhuView(boolean showPlayList) {
		// Builds the selection popup once, then toggles either the play list or the number pad.
		if(playStyleBaseBeans!=null&&playStyleBaseBeans.size()>0){
			if(mSscPopupWindow==null){
				View view = LayoutInflater.from(this).inflate(R.layout.ssc_play_selcet, null);
				DisplayMetrics dm = new DisplayMetrics();
				dm = getResources().getDisplayMetrics();
				mSscPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				
				mSscTypeGridView = (GridView) view.findViewById(R.id.ssc_type_grid);
				mCountTv = (TextView) view.findViewById(R.id.count_zhu_tv);
				mMoneyTv = (TextView) view.findViewById(R.id.all_money_tv);
				
				mEmptyLayout = (LinearLayout) view.findViewById(R.id.ssa_empty_layout);
				
				ViewGroup.LayoutParams lp2 = mEmptyLayout.getLayoutParams();
				// The empty strip's height is lin_0 plus ll_shangyiqi plus 3 px, measured when the
				// popup is first built; tapping it closes the popup.
				lp2.height = lin_0.getHeight()+ll_shangyiqi.getHeight()+3;
				mEmptyLayout.setVisibility(View.GONE);
				mEmptyLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if(mSscPopupWindow.isShowing()){
							mSscPopupWindow.dismiss();
						}
					}
				});
				mSscTypeGridViewAdapter = new SscTypeGridViewAdapter(OldSscRoomPrimaryActivity.this, playStyleBaseBeans);
				mSscTypeGridView.setAdapter(mSscTypeGridViewAdapter);
				mSscViewPager = (ViewPager) view.findViewById(R.id.ssc_viewpager);
				mSscNextBut = (Button) view.findViewById(R.id.ssc_next_but);
				
				mSscPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_touming));
				// Not focusable, so keys reach the activity, whose dispatchKeyEvent closes this
				// popup on back.
				mSscPopupWindow.setFocusable(false);
				mSscPopupWindow.setOutsideTouchable(false);
				
				mSscTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// Picking a play sets the title and its tag, jumps the pager to that
						// position, hides the grid and recounts.
						PlayStyleBaseBean baseBean = (PlayStyleBaseBean) arg0.getAdapter().getItem(arg2);
						mTitleType = baseBean.getPlayName();
						tv_title_left.setText(baseBean.getPlayName());
						tv_title_left.setTag(baseBean);
						mSscTypeGridViewAdapter.setSelectedPos(arg2);
						mSscViewPager.setCurrentItem(arg2, false);
						mSscTypeGridView.setVisibility(View.GONE);
						mEmptyLayout.setVisibility(View.VISIBLE);
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});

				mSscPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						mSscTypeLayout.setVisibility(View.GONE);
					}
				});
				// The title's tag starts as the first play.
				PlayStyleBaseBean bean = playStyleBaseBeans.get(0);
				tv_title_left.setTag(bean);
				mSscNextBut.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getAllSelectData();
					}
				});

				// Builds the number pages; it needs mMissJsonObject and the play list.
				initFragment();
			}
			// true: open the popup with the grid, show the grid if hidden, or close the popup when
			// the grid is showing.
			if(showPlayList){
				if(!mSscPopupWindow.isShowing()){
					showAsDropDown(view_title);
					mSscTypeGridView.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				}else{
					if(!mSscTypeGridView.isShown()){
						mSscTypeGridView.setVisibility(View.VISIBLE);
						mEmptyLayout.setVisibility(View.GONE);
					}else{
						mSscPopupWindow.dismiss();
					}
				}
			}else{
				// false: toggle the popup on the number pad.
				if(mSscPopupWindow.isShowing()){
					mSscPopupWindow.dismiss();
				}else{
					showAsDropDown(view_title);
					mSscTypeGridView.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
			
		}else{
			UiUtil.showToast(OldSscRoomPrimaryActivity.this, "投注信息获取失败，请重新进入房间");
		}
	}
	
    /**
     * Shows the selection popup below the anchor; on Android 7.0 its height is first set to the
     * space below the anchor.
     */
    public void showAsDropDown(View anchor) {  
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//Android 7.0 上手动设置弹窗高度
            Rect rect = new Rect();  
            anchor.getGlobalVisibleRect(rect);  
            // Example: a 1920-pixel screen with the anchor's bottom at 200 gives 1720.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;//获取弹窗最大可用高度  
            mSscPopupWindow.setHeight(h);
        }  
        mSscPopupWindow.showAsDropDown(anchor);      
    }  
    
    /**
     * 获取所有的选择结果
     */
	private void getAllSelectData(){
		// Collects the picks of every play and opens the bet screen with them.
		Map<String, Object> resultMap1 = getFiveData();
		Map<String, Object> resultMap2 = getFiveData2();
		
		Map<String, Object> resultMap3 = getThreeData1();
		Map<String, Object> resultMap4 = getThreeData2();
		Map<String, Object> resultMap5 = getThreeData3();
		
		Map<String, Object> resultMap6 = getTwoData1();
		Map<String, Object> resultMap7 = getTwoData2();
		Map<String, Object> resultMap8 = getOneData();
		Map<String, Object> resultMap9 = getDxdsData();
		//总注数
		int count1 = getNum1(), count2 = getNum2(), count3 = getNum3(), count4 = getNum4(), count5 = getNum5();
		int count6 = getNum6(), count7 = getNum7(), count8 = getNum8(), count9 = getNum9();
		//每个玩法选择的数据
		String resultStr = ""+resultMap1.get("resultStr");
		String resultStr2 = ""+resultMap2.get("resultStr");
		
		String resultStr3 = ""+resultMap3.get("resultStr");
		String resultStr4 = ""+resultMap4.get("resultStr");
		String resultStr5 = ""+resultMap5.get("resultStr");
		
		String resultStr6 = ""+resultMap6.get("resultStr");
		String resultStr7 = ""+resultMap7.get("resultStr");
		String resultStr8 = ""+resultMap8.get("resultStr");

		String resultStr9 = ""+resultMap9.get("resultStr");

		//选择号码  仅做展示用
		String showStr = ""+resultMap1.get("showStr");
		String showStr2 = ""+resultMap2.get("showStr");
		
		String showStr3 = ""+resultMap3.get("showStr");
		String showStr4 = ""+resultMap4.get("showStr");
		String showStr5 = ""+resultMap5.get("showStr");
		
		String showStr6 = ""+resultMap6.get("showStr");
		String showStr7 = ""+resultMap7.get("showStr");
		String showStr8 = ""+resultMap8.get("showStr");

		String showStr9 = ""+resultMap9.get("showStr");
		
		List<Map<String, Object>> resultList = new ArrayList<Map<String,Object>>();
		
		// Positions 0 to 8 of the play list map to the nine selection builders; initFragment adds
		// pages by play id 18 to 26, so both agree only when the list is in that order. A play is
		// added only if its selection is complete.
		for (int i = 0; i < playStyleBaseBeans.size(); i++) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			PlayStyleBaseBean baseBean = playStyleBaseBeans.get(i);
			
			int id = baseBean.getId();
			String name = baseBean.getPlayName();
			map1.put("playId", id);
			map1.put("name", name);
			
			switch (i) {
			case 0:
				map1.put("dataStr", resultStr);
				map1.put("showStr","【"+showStr+"/"+name+"】");
				map1.put("num",count1);
				if(resultStr.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 1:
				
				map1.put("dataStr", resultStr2);
				map1.put("showStr","【"+showStr2+"/"+name+"】");
				map1.put("num",count2);
				if(resultStr2.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 2:
				
				map1.put("dataStr", resultStr3);
				map1.put("showStr","【"+showStr3+"/"+name+"】");
				map1.put("num",count3);
				if(resultStr3.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 3:
				map1.put("dataStr", resultStr4);
				map1.put("showStr","【"+showStr4+"/"+name+"】");
				map1.put("num",count4);
				if(resultStr4.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 4:
				
				map1.put("dataStr", resultStr5);
				map1.put("showStr","【"+showStr5+"/"+name+"】");
				map1.put("num",count5);
				if(resultStr5.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 5:
				
				map1.put("dataStr", resultStr6);
				map1.put("showStr","【"+showStr6+"/"+name+"】");
				map1.put("num",count6);
				if(resultStr6.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 6:
				
				map1.put("dataStr", resultStr7);
				map1.put("showStr","【"+showStr7+"/"+name+"】");
				map1.put("num",count7);
				if(resultStr7.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 7:
				
				map1.put("dataStr", resultStr8);
				map1.put("showStr","【"+showStr8+"/"+name+"】");
				map1.put("num",count8);
				if(resultStr8.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 8:
				
				map1.put("dataStr", resultStr9);
				map1.put("showStr","【"+showStr9+"/"+name+"】");
				map1.put("num",count9);
				if(resultStr9.equals("")==false){
					resultList.add(map1);
				}
				break;

			default:
				break;
			}
		}
		
		// The picks, issue, balance and limits go to the next screen; this screen keeps its popup
		// and picks.
		Intent intent=new Intent(OldSscRoomPrimaryActivity.this,OldSscTouzhuActivity.class);
		intent.putExtra("resultList", (Serializable)resultList);
		intent.putExtra("lotteryid", lotteryid);
		intent.putExtra("memberid", ""+memberId);
		intent.putExtra("roomid", ""+roomId);
		intent.putExtra("issue", ""+currentIssue);
		intent.putExtra("userAmount", userAmount);
		intent.putExtra("minsinglebe", minsinglebe);
		intent.putExtra("singlebet", singlebet);
		startActivity(intent);
	}
	
	/**
	 * 选中数据后需要执行此方法，重新计算注数和金额
	 */
	public void getCurrentNum(){
		// Recounts for the page shown; call it after any selection change.
		getTotleNum(mSscViewPager.getCurrentItem());
	}
	/**
	 * 计算并显示当前玩法的注数和金额
	 * @param position 玩法序号
	 */
	public void getTotleNum(int position){
		// Counts the bets of the play at position and shows the count and its money.
		int count = 0;
		switch (position) {
		case 0:
			
			count = getNum1();
			break;
		case 1:
			
			count = getNum2();
			break;
		case 2:
			
			count = getNum3();
			break;
		case 3:
			
			count = getNum4();
			break;
		case 4:
			
			count = getNum5();
			break;
		case 5:
			
			count = getNum6();
			break;
		case 6:
			
			count = getNum7();
			break;
		case 7:
			
			count = getNum8();
			break;
		case 8:
			
			count = getNum9();
			break;
			
		default:
			break;
		}
		mCountTv.setText(""+count);
		// Money shown is two per bet: 3 bets show 6.
		mMoneyTv.setText(""+(count*2));
	}
	
	/**
	 * 获取五星数据-----1
	 */
	private Map<String, Object> getFiveData(){
		Map<String, Object> m = new HashMap<String, Object>();
		
		String str1="";
		String str2="";
		String str3="";
		String str4="";
		String str5="";
		String showStr1="";
		String showStr2="";
		String showStr3="";
		String showStr4="";
		String showStr5="";
		
		List<String> strList1=new ArrayList<String>();
		List<String> strList2=new ArrayList<String>();
		List<String> strList3=new ArrayList<String>();
		List<String> strList4=new ArrayList<String>();
		List<String> strList5=new ArrayList<String>();
		
		int i;
		// Each selected ball appends its name; strList grows by one per pick and only its size is
		// used.
		for ( i = 0; i < mFiveNumList1.size(); i++) {
			Map<String, Object> map = mFiveNumList1.get(i);
			boolean selected = (Boolean)map.get("select");
			if(selected){
				String name = "" +map.get("name");
				
				if(str1.equals("")){
				
					str1+=name;
				}else{
					
					str1+=","+name;
				}
				showStr1+=""+name;
				strList1.add(str1);
			}
		}
		
		
		for ( i = 0; i < mFiveNumList2.size(); i++) {
			Map<String, Object> map = mFiveNumList2.get(i);
			boolean selected = (Boolean)map.get("select");
			if(selected){
				String name = "" +map.get("name");
				
				if(str2.equals("")){
					
					str2+=name;
				}else{
					
					str2+=","+name;
				}
				showStr2+=""+name;
				strList2.add(str2);
			}
		}
		
		for ( i = 0; i < mFiveNumList3.size(); i++) {
			Map<String, Object> map = mFiveNumList3.get(i);
			boolean selected = (Boolean)map.get("select");
			if(selected){
				String name = "" +map.get("name");
				
				if(str3.equals("")){
					
					str3+=name;
				}else{
					
					str3+=","+name;
				}
				showStr3+=""+name;
				strList3.add(str3);
			}
		}
		
		for ( i = 0; i < mFiveNumList4.size(); i++) {
			Map<String, Object> map = mFiveNumList4.get(i);
			boolean selected = (Boolean)map.get("select");
			if(selected){
				String name = "" +map.get("name");
				
				if(str4.equals("")){
					
					str4+=str5+name;
				}else{
					
					str4+=","+name;
				}
				showStr4+=""+name;
				strList4.add(str4);
			}
		}
		
		for ( i = 0; i < mFiveNumList5.size(); i++) {
			Map<String, Object> map = mFiveNumList5.get(i);
			boolean selected = (Boolean)map.get("select");
			if(selected){
				String name = "" +map.get("name");
				
				if(str5.equals("")){
					
					str5+=str5+name;
				}else{
					
					str5+=","+name;
				}
				showStr5+=""+name;
				strList5.add(str5);
			}
		}
		
		// resultStr is empty unless all five positions have a pick. Example picks {1,3}, {0}, {5},
		// {2}, {9} give "1,3/0/5/2/9" and showStr "13,0,5,2,9".
		if(str1.equals("")||str2.equals("")||str3.equals("")||str4.equals("")||str5.equals("")){
			m.put("resultStr", "");
			
		}else{
			String str = str1+"/"+str2+"/"+str3+"/"+str4+"/"+str5;
			String showStr = showStr1+","+showStr2+","+showStr3+","+showStr4+","+showStr5;
			
			m.put("resultStr", str);
			m.put("showStr",showStr);
			m.put("num1", strList1);
			m.put("num2", strList2);
			m.put("num3", strList3);
			m.put("num4", strList4);
			m.put("num5", strList5);
		}
		
		return m;
	}

	/**
	 * Straight count is the product of picks per position: 2 × 1 × 1 × 1 × 1 = 2. An incomplete
	 * selection has no lists, so 0.
	 */
	private int getNum1(){
		Map<String, Object> m = getFiveData();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		List<String> list2 = (List<String>) m.get("num3");
		List<String> list3 = (List<String>) m.get("num4");
		List<String> list4 = (List<String>) m.get("num5");
		int allNum=0,num0=0,num1=0,num2=0,num3=0,num4=0;
		if(list0!=null){
			num0 = list0.size();
		}

		if(list1!=null){
			num1 = list1.size();
		}
		if(list2!=null){
			num2 = list2.size();
		}
		if(list3!=null){
			num3 = list3.size();
		}
		if(list4!=null){
			num4 = list4.size();
		}
		allNum=num0*num1*num2*num3*num4;
		return allNum;
	}
	
	/**
	 * Same product as getNum1, for play 19.
	 */
	private int getNum2(){
		Map<String, Object> m = getFiveData2();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		List<String> list2 = (List<String>) m.get("num3");
		List<String> list3 = (List<String>) m.get("num4");
		List<String> list4 = (List<String>) m.get("num5");
		int allNum=0,num0=0,num1=0,num2=0,num3=0,num4=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		if(list2!=null){
			num2 = list2.size();
		}
		if(list3!=null){
			num3 = list3.size();
		}
		if(list4!=null){
			num4 = list4.size();
		}
		
		allNum=num0*num1*num2*num3*num4;
		return allNum;
	}
	
	/**
	 * Product of the three positions' picks: 2 × 2 × 1 = 4.
	 */
	private int getNum3(){
		Map<String, Object> m = getThreeData1();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		List<String> list2 = (List<String>) m.get("num3");
		int allNum=0,num0=0,num1=0,num2=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		if(list2!=null){
			num2 = list2.size();
		}
		allNum=num0*num1*num2;
		return allNum;
	}
	
	/**
	 * n picks give n × (n − 1) bets: 3 picks give 6. getThreeData2 needs at least two picks,
	 * otherwise 0.
	 */
	private int getNum4(){
		int allNum=0;
		Map<String, Object> m = getThreeData2();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		if(num0!=0){
			allNum=num0*(num0-1);
		}
		return allNum;
	}
	
	/**
	 * C(n, 3) as (n − 1) · n · (n − 2) / 6: 4 picks give 3 · 4 · 2 / 6 = 4. getThreeData3 needs at
	 * least three picks, otherwise 0.
	 */
	private int getNum5(){
		int allNum=0;
		Map<String, Object> m = getThreeData3();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		if(num0!=0){
			allNum=(num0-1)*num0*(num0-2)/6;
		}
		return allNum;
	}
	
	/**
	 * Product of the two positions' picks: 3 × 2 = 6.
	 */
	private int getNum6(){
		Map<String, Object> m = getTwoData1();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		int allNum=0,num0=0,num1=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		if(list0!=null){
			num0 = list0.size();
		}
		if(list1!=null){
			num1 = list1.size();
		}
		allNum=num0 * num1;
		return allNum;
	}
	
	/**
	 * C(n, 2) as (n − 1) · n / 2: 4 picks give 6. With fewer than two picks the list is absent and
	 * the result is 0.
	 */
	private int getNum7(){
		Map<String, Object> m = getTwoData2();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		return (num0-1)*num0/2;
	}

	/**
	 * One bet per picked digit.
	 */
	private int getNum8(){
		Map<String, Object> m = getOneData();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		return num0;
	}
	
	/**
	 * Product of the two positions' picks among the four options each.
	 */
	private int getNum9(){
		Map<String, Object> m = getDxdsData();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		int allNum=0,num0=0,num1=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		allNum=num0*num1;
		return allNum;
	}

	/*
	 * SSC room: builds the selected-number data maps for each play style and sets up
	 * the paged bet views with their page change listener.
	 */
	private View mSscView1;
	private View mSscView2;
	private View mSscView3;
	private View mSscView4;
	private View mSscView5;
	private View mSscView6;
	private View mSscView7;
	private View mSscView8;
	private View mSscView9;

	/**
	 * Builds the selection of play 19 from mFiveNumList12 to mFiveNumList52, in the same shape as
	 * getFiveData.
	 */
	private Map<String, Object> getFiveData2() {
		Map<String, Object> m = new HashMap<String, Object>();
		String str1 = "";
		String str2 = "";
		String str3 = "";
		String str4 = "";
		String str5 = "";
		String showStr1 = "";
		String showStr2 = "";
		String showStr3 = "";
		String showStr4 = "";
		String showStr5 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();
		List<String> strList4 = new ArrayList<String>();
		List<String> strList5 = new ArrayList<String>();

		for (int i = 0; i < mFiveNumList12.size(); i++) {
			Map<String, Object> map = mFiveNumList12.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mFiveNumList22.size(); i++) {
			Map<String, Object> map = mFiveNumList22.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}

		for (int i = 0; i < mFiveNumList32.size(); i++) {
			Map<String, Object> map = mFiveNumList32.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str3.equals("")) {
					str3 += name;
				} else {
					str3 += "," + name;
				}
				showStr3 += "" + name;
				strList3.add(str3);
			}
		}

		for (int i = 0; i < mFiveNumList42.size(); i++) {
			Map<String, Object> map = mFiveNumList42.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str4.equals("")) {
					str4 += name;
				} else {
					str4 += "," + name;
				}
				showStr4 += "" + name;
				strList4.add(str4);
			}
		}

		for (int i = 0; i < mFiveNumList52.size(); i++) {
			Map<String, Object> map = mFiveNumList52.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str5.equals("")) {
					str5 += name;
				} else {
					str5 += "," + name;
				}
				showStr5 += "" + name;
				strList5.add(str5);
			}
		}

		if (str1.equals("") || str2.equals("") || str3.equals("") || str4.equals("") || str5.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2 + "/" + str3
					+ "/" + str4 + "/" + str5;
			String showStr = showStr1 + "," + showStr2 + ","
					+ showStr3 + "," + showStr4 + "," + showStr5;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
			m.put("num2", strList2);
			m.put("num3", strList3);
			m.put("num4", strList4);
			m.put("num5", strList5);
		}
		return m;
	}

	/**
	 * Builds play 20's selection from three positions; empty unless each has a pick.
	 */
	private Map<String, Object> getThreeData1() {
		String str1 = "";
		String str2 = "";
		String str3 = "";
		String showStr1 = "";
		String showStr2 = "";
		String showStr3 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mThreeNumList1.size(); i++) {
			Map<String, Object> map = mThreeNumList1.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mThreeNumList2.size(); i++) {
			Map<String, Object> map = mThreeNumList2.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}
		for (int i = 0; i < mThreeNumList3.size(); i++) {
			Map<String, Object> map = mThreeNumList3.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str3.equals("")) {
					str3 += name;
				} else {
					str3 += "," + name;
				}
				showStr3 += "" + name;
				strList3.add(str3);
			}
		}

		if (str1.equals("") || str2.equals("") || str3.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2 + "/"
					+ str3;
			String showStr = showStr1 + "," + showStr2
					+ "," + showStr3;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
			m.put("num2", strList2);
			m.put("num3", strList3);
		}
		return m;
	}

	/**
	 * Builds play 21's selection from one list; needs at least two picks.
	 */
	private Map<String, Object> getThreeData2() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mThreeNumList12.size(); i++) {
			Map<String, Object> map = mThreeNumList12.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}


		if (str1.equals("") || strList1.size() < 2) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	/**
	 * Builds play 22's selection from one list; needs at least three picks.
	 */
	private Map<String, Object> getThreeData3() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mThreeNumList13.size(); i++) {
			Map<String, Object> map = mThreeNumList13.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}


		if (str1.equals("") || strList1.size() < 3) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	/**
	 * Builds play 23's selection from two positions; empty unless both have a pick.
	 */
	private Map<String, Object> getTwoData1() {
		String str1 = "";
		String str2 = "";
		String showStr1 = "";
		String showStr2 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mTwoNumList1.size(); i++) {
			Map<String, Object> map = mTwoNumList1.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mTwoNumList2.size(); i++) {
			Map<String, Object> map = mTwoNumList2.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}
		if (str1.equals("") || str2.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2;
			String showStr = showStr1 + "," + showStr2;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);
			m.put("num1", strList1);
			m.put("num2", strList2);
		}
		return m;
	}

	/**
	 * Builds play 24's selection from one list; needs at least two picks.
	 */
	private Map<String, Object> getTwoData2() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mTwoNumList12.size(); i++) {
			Map<String, Object> map = mTwoNumList12.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}


		if (str1.equals("") || strList1.size() < 2) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	/**
	 * Builds play 25's selection; one pick is enough.
	 */
	private Map<String, Object> getOneData() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mOneNumList1.size(); i++) {
			Map<String, Object> map = mOneNumList1.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		if (str1.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	/**
	 * Builds play 26's selection from the two four-option lists; empty unless both have a pick.
	 */
	private Map<String, Object> getDxdsData() {
		String str1 = "";
		String str2 = "";
		String showStr1 = "";
		String showStr2 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mDxdsList1.size(); i++) {
			Map<String, Object> map = mDxdsList1.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mDxdsList2.size(); i++) {
			Map<String, Object> map = mDxdsList2.get(i);
			boolean selected = (boolean) map.get("select");
			if (selected) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}
		if (str1.equals("") || str2.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2;
			String showStr = showStr1 + "," + showStr2;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);
			m.put("num1", strList1);
			m.put("num2", strList2);
		}
		return m;
	}

	/**
	 * Inflates the nine number pages, adds those whose play id appears in the list, fills their
	 * grids and wires the pager.
	 */
	private void initFragment() {
		mSscView1 = LayoutInflater.from(this).inflate(R.layout.ssc_view_five_star,null);
		mSscView2 = LayoutInflater.from(this).inflate(R.layout.ssc_view_five_star,null);
		mSscView3 = LayoutInflater.from(this).inflate(R.layout.ssc_view_three_star,null);
		mSscView4 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star2,null);
		mSscView5 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star2,null);
		mSscView6 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star,null);
		mSscView7 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star2,null);
		mSscView8 = LayoutInflater.from(this).inflate(R.layout.ssc_view_one_star,null);
		mSscView9 = LayoutInflater.from(this).inflate(R.layout.ssc_view_dxds_star,null);
		// Pages are added in list order for ids 18 to 26; other ids get no page.
		for (int i = 0; i < playStyleBaseBeans.size(); i++) {
			PlayStyleBaseBean bb = playStyleBaseBeans.get(i);
			int bid = bb.getId();
			switch (bid) {
			case 18:
				list.add(mSscView1);
				break;

			case 19:
				list.add(mSscView2);
				break;
			case 20:
				list.add(mSscView3);
				break;
			case 21:
				list.add(mSscView4);
				break;

			case 22:
				list.add(mSscView5);
				break;
			case 23:
				list.add(mSscView6);
				break;
			case 24:
				list.add(mSscView7);
				break;

			case 25:
				list.add(mSscView8);
				break;
				
            case 26:
				list.add(mSscView9);
				break;

			default:

				break;
			}
		}

		// A JSONException from any initViewN stops the rest of the sequence; the pager is still
		// set up afterwards with the pages already added.
		try {
			this.initView1();
			this.initView2();
			this.initView3();
			this.initView4();
			this.initView5();
			this.initView6();
			this.initView7();
			this.initView8();
			this.initView9();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mSscViewPager.setAdapter(new PkViewPagerAdapter(list,OldSscRoomPrimaryActivity.this));
		mSscViewPager.setCurrentItem(0);

		mSscViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// The page position is used as the play-list position, so the list must follow the
				// page order.
				PlayStyleBaseBean baseBean = playStyleBaseBeans.get(arg0);
				mTitleType = baseBean.getPlayName();
				tv_title_left.setText(baseBean.getPlayName());
				tv_title_left.setTag(baseBean);
				
				mSscTypeGridViewAdapter.setSelectedPos(arg0);

				getTotleNum(mSscViewPager.getCurrentItem());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Linear search by play id; returns null when no play has that id.
	 */
	private PlayStyleBaseBean getPlayBean(int id) {
		PlayStyleBaseBean bean = null;
		for (int i = 0; i < playStyleBaseBeans.size(); i++) {
			PlayStyleBaseBean bb = playStyleBaseBeans.get(i);
			int playId = bb.getId();
			if (playId == id) {
				bean = bb;
				break;
			}
		}
		return bean;
	}

	GridView mFiveGridView1, mFiveGridView2, mFiveGridView3, mFiveGridView4, mFiveGridView5;
	/** 数字列表1 */
	/** 数字列表2 */
	/** 数字列表3 */
	/** 数字列表4 */
	/** 数字列表5 */
	SscNumGridViewAdapter mFiveAdapter1, mFiveAdapter2, mFiveAdapter3, mFiveAdapter4, mFiveAdapter5;
	
	GridView mFiveGridView12, mFiveGridView22, mFiveGridView32, mFiveGridView42, mFiveGridView52;
	/**
	 * 点击数字键盘后球的点击效果切换.
	 */
	SscNumGridViewAdapter mFiveAdapter12, mFiveAdapter22, mFiveAdapter32, mFiveAdapter42, mFiveAdapter52;
	
	//三星
	GridView mThreeGridView1 ,mThreeGridView2, mThreeGridView3;
	SscNumGridViewAdapter mThreeAdapter1 ,mThreeAdapter2, mThreeAdapter3;
	
// 五星
	public void initView1() throws JSONException {

		// Fills play 18's five ten-digit lists from mMissJsonObject: missList[k][j] is the miss
		// count of digit j at position k.
		mFiveGridView1 = (GridView) mSscView1.findViewById(R.id.wanwei_girdview);
		mFiveGridView2 = (GridView) mSscView1.findViewById(R.id.qianwei_girdview);
		mFiveGridView3 = (GridView) mSscView1.findViewById(R.id.baiwei_girdview);
		mFiveGridView4 = (GridView) mSscView1.findViewById(R.id.shiwei_girdview);
		mFiveGridView5 = (GridView) mSscView1.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean = getPlayBean(18);
		JSONArray missList=null;
		// A JSONException from this lookup is logged and then leaves the method through its throws clause.
		try {missList = (JSONArray) mMissJsonObject.get("" + bean.getId());} catch (JSONException e) {e.printStackTrace(); throw e;}
		{ 
				mFiveNumList1.clear();
				JSONArray misslist = null;
				try {misslist = (JSONArray) missList.get(0);} catch (JSONException e1) {misslist=new JSONArray(); e1.printStackTrace();}
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist.get(j));
					mFiveNumList1.add(map);
				}
				mFiveNumList2.clear();
				JSONArray misslist1 = (JSONArray) missList.get(1);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist1.get(j));
					mFiveNumList2.add(map);
				}
				mFiveNumList3.clear();
				JSONArray misslist2 = (JSONArray) missList.get(2);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist2.get(j));
					mFiveNumList3.add(map);
				}
				mFiveNumList4.clear();
				JSONArray misslist3 = (JSONArray) missList.get(3);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist3.get(j));
					mFiveNumList4.add(map);
				}
				mFiveNumList5.clear();
				JSONArray misslist4 = (JSONArray) missList.get(4);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist4.get(j));
					mFiveNumList5.add(map);
				}

			// Adapters are created once; later rebuilds only notify them.
			if (mFiveAdapter1 == null) {
				mFiveAdapter1 = new SscNumGridViewAdapter(this, mFiveNumList1);
				mFiveGridView1.setAdapter(mFiveAdapter1);
			} else {
				mFiveAdapter1.notifyDataSetChanged();
			}

			if (mFiveAdapter2 == null) {
				mFiveAdapter2 = new SscNumGridViewAdapter(this, mFiveNumList2);
				mFiveGridView2.setAdapter(mFiveAdapter2);
			} else {
				mFiveAdapter2.notifyDataSetChanged();
			}

			if (mFiveAdapter3 == null) {
				mFiveAdapter3 = new SscNumGridViewAdapter(this, mFiveNumList3);
				mFiveGridView3.setAdapter(mFiveAdapter3);
			} else {
				mFiveAdapter3.notifyDataSetChanged();
			}

			if (mFiveAdapter4 == null) {
				mFiveAdapter4 = new SscNumGridViewAdapter(this, mFiveNumList4);
				mFiveGridView4.setAdapter(mFiveAdapter4);
			} else {
				mFiveAdapter4.notifyDataSetChanged();
			}
			
			if (mFiveAdapter5 == null) {
				mFiveAdapter5 = new SscNumGridViewAdapter(this, mFiveNumList5);
				mFiveGridView5.setAdapter(mFiveAdapter5);
			} else {
				mFiveAdapter5.notifyDataSetChanged();
			}
			
		
		}

		// Tapping a ball flips its "select" value, redraws the grid and recounts the current page.
		mFiveGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {//万位

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter1.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter1.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter2.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter2.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});

		mFiveGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter3.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter3.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter4.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter4.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter5.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter5.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		
	}

	/**
	 * Same as initView1 for play 19 and the mFiveNumList12 to mFiveNumList52 lists.
	 */
	public void initView2() throws JSONException {

		mFiveGridView12 = (GridView) mSscView2.findViewById(R.id.wanwei_girdview);
		mFiveGridView22 = (GridView) mSscView2.findViewById(R.id.qianwei_girdview);
		mFiveGridView32 = (GridView) mSscView2.findViewById(R.id.baiwei_girdview);
		mFiveGridView42 = (GridView) mSscView2.findViewById(R.id.shiwei_girdview);
		mFiveGridView52 = (GridView) mSscView2.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean = getPlayBean(19);
			mFiveNumList12.clear();
			JSONArray missList=null;try {missList = (JSONArray) mMissJsonObject.get("" + bean.getId());} catch (JSONException e) {e.printStackTrace(); throw e;}
			JSONArray misslist = (JSONArray) missList.get(0);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist.get(j));
				mFiveNumList12.add(map);
			}
			mFiveNumList22.clear();
			JSONArray misslist1 = (JSONArray) missList.get(1);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist1.get(j));
				mFiveNumList22.add(map);
			}
			mFiveNumList32.clear();
			JSONArray misslist2 = (JSONArray) missList.get(2);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist2.get(j));
				mFiveNumList32.add(map);
			}
			mFiveNumList42.clear();
			JSONArray misslist3 = (JSONArray) missList.get(3);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist3.get(j));
				mFiveNumList42.add(map);
			}
			mFiveNumList52.clear();
			JSONArray misslist4 = (JSONArray) missList.get(4);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist4.get(j));
				mFiveNumList52.add(map);
			}

			if (mFiveAdapter12 == null) {
				mFiveAdapter12 = new SscNumGridViewAdapter(
						this, mFiveNumList12);
				mFiveGridView12.setAdapter(mFiveAdapter12);
			} else {
				mFiveAdapter12.notifyDataSetChanged();
			}

			if (mFiveAdapter22 == null) {
				mFiveAdapter22 = new SscNumGridViewAdapter(
						this, mFiveNumList22);
				mFiveGridView22.setAdapter(mFiveAdapter22);
			} else {
				mFiveAdapter22.notifyDataSetChanged();
			}

			if (mFiveAdapter32 == null) {
				mFiveAdapter32 = new SscNumGridViewAdapter(
						this, mFiveNumList32);
				mFiveGridView32.setAdapter(mFiveAdapter32);
			} else {
				mFiveAdapter32.notifyDataSetChanged();
			}

			if (mFiveAdapter42 == null) {
				mFiveAdapter42 = new SscNumGridViewAdapter(
						this, mFiveNumList42);
				mFiveGridView42.setAdapter(mFiveAdapter42);
			} else {
				mFiveAdapter42.notifyDataSetChanged();
			}
			
			if (mFiveAdapter52 == null) {
				mFiveAdapter52 = new SscNumGridViewAdapter(
						this, mFiveNumList52);
				mFiveGridView52.setAdapter(mFiveAdapter52);
			} else {
				mFiveAdapter52.notifyDataSetChanged();
			}
			
		
		

		mFiveGridView12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter12.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter12.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView22.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter22.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter22.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});

		mFiveGridView32.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				mFiveAdapter32.setSelectedPos(arg2);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				map.put("select", !(Boolean) map.get("select"));
				mFiveAdapter32.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mFiveGridView42.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				mFiveAdapter42.setSelectedPos(arg2);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				map.put("select", !(Boolean) map.get("select"));
				mFiveAdapter42.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mFiveGridView52.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				mFiveAdapter52.setSelectedPos(arg2);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				map.put("select", !(Boolean) map.get("select"));
				mFiveAdapter52.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		
	}
	
	// 三星
	public void initView3() throws JSONException {

		// Fills play 20's three positions from mMissJsonObject and wires their toggles.
		mThreeGridView1 = (GridView) mSscView3.findViewById(R.id.baiwei_girdview);
		mThreeGridView2 = (GridView) mSscView3.findViewById(R.id.shiwei_girdview);
		mThreeGridView3 = (GridView) mSscView3.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean = getPlayBean(20);
		JSONArray missList=null;try {missList = (JSONArray) mMissJsonObject.get("" + bean.getId());} catch (JSONException e) {e.printStackTrace(); throw e;}
		JSONArray misslist = null;misslist = (JSONArray) missList.get(0);
		mThreeNumList1.clear();
		for (int j = 0; j < 10; j++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", "" + j);
			map.put("select", false);
			map.put("missNum", misslist.get(j));
			mThreeNumList1.add(map);
		}
		mThreeNumList2.clear();
		JSONArray misslist1 = null;misslist1 = (JSONArray) missList.get(1);
		for (int j = 0; j < 10; j++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", "" + j);
			map.put("select", false);
			map.put("missNum", misslist1.get(j));
			mThreeNumList2.add(map);
		}
		mThreeNumList3.clear();
		JSONArray misslist2 = null;misslist2 = (JSONArray) missList.get(2);
		for (int j = 0; j < 10; j++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", "" + j);
			map.put("missNum", misslist2.get(j));
			map.put("select", false);
			mThreeNumList3.add(map);
		}
		{
			if (mThreeAdapter1 == null) {
				mThreeAdapter1 = new SscNumGridViewAdapter(this, mThreeNumList1);
				mThreeGridView1.setAdapter(mThreeAdapter1);
			} else {
				mThreeAdapter1.notifyDataSetChanged();
			}

			if (mThreeAdapter2 == null) {
				mThreeAdapter2 = new SscNumGridViewAdapter(this, mThreeNumList2);
				mThreeGridView2.setAdapter(mThreeAdapter2);
			} else {
				mThreeAdapter2.notifyDataSetChanged();
			}

			if (mThreeAdapter3 == null) {
				mThreeAdapter3 = new SscNumGridViewAdapter(this, mThreeNumList3);
				mThreeGridView3.setAdapter(mThreeAdapter3);
			} else {
				mThreeAdapter3.notifyDataSetChanged();
			}
		}

		mThreeGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mThreeAdapter1.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mThreeAdapter1.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mThreeGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mThreeAdapter2.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mThreeAdapter2.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mThreeGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mThreeAdapter3.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mThreeAdapter3.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
	}	

	/** 数字列表1 */
	SscNumGridViewAdapter mThreeAdapter12;
	/** 数字列表2 */
	SscNumGridViewAdapter mThreeAdapter13;
	
	/** 数字列表1 */
	GridView mThreeGridView12;
	/** 数字列表2 */
	GridView mThreeGridView13;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mTwoAdapter1;
	/** 数字列表2 */
	SscNumGridViewAdapter mTwoAdapter2;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mTwoAdapter12;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mOneAdapter1;
	
	
	/** 数字列表1 */
	SscNumGridViewAdapter mDxdsAdapter1;
	/** 数字列表2 */
	SscNumGridViewAdapter mDxdsAdapter2;
	
	
	/** 数字列表1 */
	GridView mTwoGridView1;
	/** 数字列表2 */
	GridView mTwoGridView12;
	/** 数字列表1 */
	GridView mOneGridView1;
	/** 数字列表2 */
	GridView mTwoGridView2;
	
	/** 数字列表1 */
	GridView mDxdsGridView1;
	/** 数字列表2 */
	GridView mDxdsGridView2;
	
	
	/**
	 * Fills play 21's single ten-digit list and wires its toggle.
	 */
	public void initView4() throws JSONException {
		//  三星组选     
		mThreeGridView12 = (GridView) mSscView4.findViewById(R.id.shiwei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(21);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		
		JSONArray missNumList12 = (JSONArray) listArr.get(0);
		mThreeNumList12.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList12.get(i));
			mThreeNumList12.add(mMap);
		}
		if (mThreeAdapter12 == null) {
			mThreeAdapter12 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mThreeNumList12);
			mThreeGridView12.setAdapter(mThreeAdapter12);
		} else {
			mThreeAdapter12.notifyDataSetChanged();
		}
		mThreeGridView12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mThreeAdapter12.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mThreeAdapter12.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	/**
	 * Fills play 22's single ten-digit list and wires its toggle.
	 */
	public void initView5() throws JSONException {
		//   三星组选   
		mThreeGridView13 = (GridView) mSscView5.findViewById(R.id.shiwei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(22);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		
		JSONArray missNumList13 = (JSONArray) listArr.get(0);
		mThreeNumList13.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList13.get(i));
			mThreeNumList13.add(mMap);
		}
		if (mThreeAdapter13 == null) {
			mThreeAdapter13 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mThreeNumList13);
			mThreeGridView13.setAdapter(mThreeAdapter13);
		} else {
			mThreeAdapter13.notifyDataSetChanged();
		}
		mThreeGridView13.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mThreeAdapter13.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mThreeAdapter13.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	/**
	 * Fills play 23's two positions and wires their toggles.
	 */
	public void initView6() throws JSONException {
		//   二星直选  
		mTwoGridView1 = (GridView) mSscView6.findViewById(R.id.shiwei_girdview);
		mTwoGridView2 = (GridView) mSscView6.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(23);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mTwoNumList1.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList1.get(i));
			mTwoNumList1.add(mMap);
		}
		
		mTwoNumList2.clear();
		JSONArray missNumList2 = (JSONArray) listArr.get(1);
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList2.get(i));
			mTwoNumList2.add(mMap);
		}
		
		if (mTwoAdapter1 == null) {
			mTwoAdapter1 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mTwoNumList1);
			mTwoGridView1.setAdapter(mTwoAdapter1);
		} else {
			mTwoAdapter1.notifyDataSetChanged();
		}
		if (mTwoAdapter2 == null) {
			mTwoAdapter2 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mTwoNumList2);
			mTwoGridView2.setAdapter(mTwoAdapter2);
		} else {
			mTwoAdapter2.notifyDataSetChanged();
		}
		mTwoGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mTwoAdapter1.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mTwoAdapter1.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mTwoGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mTwoAdapter2.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mTwoAdapter2.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	/**
	 * Fills play 24's single list and wires its toggle.
	 */
	public void initView7() throws JSONException {
		//   二星组选   
		mTwoGridView12 = (GridView) mSscView7.findViewById(R.id.shiwei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(24);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mTwoNumList12.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList1.get(i));
			mTwoNumList12.add(mMap);
		}
		if (mTwoAdapter12 == null) {
			mTwoAdapter12 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mTwoNumList12);
			mTwoGridView12.setAdapter(mTwoAdapter12);
		} else {
			mTwoAdapter12.notifyDataSetChanged();
		}
		mTwoGridView12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mTwoAdapter12.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mTwoAdapter12.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	/**
	 * Fills play 25's single list and wires its toggle.
	 */
	public void initView8() throws JSONException {
		//   一星直选          
		mOneGridView1 = (GridView) mSscView8.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(25);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mOneNumList1.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList1.get(i));
			mOneNumList1.add(mMap);
		}
		if (mOneAdapter1 == null) {
			mOneAdapter1 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mOneNumList1);
			mOneGridView1.setAdapter(mOneAdapter1);
		} else {
			mOneAdapter1.notifyDataSetChanged();
		}
		mOneGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mOneAdapter1.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mOneAdapter1.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}

	/**
	 * Fills play 26's two lists of four options; each option takes its miss count from the same
	 * index of its position's array.
	 */
	public void initView9() throws JSONException {
		//   二星大小单双    
		mDxdsGridView1 = (GridView) mSscView9.findViewById(R.id.shiwei_girdview);
		mDxdsGridView2 = (GridView) mSscView9.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(26);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mDxdsList1.clear();
		mDxdsList2.clear();
		// Option order here (indexes 0 to 3) is the order setValueInt9 selects by.
		Map<String, Object> mMap = new HashMap<String, Object>();
		mMap.put("name", "大");
		mMap.put("select", false);
		mMap.put("missNum", missNumList1.get(0));
		mDxdsList1.add(mMap);

		Map<String, Object> mMap2 = new HashMap<String, Object>();
		mMap2.put("name", "小");
		mMap2.put("select", false);
		mMap2.put("missNum", missNumList1.get(1));
		mDxdsList1.add(mMap2);

		Map<String, Object> mMap3 = new HashMap<String, Object>();
		mMap3.put("name", "单");
		mMap3.put("select", false);
		mMap3.put("missNum", missNumList1.get(2));
		mDxdsList1.add(mMap3);

		Map<String, Object> mMap4 = new HashMap<String, Object>();
		mMap4.put("name", "双");
		mMap4.put("select", false);
		mMap4.put("missNum", missNumList1.get(3));
		mDxdsList1.add(mMap4);

		JSONArray missNumList2 = (JSONArray) listArr.get(1);
		Map<String, Object> mMap21 = new HashMap<String, Object>();
		mMap21.put("name", "大");
		mMap21.put("select", false);
		mMap21.put("missNum", missNumList2.get(0));
		mDxdsList2.add(mMap21);

		Map<String, Object> mMap22 = new HashMap<String, Object>();
		mMap22.put("name", "小");
		mMap22.put("select", false);
		mMap22.put("missNum", missNumList2.get(1));
		mDxdsList2.add(mMap22);

		Map<String, Object> mMap23 = new HashMap<String, Object>();
		mMap23.put("name", "单");
		mMap23.put("select", false);
		mMap23.put("missNum", missNumList2.get(2));
		mDxdsList2.add(mMap23);

		Map<String, Object> mMap24 = new HashMap<String, Object>();
		mMap24.put("name", "双");
		mMap24.put("select", false);
		mMap24.put("missNum", missNumList2.get(3));
		mDxdsList2.add(mMap24);
		
		
		if (mDxdsAdapter1 == null) {
			mDxdsAdapter1 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mDxdsList1);
			mDxdsGridView1.setAdapter(mDxdsAdapter1);
		} else {
			mDxdsAdapter1.notifyDataSetChanged();
		}

		if (mDxdsAdapter2 == null) {
			mDxdsAdapter2 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mDxdsList2);
			mDxdsGridView2.setAdapter(mDxdsAdapter2);
		} else {
			mDxdsAdapter2.notifyDataSetChanged();
		}
		mDxdsGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mDxdsAdapter1.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mDxdsAdapter1.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mDxdsGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mDxdsAdapter2.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mDxdsAdapter2.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}

	/**
	 * Pattern: wait 500 ms, vibrate 300 ms, wait 500 ms, vibrate 300 ms; -1 plays it once. The
	 * random picks follow.
	 */
	public void startVibrator() {
		vibrator.vibrate(new long[] { 500, 300, 500, 300 }, // 停止 开启 停止 开启
				-1); // -1 表示不重复
		shakeData();
	}
	
	/**
	 * Picks random balls for the page shown: positions may repeat digits, group plays use distinct
	 * digits, and page 8 picks one of four options per position.
	 */
	private void shakeData(){
		// Each shake starts a fresh list. The pickDistinctDigits cases replace it, and an index with no
		// case leaves it empty and only recounts.
		intList = new ArrayList<Integer>();
		int index = mSscViewPager.getCurrentItem();
		switch(index){
		case 0: //五星直选
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt();
			break;
		case 1:
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt2();
			break;
		case 2: //三星直选
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt3();
			break;
		case 3: //三星组选
			intList = pickDistinctDigits(2);
			setValueInt4();
			break;
		case 4: //三星组选
			intList = pickDistinctDigits(3);
			setValueInt5();
			break;
		case 5: //二星直选
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt6();
			break;
		case 6: //二星组选
			intList = pickDistinctDigits(2);
			setValueInt7();
			break;
		case 7: //一星直选
			intList = pickDistinctDigits(1);
			setValueInt8();
			break;
		case 8: //二星大小单双
			intList.add(random.nextInt(4));
			intList.add(random.nextInt(4));
			setValueInt9();
			break;
		}
		getTotleNum(mSscViewPager.getCurrentItem());
    }
	
	/**
	 * count must be 10 or less; the loop retries until it finds an unused digit.
	 */
	private List<Integer> pickDistinctDigits(int count) {
        Random rand = new Random();
        // With n = 10 the picks fall in 0..9, the ten digits of the grid.
        int n = 10;
        List<Integer> list = new ArrayList<Integer>();
        boolean[] used = new boolean[n];
        int randInt = 0;
        for (int i = 0; i < count; i++) {
            do {
                // 如果产生的数相同继续循环
                randInt = rand.nextInt(n);
            } while (used[randInt]);
            used[randInt] = true;
            System.out.println(randInt);
            list.add(randInt);
            
        }
        return list;
    }
	
	
	
	/**
	 * Each of the five positions ends with exactly its picked digit selected and all others
	 * cleared.
	 */
	private void setValueInt(){
		for (int i = 0; i < mFiveNumList1.size(); i++) {
			Map<String, Object> mMap = mFiveNumList1.get(i);
			int pickedNum =intList.get(0);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == pickedNum){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		for (int i = 0; i < mFiveNumList2.size(); i++) {
			Map<String, Object> mMap = mFiveNumList2.get(i);
			int pickedNum =intList.get(1);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == pickedNum){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		for (int i = 0; i < mFiveNumList3.size(); i++) {
			Map<String, Object> mMap = mFiveNumList3.get(i);
			int pickedNum =intList.get(2);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == pickedNum){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}

		for (int i = 0; i < mFiveNumList4.size(); i++) {
			Map<String, Object> mMap = mFiveNumList4.get(i);
			int pickedNum =intList.get(3);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == pickedNum){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		for (int i = 0; i < mFiveNumList5.size(); i++) {
			Map<String, Object> mMap = mFiveNumList5.get(i);
			int pickedNum =intList.get(4);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == pickedNum){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		

		mFiveAdapter1.notifyDataSetChanged();
		mFiveAdapter2.notifyDataSetChanged();
		mFiveAdapter3.notifyDataSetChanged();
		mFiveAdapter4.notifyDataSetChanged();
		mFiveAdapter5.notifyDataSetChanged();
	}

	/*
	 * 旧的时时彩投注界面
	 */
    /** 设置选中的五星直选的定位. */
    private void setValueInt2(){
        // Same as setValueInt for play 19's five positions.
        for (int i = 0 ; i < mFiveNumList12.size(); i++) {
            Map<String, Object> map = mFiveNumList12.get(i);
            int pickedNum = intList.get(0);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mFiveNumList22.size(); i++) {
            Map<String, Object> map = mFiveNumList22.get(i);
            int pickedNum = intList.get(1);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mFiveNumList32.size(); i++) {
            Map<String, Object> map = mFiveNumList32.get(i);
            int pickedNum = intList.get(2);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mFiveNumList42.size(); i++) {
            Map<String, Object> map = mFiveNumList42.get(i);
            int pickedNum = intList.get(3);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }

        for (int i = 0 ; i < mFiveNumList52.size(); i++) {
            Map<String, Object> map = mFiveNumList52.get(i);
            int pickedNum = intList.get(4);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }

        mFiveAdapter12.notifyDataSetChanged();
        mFiveAdapter22.notifyDataSetChanged();
        mFiveAdapter32.notifyDataSetChanged();
        mFiveAdapter42.notifyDataSetChanged();
        mFiveAdapter52.notifyDataSetChanged();
    }

    /** 设置选中的直选的定位. */
    private void setValueInt3(){
        // Each of the three positions ends with exactly its picked digit selected.
        for (int i = 0 ; i < mThreeNumList1.size(); i++) {
            Map<String, Object> map = mThreeNumList1.get(i);
            int pickedNum = intList.get(0);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mThreeNumList2.size(); i++) {
            Map<String, Object> map = mThreeNumList2.get(i);
            int pickedNum = intList.get(1);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mThreeNumList3.size(); i++) {
            Map<String, Object> map = mThreeNumList3.get(i);
            int pickedNum = intList.get(2);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mThreeAdapter1.notifyDataSetChanged();
        mThreeAdapter2.notifyDataSetChanged();
        mThreeAdapter3.notifyDataSetChanged();
    }

    /** 设置选中的组选的定位. */
    private void setValueInt4(){
        // Every list digit found among the picks is selected; all others are cleared.
        for (int i = 0 ; i < mThreeNumList12.size(); i++) {
            Map<String, Object> map = mThreeNumList12.get(i);
            map.put("select", false);
            int ballNum = Integer.valueOf(map.get("name") + "");
            for (int j = 0 ; j < intList.size() ;j++){
                int pickedNum = intList.get(j);
                if (ballNum == pickedNum){
                    map.put("select", true);
                }
            }
        }
        mThreeAdapter12.notifyDataSetChanged();
    }

    /** 设置选中的组选的定位. */
    private void setValueInt5(){
        for (int i = 0 ; i < mThreeNumList13.size(); i++) {
            Map<String, Object> map = mThreeNumList13.get(i);
            map.put("select", false);
            int ballNum = Integer.valueOf(map.get("name") + "");
            for (int j = 0 ; j < intList.size() ;j++){
                int pickedNum = intList.get(j);
                if (ballNum == pickedNum){
                    map.put("select", true);
                }
            }
        }
        mThreeAdapter13.notifyDataSetChanged();
    }

    /** 设置选中的二直选的定位. */
    private void setValueInt6(){
        // Each of the two positions ends with exactly its picked digit selected.
        for (int i = 0 ; i < mTwoNumList1.size(); i++) {
            Map<String, Object> map = mTwoNumList1.get(i);
            int pickedNum = intList.get(0);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mTwoNumList2.size(); i++) {
            Map<String, Object> map = mTwoNumList2.get(i);
            int pickedNum = intList.get(1);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mTwoAdapter1.notifyDataSetChanged();
        mTwoAdapter2.notifyDataSetChanged();
    }

    /** 设置选中的二组选的定位. */
    private void setValueInt7(){
        // Every list digit found among the picks is selected; all others are cleared.
        for (int i = 0 ; i < mTwoNumList12.size(); i++) {
            Map<String, Object> map = mTwoNumList12.get(i);
            map.put("select", false);
            int ballNum = Integer.valueOf(map.get("name") + "");
            for (int j = 0 ; j < intList.size() ;j++){
                int pickedNum = intList.get(j);
                if (ballNum == pickedNum){
                    map.put("select", true);
                }
            }
        }
        mTwoAdapter12.notifyDataSetChanged();
    }

    /** 设置选中的定位胆的定位. */
    private void setValueInt8(){
        // Exactly the picked digit is selected.
        for (int i = 0 ; i < mOneNumList1.size(); i++) {
            Map<String, Object> map = mOneNumList1.get(i);
            int pickedNum = intList.get(0);
            int ballNum = Integer.valueOf(map.get("name") + "");
            if (ballNum == pickedNum){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mOneAdapter1.notifyDataSetChanged();
    }

    /** 设置选中的大小单双的定位，按位置下标比较.*/
    private void setValueInt9(){
        // Selection is by index, 0 to 3, matching the option order built in initView9.
        for (int i = 0 ; i < mDxdsList1.size(); i++) {
            Map<String, Object> map = mDxdsList1.get(i);
            int pickedNum = intList.get(0);
            if (pickedNum == i){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mDxdsList2.size(); i++) {
            Map<String, Object> map = mDxdsList2.get(i);
            int pickedNum = intList.get(1);
            if (pickedNum == i){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mDxdsAdapter1.notifyDataSetChanged();
        mDxdsAdapter2.notifyDataSetChanged();
    }


    /** 获取网络状态，是否连接.*/
    public class MyReceiver extends BroadcastReceiver {

        /**
         * Updates CustomApplication.app.isNetConnect, which the three chat send methods check
         * before sending.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (SystemHelper.isConnected(context)
                        && SystemHelper.getNetworkType(context) != -1){
                    CustomApplication.app.isNetConnect = true;
                    if (SystemHelper.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_MOBILE){
                        // 手机网络
                    }
                    if (SystemHelper.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI){
                        // WIFI
                    }
                    LogUtils.i(TAG, "网络连接正常");
                    // Only an existing but dropped connection is restarted here; a null one waits
                    // for the watchdog or another trigger.
                    if (connection != null && !connection.isConnected()){
                        connectToXmpp();
                    }

                }else {
                    CustomApplication.app.isNetConnect = false;
                }
            }
        }
    }
}
