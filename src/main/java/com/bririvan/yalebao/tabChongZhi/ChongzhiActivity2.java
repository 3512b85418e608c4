package com.bririvan.yalebao.tabChongZhi;

import android.os.Bundle;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;

/**
 * 充值：stand-in screen. Recharge is billing, which can't be had here: it says recharge is not
 * available, adds nothing to the balance and always answers unpaid (RESULT_CANCELED).
 */
public class ChongzhiActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stand_in_notice);
        CustomApplication.app.addActivity(this);
        setResult(RESULT_CANCELED);
        setTitleBar("充值");
        ((TextView) findViewById(R.id.tv_notice)).setText("此处无法充值");
    }
}
