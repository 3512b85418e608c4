/*
 * Builds a game-record query screen where the user picks a game type, a record type and a start
 * and end date, then opens JiResultActivity with those choices. onCreate wires every tap either to
 * the shared onClickListener or to the activity's own onClick, and fills both date fields with
 * today. Each selector opens a PopupWindow under its field. The two date popups are built once and
 * kept, and their NumberPickers adjust the day range as the year or month changes. Closing a date
 * popup writes the chosen date back into its field. The confirm button checks that the start is
 * not after the end, maps the game label to a lotteryid and passes the date strings on.
 */
package com.bririvan.yalebao.tabMine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.NumberPicker;
import com.bririvan.yalebao.weight.NumberPicker.OnValueChangeListener;

import java.util.Calendar;

public class JiLuActivity extends BaseActivity implements android.view.View.OnClickListener,OnValueChangeListener {
	private Context context;
	private View contentView;
	private GridView gv_home;
	private ImageView iv_title_right;
	private View view_title;
	private RelativeLayout rl_game_type;
	private EditText et_game_type;
	private ImageView img_xiala_game_type;
	private EditText et_record_type;
	private ImageView img_xiala_record_type;
	private EditText et_begin_time;
	private ImageView img_begin_time;
	private EditText et_end_tiem;
	private RelativeLayout rl_end_time;
	private ImageView img_xiala_end_time;
	private LinearLayout lin_record_type;
	private ImageView img_qd;
	private Calendar calendar;
	/**
	 * These mirror the begin-date pickers. They are set to today when that popup is first built
	 * and then updated by its listeners, and mYear decides February's length in the month
	 * listener.
	 */
	private int mDay;
	private int mMonth;
	private int mYear;
	
	/**
	 * Same role as mDay, mMonth and mYear, but for the end-date pickers and their listeners.
	 */
	private int mDay1;
	private int mMonth1;
	private int mYear1;
	
	private String TAG = "JiLuActivity";
	Spinner spinner = null;
	NumberPicker year_numberpicker;
	NumberPicker month_numberpicker;
	NumberPicker day_numberpicker;
	NumberPicker year_numberpicker_end;
	NumberPicker month_numberpicker_end;
	NumberPicker day_numberpicker_end;
	/**
	 * Each is created on the first opening of its date popup and then kept for the activity's
	 * life, so a later opening shows the values picked last time.
	 */
	PopupWindow popupWindowstart;
	PopupWindow popupWindowEnd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = JiLuActivity.this;
		contentView = LayoutInflater.from(context).inflate(R.layout.activity_ji_lu, null);
		setContentView(contentView);
		CustomApplication.app.addActivity(this);
		// This snapshot is taken once, so today's default dates and the pickers' maximum year
		// reflect the moment the screen was created, even on later openings.
		calendar = calendar.getInstance();
		
		// The bar is shown with only the left back image and the title text; the left text and
		// both right-hand views are hidden.
		setTitle(View.GONE, View.VISIBLE, R.drawable.img_fj_fanhui, "游戏记录",
				0, View.GONE, View.GONE, 0, true);
		
		rl_game_type = (RelativeLayout) findViewById(R.id.rl_game_type);
		rl_game_type.setOnClickListener(onClickListener);
		rl_end_time = (RelativeLayout) findViewById(R.id.rl_end_time);
		rl_end_time.setOnClickListener(onClickListener);
		
		et_game_type = (EditText) findViewById(R.id.et_game_type);
		et_game_type.setText("全部");
		// TYPE_NULL makes the field read-only, so its value can only come from the popup menu.
		et_game_type.setInputType(InputType.TYPE_NULL);
		img_xiala_game_type = (ImageView) findViewById(R.id.img_xiala_game_type);
		img_xiala_game_type.setOnClickListener(onClickListener);
		
		et_record_type = (EditText) findViewById(R.id.et_record_type);
		et_record_type.setText("投注记录");
		et_record_type.setInputType(InputType.TYPE_NULL);//不显示软键盘，不能输入
		et_record_type.setOnClickListener(onClickListener);
		img_xiala_record_type = (ImageView) findViewById(R.id.img_xiala_record_type);
		img_xiala_record_type.setOnClickListener(onClickListener);
		
