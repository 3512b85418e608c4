/*
 * Lists transfer accounts, with each row showing a bank name, a branch address, an account holder
 * and a card number from a GetZZZHlistBaseBean. The Ctype string given at construction picks one
 * row layout for the whole adapter: "1" selects the transfer layout and "2" the other account
 * layout. Both layouts are read through the same four view ids. getView caches the looked-up
 * TextViews in a ViewHolder stored as the row tag, and setData swaps the list.
 */
package com.bririvan.yalebao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.GetZZZHlistBaseBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 转账账户Adapter
 * 
 *
 */
public class ZZZHListAdapter extends BaseAdapter {
	String TAG = "ZZZHListAdapter";
	private Context context;
	private LayoutInflater inflater;
	private Resources resources = null;
	/**
	 * Fixed for the adapter's life, so every recycled row already has the layout this value chose.
	 */
	private String Ctype;
	int count = 1;

	HashMap<Integer, View> mapView = new HashMap<Integer, View>();

	private ArrayList<GetZZZHlistBaseBean> list;

	public ZZZHListAdapter(Context context, ArrayList<GetZZZHlistBaseBean> list,String Ctype) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.Ctype = Ctype;
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		private TextView tv_bankname;
		private TextView tv_zhihang;
		private TextView tv_username;
		private TextView card_number;
	}

	/**
	 * Kept as a shared field rather than a local, and getView reassigns it on every call before
	 * use.
	 */
	ViewHolder holder = null;

	/**
	 * Replaces only the list reference, so call notifyDataSetChanged afterwards to redraw.
	 */
	public void setData(ArrayList<GetZZZHlistBaseBean> list) {
		this.list = list;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			// Both checks run independently, and whichever layout is inflated must contain
			// tv_bankname, tv_username, tv_zhihang and card_number.
			if ("1".equals(Ctype)) {//转账
				convertView = inflater.inflate(R.layout.zhuanzhangzhanghu_list_item, null);
			}
			if ("2".equals(Ctype)) {//微信支付宝
				convertView = inflater.inflate(R.layout.weixin_zhifubao_zhanghu_list_item, null);
			}
			holder.tv_bankname = (TextView) convertView.findViewById(R.id.tv_bankname);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.tv_zhihang = (TextView) convertView.findViewById(R.id.tv_zhihang);
			holder.card_number = (TextView) convertView.findViewById(R.id.card_number);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		GetZZZHlistBaseBean model = list.get(position);
		if (model != null) {
			String bankname = model.getBankname();
			// An empty string shows the placeholder 获取中... instead of the value, and the same rule
			// applies to each of the four fields below.
			if (!"".equals(bankname)) {
				holder.tv_bankname.setText(bankname);
			}else {
				holder.tv_bankname.setText("获取中...");
			}
			String bankaddress = model.getBankaddress();
			if (!"".equals(bankaddress)) {
				holder.tv_zhihang.setText(bankaddress);
			}else {
				holder.tv_zhihang.setText("获取中...");
			}
			String accountholder = model.getAccountholder();
			if (!"".equals(accountholder)) {
				holder.tv_username.setText(accountholder);
			}else {
				holder.tv_username.setText("获取中...");
			}
			String bankcardid = model.getBankcardid();
			if (!"".equals(bankcardid)) {
				holder.card_number.setText(bankcardid);
			}else {
				holder.card_number.setText("获取中...");
			}
		}
		return convertView;
	}
}
