package com.bririvan.yalebao.tabChongZhi;

import android.os.Bundle;
import android.view.View;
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
        View view_title = findViewById(R.id.view_title);
        ((TextView) view_title.findViewById(R.id.btn_title)).setText("充值");
        view_title.findViewById(R.id.tv_title_left).setVisibility(View.GONE);
        view_title.findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        view_title.findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomApplication.app.finishActivity(ChongzhiActivity2.this);
            }
        });
        ((TextView) findViewById(R.id.tv_notice)).setText("此处无法充值");
    }
}
