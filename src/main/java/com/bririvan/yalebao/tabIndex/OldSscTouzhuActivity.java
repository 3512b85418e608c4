/*
 * Shows the entries picked on the room screen, lets the user set a multiplier and submits all
 * entries as one bet order. onCreate takes the entry list and ids from the intent extras and the
 * play list from the static OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity instance, which must
 * already exist. The multiplier field's watcher, the random-pick button and the clear button all
 * change or re-read mDataList and call initNum to redraw the totals. Submitting runs getTouzhuStr,
 * then touzhuAction, which posts through ApiClientVolley; mDataHandler passes the reply to
 * dealData. On success dealData clears the list, resets the room screen and closes this one.
 */
package com.bririvan.yalebao.tabIndex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscWillBuyListAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.model.TouzhuBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.volley.ApiClientVolley;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.MyDialogYuECharge;
import com.bririvan.yalebao.weight.OkAndCanleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;

/**
 *投注页面
 *
 */
public class OldSscTouzhuActivity extends BaseActivity implements OnClickListener{
	
	private String TAG="SscTouzhuActivity";
	private  TextView mCountTv,mMontyTv;
	private EditText mBeiEditText;
	private ImageView mJiXuanView,mZiXuanView;
	private ImageView mImageViewBut,mClearView;
	/**
	 * These four are filled from the intent extras in onCreate and stay null when the activity
	 * starts without extras; memberId and roomId then go out as the text "null".
	 */
	private String memberId;
	private String roomId;
	private String lotteryid;
	private String userAmount;
	private double singlebet;
	private double minsinglebe;
	private String currentIssue ;//当前期号
	private CheckBox mCheckBox;//用户协议的那个多选框；
	private  MyDialog1 myDialog1;//提示框
	private MyDialogYuECharge dialogyuECharge;
	OkAndCanleDialog gentouDialog;
	private ImageView iv_title_right;
	/**
	 * Assigned in onCreate before initView, which builds the three dialogs with it, so that order
	 * must be kept.
	 */
	private static Context context;
	private ApiClientVolley mApiClientVolley;
	private SscWillBuyListAdapter mAdapter;
	/**
	 * Each entry map holds "playId", "name", "dataStr", "showStr" and "num", with "num" parsed as
	 * an int by initNum and getTouzhuStr. The adapter gets this same list object, so every
	 * in-place change needs notifyDataSetChanged.
	 */
	private List<Map<String,Object>> mDataList=new ArrayList<Map<String,Object>>();
	/**
	 * getType picks a random index into this list; the switches in getType and shakeData only have
	 * cases for indices 0 to 8.
	 */
	private ArrayList<PlayStyleBaseBean> playStyleBaseBeans;
	private ListView mListView;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_zoushitu);
		mApiClientVolley=new ApiClientVolley(this);
		// Read from the room screen's static instance, so this screen must only be opened while
		// that instance is set.
		playStyleBaseBeans = OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.getPlayStyleBaseBeans();
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		if (bundle!=null) {
			// Unchecked cast of the serialized list; a missing key yields null, replaced by an
			// empty list so later loops and clear() never see null.
			mDataList=(List<Map<String, Object>>) bundle.getSerializable("resultList");
			if (mDataList==null) {
				mDataList=new ArrayList<>();
			}
			lotteryid=bundle.getString("lotteryid");
			memberId = bundle.getString("memberid");
			roomId = bundle.getString("roomid");
			currentIssue = bundle.getString("issue");
			userAmount=bundle.getString("userAmount");
		}
		// The steps below run in order: setTitle binds the title bar, initView needs context for
		// its dialogs, initData needs mListView from initView, and initNum reads the views
		// initView found.
		context=this;
		this.setTitle(View.GONE, View.VISIBLE,
				R.drawable.img_fj_fanhui, "时时彩投注", 0, View.GONE,
				View.GONE, 0, true);
		initView();
		initData();
		initNum();
	}
	
	
	private void initView() {
		mCheckBox=(CheckBox) findViewById(R.id.ck_xieyi);
		// Checked by default; getTouzhuStr refuses to submit while it is unchecked.
		mCheckBox.setChecked(true);
		mJiXuanView=(ImageView) findViewById(R.id.img_jixuan);
		mJiXuanView.setOnClickListener(this);
		mZiXuanView=(ImageView) findViewById(R.id.img_zixuan);
		mZiXuanView.setOnClickListener(this);
		myDialog1=new MyDialog1(context);
		dialogyuECharge=new MyDialogYuECharge(context);
		gentouDialog=new OkAndCanleDialog(context);
		
		mClearView=(ImageView) findViewById(R.id.clear_data_view);
		mClearView.setOnClickListener(this);
		mListView=(ListView) findViewById(R.id.ssc_buy_list);
		mBeiEditText=(EditText) findViewById(R.id.bei_tv);
		mMontyTv=(TextView) findViewById(R.id.money_tv);
		mCountTv=(TextView) findViewById(R.id.count_tv);
		mImageViewBut=(ImageView) findViewById(R.id.touzhu_action_but);
		mImageViewBut.setOnClickListener(this);
		// Set before the watcher is added, so this first "1" does not trigger the watcher.
		mBeiEditText.setText("1");
		mBeiEditText.addTextChangedListener(new TextWatcher() {
            //输入框编辑之后调用，s就是编辑后的值。
            public void afterTextChanged(Editable s) {
            }        
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            	// A 6th character is refused with a toast: the field goes back to its first 5, which
            	// fires this listener again and keeps the totals. A leading 0 is replaced by "1",
            	// which fires this listener again. Empty input is treated as multiplier 1.
            	if (mBeiEditText.getText().toString().length()==6) {
            		UiUtil.showToast("已超过单注限制金额");
            		mBeiEditText.setText(mBeiEditText.getText().subSequence(0, 5));
            		mBeiEditText.setSelection(mBeiEditText.length());
				}else if (mBeiEditText.getText().toString().length()>0) {
					String beis=mBeiEditText.getText()+"";
					if (beis.startsWith("0")) {
						mBeiEditText.setText("1");
						mBeiEditText.setSelection(mBeiEditText.length());
					}else {
						// Totals are redrawn before the adapter gets the new multiplier. For
						// example, with "25" typed and entries of num 1 and 2, the screen shows 75
						// bets and 150.
						initNum();
						if (mAdapter!=null) {
							int bei=Integer.valueOf(mBeiEditText.getText().toString());
							mAdapter.setmBieShu(bei);
							mAdapter.notifyDataSetChanged();
						}
					}
				}else{
					initNum();
					if (mAdapter!=null) {
						mAdapter.setmBieShu(1);
						mAdapter.notifyDataSetChanged();
					}
				}
            }
        });
	}
	
	/**
	 * The adapter is created only once, on the list object already in mDataList; later calls just
	 * refresh it.
	 */
	private void initData() {
		checkIsEmpty();
		if (mDataList!=null) {
			if (mAdapter==null) {
				mAdapter=new SscWillBuyListAdapter(OldSscTouzhuActivity.this,mDataList);
				mListView.setAdapter(mAdapter);
			}else {
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Sums "num" over all entries, multiplies by the multiplier (an empty field counts as 1) and
	 * prices each bet at 2. For example, entries of num 1, 2 and 1 with multiplier 3 give 12 bets
	 * and 24. It also re-runs checkIsEmpty, so any path that changes the list and calls this also
	 * updates the buttons.
	 */
	public void initNum(){
		checkIsEmpty();
		String beiStr=mBeiEditText.getText()+"";
		if (beiStr.equals("")) {
			beiStr="1";
		}
		int bei=Integer.valueOf(beiStr);
		int allNum=0;
		for (int i = 0; i < mDataList.size(); i++) {
			Map<String, Object> map=mDataList.get(i);
			int num=Integer.valueOf(map.get("num")+"");
			allNum+=num;
		}
		allNum*=bei;
		int allMoney=allNum*2;
		mMontyTv.setText(allMoney+"");
		mCountTv.setText("(共"+allNum+"注)");
	}
	
	
	/**
	 * Submit and clear are enabled only while the list has at least one entry; null and empty
	 * count the same.
	 */
	private void checkIsEmpty() {
		if (mDataList==null||mDataList.size()<=0) {
			mImageViewBut.setEnabled(false);
			mClearView.setEnabled(false);
		}else {
			mImageViewBut.setEnabled(true);
			mClearView.setEnabled(true);
		}
	}


	// 标题栏设置
		/**
		 * 
		 * @param left_tv_small
		 *            : 标题栏左边文字的显示状态，View.VISIBLE显示;View.GONE隐藏
		 * @param left_iv_small
		 *            : 标题栏左边图片的显示状态，View.VISIBLE显示;View.GONE隐藏
		 * @param left_img_id
		 *            : 标题栏左边图片
		 * @param title_name
		 *            : 中间标题栏要显示的文字
		 * @param img_title_v
		 *            : 未使用
		 * @param right_tv
		 *            : 标题栏右边文字的显示状态
		 * @param right_iv
		 *            : 标题栏右边图片的显示状态
		 * @param right_img
		 *            ：最右边图片
		 * @param isCircle_tv
		 *            : 未使用
		 */
		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		public void setTitle(int left_tv_small, int left_iv_small,
				int left_img_id, String title_name, int img_title_v,
				int right_tv, int right_iv, int right_img, boolean isCircle_tv) {
			TextView btn_title = (TextView) findViewById(R.id.btn_title);
			btn_title.setText(title_name);

			TextView tv_bt_title_left = (TextView) findViewById(R.id.tv_title_left);
			tv_bt_title_left.setVisibility(left_tv_small);

			ImageView iv_bt_title_left = (ImageView) findViewById(R.id.iv_title_left);
			iv_bt_title_left.setVisibility(left_iv_small);
			// Only iv_title_left has a case in onClickListener, so taps on the right-side title
			// views do nothing.
			iv_bt_title_left.setOnClickListener(onClickListener);
			iv_bt_title_left.setImageResource(left_img_id);

			TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
			tv_title_right.setVisibility(right_tv);
			tv_title_right.setOnClickListener(onClickListener);

			iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
			iv_title_right.setVisibility(right_iv);
			iv_title_right.setOnClickListener(onClickListener);
			iv_title_right.setImageResource(right_img);

		}

		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_title_left:
					// Closes this screen through the application's own finishActivity rather than
					// calling finish directly.
					CustomApplication.app.finishActivity(OldSscTouzhuActivity.this);
					break;
				default:
					break;
				}
			}
		};

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.img_zixuan:
				finish();
				break;
			case R.id.img_jixuan:
				getType();
				break;
			case R.id.clear_data_view:
				// The list is cleared in place, so the adapter, which holds the same object, sees
				// the change after notifyDataSetChanged.
				mDataList.clear();
				if (mAdapter!=null) {
					mAdapter.notifyDataSetChanged();
				}
				checkIsEmpty();
				// Asks the room screen to rebuild its nine views. A JSONException is only printed,
				// and the recount below still runs.
				try {
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView1();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView2();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView3();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView4();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView5();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView6();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView7();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView8();
					OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView9();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				initNum();
				OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.getCurrentNum();
				break;
			case R.id.touzhu_action_but:
				// Disabled first so repeated taps cannot send twice. Each refusal path in
				// getTouzhuStr and touzhuAction re-enables it, and so does dealData once a reply
				// arrives.
				mImageViewBut.setEnabled(false);
				// Cleared because getTouzhuStr appends to it.
				mShowStr="";
				getTouzhuStr();
				break;
			default:
				break;
			}
		}
		/**
		 * Overwritten with the first entry's playId on each submit and sent as "playid", while
		 * every entry also carries its own id inside betStr.
		 */
		String mPlayId="1";//默认是1
		private String mShowStr="";
		/**
		 * 封装要投注的参数
		 */
		private void getTouzhuStr() {
			if (!mCheckBox.isChecked()) {
				UiUtil.showToast(OldSscTouzhuActivity.this, "请阅读用户服务协议并同意");
				mImageViewBut.setEnabled(true);
			}else {
				if (mDataList!=null&&mDataList.size()>0) {
					String betStr="";//把要传的投注字符串，封装起来
					String beishu=mBeiEditText.getText()+"";
					if (beishu.equals("")) {
						beishu="1";
					}
					int allNum=0;int bei=Integer.valueOf(beishu);
					for (int i = 0; i < mDataList.size(); i++) {
						Map<String, Object> map=mDataList.get(i);
						int num=Integer.valueOf(map.get("num")+"");//每一个对象的注数
						allNum+=num;
						String showString=map.get("showStr")+"";
						String id=map.get("playId")+"";
						if (i==0) {
							mPlayId=map.get("playId")+"";
							betStr+=map.get("dataStr")+"$"+id+","+beishu+","+num*2*bei;
							mShowStr+=showString+""+num*bei*2;
						}else {
							betStr+="|"+map.get("dataStr")+"$"+id+","+beishu+","+num*2*bei;
							mShowStr+="|"+showString+""+num*bei*2;
						}
					}
					// Equal to the sum of the per-entry money values built in the loop.
					int allMoney=allNum*bei*2;
					System.out.println(betStr+"   "+allMoney);
					touzhuAction(betStr,allMoney,bei,mPlayId);
				}else {
					Toast.makeText(OldSscTouzhuActivity.this, "请选择号码投注", Toast.LENGTH_SHORT).show();
					mImageViewBut.setEnabled(true);
				}
			}
		}
		/**
		 * 投注
		 */
		private void touzhuAction(String berStr,int allMoney,int bei,String playId) {
			// The room screen's flag is read at send time; while it is set, nothing is sent, a
			// message dialog is shown and the button is re-enabled.
			if (OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.isKaijianging) {//封盘就不能下注
				myDialog1.setMessage("已封盘，停止下注");
				myDialog1.show();
				myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (myDialog1.isShowing()&&myDialog1!=null) {
							myDialog1.dismiss();
						}
					}
				});
				mImageViewBut.setEnabled(true);
			}else{
					// "ruleid" and "buytype" are fixed values, "Odds" carries the multiplier, and
					// the issue comes from the room screen at send time rather than from the issue
					// extra.
					HashMap<String, String> map=new HashMap<String, String>();
					map.put("lotteryid", lotteryid);
					map.put("memberid", memberId+"");
					map.put("playid", playId+"");
					map.put("ruleid", "1");
					map.put("roomid", roomId+"");
					map.put("issue", ""+OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.currentIssue);
					map.put("Odds", bei+"");
					map.put("buytype", "3");
					map.put("betstr", berStr);//注码（拼接）
					map.put("money", allMoney+"");//投注金额
					map.put("rolename", "");
					// Becomes "issue@entries@multiplier@money", for example
					// "issue@【1,2,3/name】4@2@4". On success dealData hands it to the room screen's
					// refreshChat.
					mShowStr=OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.currentIssue+"@"+mShowStr+"@"+bei+"@"+allMoney;
					System.out.println("投注参数"+map);
					// The reply is expected on mDataHandler with what 1, the response text under
					// "data" and the request map in msg.obj.
					mApiClientVolley.send(mDataHandler, "list_address_tag", 1, map, this, AppConstants.URL_BETTING_ORDER);
			}
		}
		/**
		 * Built when the activity is constructed, on the main thread, so handleMessage runs there
		 * and dealData may touch views. Only what 1 is handled.
		 */
		private Handler mDataHandler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(android.os.Message msg) {
				Bundle bundle = msg.getData();
				if (bundle != null) {
					switch (msg.what) {
					case 1:
						String response = bundle.getString("data");
						Map<String, String> paramMap=(Map<String, String>) msg.obj;
						dealData(response,paramMap);
						break;
					default:
						break;
					}
				}
				super.handleMessage(msg);
			}
		};
		private void dealData(String response,Map<String, String> map) {
			// Runs before any check, so the button comes back and the dialog closes even for an
			// empty or unparsable reply.
			mImageViewBut.setEnabled(true);
			gentouDialog.dismiss();
			LogUtils.d(TAG, "result:"+response);
			if (response!=null&&!"".equals(response)) {
				Gson gson = new Gson();
				TouzhuBean touzhuBean = null;
				try {
					// A parse failure is only printed; touzhuBean then stays null and is logged
					// below, and no dialog is shown.
					touzhuBean = gson.fromJson(response, TouzhuBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (touzhuBean == null) {
					LogUtils.e(TAG, "getCurrSecond-touzhuBean == null，获取失败");
				} else {
					// flag -4 returns to MainActivity, 0 and 100 show the server message, -2 and
					// -3 open their own dialogs, and 1 is success. Any other flag does nothing.
					int code = touzhuBean.getFlag();
					switch (code) {
					case -4:
						activityStack.backToMain(MainActivity.class,context);
						break;
					case 0:
						myDialog1.setMessage(touzhuBean.getMsg());
						myDialog1.show();
						myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (myDialog1.isShowing()&&myDialog1!=null) {
									myDialog1.dismiss();
								}
							}
						});
						break;
					case -2:
						showDownWireDialog();
						break;
					case -3:
						ShowFengjinDialog();
						break;
					case 1: 
						LogUtils.d(TAG, "投注成功");
						// The balance is replaced only when the reply carries leftmoney.
						if (touzhuBean.getLeftmoney()!=null) {
							String result=touzhuBean.getLeftmoney();
							LogUtils.d("获取成功", "投注接口返回的余额"+result);
							userAmount=result;
						}
						mDataList.clear();
						mAdapter.notifyDataSetChanged();
						checkIsEmpty();
						// Must run before mShowStr is reset below, because refreshChat receives
						// the string built in touzhuAction.
						OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.refreshChat(mShowStr);
						System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$"+mShowStr);
						try {
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView1();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView2();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView3();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView4();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView5();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView6();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView7();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView8();
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.initView9();
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.getCurrentNum();
						// The room screen's popup may be null, so it is dismissed only when
						// present.
						if (OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.mSscPopupWindow!=null) {
							OldSscRoomPrimaryActivity.mSscRoomPrimaryActivity.mSscPopupWindow.dismiss();
						}
						mShowStr="";
						UiUtil.showToast(this, touzhuBean.getMsg());
						// Runs after the list is cleared, so the totals show 0, just before this
						// screen closes.
						initNum();
						finish();
						break;
					case 100:
						myDialog1.setMessage(touzhuBean.getMsg());
						myDialog1.show();
						myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (myDialog1.isShowing()&&myDialog1!=null) {
									myDialog1.dismiss();
								}
							}
						});
						break;
					default:
						break;
					}
				}
			} else {
				LogUtils.e(TAG, "result:"+response);
			}
		}
		
		/**
		 * Picks a random play index, has shakeData fill intList, formats the numbers and appends
		 * one new entry. For example, type 3 with digits 4 and 7 gives dataStr "4,7", showStr
		 * "【4,7/name】" and num "2". Type 0 with 3,0,8,8,1 gives dataStr "3/0/8/8/1". An empty play
		 * list makes nextInt throw.
		 */
		private void getType() {
			int type=random.nextInt(playStyleBaseBeans.size());
			PlayStyleBaseBean baseBean=playStyleBaseBeans.get(type);
			
			shakeData(type);
			String dataStr="";
			String showStr="";
			String dxdsStr="";
			for (int i = 0; i < intList.size(); i++) {
				int num=intList.get(i);
				switch (type) {
				// Types 0, 1, 2 and 5 join dataStr with "/"; types 3, 4, 6 and 7 join it with ",";
				// showStr always uses ",".
				case 0:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+"/"+num;
					}
					break;
				case 1:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+"/"+num;
					}
					break;
				case 2:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+"/"+num;
					}
					break;
				case 3:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+","+num;
					}
					break;
				case 4:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+","+num;
					}
					break;
				case 5:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+"/"+num;
					}
					break;
				case 6:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+","+num;
					}
					break;
				case 7:
					if (i==0) {
						showStr=showStr+num;
						dataStr+=num;
					}else {
						showStr=showStr+","+num;
						dataStr=dataStr+","+num;
					}
					break;
				// Each value 0 to 3 maps to one of four labels. dataStr gets the labels joined by
				// "/", while showStr keeps the raw numbers.
				case 8://大小单双
					String numStr="";
					switch (num) {
					case 0:
						numStr="大";
						break;
					case 1:
						numStr="小";
						break;
					case 2:
						numStr="单";
						break;
					case 3:
						numStr="双";
						break;
					default:
						break;
					}
					if (i==0) {
						showStr=showStr+num;
						dxdsStr+=numStr;
					}else {
						showStr=showStr+","+num;
						dxdsStr=dxdsStr+"/"+numStr;
					}
					// Reassigned on every pass, so after the loop it holds all the labels.
					dataStr=dxdsStr;
					break;
				default:
					break;
				}
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("playId", baseBean.getId());
			map.put("name", baseBean.getPlayName());
			map.put("dataStr", dataStr);
			map.put("showStr", "【"+showStr+"/"+baseBean.getPlayName()+"】");
			// Only type 3 counts as 2 bets per entry; every other handled type counts as 1.
			switch (type) {
			case 0:
				map.put("num", "1");
				break;
			case 1:
				map.put("num", "1");
				break;
			case 2:
				map.put("num", "1");
				break;
			case 3:
				map.put("num", "2");
				break;
			case 4:
				map.put("num", "1");
				break;
			case 5:
				map.put("num", "1");
				break;
			case 6:
				map.put("num", "1");
				break;
			case 7:
				map.put("num", "1");
				break;
			case 8:
				map.put("num", "1");
				break;
			default:
				break;
			}
			// Appended to the shared list and then counted by initNum, which also enables the
			// submit and clear buttons.
			mDataList.add(map);
			mAdapter.notifyDataSetChanged();
			initNum();
		}
		
		/**
		 * Replaced on each shakeData call and read by getType right after it.
		 */
		private List<Integer> intList = new ArrayList<Integer>();
		Random random=new Random();
		// 各个玩法 来获取不同个数、以及不同范围的数字
		private void shakeData(int type) {
			intList = new ArrayList<Integer>();
			switch (type) {
			case 0:
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				break;
			case 1:
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				break;
			case 2:
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				break;
			case 3:
				intList = pickDistinctDigits(2);
				break;
			case 4:
				intList = pickDistinctDigits(3);
				break;
			case 5:
				intList.add(random.nextInt(10));
				intList.add(random.nextInt(10));
				break;
			case 6:
				intList = pickDistinctDigits(2);
				break;
			case 7:
				intList = pickDistinctDigits(1);
				break;
			case 8:
				intList.add(random.nextInt(4));
				intList.add(random.nextInt(4));
				break;
			default:
				break;
			}
		}
		// 从[0,10)中取出count个互不相同的整数
		private List<Integer> pickDistinctDigits(int count) {
			Random rand = new Random();
			List<Integer> list = new ArrayList<Integer>();
			// Marks which of 0..9 are already taken. The loop never ends if count is above 10, so
			// callers may ask for at most 10 numbers.
			boolean[] used = new boolean[10];
			int randInt = 0;
			for (int j = 0; j < count;) {
				do {
					randInt = rand.nextInt(10); // 返回[0,10)集合中的整数
				} while (used[randInt]);
				used[randInt] = true;
				System.out.println(randInt); // 打印产生的随机整数
				list.add(randInt);
				j++;
			}
			return list;
		}
		
}
