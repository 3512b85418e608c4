package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bririvan.yalebao.adapter.GroupChatMsgViewAdpater;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.face.FaceBean;
import com.bririvan.yalebao.face.FaceFragment;
import com.bririvan.yalebao.face.FaceUtil;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.ChatMsgModel;
import com.bririvan.yalebao.model.TouzhuBean;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.MyDialogYuECharge;
import com.bririvan.yalebao.weight.OkAndCanleDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Room activity for the old SSC lottery: betting, chat history, user balance
 * and the face picker.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements
		View.OnClickListener {
	private XMPPConnection connection;
	private EditText edit_jine;
	private Context context;

	private TextView txt_money_left;
	private ViewPager viewPagerFace;

	private RadioGroup layoutDotsFace;

	private List<FaceFragment> fragments;
	private PopupWindow popupWindowTouzhu;
	private MyDialog1 myDialog1;

	private double singlebet;
	private double minsinglebe;
	private MyDialogYuECharge dialogyuECharge;

	OkAndCanleDialog gentouDialog;

	// #emoji
	private ViewPager vp_emoji;

	private String TAG = "SscRoomPrimaryActivity1";

	String roomId;


	private String lotteryid;


	private String userAmount = "0";
	public String USERNAME = "";
	private String guid = "";


	private ListView list_group_chat;


	private ArrayList<ChatMsgEntity> groupData;

	private ImageView img_face;
	private ImageView img_emoji;



	private GroupChatMsgViewAdpater groupchatMsgViewAdpater;
	private int memberId;
	int page;
	private String nickName = "";
	private String userLogo = "";
	private int i = 0;
	private boolean isTopTen = false;
	boolean isRepeatMsg;
	public boolean isKaijianging;
	public String currentIssue;



	private void goTouzhu(final String roleId, final String Odds,
			final String roleName, final String touzhuJine, final int playStyleId) {

		// Clearing the field does not change touzhuJine, because the amount was passed in before
		// this point.
		if (edit_jine != null) {
			edit_jine.setText("");
		}

		// A closed round is checked before the amount. Every path that stops the bet calls
		// setTouzhuBut before leaving.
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

				double touzhuJineD = Double.parseDouble(touzhuJine);
				LogUtils.e(TAG, "userAmount:" + userAmount);
				// The minimum check compares the full double values. The message below prints the
				// minimum cut to int, so a minimum of 0.5 is shown as 0.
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
				} else if ((int) touzhuJineD > (int) singlebet) {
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
			}

			try {
				double touzhuJineD = Double.parseDouble(touzhuJine);
				double userAmountD = Double.parseDouble(userAmount);

				// userAmount starts as "0" and is only replaced by a server value. Until a balance
				// has been loaded, any positive bet opens the recharge dialog here.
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
			map.put("buytype", "3");
			// betstr is a comma-joined string: name, rule id, odds, amount. For example
			// "大,12,1.98,50".
			map.put("betstr", roleName + "," + roleId + "," + Odds + ","
					+ touzhuJine);
			map.put("money", "" + touzhuJine);
			RequestNet.get(context, AppConstants.URL_BETTING_ORDER, map,
					new StringCallback() {

						@Override
						public void onError(Call call, Exception e) {
							setTouzhuBut();
							// gentouDialog is dismissed here and in onResponse without a null
							// check, so it must be set before any bet is sent.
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
								// Flags other than -4, 0, -2, -3 and 1 do nothing beyond closing
								// the popup and keyboard above.
								if (touzhuBean == null) {
									LogUtils.e(TAG,
											"getCurrSecond-touzhuBean == null，获取失败");
								}
								else if (touzhuBean.getFlag() == -4) {
									activityStack.backToMain(
											MainActivity.class, context);
								}
								else if (touzhuBean.getFlag() == 0) {
									// If leftmoney is missing, the previous userAmount is kept and
									// shown again.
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
									// The bet is echoed into the chat as an '@'-joined record:
									// issue@type@amount@playId@odds@roleId@USERNAME. Message type
									// "2" tags it, and comMsg 1 places it on the user's own side.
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
									// isRepeatMsg is reset before the list is refreshed with the
									// new entry.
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
		map.put("pagesize", "10");
		map.put("page", "" + page);
		map.put("roomid", "" + roomId);
		LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ROOM_TOP_TEN_CHATS);
		RequestNet.get(context, AppConstants.URL_GET_ROOM_TOP_TEN_CHATS, map,
				new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "获取失败,getNextIssue-result:" + e);
						// The history request sets isTopTen on both success and failure. XMPP is
						// connected only after it returns, and only when there is no live
						// connection.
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
								// Loaded entries are appended after whatever groupData already
								// holds.
								for (int i = 0; i < data.size(); i++) {
									ChatMsgEntity chatMsgEntity = data.get(i);
									if (chatMsgEntity != null) {
										//0表示别人，1表示自己
										String nickNameStr = chatMsgEntity
												.getNickname();
										LogUtils.d(TAG, "nickNameStr:" + nickNameStr);
										// Ownership is decided by matching the nickname, not
										// memberId. A message with a null nickname throws at this
										// call.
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

									// Selecting position adapterCount scrolls the list to its last
									// row.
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
		// The placeholder stays on screen if the request fails, because onError leaves the text
		// unchanged.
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
						// baseDataObject is null when the JSON cannot be parsed, and it is still
						// passed on.
						dealUserAmount(baseDataObject);

					}

				});
	}

	private void initFace() {
		// The face tab gets the highlight color. The emoji tab is cleared to 0, which is
		// transparent.
		img_face.setBackgroundColor(-2894893);
		img_emoji.setBackgroundColor(0);
		vp_emoji.setVisibility(View.GONE);
		viewPagerFace.setVisibility(View.VISIBLE);
		layoutDotsFace.removeAllViews();

		fragments = new ArrayList<FaceFragment>();
		List<FaceBean> allFaces = FaceUtil.getFaceList(context,
				"face_default_string");
		int allSize = 0;
		if (allFaces != null) {
			// This is a ceiling division into pages of 27 faces. For example, 60 faces give 60/27
			// = 2 with a remainder, so 3 pages.
			if (allFaces.size() % 27 == 0) {
				allSize = allFaces.size() / 27;
			} else {
				allSize = allFaces.size() / 27 + 1;
			}
		}
		for (int i = 0; i < allSize; i++) {
			List<FaceBean> pageFaces = new ArrayList<FaceBean>();
			// Each page ends at (i + 1) * 27, except the last, which ends at the list size. For 60
			// faces the slices are 0–27, 27–54 and 54–60.
			int pagerCount = (i + 1) * 27;
			if (i == allSize - 1) {
				pagerCount = allFaces.size();
			}
			List<FaceBean> tempList = allFaces.subList(i * 27,
					pagerCount);
			pageFaces = new ArrayList<FaceBean>();
			pageFaces.addAll(tempList);
			// Every page gets a trailing delete key, so a full page holds 28 cells.
			FaceBean lastBean = new FaceBean();
			lastBean.setKey("[DELETE_ICON]");
			lastBean.setImageName("face_delete");
			pageFaces.add(lastBean);
			// A fragment is created only when its slice has more than one face. The dot below is
			// added for every page either way.
			if (tempList != null && tempList.size() > 1) {
				FaceFragment faceFragment = new FaceFragment();
				faceFragment.setFaces(pageFaces);
				faceFragment.setHandler(faceHandler);
				fragments.add(faceFragment);
			}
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
				// The dot picked by page index assumes dots and fragments line up one to one.
				RadioButton radioButton = (RadioButton) layoutDotsFace
						.getChildAt(position);
				radioButton.setChecked(true);
			}
		});

		// The first dot is checked so the indicator matches page 0 when the picker opens.
		RadioButton radioButton = (RadioButton) layoutDotsFace.getChildAt(0);
		radioButton.setChecked(true);
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);

		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return null == fragments ? 0 : fragments.size();
		}
	}

}
