package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bririvan.yalebao.adapter.GroupChatMsgViewAdpater;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.model.GetTotalInfoBean;
import com.bririvan.yalebao.model.IssueBaseBean;
import com.bririvan.yalebao.model.IssueBean;
import com.bririvan.yalebao.model.PlayStyleBean;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "SscRoomPrimaryActivity1";
    private Context context;
    private String lotteryid;
    private String parentid;
    private TextView tv_begin_time;
    private Timer timer = new Timer();
    private TimerTask currentIssueTimerTask;

    class CurrentIssueTimerTask extends TimerTask {
        @Override
        public void run() {
            // 每隔1秒取一次当前期任务
            handlerCurrentIssue.sendEmptyMessage(0);
        }
    }

    private Calendar calendar;
    int timeLeft;
    private Date serverDate;
    private int userNoBibiState;
    private String userNoBibiEndTime;

    /**
     * Compares the server time in epoch seconds with userNoBibiEndTime, which is parsed as
     * seconds. serverDate must already be set from the current issue. A non-numeric end time
     * leaves userNoBibiState unchanged, and a null one skips the update.
     */
    private void setNobibiStateByServerTime() {
        if (userNoBibiEndTime != null) {
            try {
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

    private MyReceiver receiverNet = null;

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

    private String guid = "";

    /**
     * Posting to the list's own thread lets callers on any thread refresh the adapter, which has
     * to happen on the UI thread. If the list or adapter is not created yet, the call does
     * nothing.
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

    private LinearLayout ll_jiezhi;
    /**
     * Starts true. A lotteryid outside 1, 2, 3 and 5 never reassigns it, so the previous result is
     * kept.
     */
    private boolean isInDate = true;

    /**
     * Loads the totals in one request. A reply that fails to parse, or that carries flag 0,
     * changes nothing apart from closing the loading dialog.
     */
    private void get4() {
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
                LogUtils.e(TAG, "获取失败,get4-result:" + e);
            }

            @Override
            public void onResponse(String s) {
                // The loading dialog is closed on both the error path and the response path, so it
                // is never left open.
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
                        // myGrade is stored before the issue data is handled, so it is already set
                        // for anything that reads it during the steps below.
                        myGrade = getTotalInfoBean.getUsergrade();
                        IssueBean getnowPreIssue = getTotalInfoBean.getGetCurrentIssue();
                        dealNowPreData(getnowPreIssue);
                        IssueBean getPreIssue = getTotalInfoBean.getGetPreIssue();
                        dealPreDate(getPreIssue);
                        BaseDataObject getUserAmount = getTotalInfoBean.getGetUserAmount();
                        dealUserAmount(getUserAmount);
                        PlayStyleBean playtypelist = getTotalInfoBean.getPlaytypelist();
                        dealpeilv2(playtypelist);
                    }
                }
            }
        });
    }

    private String myGrade;

    /**
     * Applies the current-issue reply. A null issue shows a toast and stops. Flag -4 returns to
     * MainActivity before any view is touched.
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
        serverDate = DateUtil.getDateFromTimeString(currentServerTime, "yyyy-MM-dd HH:mm:ss");
        // Must run after serverDate is assigned, because the no-bibi check reads it.
        setNobibiStateByServerTime();

        Date startDate;
        Date endDate;
        // The first 11 characters of a yyyy-MM-dd HH:mm:ss time are the date plus its trailing
        // space, so appending "09:00:00" rebuilds a full timestamp in the same pattern. A curtime
        // shorter than 11 characters makes substring throw.
        String begindate = currentServerTime.substring(0, 11);

        // 判断时间大小
        if ("1".equals(lotteryid)) {
            tv_game_time.setText("本游戏开售时间为09：00-23：55");
            startDate = DateUtil.getDateFromTimeString(begindate + "09:00:00", "yyyy-MM-dd HH:mm:ss");
            endDate = DateUtil.getDateFromTimeString(begindate + "23:55:00", "yyyy-MM-dd HH:mm:ss");
            isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
            LogUtils.e(TAG, "lotteryid=1,isInDate:" + isInDate);
        } else if ("2".equals(lotteryid)) {
            tv_game_time.setText("本游戏开售时间为00：00-09：00");
            startDate = DateUtil.getDateFromTimeString(begindate + "00:00:00", "yyyy-MM-dd HH:mm:ss");
            endDate = DateUtil.getDateFromTimeString(begindate + "23:59:59", "yyyy-MM-dd HH:mm:ss");
            isInDate = DateUtil.isInDate(serverDate, startDate, endDate);
            LogUtils.e(TAG, "lotteryid=2,isInDate:" + isInDate);
        } else if ("3".equals(lotteryid)) {
            isInDate = true;
            LogUtils.e(TAG, "lotteryid=3,isInDate:" + isInDate);
        } else if ("5".equals(lotteryid)) {
            tv_game_time.setText("本游戏开售时间为09：50-01：55(次日)");
            // 默认就是今天9：50-明天1：55
            startDate = DateUtil.getDateFromTimeString(begindate + "09:50:00", "yyyy-MM-dd HH:mm:ss");
            endDate = DateUtil.getDateFromTimeString(begindate + "01:55:00", "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(endDate);
            calendar.add(calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
            endDate = calendar.getTime(); // 这个时间就是日期往后推一天的结果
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

        if (isInDate) {
            tv_game_time.setVisibility(View.GONE);
            lin_0.setVisibility(View.VISIBLE);
        } else {
            tv_game_time.setVisibility(View.VISIBLE);
            lin_0.setVisibility(View.GONE);
            // tingshouisShowing is cleared after one send, so the stop-sale notice goes out at
            // most once while it stays false.
            if ("5".equals(lotteryid) && tingshouisShowing) {
                String body = "各位老板，本游戏现处于停售时间段，" + "想要继续娱乐的老板请到隔壁北京28或加拿大28房间娱乐!!!";
                yanshi1sSend(body);
                tingshouisShowing = false;
            }
        }

        // Under flag 0, isInDate is reassigned for lottery 3 to mean that the server time falls
        // inside the opentime–endtime pause. True here shows the halted state, so it overrides the
        // sales-hours result applied above.
        if (issueBean.getFlag() == 0) {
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
                    // The room limits are cast to int, so a value under 1 counts as missing too.
                    // Returning here skips both the issue update and the timer restart until all
                    // three limits are non-zero.
                    if (((int) minsinglebe == 0 || (int) singlebet == 0 || (int) sumbet == 0)) {
                        LogUtils.e(TAG, "获取房间投注限制 暂未获取到数据 getRoomRule()");
                        return;// 只要还有0表示没有数据
                    }
                    currentIssue = issueBaseBean.getIssue();
                    txt_current_issue.setText(currentIssue);
                    if ("1".equals(lotteryid) || "2".equals(lotteryid)) {
                        // timeLeft is the seconds until close, plus 2, minus a 30-second lock.
                        // With getSecond() = 95, timeLeft = 67 and thirtySecond = 30. With
                        // getSecond() = 20, timeLeft = -8 and thirtySecond = 20, so no open-bet
                        // message is sent.
                        timeLeft = issueBean.getSecond() + 2 - 30;
                        thirtySecond = 30;
                        if (issueBean.getSecond() <= 30) {
                            thirtySecond = issueBean.getSecond();
                        }
                        // A cancelled TimerTask cannot be scheduled again, so a fresh task is
                        // created each time. The old one is cancelled first so that two tasks
                        // never post the 1-second message together.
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
                                if (!touzhuisShowing) {
                                    yanshi1sSend(body);
                                    touzhuisShowing = true;
                                }
                            } else {
                                LogUtils.d(TAG, "已停售");
                            }
                        }
                    } else if ("3".equals(lotteryid)) {
                        // This lottery uses a 15-second lock instead of 30. With getSecond() = 40,
                        // timeLeft = 27 and thirtySecond = 15.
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
                                // Lotteries 3 and 5 share this flag, and lotteries 1 and 2 share
                                // touzhuisShowing. While the flag stays true, the open-bet message
                                // is not sent again.
                                if (!jianadatouzhuisShowing) {
                                    yanshi1sSend(body);
                                    jianadatouzhuisShowing = true;
                                }
                            }
                        }
                    } else if ("5".equals(lotteryid)) {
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
                txt_time_left.setText("维护中...");
            }
        }
    }



    private GroupChatMsgViewAdpater groupchatMsgViewAdpater;
    private ListView list_group_chat;
    private TextView tv_game_time;
    private LinearLayout lin_0;
    private TextView txt_current_issue;
    private TextView txt_time_left;

    private double minsinglebe;
    private double singlebet;
    private double sumbet;

    private boolean touzhuisShowing;
    private boolean tingshouisShowing;
    private boolean jianadatouzhuisShowing;
    public String currentIssue;
    int thirtySecond;
}
