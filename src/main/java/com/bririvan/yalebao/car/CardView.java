/*
 * Animates one race car across the screen as an ImageView. move() starts a thread that only reads
 * the car's tag map and posts the first message to three handlers, and those handlers then run on
 * the thread that built the view. One handler redraws every 5 ms and cycles the car, flame and
 * airflow frames. Another reports leftNum to a LocationListener every 50 ms, and the main one
 * shifts leftNum by dx each tick and picks the next dx and delay. Setting isEnd switches the main
 * loop to parking the car at a spot chosen by its finishing order, nextHandler drives it off
 * screen, and the cancle methods stop the loops.
 */
package com.bririvan.yalebao.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.tabIndex.pktenRoomPrimaryActivity;

import java.util.Map;
import java.util.Random;

public class CardView extends ImageView implements Runnable{

	/**
	 * Target x for the current phase: the turn-back point while racing, the parking spot once
	 * isEnd is set; recomputed on every movement tick.
	 */
	public int leftMax;
	/**
	 * Always set equal to leftMax in the parking phase.
	 */
	private int leftMin;
	public int getLeftNum() {
		return leftNum;
	}
	public void setLeftNum(int leftNum) {
		this.leftNum = leftNum;
	}

	private Map<String, Object> map;
	/**
	 * Set from outside to switch the movement loop into its parking phase.
	 */
	public boolean isEnd = false;
	public boolean isUse = false;
	/**
	 * Once true, every later parking tick keeps dx at 0.
	 */
	public boolean isReady = false;
	private Bitmap[] mCarBitmaps;	
	//引擎火焰
	private Bitmap[] mFireBitmaps;
	//气流
	private Bitmap[] mQiLiuBitmaps;
	private int fireIndex;
	private int mQiLiuIndex;
	/**
	 * Pixels subtracted from leftNum each movement tick: positive moves the car left, negative
	 * moves it right, zero holds it.
	 */
	private int dx = 3;
	private int dy = 1;
	private int top;
	private int leftNum;
	private int time = 0;
	private int endStepDelay = 0;
	private int t = 10;
	private int sleepTime;
	private int carNum = 0;
	private Animation mLastaAnimation;
	private int[] oneNum;
	private int[] twoNum;
	private int[] threeNum;
	public boolean IsRunning = true;
	private int mLastTime=0;
	public int getmLastTime() {
		return mLastTime;
	}
	public void setmLastTime(int mLastTime) {
		this.mLastTime = mLastTime;
	}
	private Random mRandom;
	/**
	 * Delay in ms before the next movement tick; the value 2000 marks the pause at stopIndex.
	 */
	private int threadTime =20;
	private int stopIndex = MainActivity.getWidth()/2;
	private int index = 0;
	private int mStartType = 0;
	public Animation getmLastaAnimation() {
		return mLastaAnimation;
	}
	public void setmLastaAnimation(Animation mLastaAnimation) {
		this.mLastaAnimation = mLastaAnimation;
	}
	private int type = 0;
	public boolean isIsRunning() {
		return IsRunning;
	}
	public void setIsRunning(boolean isRunning) {
		IsRunning = isRunning;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	private boolean isMove = false;
	private LocationListener mLocationListener;
	public LocationListener getmLocationListener() {
		return mLocationListener;
	}
	public void setmLocationListener(LocationListener mLocationListener) {
		this.mLocationListener = mLocationListener;
	}
	public CardView(Context context, Bitmap[] bitmap,Bitmap[] fireBitmap,Bitmap[] mQiliu,int left,int top,
			int sleepTime) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		mCarBitmaps = bitmap;	
		mFireBitmaps = fireBitmap;
		mQiLiuBitmaps = mQiliu;
		int max = MainActivity.getWidth()/4*3;
    	int min = MainActivity.getWidth()/4;
    	Random random = new Random();
    	// With an 800 px screen, max is 600 and min is 200: nextInt(600) gives 0..599, mod 401
    	// gives 0..400, so stopIndex lands in 200..600.
    	stopIndex = random.nextInt(max)%(max-min+1) + min;
		oneNum = new int[]{MainActivity.getWidth()/6,MainActivity.getWidth()/6*2,MainActivity.getWidth()/6*3};
		twoNum = new int[]{MainActivity.getWidth()/6*4,MainActivity.getWidth()/6*5,MainActivity.getWidth()/6*6};
		threeNum = new int[]{MainActivity.getWidth()/10*4,MainActivity.getWidth()/10*5,MainActivity.getWidth()/10*6};
		this.leftNum = left;
		this.top = top;
		this.sleepTime = sleepTime;
		time = 20;
		endStepDelay = 10;
		// Higher mDensity gives a shorter tick (time, in ms) and a shorter end-phase step delay (endStepDelay).
		// time also becomes the normal movement delay, threadTime.
		if(pktenRoomPrimaryActivity.mDensity > 1 && pktenRoomPrimaryActivity.mDensity <= 2) {
			time = 25;
			endStepDelay = 10;
		} else if(pktenRoomPrimaryActivity.mDensity > 2 && pktenRoomPrimaryActivity.mDensity <= 3) {
			time = 15;
			endStepDelay = 7;
		} else if(pktenRoomPrimaryActivity.mDensity > 3 && pktenRoomPrimaryActivity.mDensity <= 4) {
			time = 10;
			endStepDelay = 5;
		} else if(pktenRoomPrimaryActivity.mDensity > 4) {
			time = 5;
			endStepDelay = 5;
		}
		threadTime = time;
		mRandom = new Random();
		// Picks the starting speed: types 0..4 give dx 1, 2, 2, 3, 4, and the type also sets the
		// speed near the right edge.
		mStartType = mRandom.nextInt(5);
		switch(mStartType) {
		case 0:
			dx = 1;
			break;
		case 1:
			dx = 2;
			break;
		case 2:
			dx = 2;
			break;
		case 3:
			dx = 3;
			break;
		case 4:
			dx = 4;
			break;
		}
	}
	
