/*
 * Backs a grid of bet options from a list of RuleBaseBean, with each cell showing the option name
 * and its odds after "1:". One index is highlighted: setSelection stores it, and getView compares
 * each position against it to pick the highlighted or transparent background. Cells are recycled
 * through a ViewHolder kept in the view's tag. setData swaps the list without refreshing, so
 * callers call notifyDataSetChanged afterwards.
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
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.tools.UiUtil;

import java.util.ArrayList;

/**
 * 大小单双投注格子：每格显示玩法名称和赔率，选中的格子高亮
 */
public class DaxiaodanSGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Public and replaceable through setData. getCount treats null as an empty grid, but getItem
     * and getView index it directly.
     */
    public ArrayList<RuleBaseBean> noticeList;
    /**
     * Starts at 0, so the first cell shows as selected until setSelection is called.
     */
    private int currentIndex;

    public DaxiaodanSGridViewAdapter(Context context, ArrayList<RuleBaseBean> noticeList, String type) {
        inflater = LayoutInflater.from(context);
        this.noticeList = noticeList;
    }

    @Override
    public int getCount() {
        return noticeList == null ? 0 : noticeList.size();
    }

    public void setData(ArrayList<RuleBaseBean> noticeList) {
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
        ViewHolder holder;
        // First use inflates the cell and caches its three child views in a ViewHolder on the tag,
        // so later recycles skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_gv_item_rule_odds, null);
            holder.lin_content = (LinearLayout) convertView.findViewById(R.id.lin_content);
            holder.tv_name = (TextView) convertView.findViewById(R.id.txt_rule_name);
            holder.tv_percent = (TextView) convertView.findViewById(R.id.txt_percent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RuleBaseBean model = noticeList.get(position);
        // A null entry leaves the cell's views as they were set for whatever position last used
        // this view.
        if (model != null) {
            holder.tv_name.setText(model.getName());
            holder.tv_percent.setText("1:" + UiUtil.savePoint(model.getOdds(), 2));
            // Both backgrounds are set explicitly, so a recycled cell drops the previous
            // position's highlight.
            if (currentIndex == position) {
                holder.lin_content.setBackgroundResource(R.drawable.img_cjf_ds_xuanzhong);
            } else {
                holder.lin_content.setBackgroundResource(R.drawable.img_cjf_ds_xuanzhong_touming);
            }
        }
        return convertView;
    }

    /**
     * Stores the index only, so call notifyDataSetChanged to move the highlight.
     */
    public void setSelection(int indexOne) {
        currentIndex = indexOne;
    }

    public class ViewHolder {
        public LinearLayout lin_content;
        public TextView tv_name;
        public TextView tv_percent;
    }
}
