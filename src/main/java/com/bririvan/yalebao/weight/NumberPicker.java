/*
 * Vertical stepper built in code from a "+" button, the value text and a "-" button. The buttons
 * move the value by one and wrap from max to min and back. Only those button steps notify the
 * listener; setValue and the bound setters clamp silently. minValue and maxValue start at 0, so
 * the caller must set the range before steps change anything.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字选择器：上下按钮加减数值（首尾循环），用户改动时通知监听者
 */
public class NumberPicker extends LinearLayout {
	private int minValue;
	private int maxValue;
	private int value;
	private TextView tv_value;
	private OnValueChangeListener onValueChangeListener;

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		Button btn_up = new Button(context);
		btn_up.setText("+");
		tv_value = new TextView(context);
		tv_value.setTextSize(18);
		tv_value.setGravity(Gravity.CENTER);
		Button btn_down = new Button(context);
		btn_down.setText("-");
		addView(btn_up);
		addView(tv_value);
		addView(btn_down);
		btn_up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				step(1);
			}
		});
		btn_down.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				step(-1);
			}
		});
		// Both bounds are still 0 here, so this shows 0.
		setValue(0);
	}

	/**
	 * e.g. with range 1..9 and value 9, step(1) gives 10, which wraps to 1; step(-1) from 1 wraps
	 * to 9.
	 */
	private void step(int d) {
		int oldVal = value;
		int newVal = value + d;
		if (newVal > maxValue) {
			newVal = minValue;
		} else if (newVal < minValue) {
			newVal = maxValue;
		}
		setValue(newVal);
		// No callback when the wrap lands on the same value, as with a one-value range.
		if (onValueChangeListener != null && oldVal != value) {
			onValueChangeListener.onValueChange(this, oldVal, value);
		}
	}

	/**
	 * Re-clamps the current value at once, so setting the bounds in either order leaves the value
	 * in range once both are set.
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
		setValue(value);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		setValue(value);
	}

	public void setValue(int value) {
		// If min exceeds max, the result is min.
		this.value = Math.max(minValue, Math.min(maxValue, value));
		tv_value.setText(String.valueOf(this.value));
	}

	public int getValue() {
		return value;
	}

	public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
		this.onValueChangeListener = onValueChangeListener;
	}
}
