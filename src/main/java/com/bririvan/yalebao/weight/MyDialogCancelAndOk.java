/*
 * Adds the layout's cancel button to the message dialog and makes it visible. By default it closes
 * the dialog on tap; callers may replace that listener.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bririvan.pcddfour.R;

/**
 * 取消/确定提示框；取消默认关闭对话框，调用者可重新设置
 */
public class MyDialogCancelAndOk extends MyDialog1 {
	public Button btn_cancle;

	public MyDialogCancelAndOk(Context context) {
		super(context);
		btn_cancle = (Button) findViewById(R.id.btn_cancle);
		btn_cancle.setVisibility(View.VISIBLE);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
