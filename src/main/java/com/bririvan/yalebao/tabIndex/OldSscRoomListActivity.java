/*
 * Lists the rooms under one parent lottery id and opens the chosen one. onCreate sets the title
 * and list view, then getRoomList requests the rooms for parentid. On flag 1 the reply's result
 * array becomes RoomListBaseBean objects, which newAdapter wraps. imageAction builds the intent
 * for roomClass from one room. Subclasses fix their own parentid, title and room screen through
 * the protected constructor, and may override newAdapter.
 */
package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscRoomListAdapter2;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.RoomListBaseBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 房间列表：重庆时时彩经典版（彩种5）的房间，点击进入房间。
 * SscRoomListActivity is the same screen for 创新版 (lottery 6).
 */
public class OldSscRoomListActivity extends BaseActivity {
    private String TAG = "OldSscRoomListActivity";
    /**
     * Set to this in onCreate; it is protected so that a subclass's newAdapter can pass it to its
     * own adapter.
     */
    protected Context context;
    private ListView lv_room;
    private final String parentid;
    private final String titleStr;
    private final Class<?> roomClass;

    /**
     * Android creates activities through the public no-arg constructor, so each subclass needs one
     * that calls the protected constructor with its own final values; this one fixes lottery 5.
     */
    public OldSscRoomListActivity() {
        this("5", "重庆时时彩经典版", OldSscRoomPrimaryActivity.class);
    }

    protected OldSscRoomListActivity(String parentid, String titleStr, Class<?> roomClass) {
        this.parentid = parentid;
        this.titleStr = titleStr;
        this.roomClass = roomClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        CustomApplication.app.addActivity(this);
        context = this;
        setTitleBar(titleStr);
        lv_room = (ListView) findViewById(R.id.lv_room);
        getRoomList();
    }

    /** 列表的适配器 */
    protected BaseAdapter newAdapter(ArrayList<RoomListBaseBean> result) {
        return new SscRoomListAdapter2(context, result, "home");
    }

    /** 进入房间，带上房间读取的参数 */
    public void imageAction(RoomListBaseBean model) {
        // These extras keys are the names the room screen reads back, so renaming a key on either
        // side loses that value.
        Intent intent = new Intent(context, roomClass);
        intent.putExtra("roomId", model.getId());
        intent.putExtra("roomName", model.getRoomname());
        intent.putExtra("parentid", model.getParentid());
        intent.putExtra("lotteryid", model.getLotteryid());
        // room_level goes in as an int and the last three values as doubles, so the room screen
        // must read them with getIntExtra and getDoubleExtra.
        intent.putExtra("room_level", model.getRoom_level());
        intent.putExtra("sumbet", model.getSumbet());
        intent.putExtra("singlebet", model.getSinglebet());
        intent.putExtra("minsinglebe", model.getMinsinglebe());
        startActivity(intent);
    }

    /** 获取房间列表 */
    private void getRoomList() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("parentid", parentid);
        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ROOMBYPARENTID);
        // The dialog is dismissed first thing in both callbacks, so it closes whether the call
        // fails or a reply of any kind arrives.
        showLoadingDialog();
        RequestNet.get(context, AppConstants.URL_GET_ROOMBYPARENTID, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDialog();
                LogUtils.e(TAG, "获取失败,getRoomList-result:" + e);
                UiUtil.showToast(context, "获取房间列表失败");
            }

            @Override
            public void onResponse(String response) {
                dismissLoadingDialog();
                LogUtils.d(TAG, "result:" + response);
                Gson gson = new Gson();
                JsonObject json = null;
                try {
                    // Text that is not JSON throws and is caught, and Gson returns null for empty
                    // input; both cases reach the null check below.
                    json = gson.fromJson(response, JsonObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json == null) {
                    UiUtil.showToast(context, "获取房间列表失败");
                    return;
                }
                // A missing flag makes get return null, and getAsInt then throws inside the
                // callback. Flag 0 shows the server's msg, -2 and -3 open the base-class dialogs,
                // -4 returns to MainActivity and 1 fills the list; any other value does nothing.
                int flag = json.get("flag").getAsInt();
                if (flag == 0) {
                    UiUtil.showToast(context, "" + json.get("msg").getAsString());
                } else if (flag == -2) {
                    showDownWireDialog();
                } else if (flag == -3) {
                    ShowFengjinDialog();
                } else if (flag == -4) {
                    activityStack.backToMain(MainActivity.class, context);
                } else if (flag == 1) {
                    // Parsed separately with a TypeToken, because the ArrayList's element type is
                    // erased at run time and Gson would otherwise not build RoomListBaseBean
                    // objects.
                    ArrayList<RoomListBaseBean> result = gson.fromJson(json.get("result"),
                            new TypeToken<ArrayList<RoomListBaseBean>>() {}.getType());
                    lv_room.setAdapter(newAdapter(result));
                }
            }
        });
    }
}