	public void move() {
		Thread thread=new Thread(this);
		thread.start();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//画前轮和车身
		canvas.drawBitmap(mCarBitmaps[index], leftNum,top, null);
		//画火焰
		if(isMove) {
			// Flames and airflow show only above 2 px per tick, or always when type is nonzero;
			// the flame sits right of the car with a 0..3 px random jitter.
			if(dx > 2) {				
				canvas.drawBitmap(mFireBitmaps[fireIndex], leftNum + mCarBitmaps[index].getWidth() + mRandom.nextInt(4), top + mCarBitmaps[index].getHeight()/3
						, null);
				//画奇流
				canvas.drawBitmap(mQiLiuBitmaps[index], leftNum, top, null);
			}
		}
		if(type != 0) {
			//画火焰
			canvas.drawBitmap(mFireBitmaps[fireIndex], leftNum + mCarBitmaps[index].getWidth() + mRandom.nextInt(4), top + mCarBitmaps[index].getHeight()/3
					, null);
			//画奇流
			canvas.drawBitmap(mQiLiuBitmaps[index], leftNum, top, null);
		}
		// Each draw advances the frame counters, so animation speed follows the 5 ms redraw loop,
		// not the movement ticks.
		index++;
		if(index >= mCarBitmaps.length) {
			index = 0;
		}
		fireIndex++;
		if(fireIndex >= mFireBitmaps.length) {
			fireIndex = 0;
		}
		mQiLiuIndex++;
		if(mQiLiuIndex >= mQiLiuBitmaps.length) {
			mQiLiuIndex = 0;
		}
	}
	@Override
	public void run() {
		isMove = true;
		// Read before the first tick is posted, so the handlers never see them unset.
		map = (Map<String, Object>) this.getTag();
		// The tag must be a Map holding carNum, and order for the parking phase; values are parsed
		// from their string form.
		carNum = Integer.valueOf(map.get("carNum") + "");
		// These handlers were built on the view's construction thread, so posting from this worker
		// runs all movement and drawing there.
		handler.sendMessage(handler.obtainMessage());
		mDrawHandler.sendMessage(mDrawHandler.obtainMessage());
		mLocationHandler.sendMessage(mLocationHandler.obtainMessage());
		
	}
	
