/*
 * Untitled dialog for picking a mute length and typing a reason. All three buttons share one
 * listener that forwards the click to the MyDialogListener set by setOnButtonGroupClick, which can
 * tell the buttons apart by the view's id. No button closes the dialog itself, so the listener has
 * to dismiss it. The getters read the current choice and reason when asked.
 */
package com.bririvan.yalebao.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bririvan.pcddfour.R;

/**
 * 房主禁言/封禁框：选择禁言时长、填写理由，三个按钮（取消、禁言、封禁）都交给监听者
 */
public class MyDialogForbidBibi extends Dialog {
	private RadioGroup rg_forbid_type;
	private EditText et_forbid_reason;
	private MyDialogListener myDialogListener;

	public interface MyDialogListener {
		void onClick(View v);
	}

	public MyDialogForbidBibi(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_forbid_bibi);
		rg_forbid_type = (RadioGroup) findViewById(R.id.rg_forbid_type);
		et_forbid_reason = (EditText) findViewById(R.id.et_forbid_reason);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps do nothing.
				if (myDialogListener != null) {
					myDialogListener.onClick(v);
				}
			}
		};
		findViewById(R.id.btn_cancle).setOnClickListener(onClickListener);
		findViewById(R.id.btn_confirm).setOnClickListener(onClickListener);
		findViewById(R.id.btn_fengjin).setOnClickListener(onClickListener);
	}

	public void setOnButtonGroupClick(MyDialogListener myDialogListener) {
		this.myDialogListener = myDialogListener;
	}

	/**
	 * @return 0一小时，1一天，2一个月，3一年，-1未选择
	 */
	public int getForbidBibiType() {
		// The checked id is turned into the button's position among the group's children, so the
		// child order in the layout defines the numbers. With nothing checked the id is -1,
		// findViewById finds no view, and indexOfChild(null) gives -1.
		return rg_forbid_type.indexOfChild(rg_forbid_type.findViewById(rg_forbid_type.getCheckedRadioButtonId()));
	}

	public String getForbidBibiReason() {
		// Surrounding whitespace is trimmed, so a blank reason comes back as an empty string.
		return et_forbid_reason.getText().toString().trim();
	}
}
