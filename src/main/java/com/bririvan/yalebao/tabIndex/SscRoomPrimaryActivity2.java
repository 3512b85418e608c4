package com.bririvan.yalebao.tabIndex;

import android.os.Bundle;
import android.view.View;

import com.bririvan.pcddfour.R;

/**
 * 新版时时彩房间（彩种6）：the same room screen as OldSscRoomPrimaryActivity, entered with the
 * extras it reads. Its plays are the quick bets (大小单双 / 猜数字 / 特殊玩法): the bet button opens
 * the quick-bet popup, and the number picker (plays of lottery 5) is not offered.
 */
public class SscRoomPrimaryActivity2 extends OldSscRoomPrimaryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.tv_title_left).setVisibility(View.GONE);
		// 玩法和各页的规则（赔率）
		getPlaytList();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_touzhu) {
			showPopwindowTouzhu();
		} else {
			super.onClick(v);
		}
	}
}
