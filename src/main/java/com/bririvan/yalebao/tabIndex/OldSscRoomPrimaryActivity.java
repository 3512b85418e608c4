package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.CaishuziGridViewAdapter;
import com.bririvan.yalebao.adapter.DaxiaodanSGridViewAdapter;
import com.bririvan.yalebao.adapter.TeshuWanFGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.face.FaceEditText;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.AlwaysMarqueeTextView;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.ShakeListenerUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Lottery room screen that joins an XMPP group chat and runs the betting countdown. The countdown
 * is driven by three TimerTasks on one shared Timer, each forwarding its ticks to a Handler. A
 * cancelled TimerTask cannot be scheduled again, so each phase creates a new task instance.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "SscRoomPrimaryActivity1";
	private Timer timer = new Timer();
	private AlwaysMarqueeTextView tv_jinji_tongzhi;// 紧急通知
	private FaceEditText edit_shuru;// 输入框
	private XMPPConnection connection;
	private TextView txt_time_left;// 剩几分几秒
	private String nickName = "";
	private int i = 0;
	private final int XMPP_MAX_CONN_COUNT = 3;
	int xmppConnCount;
	ConnectionListener connectionListener = new ConnectionListener() {
		@Override
		public void reconnectionSuccessful() {
			xmppConnCount = 0;
			dismissLoadingDialog();
			LogUtils.i("connection", "reconnectionSuccessful");
		}

		@Override
		public void reconnectionFailed(Exception e) {
			// Automatic reconnects are capped at XMPP_MAX_CONN_COUNT (3) attempts. The count is
			// only reset to 0 by reconnectionSuccessful.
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
			if (xmppConnCount < XMPP_MAX_CONN_COUNT) {
				connectToXmpp();
				xmppConnCount++;
			}

			if(e.getMessage().contains("Connection timed out")){
			}
		}

		@Override
		public void connectionClosed() {
			LogUtils.e("connection", "connectionClosed()");
			try {
				if (connection != null) {
					// A cleanly closed connection is dropped to null, so the packet listener, the
					// 60-second loop and the 60-second-left check all call connectToXmpp again.
					connection = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
		}
	};
	private Context context;
	private TextView tv_title_left;
	private ImageView iv_title_right;// 小菜单
	private ArrayList<ChatMsgEntity> groupData;
	private DaxiaodanSGridViewAdapter daxiaodanSGridViewAdapter;
	private TeshuWanFGridViewAdapter teshuWanFGridViewAdapter;
	private CaishuziGridViewAdapter caishuziGridViewAdapter;
	private boolean isScrollLastRoll;
	boolean isRepeatMsg = false;
	Handler delayHandler = new Handler();
	Runnable refeshRunnable = new Runnable() {
		@Override
		public void run() {
			setAdapterDatas();
		}
	};

	PacketListener packetListener = new PacketListener() {

		@Override
		public void processPacket(Packet packet) {
			// With no connection at all, the packet is still processed after reconnecting. With a
			// disconnected one, the packet is dropped after reconnecting.
			if (connection == null) {
				connectToXmpp();
			} else if (!connection.isConnected()) {
				connectToXmpp();
				return;
			}
			// Assumes every packet delivered to this listener is a chat Message.
			org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) packet;
			String body = message.getBody();
			String fromName = StringUtils.parseBareAddress(message.getFrom());
			String msgRoomId = message.getRoomid();
			LogUtils.i(TAG, "Text Recieved " + body + " from " + fromName);
			String messageDirect = message.getMessagedirect();
			LogUtils.e(TAG, "messageDirect(1群聊 2客服):" + messageDirect);
			// Messages for other rooms are ignored, including ones with a null room id.
			if (!roomId.equals(msgRoomId)) {
				LogUtils.e(TAG, "不是本房间的消息");
				return;
			}

			// Stays -1 when the member id is missing or not numeric.
			int memberidX = -1;
			String memberIdX = message.getMemberid();
			try {
				memberidX = Integer.parseInt(memberIdX);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			String userName = message.getUsername();
			String nickName = message.getNickname();
			String picUrl = message.getPicurl();
			String sendTime = message.getSendtime();
			String dengji = message.getUsergrade();
			// Only messagedirect "1" (group chat) reaches the list. Anything else is only logged.
			if ("1".equals(messageDirect)) {
				LogUtils.i(TAG, "收到消息body：" + body);
				LogUtils.i(TAG, "收到消息memberIdX：" + memberIdX);
				LogUtils.i(TAG, "当前用户memberId：" + memberId);
				LogUtils.i(TAG, "收到消息nickName：" + nickName);
				LogUtils.i(TAG, "收到消息userName：" + userName);
				LogUtils.i(TAG, "收到消息等级：" + dengji);
				ChatMsgEntity model = new ChatMsgEntity();
				model.setBody(body);
				model.setMemberid((memberidX));
				model.setNickname(nickName);
				model.setUser_name(userName);
				model.setPicurl(picUrl);
				model.setSendtime(sendTime);
				model.setComMsg(0);
				model.setUsergrade(dengji);
				String messageType = message.getMessagetype();
				LogUtils.e(TAG, "messageType:" + messageType);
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

					// A system message carrying the current member's id marks this user as muted.
					// The username "banuser" also opens the ban dialog. Both steps are posted to
					// the UI thread because they touch views.
					if (memberidX == memberId) {// 禁言消息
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
					// The notice text is stored in a field first, because the getsystemmsg handler
					// reads it from there when it runs.
					systemmag = model.getBody();
					getsystemmsg.sendEmptyMessageDelayed(0, 0);

				} else if ("10".equals(messageType)) {
					model.setMessagetype("10");
				} else if ("11".equals(messageType)) {
					model.setMessagetype("11");
				}

				// Unknown message types are still added, just with no messagetype set.
				groupData.add(model);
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
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
                sendMsg();
				break;

			default:
				break;
			}
			// Re-posts itself after every message, whatever its what value, so once started this
			// sends again every 500 ms with no stop condition.
			handlerTest.sendEmptyMessageDelayed(0, 500);
		}

	};
	int thirtySecond = 30;
	int twoMinutes = 120;
	private TimerTask twoMinutesTimerTask; // 两分钟
	private TimerTask thirtySecondTimerTask; // 定时30秒
	private TimerTask currentIssueTimerTask; // 获取当前期
	int timeLeft; // 剩余时间 秒
	private String systemmag;
	/**
	 * 显示系统公告
	 */
	private Handler getsystemmsg = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_jinji_tongzhi.setVisibility(View.VISIBLE);
				// Notices shorter than 22 characters are shown three times, separated by five
				// spaces. A 10-character notice becomes 10*3 + 5*2 = 40 characters.
				if (systemmag.length() < 22) {
					tv_jinji_tongzhi.setText(systemmag + "     " + systemmag + "     " + systemmag);
				} else {
					tv_jinji_tongzhi.setText(systemmag);
				}
				delayed();
				break;
			}
		}

	};
	/**
	 * 指定定时器120second
	 */
	private Handler handler120Second = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Each 5000 ms tick takes 5 off 120, so previous-issue results are fetched at 115,
				// 110 … 0 (24 fetches). The 25th tick reaches -5, about 120 s after start, and
				// cancels the task.
				twoMinutes = twoMinutes - 5;
				LogUtils.i(TAG, "twoMinutes剩余时间:" + twoMinutes);
				if (twoMinutes < 0) {
					twoMinutes = 0;
					// 关闭定时任务
					if (twoMinutesTimerTask != null) {
						twoMinutesTimerTask.cancel();
						LogUtils.e(TAG, "取消两分钟任务：剩余时间" + twoMinutes);
						twoMinutesTimerTask = null;
					}
				} else {
					getPreIssue();
					LogUtils.i(TAG, "获取上一期");
				}
				break;
			}
		}
	};
	public boolean isKaijianging = false; // 是否开奖中

	/**
	 * 指定定时器30 second
	 */
	private Handler handler30Second = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Ticks once per second. While above 0 the label shows 封盘中. Exactly 0 does
				// nothing, and only the step below 0 fetches the new issue. Starting from 30, that
				// is the 31st tick.
				thirtySecond--;
				// Logs only on multiples of 15, to keep the per-second log quiet.
				if (thirtySecond % 15 == 0) {
					LogUtils.i(TAG, "三十秒任务执行，剩余时间====" + thirtySecond);
				}
				if (thirtySecond < 0) {
					thirtySecond = 0;
					if (thirtySecondTimerTask != null) {
						thirtySecondTimerTask.cancel();
						thirtySecondTimerTask = null;
						LogUtils.e(TAG, "时间到：取消30秒任务====" + "剩余时间" + thirtySecond);
					}

					LogUtils.i(TAG, "thirtySecond = 0,获取当前期");
					// The prompt flags are cleared before the current issue is requested, so the
					// next issue's prompts can show again.
					jianadatouzhuisShowing = false;
					touzhuisShowing = false;
					getCurrentIssue();
					shangqijieguoisShowing = true;
					getPreIssue();
				} else if (thirtySecond > 0) {
					txt_time_left.setText("封盘中");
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
	private Handler handlerCurrentIssue = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The != 0 && >= 0 test below is the same as timeLeft > 0. Zero and negative
				// values both take the closing branch.
				timeLeft--;

				if (timeLeft % 100 == 0) {
					LogUtils.i(TAG, "每秒钟定时任务:剩余时间" + timeLeft);
				}
				if (timeLeft != 0 && timeLeft >= 0) {
					String timeStr = DateUtil.getStringfromInt(timeLeft);

					txt_time_left.setText(timeStr);
					isKaijianging = false;
					// Cleared on every positive tick, which lets the closing reminder below be
					// sent once for the next issue.
					fengpanisShowing = false;

					// Previous-issue polling starts at a fixed number of seconds left, which
					// depends on the lottery id: 255 for ids 1 and 2, 190 for 3, and 555 or 255
					// for 5. The null check keeps a second poller from being started while one is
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
                    }else if ("5".equals(lotteryid)) {
                        // For id 5, the 555 check only applies above 540 s left. Below that, the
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


					// At exactly 60 s left, the chat connection is restored if needed before the
					// reminder for currentIssue is sent.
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
					timeLeft = 0;
					shangqijieguoisShowing = true;
					String body = "【" + currentIssue + "期】 " + "已封盘,下注结果以系统开奖为标准，如有异议，请及时联系客服。";
					// The closing reminder is sent only for ids 1, 3 and 5, and only once per
					// close, because fengpanisShowing stays true until the countdown runs again.
					if ("1".equals(lotteryid) || "3".equals(lotteryid) || "5".equals(lotteryid)) {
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
					thirtySecondTimerTask = new ThirtySecondTimerTask();
					if (timer != null) {
						LogUtils.e(TAG, "执行30秒定时任务：剩余时间" + thirtySecond);
						timer.scheduleAtFixedRate(thirtySecondTimerTask, 0, 1000);
					}

					// 取消任务自身
					if (currentIssueTimerTask != null) {
						currentIssueTimerTask.cancel();
						LogUtils.e(TAG, "取消获取当前期任务：剩余时间" + timeLeft);
						currentIssueTimerTask = null;

					}

				}
				break;
			}
		}
	};

	class ThirtySecondTimerTask extends TimerTask {
		@Override
		public void run() {
			handler30Second.sendEmptyMessage(0);
		}
	}

	class TwoMinutesTimerTask extends TimerTask {
		@Override
		public void run() {
			handler120Second.sendEmptyMessage(0);
		}
	}

	private boolean shangqijieguoisShowing;
	private TextView tv_introduce_daxiao;
	private TextView tv_introduce_teshu;
	private TextView tv_introduce_cai;

	private ArrayList<View> views = new ArrayList<View>();
	private int currentItem = 0;
	private int touzhuStyle = 0;
	private int daxiaoDSPosition = 0;
	private int caishuziPosition = 0;
	private int teshuWFPosition = 0;
	private LinearLayout lin_face;
	public PopupWindow mSscPopupWindow;
	private ViewPager mSscViewPager;
	private int memberId;
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_title_left:
				// Closes this screen through the application's activity tracking.
				CustomApplication.app.finishActivity(OldSscRoomPrimaryActivity.this);
				break;
			case R.id.tv_title_left:// 投注界面
				initSscTouzhuView(true);
				break;
			case R.id.tv_title_right: // 客服
				// Drops the room's chat connection before opening customer service.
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
	int playStyleId = -1;// 下注类型 ，用于下注
	String roleId = "";// 角色id
	String roleName = "";// 角色名称
	String roomId = "";// 房间id
	String roomName = "";// 房间名称
	public String currentIssue = "";// 当前期
	String Odds = "";// 赔率
	String touzhuJine = "";// 投注金额
	private String lotteryid;// 彩种id
	int page = 1;
	private int mCurrentPager = 0;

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
				// Starting a drag hides both the soft keyboard and the emoji panel.
				try {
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
				isScrollLastRoll = true;
			} else {
				isScrollLastRoll = false;
			}
		}
	};
	private int userNoBibiState;
	private boolean mIsGenTou = false;
	private boolean mIsNormalTou = false;

	AdapterView.OnItemClickListener onItemClickListenerDaxiaoSD = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				daxiaoDSPosition = position;
				daxiaodanSGridViewAdapter.setSelection(position);
				daxiaodanSGridViewAdapter.notifyDataSetChanged();
				RuleBaseBean model = (RuleBaseBean) parent.getAdapter().getItem(position);
				if (model != null) {
					tv_introduce_daxiao.setText("中奖和值：" + model.getWinNumber());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	AdapterView.OnItemClickListener onItemClickListenerCaishuzi = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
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

	AdapterView.OnItemClickListener onItemClickListenerTeShuWF = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				teshuWFPosition = position;
				teshuWanFGridViewAdapter.setSelection(position);
				teshuWanFGridViewAdapter.notifyDataSetChanged();
				RuleBaseBean model = (RuleBaseBean) parent.getAdapter().getItem(position);
				if (model != null) {
					roleName = model.getName();
					String winNumber = model.getWinNumber();
					// Red, green and blue show their winning sums. 豹子 shows a fixed rule. Any
					// other name leaves the previous text. roleName is overwritten on every tap.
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
			// Losing focus also closes the keyboard and the emoji panel.
			if (!hasFocus) {
				closeWindowSoftInput(v);
				lin_face.setVisibility(View.GONE);
			}
		}
	};

	View.OnKeyListener onKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isBool = false;
			// 回车键发送消息
			if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				sendMsg();
				isBool = true;
			}
			return isBool;
		}
	};
	private String bodyStr = "";
	String banForbidReason = "";
	private String myGrade = "1";// 铜牌

	private Handler mDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// For what == 1, the response text comes in the bundle under "data" and the request
			// parameters come in msg.obj.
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
	private boolean touzhuisShowing;
	private boolean tingshouisShowing;
	private boolean fengpanisShowing;
	private boolean jianadatouzhuisShowing;
	private int mConnectTime = 60000;
	private boolean mIsRunXmpp = true;
	final Handler mXmppHandler = new Handler();
	Runnable mXmppThread = new Runnable() {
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
	private String mTitleType = "";// 彩种标题类型
	private List<Map<String, Object>> mSelectList = new ArrayList<Map<String, Object>>();

	private ArrayList<View> list = new ArrayList<View>();
	List<Map<String, Object>> mFiveNumList1 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList2 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList3 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList4 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList5 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList12 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList22 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList32 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList42 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mFiveNumList52 = new ArrayList<Map<String, Object>>();

	List<Map<String, Object>> mThreeNumList1 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mThreeNumList2 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mThreeNumList3 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mThreeNumList12 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mThreeNumList13 = new ArrayList<Map<String, Object>>();

	List<Map<String, Object>> mTwoNumList1 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mTwoNumList2 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mTwoNumList12 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mOneNumList1 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mDxdsList1 = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> mDxdsList2 = new ArrayList<Map<String, Object>>();
	private boolean activityShow = false;

	private ShakeListenerUtils.OnShakeListener onShake = new ShakeListenerUtils.OnShakeListener() {
		@Override
		public void onShake() {
			// Vibrates only while this screen is shown and the betting popup is open.
			if (activityShow) {
				if (mSscViewPager != null) {
					if (mSscPopupWindow.isShowing()) {
						// 开始震动
						startVibrator();
					}
				}
			}
		}
	};
	private List<Integer> intList = new ArrayList<Integer>();
	Random random = new Random();

}
