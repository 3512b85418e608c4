/*
 * Lists withdrawal records with amount, time and a status label. Three colors are resolved once in
 * the constructor and then reused for each row. Each bind writes the amount and splits the time
 * string onto lines at its spaces. It maps status codes "1", "2" and "3" to fixed labels and
 * colors; other codes keep the recycled row's previous label. setData only swaps the list, so a
 * refresh needs notifyDataSetChanged.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.WithdrawResultBaseBean;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawRecordListAdapter  extends BaseAdapter {
    String  TAG = "WithdrawRecordListAdapter";
    private Context context;
    private ArrayList<WithdrawResultBaseBean> list;
    private LayoutInflater inflater;
    private Resources resources = null;
    int colorGreen = -1;
    int colorGold = -1;
    int colorRed = 0;
    int count = 1;
    HashMap<Integer,  View> mapView = new HashMap<Integer,  View>();
    /**
     * One holder field shared across calls; it is reassigned at the start of each getView before
     * use, so it always refers to the row being bound.
     */
    ViewHolder holder = null;


    public WithdrawRecordListAdapter(Context context, ArrayList<WithdrawResultBaseBean> list) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        resources = context.getResources();

        // Resolved once here so that each getView call avoids repeated resource lookups for these
        // colors.
        colorGreen = resources.getColor(R.color.green);
        colorGold = resources.getColor(R.color.ylb_gold);
        colorRed = resources.getColor(R.color.red);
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

    public void setData(ArrayList<WithdrawResultBaseBean> list) {

        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // New rows are inflated and their views looked up once. Recycled rows get their holder
        // back from the view tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.layout_withdraw_record_list_item, null);

            holder.tv_charge_jine = (TextView) convertView.findViewById(R.id.tv_withdraw_jine);
            holder.tv_charge_time = (TextView) convertView.findViewById(R.id.tv_withdraw_time);
            holder.tv_charge_status = (TextView) convertView.findViewById(R.id.tv_withdraw_result);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        WithdrawResultBaseBean model = list.get(position);
        // A null record skips binding, leaving the recycled row's old amount, time and status
        // showing.
        if (model != null) {


            String amount = model.getDrawmonery();
            String addTime = model.getAdd_time();

            String status = model.getStatus();

            holder.tv_charge_jine.setText(amount);

            // Trims outer spaces and turns each inner space into a line break. For example "a b"
            // becomes "a", a line break, then "b". A null time throws NullPointerException here.
            holder.tv_charge_time.setText(addTime.trim().replace(" ", "\n"));

            // Code "1" uses a color looked up per bind, while "2" and "3" use the cached red and
            // green. A status outside these three sets no text or color, so a recycled row keeps
            // its previous label.
            if ("1".equals(status)) {
                holder.tv_charge_status.setText("审核中");
                holder.tv_charge_status.setTextColor(context.getResources().getColor(R.color.heise_zi));
            } else if ("2".equals(status)) {
                holder.tv_charge_status.setText("已打款");
                holder.tv_charge_status.setTextColor(colorRed);
            } else if ("3".equals(status)) {
                holder.tv_charge_status.setText("未通过");
                holder.tv_charge_status.setTextColor(colorGreen);
            }

        }

        return convertView;
    }

    /**
     * Holds the three text views bound in getView. tv_charge_result is never assigned in this
     * adapter.
     */
    public class ViewHolder {

        private TextView tv_charge_jine;
        private TextView tv_charge_time;
        private TextView tv_charge_status;
        public TextView tv_charge_result;
    }
}
