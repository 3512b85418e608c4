/*
 * Untitled confirm dialog whose user, issue, play type and amount text views and confirm button
 * are public, for the caller to fill in and wire up. The cancel button only dismisses.
 */
package com.bririvan.yalebao.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

/**
 * 跟投确认框：显示用户、期号、玩法、金额；确定由调用者设置，取消关闭对话框
 */
public class OkAndCanleDialog extends Dialog {
	/**
	 * No listener is set on it here; the caller's listener decides whether the dialog closes.
	 */
	public Button btn_confirm;
	public TextView tv_money, tv_qishu, tv_type, tv_user_name;

	public OkAndCanleDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ok_and_canle);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_qishu = (TextView) findViewById(R.id.tv_qishu);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
