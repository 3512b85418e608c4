/*
 * Turns a list of maps into grid cells that each show a number from the "name" value and a second
 * figure from the "missNum" value. The boolean "select" entry picks the style of the number cell.
 * getView inflates a cell once and reuses it through a ViewHolder kept in the view's tag. The
 * adapter holds the caller's list itself, so changes the caller makes to it show up after the next
 * notifyDataSetChanged. The selected position is stored apart from the maps and read back through
 * getSelectedPos.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

import java.util.List;
import java.util.Map;

/**
 * 时时彩购买时的数字适配器
 * 
 */
public class SscNumGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<Map<String, Object>> mDataList;
	private LayoutInflater mInflater;
	private int mSelectedPos = 0;
	
	public List<Map<String, Object>> getmDataList() {
		return mDataList;
	}
	/**
	 * Only swaps the reference and does not notify, so the caller must call notifyDataSetChanged
	 * for the grid to redraw with the new list.
	 */
	public void setmDataList(List<Map<String, Object>> mDataList) {
		this.mDataList = mDataList;
	}
	// 使用列表生成数据，此处可使用其他类型数据生成
	public SscNumGridViewAdapter(Context context, List<Map<String, Object>> data) {
		mContext = context;
		mDataList = data;
		mInflater = LayoutInflater.from(context);		
	}

	@Override
	public int getCount() {
		// A null list counts as an empty grid rather than an error.
		return (mDataList == null) ? 0 : mDataList.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		// The list is null-checked, but the position is not, so an index past the end still throws
		// from List.get.
		return (mDataList == null) ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mContext == null || mDataList == null 
				|| mDataList.size() == 0 || mDataList.size() <= position) {
			return null;
		}
		final Map<String, Object> map = mDataList.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating against the parent without attaching lets the grid's layout params apply,
			// while the grid adds the view itself.
			convertView = mInflater.inflate(R.layout.ssc_num_item, parent, false);
			viewHolder.mLayout = (LinearLayout) convertView.findViewById(R.id.linearLay);
			viewHolder.mNumTv = (TextView) convertView.findViewById(R.id.num_tv);
			viewHolder.mMissTv = (TextView) convertView.findViewById(R.id.miss_num_tv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Unboxing means a map without a "select" entry throws a NullPointerException here.
		final boolean isSelect = (Boolean) map.get("select");
		// String concatenation turns a missing key into the literal text "null" instead of
		// failing.
		viewHolder.mNumTv.setText(""+map.get("name"));
		viewHolder.mMissTv.setText(""+map.get("missNum"));
		// Both branches set the background and the text colour, so a recycled cell never keeps the
		// look of the item it showed before.
		if (isSelect) {
			viewHolder.mNumTv.setBackgroundResource(R.drawable.haoma_xuanzhong);
			viewHolder.mNumTv.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			viewHolder.mNumTv.setBackgroundResource(R.drawable.haoma_baise);
			viewHolder.mNumTv.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
		}
		return convertView;
	}

	class ViewHolder{
		LinearLayout mLayout;
		TextView mNumTv;
		TextView mMissTv;
	}

	// 设置选中的position,并通知列表刷新
	public void setSelectedPos(int pos) {
		// Redraws every visible cell through notifyDataSetChanged, even though only the stored
		// index changed.
		mSelectedPos = pos;
		notifyDataSetChanged();
	}

	
	public int getSelectedPos() {
		return mSelectedPos;
	}

}
