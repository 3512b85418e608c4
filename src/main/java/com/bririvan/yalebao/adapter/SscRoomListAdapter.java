/*
 * Shows RoomListBaseBean entries as rows, each with a picture, a title and an online count. Each
 * bound row sizes the picture to a third of the screen height and scales its width to keep the
 * aspect ratio of the img_ssc_fjlb_tu1 drawable. The title gets a sixth of that height. The
 * picture is chosen by row position from four drawables. One shared touch listener darkens the
 * picture while it is pressed and, on release, passes that row's bean to the hosting
 * SscRoomListActivity.
 */
package com.bririvan.yalebao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.model.RoomListBaseBean;
import com.bririvan.yalebao.tabIndex.SscRoomListActivity;
import com.bririvan.yalebao.weight.LogUtils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SscRoomListAdapter extends BaseAdapter {

	/**
	 * Public and read directly by getCount and getView; setData replaces it without notifying the
	 * list.
	 */
	public ArrayList<RoomListBaseBean> result;
	private Context context;
	private LayoutInflater inflater;
	private String type = "home";
	private int screenWidth;

	public SscRoomListAdapter(Context _context,
			ArrayList<RoomListBaseBean> result, String _type) {
		context = _context;
		inflater = LayoutInflater.from(_context);
		this.result = result;
		this.type = _type;
		// Reads the application's display metrics, so CustomApplication.app must already be set
		// when the adapter is built, or this throws a NullPointerException.
		screenWidth = CustomApplication.app.displayMetrics.widthPixels;
	}

	@Override
	public int getCount() {
		return null == result ? 0 : result.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount there is no null check, so a null list throws here.
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(ArrayList<RoomListBaseBean> result) {
		this.result = result;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (null == convertView) {
			holder = new ViewHolder();
			// With a null root, the layout_ attributes on the item's root element are ignored, and
			// the ListView supplies default params.
			convertView = inflater.inflate(
					R.layout.layout_home_list_item_feiting, null);
			holder.rel_pic = (RelativeLayout) convertView
					.findViewById(R.id.rel_pic);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_person_count = (TextView) convertView
					.findViewById(R.id.tv_person_count);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips all binding, so the recycled row keeps whatever it showed last.
		final RoomListBaseBean model = result.get(position);

		if (model != null) {
			// The drawable is decoded on every bind only to read its pixel width and height for
			// the aspect ratio.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.img_ssc_fjlb_tu1);
			int bwidth = bitmap.getWidth();
			int bHeight = bitmap.getHeight();

			DisplayMetrics displayMetrics = context.getResources()
					.getDisplayMetrics();
			int width = displayMetrics.widthPixels / 2;

			int i = (width * bHeight) / bwidth;
			// For example, a 1920-pixel-high screen and a 300x200 drawable give h = 640 and w =
			// 640 * 300 / 200 = 960; the integer division truncates.
			int h = displayMetrics.heightPixels / 3;
			int w = (h * bwidth) / bHeight;

			ViewGroup.LayoutParams para = holder.iv_pic.getLayoutParams();
			para.width = w;
			para.height = h;
			holder.iv_pic.setLayoutParams(para);

			ViewGroup.LayoutParams para2 = holder.tv_name.getLayoutParams();
			// Continuing the example, the title height is 640 / 6 = 106 pixels.
			para2.height = h / 6;
			holder.tv_name.setLayoutParams(para2);

			String title = model.getTitle();
			int onLineNumber = model.getOnline_num();

			LogUtils.d("", "title:" + title);
			int resource = 0;

			String imageName = "";
			// Only positions 0 to 3 get a drawable name; from position 4 on, imageName stays empty
			// and getIdentifier returns 0.
			switch (position) {
			case 0:
				imageName = "img_ssc_fjlb_tu1";
				break;
			case 1:
				imageName = "img_ssc_fjlb_tu2";
				break;
			case 2:
				imageName = "img_ssc_fjlb_tu3";
				break;
			case 3:
				imageName = "img_ssc_fjlb_tu4";
				break;

			default:
				break;
			}

			holder.tv_name.setText(""+title);
			holder.tv_person_count.setText("在线 " + onLineNumber + " 人");
			resource = context.getResources().getIdentifier(imageName,
					"drawable", context.getPackageName());
			LogUtils.d("", "resource:" + resource);

			holder.iv_pic.setImageResource(resource);

			// Every row shares one listener, so the bean is put in the picture's own tag, separate
			// from the row's ViewHolder tag, for the listener to know which row was touched.
			holder.iv_pic.setOnTouchListener(onTouchListener);
			holder.iv_pic.setTag(model);
		}
		return convertView;
	}

	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The offset of -80 lowers red, green and blue by 80 each to darken the picture
				// while the finger is down.
				changeLight((ImageView) v, -80);
				break;

			case MotionEvent.ACTION_UP:
				changeLight((ImageView) v, 0);

				// Only an SscRoomListActivity host receives the bean; under any other context,
				// release just restores the brightness.
				if (context instanceof SscRoomListActivity) {
					RoomListBaseBean model = (RoomListBaseBean) ((ImageView) v)
							.getTag();
					((SscRoomListActivity) context).imageAction(model);

				}

				break;

			case MotionEvent.ACTION_CANCEL:
				changeLight((ImageView) v, 0);
				break;
			case MotionEvent.ACTION_MOVE:

				break;

			default:

				break;
			}

			// Returning true for every action claims the whole gesture, so the picture keeps
			// receiving the move, up and cancel events after the down.
			return true;
		}
	};

	// 改变视图的高亮
	private void changeLight(ImageView imageView, int brightness) {
		// In this 4x5 matrix each colour channel keeps its own value and adds the offset, while
		// alpha is unchanged. A red of 200 with -80 becomes 120, and an offset of 0 restores the
		// original colours.
		ColorMatrix cMatrix = new ColorMatrix();
		cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,
				brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
	}

	public class ViewHolder {
		public RelativeLayout rel_pic;
		public ImageView iv_pic;
		public TextView tv_name;
		public TextView tv_person_count;
	}
}
