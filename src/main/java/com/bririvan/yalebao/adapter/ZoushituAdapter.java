/*
 * Draws one trend-chart row per issue, showing the issue number, the sum value and eight cells for
 * the labels 大, 小, 单, 双 and their four combinations. getView splits the bean's comma-separated
 * RealWin text and blanks all eight cells. Then, for each token found in results, it writes the
 * token into the cell chosen by getTvPosition and colors it with getColor. The cell order in
 * tv_array and the indices from getTvPosition must agree, and rows alternate between two
 * background shades.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.IssueListBaseBean;

import java.util.ArrayList;

public class ZoushituAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<IssueListBaseBean> issueListBaseBeanList;
	/**
	 * Tokens that getView marks; any other token in RealWin is skipped.
	 */
	ArrayList<String> results = new ArrayList<String>();

	public ZoushituAdapter(Context context,ArrayList<IssueListBaseBean> issueListBaseBeanList) {
		this.issueListBaseBeanList = issueListBaseBeanList;
		this.context = context;

		results.add("大");
		results.add("小");
		results.add("单");
		results.add("双");
		results.add("大单");
		results.add("小单");
		results.add("大双");
		results.add("小双");
	}

	@Override
	public int getCount() {
		return issueListBaseBeanList == null?0:issueListBaseBeanList.size();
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

		ViewHolder vh = null;
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.list_view_item_zoushitu, null);
			vh = new ViewHolder();
			vh.ll_item_bg = (RelativeLayout) convertView.findViewById(R.id.ll_item_bg);
			
			vh.tv_issue = (TextView) convertView.findViewById(R.id.tv_issue);
			vh.tv_SumValue = (TextView) convertView.findViewById(R.id.tv_SumValue);
			vh.tv_da = (TextView) convertView.findViewById(R.id.tv_da);
			vh.tv_xiao = (TextView) convertView.findViewById(R.id.tv_xiao);
			vh.tv_dan = (TextView) convertView.findViewById(R.id.tv_dan);
			vh.tv_shuang = (TextView) convertView.findViewById(R.id.tv_shuang);
			vh.tv_dadan = (TextView) convertView.findViewById(R.id.tv_dadan);
			vh.tv_dashuang = (TextView) convertView.findViewById(R.id.tv_dashuang);
			vh.tv_xiaodan= (TextView) convertView.findViewById(R.id.tv_xiaodan);
			vh.tv_xiaoshuang= (TextView) convertView.findViewById(R.id.tv_xiaoshuang);
			
			// Cells are added in the index order getTvPosition returns: 大 0, 小 1, 单 2, 双 3, 大单 4,
			// 小单 5, 大双 6, 小双 7. Here 小单 comes before 大双, although the holder fields are declared
			// in a different order.
			vh.tv_array.add(vh.tv_da);
			vh.tv_array.add(vh.tv_xiao);
			vh.tv_array.add(vh.tv_dan);
			vh.tv_array.add(vh.tv_shuang);
			vh.tv_array.add(vh.tv_dadan);
			vh.tv_array.add(vh.tv_xiaodan);
			vh.tv_array.add(vh.tv_dashuang);
			vh.tv_array.add(vh.tv_xiaoshuang);
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		IssueListBaseBean bean = issueListBaseBeanList.get(position);
		vh.tv_issue.setText(""+bean.Issue);
		vh.tv_SumValue.setText(""+bean.SumValue);
		
		//获取开奖结果
		String realWin = bean.RealWin;
		String[] strArray = realWin.split(",");
		
		//开奖之前清空压注的字符串
		for (int i = 0; i < vh.tv_array.size(); i++) {
			// Every cell is reset first, because a recycled row still shows the marks of the issue
			// it last displayed.
			vh.tv_array.get(i).setText("");
			vh.tv_array.get(i).setTextColor(0xffffffff);
			vh.tv_array.get(i).setBackgroundColor(0x00ffffff);
		}
		
		// Marks are drawn only when RealWin yields at least three tokens. For example, "大,单,大单"
		// gives three tokens: 大 goes in cell 0 with 0xff77cb44, 单 in cell 2 with 0xff55aeeb, and
		// 大单 in cell 4 with 0xffd36ada.
		if (strArray!=null && strArray.length >= 3) {
			for (int i = 0; i < strArray.length; i++) {
				if (results.contains(strArray[i])) {
					System.out.println("给走势图赋值======"+strArray[i]);
					
					int tvPosition = getTvPosition(strArray[i]);
					int color = getColor( strArray[i]);
					vh.tv_array.get(tvPosition).setText(strArray[i]);
					vh.tv_array.get(tvPosition).setBackgroundColor(color);
					
				}
			}
		}
		// Even positions get 0xfff5f7f8 and odd ones get white, which stripes the rows. The shade
		// is set on every call so a recycled row takes the shade of its new position.
		if (position%2==0) {
			vh.ll_item_bg.setBackgroundColor(0xfff5f7f8);
		}else {
			vh.ll_item_bg.setBackgroundColor(0xffffffff);
		}

		return convertView;
	}

	/**
	 * Colors by group: 大 and 小 get 0xff77cb44, 单 and 双 get 0xff55aeeb, and the four combinations
	 * get 0xffd36ada. Any other string returns opaque white.
	 */
	private int getColor(String string) {
		
		int color= 0xffffffff;
		if ("大".equals(string)) {
			color = 0xff77cb44;
		}
		if ("小".equals(string)) {
			color = 0xff77cb44;
		}
		if ("单".equals(string)) {
			color = 0xff55aeeb;
		}
		if ("双".equals(string)) {
			color = 0xff55aeeb;
		}
		if ("大单".equals(string)) {
			color = 0xffd36ada;
		}
		if ("小单".equals(string)) {
			color = 0xffd36ada;
		}
		if ("大双".equals(string)) {
			color = 0xffd36ada;
		}
		if ("小双".equals(string)) {
			color = 0xffd36ada;
		}
		
		return color;
	}

	/**
	 * Maps a label to its tv_array index. An unknown string returns 0, which is why getView checks
	 * results.contains first.
	 */
	private int getTvPosition(String string) {
		int position = 0;
		if ("大".equals(string)) {
			position = 0;
		}
		if ("小".equals(string)) {
			position = 1;
		}
		if ("单".equals(string)) {
			position = 2;
		}
		if ("双".equals(string)) {
			position = 3;
		}
		if ("大单".equals(string)) {
			position = 4;
		}
		if ("小单".equals(string)) {
			position = 5;
		}
		if ("大双".equals(string)) {
			position = 6;
		}
		if ("小双".equals(string)) {
			position = 7;
		}
		return position;
	}

	static class ViewHolder {
		public TextView tv_issue;
		public TextView tv_SumValue;
		public TextView tv_da;
		public TextView tv_xiao;
		public TextView tv_dan;
		public TextView tv_shuang;
		public TextView tv_dadan;
		public TextView tv_dashuang;
		public TextView tv_xiaodan;
		public TextView tv_xiaoshuang;
		public RelativeLayout ll_item_bg;
		public ArrayList<TextView> tv_array = new ArrayList<TextView>();
	}

	public void setData(ArrayList<IssueListBaseBean> issueListBaseBeanList) {
		this.issueListBaseBeanList = issueListBaseBeanList;
	}

}
