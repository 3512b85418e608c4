/*
 * Binds a list of per-issue maps into a trend-chart style list, with one row per map. Each row has
 * an issue label and ten digit cells. The selected position, set through setType, picks which of
 * the keys num1 to num5 is read from each map. That value is parsed as a digit from 0 to 9. On
 * every bind, all ten cell backgrounds are cleared, and the cell matching the digit is stored on
 * the row under a keyed tag. Rows alternate between two background colors. setData only swaps the
 * list reference; the caller has to call notifyDataSetChanged for the list to redraw.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

import java.util.List;
import java.util.Map;

public class SscZoushituAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each map is expected to hold an "issue" value and num1 to num5 values whose string forms are
     * integers. getView reads them with string concatenation, so a missing key reads as the text
     * "null".
     */
    private List<Map<String, Object>> issueListBaseBeanList;
    /**
     * Defaults to 0, so rows read num1 until setType is called. Changing it affects only rows
     * bound afterwards.
     */
    private int type = 0;

    public  SscZoushituAdapter(Context context, List<Map<String, Object>> issueListBaseBeanList){
        this.issueListBaseBeanList = issueListBaseBeanList;
        this.context = context;
    }

    public int getType() {
        return type;
    }

    /**
     * 0-4 选择 num1-num5 对应的位置
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never asked for a position in
        // that case.
        return issueListBaseBeanList == null ? 0 : issueListBaseBeanList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return issueListBaseBeanList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        // The ViewHolder pattern: lookups happen once per inflated row and are reused through the
        // view tag on recycled rows.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.list_ssc_item_zoushitu, null);

            vh = new ViewHolder();
            vh.ll_item_bg = (RelativeLayout) convertView.findViewById(R.id.ll_item_bg);
            vh.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            vh.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            vh.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            vh.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
            vh.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            vh.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            vh.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            vh.tv_8 = (TextView) convertView.findViewById(R.id.tv_8);
            vh.tv_9 = (TextView) convertView.findViewById(R.id.tv_9);
            vh.tv_10 = (TextView) convertView.findViewById(R.id.tv_10);
            vh.tv_issue = (TextView) convertView.findViewById(R.id.tv_issue);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Starts at "0" so that a type outside 0 to 4, which matches no case below, is parsed as
        // digit 0.
        String num = "0";
        Map<String, Object> bean = issueListBaseBeanList.get(position);
        switch (type){
            case 0:
                num = bean.get("num1") + ""; break;
            case 1:
                num = bean.get("num2") + ""; break;
            case 2:
                num = bean.get("num3") + ""; break;
            case 3:
                num = bean.get("num4") + ""; break;
            case 4:
                num = bean.get("num5") + ""; break;
        }
        // Concatenating with "" turns a missing or null issue into the four-character text "null".
        String issue = bean.get("issue") + "";
        // Drops the first four characters. For example "12345678" is shown as "5678". An issue
        // shorter than four characters throws StringIndexOutOfBoundsException.
        String subissue = issue.substring(4, issue.length());
        // Integer.valueOf throws NumberFormatException for anything that is not an integer,
        // including the text "null" produced by a missing key.
        int digit = Integer.valueOf(num);

        // Digit d selects cell tv_(d+1); digit 7, for example, selects tv_8. A value outside 0 to
        // 9 matches no case, so no tag is stored and the backgrounds keep whatever the recycled
        // row had.
        switch (digit) {
            case 0:
                // Every case clears all ten backgrounds to no resource (0). Because rows are
                // recycled, this stops a cell from keeping a background set while it showed an
                // earlier row. The ten cases differ only in which TextView is stored under the tag
                // key.
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_1);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 1:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_2);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 2:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_3);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 3:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_4);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 4:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_5);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            // From here on, the clearing calls list the cells in a different order but still reset
            // the same ten views. The result is the same as in cases 0 to 4.
            case 5:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_6);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 6:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_7);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 7:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_8);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 8:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_9);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_1.setBackgroundResource(0);
                vh.tv_10.setBackgroundResource(0);
                break;
            case 9:
                convertView.setTag(R.drawable.haoma_xuanzhong, vh.tv_10);
                vh.tv_10.setBackgroundResource(0);
                vh.tv_2.setBackgroundResource(0);
                vh.tv_3.setBackgroundResource(0);
                vh.tv_4.setBackgroundResource(0);
                vh.tv_5.setBackgroundResource(0);
                vh.tv_6.setBackgroundResource(0);
                vh.tv_7.setBackgroundResource(0);
                vh.tv_8.setBackgroundResource(0);
                vh.tv_9.setBackgroundResource(0);
                vh.tv_1.setBackgroundResource(0);
                break;
        }
        vh.tv_issue.setText(subissue + "");

        // Position 0 is white, position 1 is the gray trend color, position 2 is white again, and
        // so on. Both branches set a color, so recycled rows never keep the wrong shade.
        if(position%2 == 0){
            vh.ll_item_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            vh.ll_item_bg.setBackgroundColor(context.getResources().getColor(R.color.ssc_zoushi_huidi));
        }
        return convertView;
    }

    /**
     * Replaces the list reference only. Row count and contents change on screen only after
     * notifyDataSetChanged.
     */
    public void setData(List<Map<String, Object>> issueListBaseBeanList){
        this.issueListBaseBeanList = issueListBaseBeanList;
    }

    /**
     * Caches the row layout's eleven TextViews and its background container, so getView does not
     * repeat findViewById on recycled rows.
     */
    static class ViewHolder {
        public TextView tv_issue;
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public TextView tv_5;
        public TextView tv_6;
        public TextView tv_7;
        public TextView tv_8;
        public TextView tv_9;
        public TextView tv_10;
        public RelativeLayout ll_item_bg;
    }
}
