package com.bririvan.yalebao.tabIndex;

/**
 * 28类房间：the same room screen as OldSscRoomPrimaryActivity (the chat adapters name it only as
 * a field type).
 */
public class RoomPrimaryActivity extends OldSscRoomPrimaryActivity {
}
