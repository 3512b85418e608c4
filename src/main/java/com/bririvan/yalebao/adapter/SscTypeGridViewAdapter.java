/*
 * Shows the play choices as a grid of text cells built from PlayStyleBaseBean names. One position
 * is highlighted with a background and red text, and the rest get a transparent background and
 * grey text. setSelectedPos stores the position and refreshes the grid itself, so callers need no
 * separate notify.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.PlayStyleBaseBean;

import java.util.ArrayList;

/**
 * 时时彩玩法选择格子（五星直选等），选中的玩法高亮
 */
public class SscTypeGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PlayStyleBaseBean> mDataList;
	private LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first play is highlighted before any selection is made.
	 */
	private int mSelectedPos = 0;

	public SscTypeGridViewAdapter(Context context, ArrayList<PlayStyleBaseBean> data) {
		mContext = context;
		mDataList = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (mDataList == null) ? 0 : mDataList.size();
	}

	@Override
	public PlayStyleBaseBean getItem(int position) {
		// Returns null only when the list is null, and then getCount is 0, so getView is never
		// asked for a cell.
		return (mDataList == null) ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView typeTv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_gv_item_ssc_type, parent, false);
		}
		// No holder is kept: the TextView is looked up again on each call.
		typeTv = (TextView) convertView.findViewById(R.id.ssc_type_name_tv);
		typeTv.setText(getItem(position).getPlayName());
		// Both branches set the background and the text colour, so a recycled cell never keeps the
		// previous play's look.
		if (position == mSelectedPos) {
			typeTv.setBackgroundResource(R.drawable.img_cjf_ds_xuanzhong);
			typeTv.setTextColor(mContext.getResources().getColor(R.color.red));
		} else {
			typeTv.setBackgroundResource(R.drawable.img_cjf_ds_xuanzhong_touming);
			typeTv.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
		}
		return convertView;
	}

	// 设置选中的position,并通知列表刷新
	public void setSelectedPos(int pos) {
		mSelectedPos = pos;
		notifyDataSetChanged();
	}
}
