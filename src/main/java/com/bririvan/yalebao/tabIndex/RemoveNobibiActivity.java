/*
 * Shows the mute list that the server returns for the current memberid, and lifts a mute when a
 * row is tapped. onCreate takes memberid from CustomApplication.app.userBaseBean, attaches an
 * empty ArrayAdapter and calls getNobibiList. That call fills two parallel lists in the same
 * order: banMemberids with ids, and the adapter with display strings. A tap passes the id at that
 * position to removeNobibi, which sends state 0 and, on success, calls getNobibiList again.
 */
package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 禁言名单（房主）：the members now muted or banned; tapping one lifts the mute.
 */
public class RemoveNobibiActivity extends BaseActivity {
    private String TAG = "RemoveNobibiActivity";
    private Context context;
    private ListView lv_nobibi;
    /**
     * Holds one display string per member. Row positions must line up with banMemberids, since the
     * click handler indexes that list by position.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Entry i is the memberid shown in row i; getNobibiList clears and refills this list together
     * with the adapter.
     */
    private ArrayList<String> banMemberids = new ArrayList<String>();
    /**
     * Stays 0 if no user is loaded, and that 0 is then sent as the memberid.
     */
    private int memberid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_nobibi);
        CustomApplication.app.addActivity(this);
        context = this;
        setTitleBar("禁言名单");
        if (CustomApplication.app.userBaseBean != null) {
            memberid = CustomApplication.app.userBaseBean.getMemberid();
        }
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_nobibi = (ListView) findViewById(R.id.lv_nobibi);
        lv_nobibi.setAdapter(adapter);
        lv_nobibi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to banMemberids because no header views are added to
                // this list.
                removeNobibi(banMemberids.get(position));
            }
        });
        getNobibiList();
    }

    /** 获取禁言名单 */
    private void getNobibiList() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberid", memberid + "");
        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_TOP10NOWORDSUSER);
        RequestNet.get(context, AppConstants.URL_GET_TOP10NOWORDSUSER, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getNobibiList-result:" + e);
                UiUtil.showToast(context, "获取禁言名单失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, "result:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when flag is missing or not numeric; the catch below turns
                    // that, and any other parse error, into the failure toast.
                    int flag = json.getInt("flag");
                    if (flag == 0) {
                        UiUtil.showToast(context, json.optString("msg"));
                    } else if (flag == -2) {
                        showDownWireDialog();
                    } else if (flag == -3) {
                        ShowFengjinDialog();
                    } else if (flag == -4) {
                        activityStack.backToMain(MainActivity.class, context);
                    } else if (flag == 1) {
                        JSONArray result = json.getJSONArray("result");
                        // Clearing both lists first keeps a refresh after a removal from repeating
                        // rows or keeping the member whose mute was lifted.
                        adapter.clear();
                        banMemberids.clear();
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject user = result.getJSONObject(i);
                            // getString also accepts a numeric memberid and returns its text, so
                            // the id is passed on as a string either way.
                            banMemberids.add(user.getString("memberid"));
                            boolean banned = user.getInt("state") == 3; // a ban has no end time
                            // A mute shows three lines: the nickname with 禁言, then 原因 with the
                            // reason, then 到期 with endtime formatted as yyyy-MM-dd HH:mm. A ban
                            // stops after the reason. Any state other than 3 needs endtime as a
                            // decimal integer string, or Integer.parseInt throws and the whole
                            // reply ends in the failure toast.
                            adapter.add(user.getString("nickname") + (banned ? "  封号" : "  禁言") + "\n原因：" + user.getString("reason")
                                    + (banned ? "" : "\n到期：" + DateUtil.intToString(Integer.parseInt(user.getString("endtime")), "yyyy-MM-dd HH:mm")));
                        }
                        // This toast is the only sign of an empty list; the cleared adapter just
                        // leaves the ListView blank.
                        if (result.length() == 0) {
                            UiUtil.showToast(context, "暂无禁言用户");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UiUtil.showToast(context, "获取禁言名单失败");
                }
            }
        });
    }

    /** 解除禁言，然后刷新名单 */
    private void removeNobibi(String banMemberid) {
        // Reuses the room mute endpoint with state "0"; this screen sends no other state.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberid", memberid + "");
        map.put("banMemberid", banMemberid);
        map.put("state", "0");
        LogUtils.d(TAG, "URL:" + AppConstants.URL_ROOM_SETROOMNOWORD);
        RequestNet.get(context, AppConstants.URL_ROOM_SETROOMNOWORD, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "解除禁言失败,removeNobibi-result:" + e);
                UiUtil.showToast(context, "解除禁言失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, "result:" + response);
                BaseDataObject baseDataObject = null;
                try {
                    // A body that cannot be parsed is caught and leaves baseDataObject null, which
                    // gives the same failure toast as onError.
                    baseDataObject = new Gson().fromJson(response, BaseDataObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseDataObject == null) {
                    UiUtil.showToast(context, "解除禁言失败");
                } else if (baseDataObject.getFlag() == 0) {
                    UiUtil.showToast(context, baseDataObject.getMsg() + "");
                } else if (baseDataObject.getFlag() == -2) {
                    showDownWireDialog();
                } else if (baseDataObject.getFlag() == -3) {
                    ShowFengjinDialog();
                } else if (baseDataObject.getFlag() == -4) {
                    activityStack.backToMain(MainActivity.class, context);
                } else if (baseDataObject.getFlag() == 1) {
                    UiUtil.showToast(context, "解除禁言成功");
                    // The list is reloaded from the server rather than edited locally, so both
                    // parallel lists stay in step with what the server holds.
                    getNobibiList();
                }
            }
        });
    }
}
