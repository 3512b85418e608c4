package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.model.IssueBaseBean;
import com.bririvan.yalebao.model.IssueBean;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.model.PlayStyleBean;
import com.bririvan.yalebao.model.TouzhuBean;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.volley.ApiClientVolley;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.MyDialogYuECharge;
import com.bririvan.yalebao.weight.MyOddsPopuWindow;
import com.bririvan.yalebao.weight.OkAndCanleDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room activity for the old SSC lottery: previous-issue results, user balance,
 * play-style data, bet submission and the chat message shown after a bet.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = "SscRoomPrimaryActivity1";

    private Context context;

    private TextView txt_money_left;
    /**
     * Kept as text and parsed again for each balance comparison and label update.
     */
    private String userAmount = "0";

    private ApiClientVolley mApiClientVolley;
    private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<PlayStyleBaseBean>();


    private ImageView img_touzhu;

    public String USERNAME = "";


    private int memberId;
    private String nickName = "";private String userLogo = "";
    private int i = 0;
    boolean isRepeatMsg;

    public boolean isKaijianging;

    private EditText edit_jine;

    String roomId;

    private TextView txt_pre_issue;

    private TextView txt_pre_issue_no;

    private MyDialog1 myDialog1;

    OkAndCanleDialog gentouDialog;
    private ArrayList<ChatMsgEntity> groupData;
    private String lotteryid;
    /**
     * Lower single-bet limit. At its default of 0, any non-negative amount passes this check.
     */
    private double minsinglebe;
    private MyOddsPopuWindow myOddsPopuWindow;
    private PopupWindow popupWindowTouzhu;
    private String preIssue;
    private boolean shangqijieguoisShowing;
    private double singlebet;
    int timeLeft;
    private TimerTask twoMinutesTimerTask;
    public String currentIssue;
    private String myGrade;
    private Handler mDataHandler;
    private boolean mIsRunXmpp;
    private boolean activityShow;

    @Override
    public void onStop() {
        // Both flags are cleared before the superclass stop runs.
        mIsRunXmpp = false;
        activityShow = false;
        super.onStop();
    }

    private MyDialogYuECharge dialogyuECharge;

    /**
     * Applies the previous-issue response. Flag -4 returns to MainActivity, -2 shows the down-wire
     * dialog, -3 shows the Fengjin dialog, and 0 does nothing. Only flag 1 with a result updates
     * the issue, the numbers and the reminder.
     */
    private void dealPreDate(IssueBean issueBean) {
        if (issueBean == null) {
            // A null response immediately requests the previous issue again. No retry limit is
            // kept here.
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
            String resultTIME = "";
            if (issueBean.getFlag() == 1 && issueBaseBean != null) {
                issueBean.getRealWin();
                preIssue = issueBaseBean.getIssue();
                String resultTime = issueBaseBean.getResult_Time();
                LogUtils.i(TAG, "resultTime:" + resultTime);
                if (null != resultTime && !"".equals(resultTime)) {
                    // Characters 11 to 15 are taken, which is the HH:mm part when the value has
                    // the layout "yyyy-MM-dd HH:mm:ss". A non-empty value shorter than 16
                    // characters throws StringIndexOutOfBoundsException here.
                    resultTIME = resultTime.substring(11, 16);  //开奖时间
                    LogUtils.i(TAG, "resultTIME:" + resultTIME);
                }
                // getRealResult must be non-null. Commas become spaces, so "1,2,3,4,5" is shown as
                // "1 2 3 4 5".
                String realResult = issueBaseBean.getRealResult().replace(",", " ");
                String sumValue = issueBaseBean.getSumValue();
                int status = issueBaseBean.getStatus();

                //新的一期：显示期号，号码先用问号占位
                String nowxianshi = txt_pre_issue.getText().toString();
                // A new issue number resets the drawn numbers to question marks. Later responses
                // for the same issue only replace them. preIssue must be non-null here.
                if (!preIssue.equals(nowxianshi)) {
                    txt_pre_issue.setText("" + preIssue);
                    txt_pre_issue_no.setText("?  ?  ?  ?  ?");
                }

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
                    if (timeLeft > 0) {
                        String body = "【" + preIssue + "期】" + "开奖[" + resultTIME + "]:" + realResult.replaceAll(" ", " ");
                        sendTouzhuRemindMsg(body);
                        shangqijieguoisShowing = false;
                    }
                }
                // The two-minute task is cancelled and cleared the first time status reaches 4 or
                // more. Because the balance and profit reloads sit inside the null check, they run
                // only once per task.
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
     * Applies the balance response. A null object is ignored. Flag -4 also reaches the second
     * chain, which has no branch for it.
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
                // userAmount is stored before it is parsed. An unparsable result is therefore kept
                // for later bet checks even though the label keeps its old text.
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
            // The list is stored even when the odds popup is missing, but rule lists are only
            // requested while the popup exists.
            playStyleBaseBeans = playStyleBean.getResult();
            if (myOddsPopuWindow != null) {
                myOddsPopuWindow.setPlayStyleData(playStyleBaseBeans);
                if (playStyleBaseBeans.size() != 0) {
                    // One rule request is sent per play style, indexed by position. This loop's i
                    // hides the field of the same name.
                    for (int i = 0; i < playStyleBaseBeans.size(); i++) {
                        getPlaytListRule(i, getPlayStyleId(i));
                    }
                }
            } else {
                LogUtils.e(TAG, "playStyleBaseBeans==null");
            }

        }

    }


    private JSONObject mMissJsonObject;
    /**
     * 获取缺省号码
     */
    private void getMissNum() {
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
                                    flag=jsonObject.getInt("flag");

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
                                        // On any failure mMissJsonObject keeps its previous value.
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
     * Checks run in this order: closed market, empty amount, lower and upper single-bet limits,
     * then balance. Every rejection calls setTouzhuBut before leaving. Only a bet that passes
     * every check is sent.
     */
    public void touzhuAction(String roleId, String Odds, String roleName, String touzhuJine, int playStyleId) {

        // The amount field is cleared before any check runs, so it is empty even when the bet is
        // rejected.
        if (edit_jine != null) {
            edit_jine.setText("");
        }

        // While isKaijianging is true, every bet is refused, whatever the amount.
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
                } else if ((int) touzhuJineD > (int) singlebet) {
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
            }


            try {
                double touzhuJineD = Double.parseDouble(touzhuJine);
                double userAmountD = Double.parseDouble(userAmount);


                //比较余额
                if (touzhuJineD > userAmountD) {
                    LogUtils.e("" + TAG, "投注金额" + touzhuJineD);
                    LogUtils.e("" + TAG, "用户余额" + userAmountD);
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
            }
            // On success dealData reads back issue, rolename, money, playid, Odds and ruleid from
            // its map, so these key names must stay in step with it.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("lotteryid", lotteryid);
            map.put("memberid", "" + memberId);
            map.put("playid", "" + playStyleId);
            map.put("ruleid", "" + roleId);
            map.put("roomid", "" + roomId);
            map.put("issue", "" + currentIssue);
            map.put("Odds", "" + Odds);
            map.put("buytype", 3 + "");
            // betstr joins name, rule id, odds and amount with commas. For example, name "A", rule
            // "7", odds "1.98" and amount "10" give "A,7,1.98,10".
            map.put("betstr", roleName + "," + roleId + "," + Odds + "," + touzhuJine);
            map.put("money", "" + touzhuJine);
            map.put("rolename", roleName);

            mApiClientVolley.send(mDataHandler, "list_address_tag", 1, map, this, AppConstants.URL_BETTING_ORDER);
        }
    }

    /**
     * Applies the bet response. Code 100 only shows its message. Codes 0 and 1 both refresh the
     * balance and show or record the result, but only code 1 adds the bet to the chat list.
     */
    private void dealData(String s, Map<String, String> map) {
        // gentouDialog must be non-null. The dialogs, the popup and the soft keyboard are reset
        // before the response is examined, so an empty reply also resets them.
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
                case 0:

                    // A missing leftmoney keeps the previous userAmount, which is then shown
                    // again.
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


                    String touzhuQihao = map.get("issue");
                    String touzhuType = map.get("rolename");
                    String touzhujine = map.get("money");
                    String touzhuPlayId = map.get("playid");
                    String touzhuOdds = map.get("Odds");
                    String touzhuRoleId = map.get("ruleid");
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
                    // The entity is appended before its repeat flag is set. It is the same object
                    // in the list, so the flag is in place before refeshChatListView runs.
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
     * Builds the chat entry the same way as the successful-bet branch of dealData. Keep the two
     * sets of fields alike.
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


    private void dealpeilv2(PlayStyleBean paymentModel) {
        if (paymentModel == null) {
            LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
        } else if (paymentModel.getFlag() == -4) {
            activityStack.backToMain(com.bririvan.yalebao.base.MainActivity.class, context);
        } else if (paymentModel.getFlag() == 0) {
            UiUtil.showToast(context, paymentModel.getMsg() + "");
        } else if (paymentModel.getFlag() == -2) {
            showDownWireDialog();
        } else if (paymentModel.getFlag() == -3) {
            ShowFengjinDialog();
        } else if (paymentModel.getFlag() == 1) {
            playStyleBaseBeans = paymentModel.getResult();
            // The bet button is enabled only for a non-empty play-style list. A null or empty list
            // disables it.
            if (playStyleBaseBeans != null && playStyleBaseBeans.size() > 0) {
                img_touzhu.setEnabled(true);
            } else {
                img_touzhu.setEnabled(false);
            }
        }
    }




}
