package com.bririvan.yalebao.tabIndex;

import android.os.Bundle;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;

/**
 * 客服：stand-in screen. Online customer service is an outside service that can't be had here, so
 * this screen only says so and goes back.
 */
public class CustomServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stand_in_notice);
        CustomApplication.app.addActivity(this);
        setTitleBar("客服");
        ((TextView) findViewById(R.id.tv_notice)).setText("此处无法使用在线客服");
    }
}
