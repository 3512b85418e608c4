/*
 * Fills an odds list where each row shows three strings from one odds model: number, probability
 * and payout. Rows are inflated once and then reused through a ViewHolder kept in the view tag.
 * setData swaps the list without notifying, so the caller must call notifyDataSetChanged.
 */
package com.bririvan.yalebao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.BeiJing28PeilvModel;

import java.util.ArrayList;

/**
 * 赔率ListView适配器
 */
@SuppressLint("NewApi")
public class WanFaPeiLvListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public ArrayList<BeiJing28PeilvModel> noticeList;
    private int currentIndex;

    public WanFaPeiLvListViewAdapter(Context context, ArrayList<BeiJing28PeilvModel> noticeList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.noticeList = noticeList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached with a null list.
        return noticeList == null ? 0 : noticeList.size();
    }

    public void setData(ArrayList<BeiJing28PeilvModel> noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public Object getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.wanfa_lv_item, null);
            holder.tv_odds_name = (TextView) convertView.findViewById(R.id.tv_odds_name);
            holder.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
            holder.tv_odds_hit = (TextView) convertView.findViewById(R.id.tv_odds_hit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BeiJing28PeilvModel model = noticeList.get(position);
        // A null entry leaves the recycled row's previous texts unchanged. The three getter values
        // are passed straight to setText, so empty strings display as blank cells.
        if (model != null) {
            String number = model.getNumber();
            String gailv = model.getGailv();
            String peilv = model.getPeilv();
            holder.tv_odds_name.setText(number);
            holder.tv_percent.setText(gailv);
            holder.tv_odds_hit.setText(peilv);
        }
        return convertView;
    }

    /**
     * Stores the index only. Nothing in this adapter reads it when binding rows.
     */
    public void setSelection(int indexOne) {
        currentIndex = indexOne;
    }

    public class ViewHolder {
        public TextView tv_odds_name, tv_percent, tv_odds_hit;

    }
}
