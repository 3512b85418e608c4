package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.IssueBaseBean;
import com.bririvan.yalebao.model.IssueBean;
import com.bririvan.yalebao.model.IssueTimeBean;
import com.bririvan.yalebao.model.PreProfitAndLossMoneyBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.OkAndCanleDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class OldSscRoomPrimaryActivity extends BaseActivity implements
		View.OnClickListener {
	private String TAG = "SscRoomPrimaryActivity1";

	private TextView tv_earn_money;
	
	private Context context;
	private MyDialog1 myDialog1;

	/** 点击列表的某一项 跟投 **/
	OkAndCanleDialog gentouDialog;
	/** 上期期号及开奖结果 **/
	private TextView txt_pre_issue, txt_pre_issue_no;
	private ArrayList<ChatMsgEntity> groupData;

	/** 盈利或者亏损钱数 **/
	private PreProfitAndLossMoneyBean mPreProfitAndLossMoneyBean;

	private int memberId;
	/** 当前彩种Id **/
	private String lotteryid;

	/** 上期收获 **/
	private TextView iv_arrow;


	private String diyitiaoqihao;
	private String diyitiaojieguo;

	/** 判断是否可以投注的flag **/
	private boolean isInDate = true;

	private int i = 0;
	/** 是否在开奖中 **/
	public boolean isKaijianging;
	/**
	 * Set while an ordinary bet or a follow bet is being submitted.
	 */
	private boolean mIsNormalTou;
	private boolean mIsGenTou;
	protected int start_X;
	protected int start_Y;
	private float arr_x;
	private float arr_y;

	/**
	 * 弹出跟投对话框
	 */
	private void gentou(int groupposition) {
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

		// The checks run in this order. A closed betting window is reported before a sealed draw,
		// and both before an issue mismatch. Each case shows myDialog1 and leaves the follow
		// dialog closed.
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

		gentouDialog.show();

		gentouDialog.tv_money.setText(jine);
		gentouDialog.tv_qishu.setText(qihao);
		gentouDialog.tv_type.setText(type);
		gentouDialog.tv_user_name.setText(nickN + "");

		// The confirm listener is replaced on every opening, so it always submits the values of
		// the item last tapped.
		gentouDialog.btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				//既然已经点击过“跟投确定”了，就不允许重复点击了
				setgentouSureBtnIsEnable(false);
				
				// A playId that is not an integer is sent as 0.
				int mPlayId = 0;
				try {
					mPlayId = Integer.parseInt(playId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				// Marks the follow path, so a later setTouzhuBut call re-enables this confirm
				// button.
				mIsGenTou = true;
				touzhuAction(roleIdS, odds, type, jine, mPlayId);
			}
		});

	}

	/**
	 * Re-enables only the submit button whose flag is set. Each flag is cleared, so a second call
	 * does nothing.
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
	 * The grey drawable marks the disabled state visibly, not just by making the button
	 * unclickable.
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
	 * Flag codes: -4 returns to MainActivity, -2 and -3 show their dialogs, and 0 shows the server
	 * message.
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

	/** 当前期 **/
	public String currentIssue;

	/**
	 * Hides the arrow when it already shows an amount, so the old figure is not left up while the
	 * new issue loads. Every flag except -4 is handed to dealNowPreData.
	 */
	private void getCurrentIssue() {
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
								
								dealNowPreData(currIssueBean);
									
								}

						}
					}
				});
	}

	/** 延时发送投注提醒 **/
	private void yanshi1sSend(final String body) {
		try {
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one. The delay is 500 ms.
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
	 * Set by getCurrSecond only on flag 1; it keeps its old value otherwise.
	 */
	int timeLeft;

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
								// When parsing fails, diyitiaoqihao and diyitiaojieguo are shown
								// instead. dealPreDate is still called, with null, so it must
								// accept null.
								txt_pre_issue.setText(diyitiaoqihao);
								txt_pre_issue_no.setText(diyitiaojieguo);
							}
						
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
							// An issue of "0" hides the arrow. A bonus of exactly 0 leaves the
							// arrow and text unchanged.
							if ("0"
									.equals(mPreProfitAndLossMoneyBean
											.getIssue())) {
								iv_arrow.setVisibility(View.INVISIBLE);
							} else {
								if (mPreProfitAndLossMoneyBean.getBonus() != 0) {
									if (mPreProfitAndLossMoneyBean
											.getBonus() > 0) {
										iv_arrow.setEnabled(false);
										// A win is shown in red. A loss is shown in green with the
										// sign dropped, so -12.5 is passed to savePoint as 12.5
										// under "上期亏".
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
									// Waits 2000 ms, then animates only if preIssue matches the
									// reported issue. A result for any other issue just hides the
									// arrow. Positions are read when the runnable runs, after the
									// new text has been laid out.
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
	 * Returns the view's on-screen position as {x, y} in pixels.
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
	protected void startAnmi(TextView view) {
	
		// isAnimRunning is set in onAnimationStart and cleared 300 ms after the end. A call during
		// that span is ignored.
		if (isAnimRunning) {
			return;
		}
		
		// Offsets from the text to the arrow. X starts half the view's width to the left and Y
		// starts at zero; both end 10 px short of the arrow. E.g. text at (200, 800) and arrow at
		// (600, 300) give an end offset of (390, -510).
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
		
		// Shrinks from 2.5x to 0.2x about the view's top-left corner while fading out, all over
		// 2000 ms.
		ScaleAnimation sa = new ScaleAnimation(2.5f, 0.2f, 2.5f, 0.2f);
		sa.setDuration(2000);
		sa.setRepeatMode(Animation.RESTART);
		
		
		// false lets each child keep its own interpolator. FillAfter leaves the text faded and
		// shrunk once the set ends.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(sa);
		set.addAnimation(aa);
		set.addAnimation(ta);
		set.setFillEnabled(true);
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
				// The arrow appears 300 ms after the text lands, and only then can another
				// animation start.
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
}
