/*
 * Untitled dialog built from R.layout.dialog_message with a message text and one confirm button.
 * The button is public so the caller attaches its own click action; subclasses reuse the same
 * layout.
 */
package com.bririvan.yalebao.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

/**
 * 一个按钮的提示框，按钮的点击由调用者设置
 */
public class MyDialog1 extends Dialog {
	/**
	 * No listener is set here, so without one from the caller a tap does nothing.
	 */
	public Button btn_confirm;
	private TextView tv_message;

	public MyDialog1(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);
		tv_message = (TextView) findViewById(R.id.tv_message);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
	}

	public void setMessage(String message) {
		tv_message.setText(message);
	}
}