	private Handler mDrawHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			invalidate();
			// Re-posts itself, so redrawing continues until cancleDraw or cancleAll removes the
			// pending message.
			mDrawHandler.sendMessageDelayed(mDrawHandler.obtainMessage(), 5);
		}
	};
	
	private Handler mLocationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Rescheduled before the callback, so a listener that calls cancleLocation removes the
			// message just posted.
			mLocationHandler.sendMessageDelayed(mLocationHandler.obtainMessage(), 50);
			if(mLocationListener != null) {
				mLocationListener.locationInfo(leftNum,CardView.this);
			}
		}
	};
	
	private Handler handler=new Handler() {
		public void handleMessage(Message msg) {
			// Move first, then choose the next dx from the new position.
			leftNum -=dx;
			if(isEnd) {
				int roundNum = Integer.valueOf(map.get("order") + "");
				// The parking spot grows with finishing order: on a 1000 px screen order 0 parks
				// at 500, order 2 at 560, orders 9 and 10 at 750.
				switch(roundNum){
				case 0:
					 leftMax = (int) (MainActivity.getWidth() * 0.5);
					 leftMin = leftMax;
					break;
				case 1:
					leftMax = (int) (MainActivity.getWidth() * 0.53);
					leftMin = leftMax;
					break;
				case 2:
					leftMax = (int) (MainActivity.getWidth() * 0.56);
					leftMin = leftMax;
					break;
				case 3:
					leftMax = (int) (MainActivity.getWidth() * 0.58);
					leftMin = leftMax;
					break;
				case 4:
					leftMax = (int) (MainActivity.getWidth() * 0.6);
					leftMin = leftMax;
					break;
				case 5:
					leftMax = (int) (MainActivity.getWidth() * 0.64);
					leftMin = leftMax;
					break;
				case 6:
					leftMax = (int) (MainActivity.getWidth() * 0.66);
					leftMin = leftMax;
					break;
				case 7:
					leftMax = (int) (MainActivity.getWidth() * 0.7);
					leftMin = leftMax;
					break;
				case 8:
					leftMax = (int) (MainActivity.getWidth() * 0.73);
					leftMin = leftMax;
					break;
				case 9:
					leftMax = (int) (MainActivity.getWidth() * 0.75);
					leftMin = leftMax;
					break;
				case 10:
					leftMax = (int) (MainActivity.getWidth() * 0.75);
					leftMin = leftMax;
					break;
				}
				if(isReady) {
					dx = 0;
					isUse = true;
					isReady = true;
				}else {
					// Within 2 px of the spot (559..561 for 560) the car stops, and no further
					// message is posted, so the movement loop ends here.
					if((leftMax - 2 < leftNum && leftMax + 2 > leftNum) || leftNum == leftMax) {
						dx = 0;
						isUse = true;
						isReady = true;
					}else if(leftNum < leftMax){
						// Left of the target: creep right 1 px every endStepDelay ms.
						dx = -1;
						handler.sendMessageDelayed(handler.obtainMessage(), endStepDelay);
					}else if(leftNum > leftMin){
						// Right of the spot: dx ends as 1, so the car closes in leftward 1 px
						// every endStepDelay ms.
						dx = 5;
						dx = 1;
						//接着跑并且减速
						handler.sendMessageDelayed(handler.obtainMessage(), endStepDelay);
					}
				}
			}else {
				// Racing phase: the turn-back x lies between 0.14 and 0.27 of the screen width,
				// depending on carNum.
				switch(carNum) {
				case 0:
					leftMax = (MainActivity.getWidth()/4);
					break;
				case 1:
					leftMax = (int) (MainActivity.getWidth() * 0.27);
					break;
				case 2:
					leftMax = (int) (MainActivity.getWidth() * 0.26);
					break;
				case 3:
					leftMax = (int) (MainActivity.getWidth() * 0.24);
					break;
				case 4:
					leftMax = (int) (MainActivity.getWidth() * 0.23);
					break;
				case 5:
					leftMax = (int) (MainActivity.getWidth() * 0.21);
					break;
				case 6:
					leftMax = (int) (MainActivity.getWidth() * 0.19);
					break;
				case 7:
					leftMax = (int) (MainActivity.getWidth() * 0.18);
					break;
				case 8:
					leftMax = (int) (MainActivity.getWidth() * 0.16);
					break;
				case 9:
					leftMax = (int) (MainActivity.getWidth() * 0.14);
					break;
				case 10:
					leftMax = (int) (MainActivity.getWidth() * 0.14);
					break;
				}
				// Branches are tested in order and only the first match acts; reaching the
				// turn-back point while moving left reverses the car to the right at 1..3 px
				// (nextInt(3) % 3 + 1).
				if(leftNum<=leftMax) {
					if(dx > 0) {
						int max = 3;
            			int min = 1;
           	 			Random random = new Random();
           	 			int s = random.nextInt(max)%(max-min+1) + min;
						//离开屏幕
						dx = -s;
						//时间横到头并且离开屏幕
						threadTime = time;
					}
				}else if(leftNum >=MainActivity.getWidth() - mCarBitmaps[0].getWidth() - mCarBitmaps[0].getWidth()) {
					//减速防止撞车
					int max = 4;
        			int min = 3;
       	 			Random random = new Random();
       	 			int s = random.nextInt(max)%(max-min+1) + min;
					// Within two car widths of the right edge, speed follows mStartType: type 0
					// ends at 1; for type 1, nextInt(1) is 0 and 0 % -1 + 3 gives 3; for type 2, 0
					// % -2 + 4 gives 4; types 3 and 4 keep 3 and 4.
					dx = 2;
					int max1;
        			int min1;
					switch(mStartType) {
					case 0:
						dx = 2;
						max1 = 1;
						min1 = 3;
       	 				s = random.nextInt(max1)%(max1-min1+1) + min1;
						dx = 1;
						break;
					case 1:
						dx = 1;
						max1 = 1;
						min1 = 3;
       	 				s = random.nextInt(max1)%(max1-min1+1) + min1;
						dx = s;
						break;
					case 2:
						dx = 2;
						max1 = 1;
						min1 = 4;
       	 				s = random.nextInt(max1)%(max1-min1+1) + min1;
						dx = s;
						break;
					case 3:
						dx = 3;
						break;
					case 4:
						dx = 4;
						break;
					}
				}else if(leftNum >=MainActivity.getWidth()/4 * 2 && leftNum < MainActivity.getWidth()/4 * 3) {
					//离开屏幕时
					if(dx < 0) {
					}
				}else if(leftNum >=MainActivity.getWidth()/7 && leftNum < MainActivity.getWidth()/7*2) {
					// In the band from 1/7 to 2/7 of the width, a car not moving right is set to 2
					// px per tick.
					if(dx >= 0) {
						//加速移动正常
						int max1 = 3;
            			int min1 = 1;
           	 			Random random1 = new Random();
           	 			int s = random1.nextInt(max1)%(max1-min1+1) + min1;
						dx = 2;
					}				
				}else if(leftNum == stopIndex){
					// Exact hit on stopIndex: a car arriving rightward with delay time is halted
					// for 2000 ms by the block below, and after that pause this block sends it
					// right again at 1..3 px with delay time + 1.
					if(threadTime == 2000) {
						int max1 = 3;
            			int min1 = 1;
           	 			Random random1 = new Random();
           	 			int s = random1.nextInt(max1)%(max1-min1+1) + min1;
           	 			 switch(mStartType) {
							case 0:
								dx = -s;
								//时间横到头并且离开屏幕
								threadTime = time + 1;
								break;
							case 1:
								dx = -s;
								//时间横到头并且离开屏幕
								threadTime = time + 1;
								break;
							case 2:
								dx = -s;
								//时间横到头并且离开屏幕
								threadTime = time + 1;
								break;
							case 3:
								dx = -s;
								//时间横到头并且离开屏幕
								threadTime = time + 1;
								break;
							case 4:
								dx = -s;
								//时间横到头并且离开屏幕
								threadTime = time + 1;
								break;
							}		
					}
				   
					if(dx < 0) {
						if(threadTime == 2000) {
							int max1 = 3;
	            			int min1 = 1;
	           	 			Random random1 = new Random();
						    int s = random1.nextInt(max1)%(max1-min1+1) + min1;
						    dx = -s;
							threadTime = time;
						}else if(threadTime == time) {
							dx = 0;
							threadTime = 2000;
						}else {
							int max1 = 2;
            			    int min1 = 1;
           	 			    Random random1 = new Random();
           	 			    int s = random1.nextInt(max1)%(max1-min1+1) + min1;
						    threadTime = time + 1;
						}
					}else if(dx == 0) {
						int max1 = 2;
            			int min1 = 1;
           	 			Random random1 = new Random();
           	 			int s = random1.nextInt(max1)%(max1-min1+1) + min1;
						threadTime = time + 1;
					}
				}  else {
					// Anywhere else the delay returns to the normal tick.
					threadTime = time;
				}
				// A message with what 100 forces the delay to time + 1 for this tick.
				switch(msg.what) {
				case 100:
					threadTime = time + 1;
					break;
				}
					// The racing phase always re-posts, so this loop runs until cancelled.
					handler.sendMessageDelayed(handler.obtainMessage(), threadTime);
					if(threadTime > 500) {
					}
			}
		}
	};
	
	/**
	 * Drives the finished car out: once it is more than 10 px past the right edge it slides left
	 * off screen by its own x plus car and flame widths over 1000 + order*150 ms (order 3 takes
	 * 1450 ms); until then it steps right 1 px every 20 ms.
	 */
	Handler nextHandler=new Handler() {
		public void handleMessage(Message msg) {
			map = (Map<String, Object>) getTag();
			int order = Integer.valueOf(map.get("order") + "");
			if(leftNum > MainActivity.getWidth() - mCarBitmaps[0].getWidth() + 10) {
				Animation animation = new TranslateAnimation(0, -(leftNum + mCarBitmaps[0].getWidth() + mFireBitmaps[0].getWidth()), 0, 0);
				animation.setDuration(1000 + order*150);
				animation.setRepeatCount(0);
				animation.setFillAfter(true);
				startAnimation(animation);
			} else {
				switch(order) {
				case 1:
					xx = 50;
					break;
				case 2:
					xx = 45;
					break;
				case 3:
					xx = 40;
					break;
				case 4:
					xx = 35;
					break;
				case 5:
					xx = 30;
					break;
				case 6:
					xx = 25;
					break;
				case 7:
					xx = 20;
					break;
				case 8:
					xx = 15;
					break;
				case 9:
					xx = 10;
					break;
				case 10:
					xx = 5;
					break;
				}
				leftNum = leftNum +1;
				nextHandler.sendMessageDelayed(nextHandler.obtainMessage(), 20);
			}
		}
	};
	private int xx;
	public void cancleHandler() {
		// Removing what 0, the what of every message these loops post, clears the pending tick;
		// messages sent with what 100 are not matched.
		handler.removeMessages(handler.obtainMessage().what);
		mLocationHandler.removeMessages(mLocationHandler.obtainMessage().what);
	}
	public void cancleLocation() {
		mLocationHandler.removeMessages(mLocationHandler.obtainMessage().what);
	}
	public void cancleDraw() {
		mDrawHandler.removeMessages(mDrawHandler.obtainMessage().what);
	}
	/**
	 * Stops all three loops; nextHandler is not affected.
	 */
	public void cancleAll() {
		handler.removeMessages(handler.obtainMessage().what);
		mLocationHandler.removeMessages(mLocationHandler.obtainMessage().what);
		mDrawHandler.removeMessages(mDrawHandler.obtainMessage().what);
	}
	public void cancleOrder() {
		mLocationHandler.removeMessages(mLocationHandler.obtainMessage().what);
	}
	
}
