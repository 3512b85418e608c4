package com.bririvan.yalebao.tabIndex;

import android.widget.BaseAdapter;

import com.bririvan.yalebao.adapter.SscRoomListAdapter;
import com.bririvan.yalebao.model.RoomListBaseBean;

import java.util.ArrayList;

/**
 * 房间列表：重庆时时彩创新版（彩种6）。The same screen as OldSscRoomListActivity, with its own
 * lottery, adapter and room.
 */
public class SscRoomListActivity extends OldSscRoomListActivity {

    public SscRoomListActivity() {
        super("6", "重庆时时彩创新版", SscRoomPrimaryActivity2.class);
    }

    @Override
    protected BaseAdapter newAdapter(ArrayList<RoomListBaseBean> result) {
        return new SscRoomListAdapter(context, result, "home");
    }
}
