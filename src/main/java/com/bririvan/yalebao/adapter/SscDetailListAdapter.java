/*
 * Fills an order's detail list, one row per DetailBean, showing issue and play, bet numbers,
 * count, multiple, money, odds, draw and bonus. The order status is fixed when the adapter is
 * built and is shared by every row, while the won flag is read per row, so within a drawn order
 * each bet shows its own result. Rows reuse a ViewHolder kept in the tag. setData replaces the
 * list without notifying the view.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.DetailBean;

import java.util.ArrayList;

/**
 * 时时彩订单详情：每行一注的号码、注数、倍数、金额、赔率和中奖情况
 */
public class SscDetailListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DetailBean> list;
    /**
     * Status string of the whole order, compared as text in getView. Any value other than "-1" or
     * "3" shows as waiting.
     */
    private String orderStatus;

    public SscDetailListAdapter(Context context, ArrayList<DetailBean> list, String orderStatus) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.orderStatus = orderStatus;
    }

    public void setData(ArrayList<DetailBean> list) {
        this.list = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_ssc_detail_list_item, parent, false);
            holder.tv_play = (TextView) convertView.findViewById(R.id.tv_detail_play);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_detail_status);
            holder.tv_betstr = (TextView) convertView.findViewById(R.id.tv_detail_betstr);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_detail_money);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_detail_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DetailBean model = list.get(position);
        holder.tv_play.setText("第 " + model.getIssue() + " 期  " + model.getPlayName());
        holder.tv_betstr.setText("投注号码：" + model.getBet_str());
        // Plain concatenation: num 3, multiple 2, money 6 and odds 9.8 give "共3注  2倍  投注金额：6 元宝
        // 赔率：9.8".
        holder.tv_money.setText("共" + model.getNum() + "注  " + model.getMultiple() + "倍  投注金额：" + model.getMoney()
                + " 元宝  赔率：" + model.getOdds());
        holder.tv_result.setText("开奖号码：" + model.getRealResult() + "  中奖金额：" + model.getBonus() + " 元宝");
        // Order status as in the bet records: -1 cancelled, 3 drawn (IsWon "1" = won), else waiting.
        int color = R.color.dark_grey;
        // Grey stays for cancelled and waiting rows. Setting both the text and the colour on every
        // path keeps a recycled row from showing an earlier row's status.
        if ("-1".equals(orderStatus)) {
            holder.tv_status.setText("已撤单");
        } else if ("3".equals(orderStatus)) {
            boolean won = "1".equals(model.getIsWon());
            holder.tv_status.setText(won ? "已中奖" : "未中奖");
            color = won ? R.color.red : R.color.green;
        } else {
            holder.tv_status.setText("等待开奖");
        }
        holder.tv_status.setTextColor(context.getResources().getColor(color));
        return convertView;
    }

    class ViewHolder {
        TextView tv_play;
        TextView tv_status;
        TextView tv_betstr;
        TextView tv_money;
        TextView tv_result;
    }
}
