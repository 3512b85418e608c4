/*
 * Shows offline top-up records in a list that uses two row layouts. Entries whose payment_id is
 * "1" use the bank layout, which shows an address, a receiving card and a fixed pay-type label.
 * All other entries use a layout with a payment-method label. getItemViewType picks the layout,
 * and getViewTypeCount tells the ListView there are two, so it only hands back a recycled row of
 * the same type. getView then fills a ViewHolder cached in the row's tag.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.XianXiaResultBean;

import java.util.ArrayList;

/**
 * 线下充值记录
 *
 */
public class XianXiaJiLuListViewAdapter extends BaseAdapter {

	/**
	 * Backing rows. If this is null, getCount reports zero, but getItem and getView index it
	 * directly.
	 */
	private ArrayList<XianXiaResultBean.ResultBean> messageList;
	
	private Context context;
	
	/**
	 * Values returned by getItemViewType. They must stay in the range 0 to getViewTypeCount()-1,
	 * because the ListView uses them as indices of its recycle bins.
	 */
	private final static int TYPE_BANK = 0;
    private final static int TYPE_OTHER = 1;
	
	public XianXiaJiLuListViewAdapter(Context context,ArrayList<XianXiaResultBean.ResultBean> messageList){
		this.messageList = messageList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return messageList == null?0:messageList.size();
	}
	
	@Override
    public int getItemViewType(int position) {
        // The constant is compared first, so a null payment_id falls to TYPE_OTHER instead of
        // throwing.
        if("1".equals(messageList.get(position).payment_id) ){

            return TYPE_BANK;

        } else {

            return TYPE_OTHER;

        }
    }
	/**
	 * 获取返回多少种类型的布局的数目
	 * 应该是要判断布局的种类数目，等于2的时候，才能进行两种布局的转化。
	 */
    @Override
    public int getViewTypeCount() {

        return 2;

    }

	@Override
	public Object getItem(int arg0) {
		return messageList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		// A row is inflated only when there is nothing to recycle. Because there are two view
		// types, any convertView passed in already has the layout and ViewHolder of this
		// position's type.
		if (convertView == null) {
			vh = new ViewHolder();
			if (getItemViewType(position) == TYPE_BANK){
				convertView = View.inflate(context, R.layout.list_view_item_xianxia_chongzhi_jilu_yinhang, null);
				// Only the bank layout fills tv_address, tv_sys_bank_card and tv_paytype, and the
				// other layout fills tv_payment_id instead, so each branch below touches only the
				// fields its own layout set.
				vh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				vh.tv_sys_bank_name = (TextView) convertView.findViewById(R.id.tv_sys_bank_name);
				vh.tv_sy_real_name = (TextView) convertView.findViewById(R.id.tv_sy_real_name);
				vh.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
				vh.tv_sys_bank_card = (TextView) convertView.findViewById(R.id.tv_sys_bank_card);
				vh.tv_real_name = (TextView) convertView.findViewById(R.id.tv_real_name);
				vh.tv_bank_card = (TextView) convertView.findViewById(R.id.tv_bank_card);
				vh.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
				vh.tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
				vh.tv_paytype = (TextView) convertView.findViewById(R.id.tv_paytype);
			}else if (getItemViewType(position) == TYPE_OTHER){
				convertView = View.inflate(context, R.layout.list_view_item_xianxia_chongzhi_jilu_qita, null);
				vh.tv_payment_id = (TextView) convertView.findViewById(R.id.tv_payment_id);
				vh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				vh.tv_sys_bank_name = (TextView) convertView.findViewById(R.id.tv_sys_bank_name);
				vh.tv_sy_real_name = (TextView) convertView.findViewById(R.id.tv_sy_real_name);
				vh.tv_real_name = (TextView) convertView.findViewById(R.id.tv_real_name);
				vh.tv_bank_card = (TextView) convertView.findViewById(R.id.tv_bank_card);
				vh.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
				vh.tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
			}
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		XianXiaResultBean.ResultBean bean = messageList.get(position);
		// Status codes map to a text and a color: "1" is 审核通过 in red, "0" is 正在审核 in
		// popwindow_jine, and "2" is 审核失败 in green.
		if (getItemViewType(position) == TYPE_BANK){
			if ("1".equals(bean.status)) {
				vh.tv_status.setText("审核通过");
				vh.tv_status.setTextColor(context.getResources().getColor(R.color.red));
			}else if ("0".equals(bean.status)) {
				vh.tv_status.setText("正在审核");
				vh.tv_status.setTextColor(context.getResources().getColor(R.color.popwindow_jine));
			}else if ("2".equals(bean.status)) {
				vh.tv_status.setText("审核失败");
				vh.tv_status.setTextColor(context.getResources().getColor(R.color.green));
			}
			// Prefixing "" turns each field into text, so a null field shows as the word null
			// rather than throwing.
			vh.tv_sys_bank_name.setText("" + bean.sys_bank_name);
			vh.tv_sy_real_name.setText("" + bean.sy_real_name);
			vh.tv_address.setText("" + bean.address);
			vh.tv_sys_bank_card.setText("" + bean.sys_bank_card);
			vh.tv_real_name.setText("" + bean.real_name);
			vh.tv_bank_card.setText("" + bean.bank_card);
			// The amount gets the 元 suffix, so an amount of 100 shows as 100元.
			vh.tv_amount.setText(bean.amount+"元");
			vh.tv_add_time.setText("" + bean.add_time);
			vh.tv_paytype.setText("银行转账");
		}else if (getItemViewType(position) == TYPE_OTHER){
			if ("1".equals(bean.status)) {
				vh.tv_status.setText("审核通过");
				vh.tv_status.setTextColor(context.getResources().getColor(R.color.red));
			}else if ("0".equals(bean.status)) {
				vh.tv_status.setText("正在审核");
				vh.tv_status.setTextColor(context.getResources().getColor(R.color.popwindow_jine));
			}else if ("2".equals(bean.status)) {
				vh.tv_status.setText("审核失败");
				vh.tv_status.setTextColor(context.getResources().getColor(R.color.green));
			}
			if ("2".equals(bean.payment_id)) {
				vh.tv_payment_id.setText("支付宝");
			}else if ("3".equals(bean.payment_id)) {
				vh.tv_payment_id.setText("微信");
			}else if ("1".equals(bean.payment_id)) {
				vh.tv_payment_id.setText("银行转账");
			}
			vh.tv_sys_bank_name.setText("" + bean.sys_bank_name);
			vh.tv_sy_real_name.setText("" + bean.sy_real_name);
			vh.tv_real_name.setText("" + bean.real_name);
			vh.tv_bank_card.setText("" + bean.bank_card);
			vh.tv_amount.setText(bean.amount+"元");
			vh.tv_add_time.setText("" + bean.add_time);
		}
		return convertView;
	}

	/**
	 * Caches the row's TextViews so findViewById runs once per inflated row. Fields that the row's
	 * layout does not fill stay null.
	 */
	static class ViewHolder {
		public TextView tv_payment_id;
		public TextView tv_status;
		public TextView tv_sys_bank_name;
		public TextView tv_sy_real_name;
		public TextView tv_address;
		public TextView tv_sys_bank_card;
		public TextView tv_real_name;
		public TextView tv_bank_card;
		public TextView tv_amount;
		public TextView tv_add_time;
		public TextView tv_paytype;
	}

	/**
	 * Replaces only the list reference, so the caller must call notifyDataSetChanged for the
	 * ListView to redraw.
	 */
	public void setData(ArrayList<XianXiaResultBean.ResultBean> messageList) {
		this.messageList = messageList;
	}

	

}
