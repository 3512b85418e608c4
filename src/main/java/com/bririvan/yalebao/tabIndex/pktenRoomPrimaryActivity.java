package com.bririvan.yalebao.tabIndex;

import android.os.Bundle;

import com.bririvan.yalebao.base.CustomApplication;

/**
 * 北京赛车PK10房间：the same room screen as OldSscRoomPrimaryActivity. mDensity is the display
 * density, which car.CardView reads to pace the cars.
 */
public class pktenRoomPrimaryActivity extends OldSscRoomPrimaryActivity {
    public static float mDensity = CustomApplication.app.displayMetrics.density;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mDensity = CustomApplication.app.displayMetrics.density;
        super.onCreate(savedInstanceState);
    }
}
