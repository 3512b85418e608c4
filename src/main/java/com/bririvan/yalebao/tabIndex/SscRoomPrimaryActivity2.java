package com.bririvan.yalebao.tabIndex;

/**
 * 新版时时彩房间（彩种6）：the same room screen as OldSscRoomPrimaryActivity, entered with the
 * extras it reads.
 */
public class SscRoomPrimaryActivity2 extends OldSscRoomPrimaryActivity {
}
