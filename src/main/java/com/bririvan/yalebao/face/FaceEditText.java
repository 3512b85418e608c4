/*
 * Declares only the two-argument constructor, the one used when the view is inflated from XML.
 */
package com.bririvan.yalebao.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框，表情以“[xxx]”文字保存
 */
public class FaceEditText extends EditText {

	public FaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
