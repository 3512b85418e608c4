/*
 * The one-button message dialog, with its text preset to the low-balance notice.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;

/**
 * 余额不足提示框
 */
public class MyDialogYuECharge extends MyDialog1 {

	public MyDialogYuECharge(Context context) {
		super(context);
		setMessage("余额不足，请先充值");
	}
}
