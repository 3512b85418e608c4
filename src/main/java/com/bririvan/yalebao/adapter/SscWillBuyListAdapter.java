/*
 * Lists pending bets held as maps. Each row shows the "dataStr" and "name" values, plus a summary
 * of the note count and its cost. The note count is the "num" value times a shared multiplier, and
 * each note costs 2. A close icon on each row removes that row's map from the list shared with the
 * caller, asks OldSscTouzhuActivity to recount through initNum, and refreshes the list. The
 * multiplier applies to every row but only takes effect on the next redraw.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.tabIndex.OldSscTouzhuActivity;

import java.util.List;
import java.util.Map;

/**
 * 时时彩购买时的待购买列表适配器
 * 
 */
public class SscWillBuyListAdapter extends BaseAdapter {

	private Context mContext;
	private List<Map<String, Object>> mDataList;
	private LayoutInflater mInflater;
	private int mSelectedPos = 0;
	/**
	 * Multiplier applied to every row's count and cost; it starts at 1, so counts show as stored.
	 */
	private int mBieShu = 1;
	public int getmBieShu() {
		return mBieShu;
	}
	public void setmBieShu(int mBieShu) {
		// Does not notify, so rows keep the old totals until the list redraws.
		this.mBieShu = mBieShu;
	}
	public SscWillBuyListAdapter(Context context, List<Map<String, Object>> data) {
		mContext = context;
		mDataList = data;
		mInflater = LayoutInflater.from(context);		
	}

	@Override
	public int getCount() {
		return (mDataList == null) ? 0 : mDataList.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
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
			// Inflated against the parent without attaching, so the ListView's layout params
			// apply.
			convertView = mInflater.inflate(R.layout.ssc_buy_list_item, parent, false);
			viewHolder.mSscNumTv = (TextView) convertView.findViewById(R.id.ssc_num_tv);
			viewHolder.mSscTypeTv = (TextView) convertView.findViewById(R.id.ssc_type_tv);
			viewHolder.mCloseView = (ImageView) convertView.findViewById(R.id.close_view);
			viewHolder.mCountTv = (TextView) convertView.findViewById(R.id.count_tv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mSscNumTv.setText(""+map.get("dataStr"));
		viewHolder.mSscTypeTv.setText(""+map.get("name"));
		// "num" is parsed from its string form, so a missing key becomes "null" and throws a
		// NumberFormatException.
		int count =Integer.valueOf(""+map.get("num"));
		// For example, num = 5 with mBieShu = 2 shows 10 notes and 5 * 2 * 2 = 20 for the cost.
		viewHolder.mCountTv.setText("共"+mBieShu*count + "注 "+count*2*mBieShu+"元宝");
		
		// A new listener is made on each bind and captures this row's map, so a recycled row
		// removes the entry it currently shows.
		viewHolder.mCloseView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The list is the caller's own object, so the removal changes it for the caller
				// too; it happens before initNum, so the recount runs on the shortened list, and
				// the cast requires an OldSscTouzhuActivity context.
				mDataList.remove(map);
				((OldSscTouzhuActivity)mContext).initNum();
				SscWillBuyListAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder{
		ImageView mCloseView;
		TextView mSscNumTv;
		TextView mSscTypeTv;
		TextView mCountTv;
	}

	// 设置选中的position,并通知列表刷新
	public void setSelectedPos(int pos) {
		// Stores the index and redraws every visible row through notifyDataSetChanged.
		mSelectedPos = pos;
		notifyDataSetChanged();
	}

	
	public int getSelectedPos() {
		return mSelectedPos;
	}

}
