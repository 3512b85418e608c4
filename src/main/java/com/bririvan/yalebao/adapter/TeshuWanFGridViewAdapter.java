/*
 * Shows the special bet options in a grid, one cell per rule item. Each cell has an icon chosen by
 * the item's name and its odds written as "1:" followed by the value formatted by
 * UiUtil.savePoint. One cell, tracked by currentIndex, gets the selected background; all other
 * cells get the transparent variant. setSelection and setData change state only, so the caller
 * refreshes the grid with notifyDataSetChanged.
 */
package com.bririvan.yalebao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.tools.UiUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class TeshuWanFGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public ArrayList<RuleBaseBean> noticeList;
    private String TAG = "-TeshuWanFGridViewAdapter-";
    /**
     * Defaults to 0, so the first cell shows as selected until setSelection is called.
     */
    private int currentIndex;
    private String type = "home";

    public TeshuWanFGridViewAdapter(Context context, ArrayList<RuleBaseBean> noticeList, String type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.noticeList = noticeList;
        this.type = type;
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
        ViewHolder holder = null;
        // A new holder is created only with a newly inflated cell. Recycled cells reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_gv_item_teshu_wanfa, null);
            holder.lin_content = (LinearLayout) convertView.findViewById(R.id.lin_content);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_percent = (TextView) convertView.findViewById(R.id.txt_percent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RuleBaseBean model = noticeList.get(position);
        // A null entry skips binding entirely, so a recycled cell keeps the icon, text and
        // background of whatever it showed before.
        if (model != null) {
            String name = model.getName();

            // Only these four names set an icon. Any other name leaves the icon from the recycled
            // cell's earlier item in place.
            if ("红".equals(name)) {
                holder.iv_icon.setImageResource(R.drawable.img_cjf_teshu_hong);
            } else if ("蓝".equals(name)) {
                holder.iv_icon.setImageResource(R.drawable.img_cjf_teshu_lan);
            } else if ("绿".equals(name)) {
                holder.iv_icon.setImageResource(R.drawable.img_cjf_teshu_lv);
            } else if ("豹子".equals(name)) {
                holder.iv_icon.setImageResource(R.drawable.img_cjf_teshu_baozi);
            }
            double odds = model.getOdds();
            holder.tv_percent.setText("1:" + UiUtil.savePoint(odds, 2));

            // Both branches set a background, so a recycled cell always reflects the current
            // selection. For example, with currentIndex 2 only position 2 gets the selected
            // drawable.
            if (currentIndex == position) {
                holder.lin_content.setBackgroundResource(R.drawable.img_cjf_ds_xuanzhong);
            } else {
                holder.lin_content.setBackgroundResource(R.drawable.img_cjf_ds_xuanzhong_touming);
            }
        }
        return convertView;
    }

    /**
     * Stores the index without redrawing. Cells pick up the new selection on their next bind.
     */
    public void setSelection(int indexOne) {
        currentIndex = indexOne;
    }

    public class ViewHolder {
        public TextView tv_percent;
        public LinearLayout lin_content;
        public ImageView iv_icon;
    }
}