		et_begin_time = (EditText) findViewById(R.id.et_begin_time);
		et_begin_time.setInputType(InputType.TYPE_NULL);//不显示软键盘，不能输入
		et_begin_time.setOnClickListener(onClickListener);
		img_begin_time = (ImageView) findViewById(R.id.img_begin_time);
		img_begin_time.setOnClickListener(onClickListener);
		
		et_end_tiem = (EditText) findViewById(R.id.et_end_tiem);
		et_end_tiem.setInputType(InputType.TYPE_NULL);
		et_end_tiem.setOnClickListener(onClickListener);
		img_xiala_end_time = (ImageView) findViewById(R.id.img_xiala_end_time);
		img_xiala_end_time.setOnClickListener(onClickListener);
		
		img_qd = (ImageView) findViewById(R.id.img_qd);
		// The confirm button goes to the activity's own onClick, while every other tap goes
		// through onClickListener.
		img_qd.setOnClickListener(this);
		
		lin_record_type = (LinearLayout) findViewById(R.id.lin_record_type);
		lin_record_type.setVisibility(View.GONE);
		//现在的时间
		String defaultMonth = format(calendar.get(Calendar.MONTH) + 1);
		String defaultDay = format(calendar.get(Calendar.DAY_OF_MONTH));
		et_begin_time.setText(calendar.get(calendar.YEAR) + "-" + defaultMonth + "-" + defaultDay);
		et_end_tiem.setText(calendar.get(calendar.YEAR) + "-" + defaultMonth + "-" + defaultDay);
	}
	
	// 设置标题的方法
	@SuppressLint("NewApi")
	public void setTitle(int tv_title_left_vis,int iv_title_left_vis, int iv_title_left_res,String btnTitle,int iv_title_center_res, 
			int tv_title_right_vis,int iv_title_right_vis, int iv_title_right_res,boolean flag){
		// The view is looked up into a local each call; flag then decides whether the whole bar
		// shows, and the per-view visibilities apply inside it.
		View view_title = findViewById(R.id.view_title); 
		if(flag){
			view_title.setVisibility(View.VISIBLE);
		}else{
			view_title.setVisibility(View.GONE);
		}
		TextView btn_title = (TextView) view_title.findViewById(R.id.btn_title);
		btn_title.setText(btnTitle);
		TextView tv_title_left = (TextView) view_title.findViewById(R.id.tv_title_left);
		tv_title_left.setVisibility(tv_title_left_vis);
		ImageView iv_title_left = (ImageView) view_title.findViewById(R.id.iv_title_left);
		iv_title_left.setVisibility(iv_title_left_vis);
		// The left image and both right-hand views share onClickListener, where only iv_title_left
		// has a case, so taps on the right views match no case and do nothing there.
		iv_title_left.setOnClickListener(onClickListener);
		iv_title_left.setImageResource(iv_title_left_res);

		TextView tv_title_right = (TextView) view_title.findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(tv_title_right_vis);
		tv_title_right.setOnClickListener(onClickListener);
		iv_title_right = (ImageView) view_title.findViewById(R.id.iv_title_right);
		iv_title_right.setVisibility(iv_title_right_vis);
		iv_title_right.setOnClickListener(onClickListener);
		iv_title_right.setImageResource(iv_title_right_res);
	}
	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The row or field and its arrow image open the same popup; ids with no case are
			// ignored.
			switch (v.getId()) {
			case R.id.iv_title_left:
				CustomApplication.app.finishActivity(JiLuActivity.this);
				break;
			case R.id.rl_game_type:
			case R.id.img_xiala_game_type:
				showgametypePopwindow();
				break;
			case R.id.et_record_type:
			case R.id.img_xiala_record_type:
				showrecordtypePopwindow();
				break;
			case R.id.et_begin_time:
			case R.id.img_begin_time:
				showbegintimePopwindow();
				break;
			case R.id.rl_end_time:
			case R.id.img_xiala_end_time:
				showendtimePopwindow();
				break;
			}
		}
	};
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void showbegintimePopwindow() {
		// The arrow shows its pressed image while the popup is open, and the dismiss listener
		// below restores it.
		img_begin_time.setImageResource(R.drawable.img_jlcx_xl_sanjiao_an);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_touji_popwindow, null);
		// Integer division comes first, so the width is about 60% of the screen: 1080 px gives 108
		// × 6 = 648, and 1085 px also gives 648.
		int width = (CustomApplication.app.displayMetrics.widthPixels / 10)*6;
		// Only the first opening builds the pickers and their listeners; later openings skip this
		// block and reuse them.
		if(popupWindowstart == null){
			popupWindowstart = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			LinearLayout lin_content = (LinearLayout) view.findViewById(R.id.lin_content);
			LayoutParams ly = lin_content.getLayoutParams();
			ly.width = width;
			lin_content.setLayoutParams(ly);
			
			//day
			 day_numberpicker = (NumberPicker) view.findViewById(R.id.day_numberpicker);
			//最小值
			 day_numberpicker.setMinValue(1);
			 // Placeholder maximum, high enough for the 31st; the switch below replaces it once the
			 // starting month is known.
			 day_numberpicker.setMaxValue(31);//设置最大值
			mDay = calendar.get(Calendar.DAY_OF_MONTH);
			day_numberpicker.setValue(mDay);
			
			year_numberpicker = (NumberPicker) view.findViewById(R.id.year_numberpicker);
			// Years run from 2015 up to the calendar's current year. The maximum is set before the
			// minimum is raised.
			year_numberpicker.setMaxValue(calendar.get(Calendar.YEAR));
			year_numberpicker.setMinValue(2015);
			mYear = calendar.get(Calendar.YEAR); 
			year_numberpicker.setValue(mYear);
		
		    month_numberpicker = (NumberPicker) view.findViewById(R.id.month_numberpicker);
			month_numberpicker.setMaxValue(12);
			month_numberpicker.setMinValue(1);
			mMonth = calendar.get(Calendar.MONTH) + 1;
			month_numberpicker.setValue(mMonth);
			
			int NoChangeyear = year_numberpicker.getValue();// 获取到的是年没改变前的值，如现在是2015，想改为2016，这样获取的是2015年
			int NoChangenonth = month_numberpicker.getValue();// 获取到的是月没改变前的值
			// The starting day range follows the month shown at build time. April gives 30.
			// February gives 29 in 2016 because 2016 % 4 == 0, and 28 in 2017, since the test here
			// is divisibility by 4 alone.
			switch (NoChangenonth) {// 在未改变前提前修改日的天数
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day_numberpicker.setMaxValue(31);
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				day_numberpicker.setMaxValue(30);
				break;
			default:
				if (NoChangeyear % 4 == 0) {
					day_numberpicker.setMaxValue(29);
				} else {
					day_numberpicker.setMaxValue(28);
				}
				break;
			}
			   // Records the year; in February the day range follows it, the other months in the
			   // month listener.
			   year_numberpicker.setOnValueChangedListener(new OnValueChangeListener() {  
			            @Override  
			            public void onValueChange(NumberPicker picker, int oldVal,int newVal) {  
			            	mYear = newVal;
			            	if (month_numberpicker.getValue() == 2) {
			            		day_numberpicker.setMaxValue(mYear % 4 == 0 ? 29 : 28);
			            	}
			            }  
			        });  
			   // On a month change, the day maximum is reset from the new month. Switching to June
			   // gives 30; switching to February with mYear 2016 gives 29.
			   month_numberpicker.setOnValueChangedListener(new OnValueChangeListener() {  
		            @Override  
		            public void onValueChange(NumberPicker picker, int oldVal,int newVal) {  
		            mMonth = newVal;
		            switch(newVal)
		            {
		            case 1:case 3: case 5:case 7:case 8:case 10:case 12:
		            	day_numberpicker.setMaxValue(31);
		            break;
		            case 4: case 6:case 9:case 11:
		            	day_numberpicker.setMaxValue(30);
		            break;
		            default:
		                // February's length follows mYear, which the year listener updates (it also
		                // resizes February's days itself).
		                if ( mYear%4 ==0)
		                {
		                	day_numberpicker.setMaxValue(29);
		                }
		                else
		                {
		                	day_numberpicker.setMaxValue(28);
		                }
		            }
		            LogUtils.i(TAG, "mMonth:"+mMonth);
		            }  
		        });  
			   
			   // mDay is only kept and logged. The dismiss listener reads the pickers directly,
			   // not these fields.
			   day_numberpicker.setOnValueChangedListener(new OnValueChangeListener() {  
		            @Override  
		            public void onValueChange(NumberPicker picker, int oldVal,int newVal) {  
		            mDay = newVal;
		             LogUtils.i(TAG, "mDay:"+mDay);
		            }  
		        });  
		
		}
		
		// 如果想要点击其他地方popupWindow消失，要设置 popupWindow.setOutsideTouchable(true); 
		popupWindowstart.setOutsideTouchable(true);
		// These settings are reapplied on every opening, including when the popup is reused.
		popupWindowstart.setFocusable(true);
		popupWindowstart.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.jilu_popwindow_style));
		// The popup is anchored directly under the begin field with no offset.
		popupWindowstart.showAsDropDown(et_begin_time, 0, 0);
		// The listener is replaced on each opening. However the popup closes, the current picker
		// values are committed: year 2016, month 3, day 7 gives "2016-03-07".
		popupWindowstart.setOnDismissListener(new OnDismissListener() {
			private String month;
			@Override
			public void onDismiss() {
				img_begin_time.setImageResource(R.drawable.img_jlcx_xl_sanjiao);
				int year = year_numberpicker.getValue();
				int month = month_numberpicker.getValue();
				int day = day_numberpicker.getValue();
				String yearStr = year + "";
				String monthStr = format(month);
				String dayStr = format(day);
				String dateStr = yearStr + "-" + monthStr + "-" + dayStr;
				et_begin_time.setText(dateStr);
			}
		});

	};

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void showendtimePopwindow() {
		// This follows the begin popup step for step, but with its own popup, its own picker
		// fields and mYear1, mMonth1 and mDay1. It inflates the same layout, so the view ids match
		// but the views are separate.
		img_xiala_end_time.setImageResource(R.drawable.img_jlcx_xl_sanjiao_an);
		// As in the begin popup, this is 60% of the screen width, with the division done first.
		int width = (CustomApplication.app.displayMetrics.widthPixels / 10)*6;
		if (popupWindowEnd == null) {
			View view = LayoutInflater.from(context).inflate(R.layout.layout_touji_popwindow, null);
			popupWindowEnd = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			LinearLayout lin_content = (LinearLayout) view.findViewById(R.id.lin_content);
			LayoutParams ly = lin_content.getLayoutParams();
			ly.width = width;
			lin_content.setLayoutParams(ly);

			// day
			day_numberpicker_end = (NumberPicker) view.findViewById(R.id.day_numberpicker);
			// 最小值
			day_numberpicker_end.setMinValue(1);
			day_numberpicker_end.setMaxValue(31);// 设置最大值，31日也能选上
			mDay1 = calendar.get(Calendar.DAY_OF_MONTH);
			day_numberpicker_end.setValue(mDay1);

			year_numberpicker_end = (NumberPicker) view.findViewById(R.id.year_numberpicker);
			year_numberpicker_end.setMaxValue(calendar.get(Calendar.YEAR));
			year_numberpicker_end.setMinValue(2015);
			mYear1 = calendar.get(Calendar.YEAR);
			year_numberpicker_end.setValue(mYear1);

			month_numberpicker_end = (NumberPicker) view.findViewById(R.id.month_numberpicker);
			month_numberpicker_end.setMaxValue(12);
			month_numberpicker_end.setMinValue(1);
			mMonth1 = calendar.get(Calendar.MONTH) + 1;
			month_numberpicker_end.setValue(mMonth1);
			
			//最开始的绑定时间
			int NoChangeyear = year_numberpicker_end.getValue();// 获取到的是年没改变前的值，如现在是2015，想改为2016，这样获取的是2015年
			int NoChangenonth = month_numberpicker_end.getValue();// 获取到的是月没改变前的值
			// The day range is set from the starting month, as in the begin popup: 30-day months,
			// 31-day months, and February at 29 when the year is divisible by 4.
			switch (NoChangenonth) {// 在未改变前提前修改日的天数
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day_numberpicker_end.setMaxValue(31);
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				day_numberpicker_end.setMaxValue(30);
				break;
			default:
				if (NoChangeyear % 4 == 0) {
					day_numberpicker_end.setMaxValue(29);
				} else {
					day_numberpicker_end.setMaxValue(28);
				}
				break;
			}

			// Only February's length depends on the year, so other months are left to the month
			// listener.
			year_numberpicker_end.setOnValueChangedListener(new OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					mYear1 = newVal;
					if (month_numberpicker_end.getValue() == 2) {
						day_numberpicker_end.setMaxValue(mYear1 % 4 == 0 ? 29 : 28);
					}
				}
			});
			// The day maximum is reset from the newly chosen month, and February uses mYear1 as
			// kept by the year listener.
			month_numberpicker_end.setOnValueChangedListener(new OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					mMonth1 = newVal;
					switch (newVal) {
					case 1:
					case 3:
					case 5:
					case 7:
					case 8:
					case 10:
					case 12:
						day_numberpicker_end.setMaxValue(31);
						break;
					case 4:
					case 6:
					case 9:
					case 11:
						day_numberpicker_end.setMaxValue(30);
						break;
					default:
						if (mYear1 % 4 == 0) {
							day_numberpicker_end.setMaxValue(29);
						} else {
							day_numberpicker_end.setMaxValue(28);
						}
						break;
					}
					 LogUtils.i(TAG, "mMonth1:"+mMonth1);
				}
			});

			day_numberpicker_end.setOnValueChangedListener(new OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					mDay1 = newVal;
					 LogUtils.i(TAG, "mDay1:"+mDay1);
				}
			});

		}

		// 如果想要点击其他地方popupWindow消失，要设置 popupWindow.setOutsideTouchable(true);
		popupWindowEnd.setOutsideTouchable(true);
		popupWindowEnd.setFocusable(true);
		popupWindowEnd.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.jilu_popwindow_style));
		// The popup is anchored under the end field; the listener below is replaced on each
		// opening.
		popupWindowEnd.showAsDropDown(et_end_tiem, 0, 0);
		// Any dismissal writes the end pickers' date into et_end_tiem as zero-padded yyyy-MM-dd.
		popupWindowEnd.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				img_xiala_end_time.setImageResource(R.drawable.img_jlcx_xl_sanjiao);
				int year = year_numberpicker_end.getValue();
				int month = month_numberpicker_end.getValue();
				int day = day_numberpicker_end.getValue();
				String yearStr = year + "";
				String monthStr = format(month);
				String dayStr = format(day);
				String dateStr = yearStr + "-" + monthStr + "-" + dayStr;
				et_end_tiem.setText(dateStr);
			}
		});

	};
	
	/**
	 * Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". This matches the
	 * two-digit month and day in the yyyy-MM-dd pattern parsed on confirm.
	 */
	public String format(int value){
		String Str=String.valueOf(value);
		if(value<10)
		  Str="0"+Str;
		return Str;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void showgametypePopwindow() {
		// Unlike the date popups, this menu is built anew on each opening, with a fixed width of
		// 800 px.
		img_xiala_game_type.setImageResource(R.drawable.img_jlcx_xl_sanjiao_an);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_jilu_gametype_popwindow, null);
		PopupWindow popupWindow = new PopupWindow(view, 800, LayoutParams.WRAP_CONTENT, true);
		final TextView tv_menu01 = (TextView) view.findViewById(R.id.tv_menu01);
		final TextView tv_menu02 = (TextView) view.findViewById(R.id.tv_menu02);
		final TextView tv_menu03 = (TextView) view.findViewById(R.id.tv_menu03);
		final TextView tv_menu04 = (TextView) view.findViewById(R.id.tv_menu04);
		final TextView tv_menu05 = (TextView) view.findViewById(R.id.tv_menu05);
		final TextView tv_menu06 = (TextView) view.findViewById(R.id.tv_menu06);
		final TextView tv_menu07 = (TextView) view.findViewById(R.id.tv_menu07);
		
		// These labels are the exact strings onClick compares to choose lotteryid, so a change
		// here must be made there too.
		tv_menu01.setText("全部");
		tv_menu02.setText("北京28");
		tv_menu03.setText("加拿大28");
		tv_menu04.setText("北京赛车PK10");
		tv_menu05.setText("幸运飞艇");
		tv_menu06.setText("重庆时时彩创新版");
		tv_menu07.setText("重庆时时彩经典版");
		
		// Each item copies its own label into et_game_type and dismisses, and the dismiss listener
		// then restores the arrow image.
		tv_menu01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu01.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu02.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu03.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu04.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu04.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu05.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu05.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu06.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu06.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu07.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_game_type.setText(tv_menu07.getText());
				popupWindow.dismiss();
			}
		});
		// 如果想要点击其他地方popupWindow消失，要设置 popupWindow.setOutsideTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.jilu_popwindow_style));
		popupWindow.showAsDropDown(et_game_type, 0, 0);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				img_xiala_game_type.setImageResource(R.drawable.img_jlcx_xl_sanjiao);
			}
		});

	};
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void showrecordtypePopwindow() {
		img_xiala_record_type.setImageResource(R.drawable.img_jlcx_xl_sanjiao_an);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_jilu_recordtype_popwindow, null);
		// This menu is rebuilt on each opening with a fixed width of 400 px. ll_other is hidden,
		// and only the first two items get labels here; items 3 and 4 keep their text from the
		// layout.
		PopupWindow popupWindow = new PopupWindow(view, 400, LayoutParams.WRAP_CONTENT, true);
		final TextView tv_menu01 = (TextView) view.findViewById(R.id.tv_menu01);
		final TextView tv_menu02 = (TextView) view.findViewById(R.id.tv_menu02);
		final TextView tv_menu03 = (TextView) view.findViewById(R.id.tv_menu03);
		final TextView tv_menu04 = (TextView) view.findViewById(R.id.tv_menu04);
		LinearLayout ll_other = (LinearLayout) view.findViewById(R.id.ll_other);
		
		tv_menu01.setText("投注记录");
		ll_other.setVisibility(View.GONE);
		tv_menu02.setText("加拿大28");
		
		tv_menu01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_record_type.setText(tv_menu01.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_record_type.setText(tv_menu02.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_record_type.setText(tv_menu03.getText());
				popupWindow.dismiss();
			}
		});
		tv_menu04.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_record_type.setText(tv_menu04.getText());
				popupWindow.dismiss();
			}
		});
		// 如果想要点击其他地方popupWindow消失，要设置 popupWindow.setOutsideTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.jilu_popwindow_style));
		popupWindow.showAsDropDown(et_record_type, 0, 0);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				img_xiala_record_type.setImageResource(R.drawable.img_jlcx_xl_sanjiao);
			}
		});

	};
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal,int newVal) {
		picker.getId();
	}
	
	@Override
	public void onClick(View v) {
		// Only the confirm image is handled here; other ids do nothing.
		switch(v.getId())
		{
		case R.id.img_qd:
			String startdate = et_begin_time.getText().toString();
			String enddate = et_end_tiem.getText().toString();
			// An empty start is reported first, and the end is checked only when the start is
			// filled.
			if("".equals(startdate))
			{
				UiUtil.showToast(context,"请选择您的开始时间");
			}else if("".equals(enddate)){
				UiUtil.showToast(context,"请选择您的结束时间");
			}else{
				//正在查询 开始时间到结束时间
	    int startTime = DateUtil.getTime(startdate, "yyyy-MM-dd");
	    int endTime = DateUtil.getTime(enddate, "yyyy-MM-dd");
	    //如果开始时间大于结束时间
	    if(startTime > endTime)
	    {
	    	ShowDialog1("开始时间超过了结束时间");
	    }else{
			
			// The game label maps to a lotteryid string. A label that matches none of these
			// branches leaves the extra unset.
			Intent intent = new Intent(JiLuActivity.this,JiResultActivity.class);
			String gameType = et_game_type.getText().toString();
			if("北京28".equals(gameType))
			{
				intent.putExtra("lotteryid", "1"); //北京28
			}else if("全部".equals(gameType)){
				intent.putExtra("lotteryid","0"); //全部
			}else if("加拿大28".equals(gameType)){
				intent.putExtra("lotteryid", "3");
			}else if("北京赛车PK10".equals(gameType)){
				intent.putExtra("lotteryid", "4");
			}else if("幸运飞艇".equals(gameType)){
				intent.putExtra("lotteryid", "7");
			}else if("重庆时时彩创新版".equals(gameType)){
				intent.putExtra("lotteryid", "6");
			}else if("重庆时时彩经典版".equals(gameType)){
				intent.putExtra("lotteryid", "5");
			}
			
			// The dates are passed as the displayed yyyy-MM-dd strings, not the parsed values.
			intent.putExtra("startdate",startdate); //开始时间
			intent.putExtra("enddate",enddate); //结束时间
			startActivity(intent);
	    }
			}
			break;
		}
	}
}
