/*
 * Vertical ticker over two stacked TextViews. Every three seconds the shown view slides up and out
 * while the other slides in from below. Once out of sight, the old view asks the listener for its
 * next text. current indexes the shown view, and the roll loop runs only while the view is
 * attached to a window.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 上下滚动的标题：两个TextView轮流滚入，滚出的那个向监听者要下一条文字
 */
public class RollView extends FrameLayout {
	private static final int ROLL_TIME = 3000;
	private TextView[] tvs = new TextView[2];
	/**
	 * Index of the shown view, 0 or 1; the other view holds the next text.
	 */
	private int current = 0;
	private OnPreTextChangeListener onPreTextChangeListener;

	public interface OnPreTextChangeListener {
		void SetOnPreTextChangeListener(TextView tv);
	}

	private Runnable rollRunnable = new Runnable() {
		@Override
		public void run() {
			roll();
			postDelayed(this, ROLL_TIME);
		}
	};

	public RollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textSize, android.R.attr.textColor });
		// Reads textSize and textColor from the layout attributes, defaulting to 18sp converted to
		// pixels and to white.
		float size = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		int color = a.getColor(1, Color.WHITE);
		a.recycle();
		for (int i = 0; i < 2; i++) {
			tvs[i] = new TextView(context);
			tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			tvs[i].setTextColor(color);
			tvs[i].setSingleLine(true);
			tvs[i].setGravity(Gravity.CENTER);
			addView(tvs[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// Only the first view shows at start.
		tvs[1].setVisibility(INVISIBLE);
	}

	public void initText(String first, String second) {
		tvs[current].setText(first);
		tvs[1 - current].setText(second);
	}

	public void setOnPreTextChangeListener(OnPreTextChangeListener listener) {
		onPreTextChangeListener = listener;
		// 没有initText时先向监听者要当前和下一条文字
		for (int i = 0; i < 2; i++) {
			TextView tv = tvs[(current + i) % 2];
			if (tv.getText().length() == 0) {
				listener.SetOnPreTextChangeListener(tv);
			}
		}
	}

	private void roll() {
		final TextView out = tvs[current];
		TextView in = tvs[1 - current];
		// current flips before the animation, so the view now sliding in already counts as shown.
		current = 1 - current;
		in.setVisibility(VISIBLE);
		// Starts one view height below and moves to 0 over 500 ms, while the outgoing view moves
		// one height up.
		in.setTranslationY(getHeight());
		in.animate().translationY(0).setDuration(500);
		out.animate().translationY(-getHeight()).setDuration(500).withEndAction(new Runnable() {
			@Override
			public void run() {
				// The text is refilled only after the slide, so the change is never seen; the view
				// then waits hidden until the next roll.
				out.setVisibility(INVISIBLE);
				if (onPreTextChangeListener != null) {
					onPreTextChangeListener.SetOnPreTextChangeListener(out);
				}
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first roll comes three seconds after attaching; run() then re-posts itself.
		postDelayed(rollRunnable, ROLL_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop so a detached view no longer posts itself.
		removeCallbacks(rollRunnable);
		super.onDetachedFromWindow();
	}
}
