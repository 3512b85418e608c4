/*
 * Lists past draws, one row per IssueListBaseBean with its issue number and drawn numbers. Rows
 * reuse inflated views through a ViewHolder stored in the tag. setData swaps the list without
 * refreshing, so notifyDataSetChanged is needed after it.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.IssueListBaseBean;

import java.util.ArrayList;

/**
 * 最近10期开奖结果列表：期号和开奖号码
 */
public class OldSscKaijiangListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<IssueListBaseBean> list;

    public OldSscKaijiangListAdapter(Context context, ArrayList<IssueListBaseBean> list, String type) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setData(ArrayList<IssueListBaseBean> list) {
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
            // Inflating against parent with attachToRoot false keeps the row's layout params from
            // the XML without adding the row to the list yet.
            convertView = inflater.inflate(R.layout.layout_kaijiang_list_item, parent, false);
            holder.tv_issue = (TextView) convertView.findViewById(R.id.tv_kaijiang_issue);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_kaijiang_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IssueListBaseBean model = list.get(position);
        holder.tv_issue.setText("第 " + model.getIssue() + " 期");
        String realResult = model.getRealResult();
        // Commas become two spaces, e.g. "3,5,8" shows as "3  5  8". A null result shows an empty
        // line instead of the previous row's numbers.
        holder.tv_result.setText(realResult == null ? "" : realResult.replace(",", "  "));
        return convertView;
    }

    class ViewHolder {
        TextView tv_issue;
        TextView tv_result;
    }
}
