/*
 * Scrolls a track background to the right. A worker thread shifts two side-by-side copies of one
 * bitmap every 10 ms while isRunning is set, then posts to a handler that calls invalidate on the
 * thread that created the view. move and stopMove toggle scrolling without stopping the thread,
 * and init or detaching from the window interrupts it. A view created from XML needs init before
 * it can draw both copies.
 */
package com.bririvan.yalebao.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.MainActivity;

/**
 * Horizontally scrolling track made of two copies of one bitmap.
 */
public class GameRuningBg extends View implements Runnable {
	
	private int temp;
	private int speed = 10;
	private Bitmap bmpBackGround2;
	private Bitmap bmpBackGround1;
	private Bitmap bgItem;
	Thread thread;
	private int bg1Left;
	private int bg2Left;
	/**
	 * Written from the UI thread and read by the worker loop, hence volatile.
	 */
	private volatile boolean isRunning = false;
	private int bg1Top;
	private int bg2Top;
	
	private Handler handler;
	
	public GameRuningBg(Context context,Bitmap bmpBackGround,Bitmap bgItem) {
		super(context);
		bmpBackGround1 = bmpBackGround;
		bmpBackGround2 = bmpBackGround;
		this.bgItem = bgItem;
		// Start so the right edges line up. With a 1200 px bitmap on an 800 px screen, bg1Left is
		// -400 and bg2Left is -400 - 1200 + 13 = -1587, giving a 13 px overlap.
		bg1Left = -Math.abs(bmpBackGround1.getWidth() - MainActivity.getWidth());
	    bg2Left = bg1Left - bmpBackGround2.getWidth() + 13;
	    temp = MainActivity.getWidth() - bmpBackGround1.getWidth();
	    // Built here so invalidate runs on the constructing thread rather than on the worker.
	    handler = new Handler() {
			public void handleMessage(Message msg) {
				invalidate();
			}
		};
	    thread = new Thread(this);
	    // The thread starts idle; nothing scrolls until move is called.
	    thread.start();
	} 
	
	public GameRuningBg(Context context,AttributeSet attrs) {
		super(context,attrs);
		bmpBackGround1 = BitmapFactory.decodeResource(
				getResources(),R.drawable.saidao01);
	}
	
	public void init(Bitmap bmpBackGround,Bitmap bgItem) {
		if (thread != null) {
			// Ends the previous loop so only one thread scrolls after re-initialising.
			thread.interrupt();
		}
		bmpBackGround1 = bmpBackGround;
		bmpBackGround2 = bmpBackGround;
		this.bgItem = bgItem;
		bg1Left = -Math.abs(bmpBackGround1.getWidth() - MainActivity.getWidth());
	    bg2Left = bg1Left - bmpBackGround2.getWidth() + 13;
	    temp = MainActivity.getWidth() - bmpBackGround1.getWidth();
	    handler = new Handler() {
			public void handleMessage(Message msg) {
				invalidate();
			}
		};
	    thread = new Thread(this);
	    thread.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes the view to the bitmap regardless of the parent's measure spec.
		setMeasuredDimension(bmpBackGround1.getWidth(),
				bmpBackGround1.getHeight());
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmpBackGround1, bg1Left,bg1Top, null);
		canvas.drawBitmap(bmpBackGround2, bg2Left,bg2Top, null);
	}

	/**
	 * 逻辑函数
	 */
	public void logic() {
		bg1Left += speed;
		bg2Left += speed;
		
		// A copy that has moved fully past the right edge jumps left of the other with a 13 px
		// overlap: with a 1200 px bitmap and bg2Left at 30, bg1Left becomes 30 - 1200 + 13 =
		// -1157.
		if (bg1Left > MainActivity.getWidth()) {
			bg1Left = bg2Left - bmpBackGround1.getWidth() + 13;
		}

		if (bg2Left > MainActivity.getWidth()) {
			bg2Left = bg1Left - bmpBackGround2.getWidth() + 13;
		}

	}

	
	
	@Override
	public void run() {
		// Loops every 10 ms until interrupted (by init or when the view leaves its window).
		// stopMove only pauses scrolling, and invalidate is posted only while running.
		while (true) {
			if(isRunning) {
				logic();			
				handler.sendMessage(handler.obtainMessage());
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (thread != null) {
			thread.interrupt();
		}
	}
	
	public void move() {
		isRunning = true;
	}
	
	public void stopMove() {
		// Does nothing if no thread was started, as with the XML constructor before init.
		if(thread != null) {
			isRunning = false;
		}
	}
}
