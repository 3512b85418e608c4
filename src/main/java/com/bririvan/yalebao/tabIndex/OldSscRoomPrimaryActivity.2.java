package com.bririvan.yalebao.tabIndex;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.GroupChatMsgViewAdpater;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.face.FaceEditText;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Chat room screen for one room, chosen by the roomId, roomName, parentid, lotteryid and
 * room_level extras. onCreate reads the extras before init() so the odds popups receive them,
 * starts the XMPP runnable and starts a repeating 5-second timer.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private String TAG = "SscRoomPrimaryActivity1";

	private Context context;

	private RelativeLayout rel_root;



	ShakeListenerUtils shakeListener;// 摇一摇
	private Vibrator vibrator;
	/**
	 * Points at the most recently created instance so other classes can reach the open room. It is
	 * overwritten by each new onCreate.
	 */
	public static OldSscRoomPrimaryActivity mSscRoomPrimaryActivity;

	private MyDialog1 myDialog1;

	private MyDialogCancelAndOk myDialogCancelAndOk;

	private MyDialogForbidBibi myDialogForbidBibi;

	private FaceEditText edit_shuru;

	private TextView txt_current_issue, txt_pre_issue, txt_time_left,
			txt_money_left, txt_pre_issue_no, tv_tishi, tv_game_time;

	private View viewTouzhu, viewNearlyTen, emptyView;

	private LinearLayout lin_0, lin_nearly_ten, ll_jiezhi, ll_shangyiqi;

	private RelativeLayout lin_user_amount;

	private double sumbet = 0;
	private double singlebet = 0;
	private double minsinglebe = 0;
	private int room_level = 0;

	private ListView list_group_chat, list_kaijiang;

	private GroupChatMsgViewAdpater groupchatMsgViewAdpater;

	private ArrayList<ChatMsgEntity> groupData;

	private ImageView img_xiala, img_biaoqing, img_touzhu, img_fasong,
			img_face, img_emoji;

	private Button btn_touzhu1;

	private AlwaysMarqueeTextView tv_jinji_tongzhi;

	private TextView tv_earn_money, iv_arrow;
	// 封禁时使用
	private String lotteryid;
	private ChatMsgEntity itemChatMsgEntity;

	private int screenHeight; // 屏幕高度


	private int keyHeight; // 软件盘弹起后所占高度阀值

	OkAndCanleDialog gentouDialog;

	private ApiClientVolley mApiClientVolley;

	private TextView tv_begin_time;


	public void setUserAmount(String userAmount) {
		this.userAmount = userAmount;
	}

	private Calendar calendar;

	RollView tv_title;
	private LinearLayout mSscTypeLayout;

	private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<>();

	public ArrayList<PlayStyleBaseBean> getPlayStyleBaseBeans() {
		return playStyleBaseBeans;
	}

	public void setPlayStyleBaseBeans(
			ArrayList<PlayStyleBaseBean> playStyleBaseBeans) {
		this.playStyleBaseBeans = playStyleBaseBeans;
	}

	private String parentid;

	private MyDialogYuECharge dialogyuECharge;
	private WindowManager windowManager;
	private ImageView img;
	String roomId;// 房间号

	private boolean tingshouisShowing;
	private View contentView;

	public String USERNAME = "";
	public String PASSWORD = "";

	private String userAmount = "0";
	private MyOddsPopuWindow myOddsPopuWindow;

	private NewMyOddsPopuWindow newMyOddsPopuWindow;

	/**
	 * Starts at 2 because initText already shows titles 0 and 1. The roll listener carries on from
	 * the third title and wraps with the modulo.
	 */
	int mNumber = 2;
	String[] mTitles = { "VIP\u623f\u95f41", "VIP\u623f\u95f42", "VIP\u623f\u95f43" };
	private int i = 0;

	int twoMinutes;
	private TimerTask twoMinutesTimerTask;
	private Timer timer = new Timer();

	AbsListView.OnScrollListener onScrollListener;
	View.OnFocusChangeListener onFocusChangeListener;
	View.OnKeyListener onKey;

	// 是否独立线程运行
	private boolean mIsRunXmpp;
	private int mConnectTime;
	String roomName;
	final Handler mXmppHandler;
	Runnable mXmppThread;

	private ShakeListenerUtils.OnShakeListener onShake;

	/**
	 * Runs on the Timer's own thread, so it only posts what=0 to handler120Second instead of
	 * touching views.
	 */
	class TwoMinutesTimerTask extends TimerTask {
		@Override
		public void run() {
			handler120Second.sendEmptyMessage(0);
		}
	}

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
		// The onShake value is read here. Assigning the field after this line does not reach
		// shakeListener.
		shakeListener.setOnShake(onShake);

		contentView = LayoutInflater.from(context).inflate(
				R.layout.ssc_activity_room_primary, null);
		isFirst();
		tingshouisShowing = true;
		tv_begin_time = (TextView) contentView
				.findViewById(R.id.tv_begin_time);

		ll_jiezhi = (LinearLayout) contentView.findViewById(R.id.ll_jiezhi);
		mSscTypeLayout = (LinearLayout) contentView
				.findViewById(R.id.ssc_type_lay);
		mSscTypeLayout.setVisibility(View.GONE);
		emptyView = LayoutInflater.from(context).inflate(
				R.layout.layout_empty_view, null);
		tv_tishi = (TextView) emptyView.findViewById(R.id.tv_tishi);
		tv_tishi.setText("获取中...");

		viewNearlyTen = LayoutInflater.from(context).inflate(
				R.layout.layout_kaijiang_popwxindow, null);
		list_kaijiang = (ListView) viewNearlyTen
				.findViewById(R.id.list_kaijiang);
		// Until list_kaijiang has rows it shows emptyView with "获取中...".
		list_kaijiang.setEmptyView(emptyView);
		setContentView(contentView);

		CustomApplication.app.addActivity(this);
		Bundle bd = getIntent().getExtras();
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
			// The three bet limits are read only when room_level is present. Otherwise they stay
			// 0.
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

		// Must follow reading the extras, because init passes parentid, room_level and lotteryid
		// to the odds popups and the chat adapter.
		init();
		initFace();

		if (roomName != null) {
			mTitles = roomName.split(",");
			// split always yields at least one element, so the modulo below never divides by zero.
			// For "A,B,C", initText shows A and B, then the roll goes C, A, B, C… A single name
			// skips initText.
			if (mTitles.length > 1) {
				tv_title.initText(mTitles[0], mTitles[1]);
			}
			tv_title.setOnPreTextChangeListener(new RollView.OnPreTextChangeListener() {

				@Override
				public void SetOnPreTextChangeListener(TextView tv) {
					tv.setText(mTitles[mNumber % mTitles.length]);
					mNumber++;
				}
			});
		}
		getMissNum();

		// The flag is set before the runnable is posted, so it is already true when the first run
		// starts.
		mIsRunXmpp = true;
		mXmppHandler.postDelayed(mXmppThread, mConnectTime);

		// Created only once per instance. The first tick fires at once (delay 0), then every 5000
		// ms. twoMinutes is reset to 120 when the task is created.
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
		getPreProfitAndLoseMoney();
	}

	/**
	 * 首次进入安装在共享首选项记录状态
	 * **/
	public void isFirst() {
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		preferences = getSharedPreferences(MainActivity.getAppVersionCode(this),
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
	 * Separate "touzhu" file, so these keys do not clash with isFirst's. After the first time, the
	 * bet guide shows only when today is exactly the stored day + 1. For example, stored 10 opened
	 * on the 11th shows it and stores 11; opened on the 13th it shows nothing and keeps 10.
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
	 * Adds a full-screen image as its own window above the activity. Tapping it removes it.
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
		params.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
		params.format = 1;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = Utility.getScreenWidth(this);
		params.height = Utility.getScreenWidthHeight(this);

		windowManager.addView(img, params);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Removes whatever view the img field holds when tapped.
				windowManager.removeView(img);
			}

		});

	}

	private void init() {

		initTouzhuView();

		tv_earn_money = (TextView) contentView.findViewById(R.id.tv_earn_money);
		iv_arrow = (TextView) contentView.findViewById(R.id.iv_arrow);

		tv_earn_money.setVisibility(View.INVISIBLE);
		iv_arrow.setVisibility(View.INVISIBLE);

		btn_touzhu1 = (Button) viewTouzhu.findViewById(R.id.btn_touzhu1);

		screenHeight = CustomApplication.app.displayMetrics.heightPixels; // 获取屏幕高度
		// A third of the screen height, used as the keyboard-open threshold, e.g. 1920 px gives
		// 640.
		keyHeight = screenHeight / 3;

		myDialog1 = new MyDialog1(context);

		myDialogCancelAndOk = new MyDialogCancelAndOk(context);

		groupData = new ArrayList<>();

		gentouDialog = new OkAndCanleDialog(context);

		dialogyuECharge = new MyDialogYuECharge(context);
		myOddsPopuWindow = new MyOddsPopuWindow(context, parentid);// 赔率赋值
		newMyOddsPopuWindow = new NewMyOddsPopuWindow(context, parentid,
				room_level, lotteryid);

		myDialogForbidBibi = new MyDialogForbidBibi(context);
		// Each action uses itemChatMsgEntity, so it must be set before this dialog is shown. Ban
		// asks for confirmation first, and confirming closes both dialogs.
		myDialogForbidBibi.setOnButtonGroupClick(new MyDialogForbidBibi.MyDialogListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_cancle:
					myDialogForbidBibi.dismiss();
					break;
				case R.id.btn_confirm:
					setUserNobibiState(itemChatMsgEntity);
					myDialogForbidBibi.dismiss();
					break;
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
		// The onKey and onFocusChangeListener values are read here. Later assignments to those
		// fields are not attached.
		edit_shuru.setOnKeyListener(onKey);
		edit_shuru.setOnFocusChangeListener(onFocusChangeListener);

		// 投注框
		lin_0 = (LinearLayout) contentView.findViewById(R.id.lin_0);
		lin_0.setVisibility(View.GONE);

		tv_game_time = (TextView) contentView.findViewById(R.id.tv_game_time);
		tv_game_time.setVisibility(View.GONE);
		txt_current_issue = (TextView) contentView
				.findViewById(R.id.txt_current_issue);
		txt_current_issue.setText("?");
		txt_time_left = (TextView) contentView.findViewById(R.id.txt_time_left);
		txt_money_left = (TextView) contentView
				.findViewById(R.id.txt_money_left);
		// Activity-level findViewById works only because setContentView ran before init().
		findViewById(R.id.ll_bg).setVisibility(View.GONE);

		txt_pre_issue = (TextView) contentView.findViewById(R.id.txt_pre_issue);
		txt_pre_issue.setText("?");
		txt_pre_issue_no = (TextView) contentView
				.findViewById(R.id.txt_pre_issue_no);
		txt_pre_issue_no.setText("?  ?  ?  ?  ?");

		txt_pre_issue_no.setOnClickListener(this);

		lin_nearly_ten = (LinearLayout) contentView
				.findViewById(R.id.lin_nearly_ten);
		lin_nearly_ten.setOnClickListener(this);

		ll_shangyiqi = (LinearLayout) contentView
				.findViewById(R.id.ll_shangyiqi);

		lin_user_amount = (RelativeLayout) contentView
				.findViewById(R.id.lin_user_amount);
		lin_user_amount.setOnClickListener(this);

		list_group_chat = (ListView) contentView.findViewById(R.id.list_touzhu);
		// Same rule as above: onScrollListener is taken as it is at this moment.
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

		// The adapter shares the groupData list, so messages added to groupData appear once the
		// adapter is notified.
		if (groupchatMsgViewAdpater == null) {
			groupchatMsgViewAdpater = new GroupChatMsgViewAdpater(context,
					groupData, mItemClickHandler, lotteryid);
			list_group_chat.setAdapter(groupchatMsgViewAdpater);
		}
		setTitle(0, 0, R.drawable.img_fj_fanhui, "", 0, View.GONE, 0,
				R.drawable.img_add, true);

		rel_root = (RelativeLayout) contentView.findViewById(R.id.rel_root);

		// Runs after rel_root is found, in case the emoji bar uses it.
		initEmojiBar();

		initUserDatas();

		// 获取最近的聊天纪录
		getTopTenChats();
		registerNetReceiver();
	}

}
