/*
 * Binds a list of bet records to rows of an Android ListView, choosing among three inflated
 * layouts by lottery id and keeping each row's views in a holder stored in the row's tag. For each
 * row, getView reads the bean's strings, computes profit as bonus minus stake through the
 * decimal-based sub, and fills the views by order status: cancelled, waiting for the draw, or
 * drawn. Drawn rows show the result in one of three ways: as text, as ten colored number cells, or
 * with the matching rule highlighted through generated HTML. The fields sub and yingkui are shared
 * scratch values that every bind overwrites.
 */
package com.bririvan.yalebao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.IssueRecordListBaseBean;
import com.bririvan.yalebao.tabMine.DetailsActivity;
import com.bririvan.yalebao.tabMine.SscDetailsActivity;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * As a BaseAdapter, the ListView recycles rows by the value of getItemViewType and passes back as
 * convertView only a row built for the same type. Every branch in getView relies on that when it
 * casts the recycled row's tag to its holder class.
 */
public class IssueRecordListAdapter extends BaseAdapter {

	/**
	 * Log tag for the LogUtils calls made while binding rows.
	 */
	String TAG = IssueRecordListAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held as given; getCount treats null as an empty list, and the other lookups index it
	 * directly by position.
	 */
	private ArrayList<IssueRecordListBaseBean> list;
	
	  //定义四个不同值，常量,分别代表不同的item种类
    private static final int TYPE_BJCANDA = 0, TYPE_PKTEN = 1,TYPE_SSC=2,TYPE_SSC_OLD=3,
            TYPE_COUNT = 4;
	
	//系统资源
	private Resources resources = null;
	//布局
		private Double sub;
		/**
		 * sub is the profit of the row being bound, and yingkui is its text from UiUtil.savePoint.
		 * Both are rewritten at the start of every branch of getView, before the status checks
		 * read them, so no value carries from one row to the next. A failed parse sets them to 0
		 * and empty text.
		 */
		private  String yingkui;
		/**
		 * Placeholders only; the constructor replaces all three with resource colors. Green marks
		 * zero or negative profit, red marks a gain and the waiting-for-draw text, and gray is the
		 * normal content color.
		 */
		int colorGreen = -1;
		int colorRed= 0;
	int colorGray = 0;
	
	/**
	 * Resolves the three colors once here so they are not looked up on every bind. The context is
	 * also kept for starting detail screens from row clicks.
	 */
	public IssueRecordListAdapter(Context context,ArrayList<IssueRecordListBaseBean> list){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		resources = context.getResources();
		colorGreen = resources.getColor(R.color.green);
		colorRed = resources.getColor(R.color.red);
		colorGray = resources.getColor(R.color.jilu_content_gray);
	}
	   /**
     * 获取item类型
     */
    public int getItemViewType(int position) {
    	// Maps LotteryId to a row layout: "1" and "3" use the BJ layout, "4" and "7" the ten-ball
    	// layout, "5" the old SSC layout, "6" the SSC layout. The checks are on the string value,
    	// so "05" or " 6" match nothing and, like any other id, take the BJ layout.
    	if("1".equals(list.get(position).getLotteryId()) ||"3".equals(list.get(position).getLotteryId()) ){
    		return TYPE_BJCANDA;
    	}else if("4".equals(list.get(position).getLotteryId()) || "7".equals(list.get(position).getLotteryId())){
    		return TYPE_PKTEN;
    	}else if("5".equals(list.get(position).getLotteryId())){
			return TYPE_SSC_OLD;
		}else if("6".equals(list.get(position).getLotteryId())){
			return TYPE_SSC;
		}
		
    	return TYPE_BJCANDA;
    	
    }
	
    /**
     * 获得item布局个数
     */
    public int getViewTypeCount() {
        // Must stay greater than every value getItemViewType returns, because the ListView keeps
        // one recycle pool per type value. The BJ and SSC types share a layout and holder but
        // still get separate pools.
        return TYPE_COUNT;
    }

	@Override
	public int getCount() {
		// A null list shows no rows, so in that case getView is never asked for a position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids do not stay with a bean across setData calls or list
		// changes.
		return position;
	}
	
	HashMap<Integer, View> mapView=new HashMap<Integer, View>();
	int count=1;
	/**
	 * Only swaps the reference; the ListView redraws with the new beans once notifyDataSetChanged
	 * is called.
	 */
	public void setData(ArrayList<IssueRecordListBaseBean> list) {
		this.list = list;
	}
	/**
	 * Builds or recycles the row for position. It reads all fields of the bean up front and picks
	 * the branch by view type. It inflates the layout and fills a holder only when no row is
	 * passed in. It then writes the views that the branch and the order status touch, so text left
	 * from a recycled row is overwritten only for the handled status values.
	 */
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		final IssueRecordListBaseBean model = list.get(position);
		if(model !=null){   
			String LotteryId = model.getLotteryId();
			final String Order_Status = model.getOrder_Status();
			final String LotteryName = model.getLotteryName();
			final String betTime = model.getBet_Time();
			final 	String issue = model.getIssue();
			final 	String bet_str = model.getBet_str();
			final 	String money = model.getMoney();
			final 	String Bonus = model.getBonus();
			final 	String orderId = model.getOrderId();
			// Logs the order id on every bind, which happens each time a row scrolls into view.
			LogUtils.e(TAG, "OrderId++++++++++++++++++++++"+model.getOrderId());
			final 	String playId = model.getPlayId();
			// Trimmed so surrounding spaces do not show inside the 投注类型 label.
			final 	String playName	 = model.getPlayName().trim();
			final 	String odds = model.getOdds();
			// The draw arrives comma-separated. For "3,5,8" the derived forms are "3 + 5 + 8" for
			// the sum line, "3 5 8" for the SSC rows, and the array ["3","5","8"] for the ten-ball
			// cells.
			final 	String realResult1 = model.getRealResult();
            final 	String realResult = realResult1.replace(",", " + ");
			String realResult22 = realResult1.replace(",", " ");
			final String realResult2  = realResult1.replace(",", " ");
			final String[] drawNums = realResult1.split(",");
			String sumValue = model.getSumValue();
			final String strIsWon = model.getIsWon();
			final String ruleName = model.getRuleName();
			String realWin = model.getRealWin();

			// The same value the ListView used to pick the recycle pool, so convertView, when
			// present, was built by this same branch.
			int type = getItemViewType(position);
        	if(type == TYPE_BJCANDA){
        		
        		BJViewHolder bjholder;
        		// A new row is inflated only when the ListView has none to recycle; its views are
        		// looked up once and kept in the holder set as the tag.
        		if (convertView == null) {
    				bjholder = new BJViewHolder();
    				convertView = inflater.inflate(R.layout.layout_issue_record_list_item, null);
    				bjholder.tv_issue_name = (TextView) convertView.findViewById(R.id.tv_issue_name);
    				bjholder.tv_yingkui_jine = (TextView) convertView.findViewById(R.id.tv_yingkui_jine);
    				bjholder.tv_kaijiang_result = (TextView) convertView.findViewById(R.id.tv_kaijiang_result);
    				bjholder.tv_kaijiang_stype = (TextView) convertView.findViewById(R.id.tv_kaijiang_stype);
    				bjholder.tv_touzhu_stype = (TextView) convertView.findViewById(R.id.tv_touzhu_stype);
    				bjholder.tv_touzhu_jine = (TextView) convertView.findViewById(R.id.tv_touzhu_jine);
    				bjholder.tv_win_jine = (TextView) convertView.findViewById(R.id.tv_win_jine);
    				bjholder.tv_touzhu_time = (TextView) convertView.findViewById(R.id.tv_touzhu_time);
    				convertView.setTag(bjholder);
    			} else {
    				bjholder = (BJViewHolder) convertView.getTag();
    			}
        		bjholder.tv_issue_name.setText(LotteryName + " -- " + issue +"期");
    			// Profit is bonus minus stake: money "10" and Bonus "25.5" give sub 15.5, which
    			// the drawn branch shows in red with a plus sign. If either string fails to parse,
    			// sub is 0 and yingkui is empty, so a drawn row then shows just " 元宝" in green.
    			try {
    				double  moneyD = Double.parseDouble(money);
    				double  bonusD = Double.parseDouble(Bonus);
    				sub = sub(bonusD, moneyD);
    				yingkui = UiUtil.savePoint(sub, 2);
    			} catch (Exception e2) {
    				e2.printStackTrace();
    				sub = 0d;
    				yingkui = "";
    			}
    			// Order_Status "-1" shows 已撤单 with no draw, "1" or "2" is still waiting for the draw,
    			// and "3" is drawn. Any other value leaves these views as the recycled row had them.
    			if("-1".equals(Order_Status)){
    				bjholder.tv_yingkui_jine.setText("已撤单");
    				bjholder.tv_yingkui_jine.setTextColor(context.getResources().getColor(R.color.fanshui_guize));
    				bjholder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				bjholder.tv_kaijiang_result.setText("");
    				bjholder.tv_kaijiang_stype.setText("");
    			}else if("1".equals(Order_Status) ||"2".equals(Order_Status)){
    				bjholder.tv_yingkui_jine.setText("开奖中");
    				bjholder.tv_yingkui_jine.setVisibility(View.INVISIBLE);
    				bjholder.tv_kaijiang_result.setText("等待开奖");
    				bjholder.tv_kaijiang_result.setTextColor(colorRed);
    				bjholder.tv_kaijiang_stype.setText("等待开奖");
    				bjholder.tv_kaijiang_stype.setTextColor(colorRed);
    				
    				// The waiting branch sets the bet type text here, but the win check below runs
    				// for every status and writes this text again.
    				bjholder.tv_touzhu_stype.setText("投注类型："+playName + "(" + ruleName + ")");
                    bjholder.tv_touzhu_stype.setTextColor(colorGray);
    			}else if("3".equals(Order_Status)){
    				bjholder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				// Only a strictly positive profit gets the plus sign and red; zero and losses
    				// fall to the green branch.
    				if (sub > 0) {
    					bjholder.tv_yingkui_jine.setText("+" + yingkui + " 元宝");
    					bjholder.tv_yingkui_jine.setTextColor(colorRed);
    				} else {
    					bjholder.tv_yingkui_jine.setText(yingkui + " 元宝");
    					bjholder.tv_yingkui_jine.setTextColor(colorGreen);
    				}
    				// For draw "3,5,8" with sumValue "16", this reads "3 + 5 + 8 = 16".
    				bjholder.tv_kaijiang_result.setText(realResult + " = "+sumValue);
    				bjholder.tv_kaijiang_result.setTextColor(colorGray);
    				
    				// 开局的处理
					String htmlKJT = setSimlerTextColorFromStr(realWin,ruleName);
					// The HTML from setSimlerTextColorFromStr lists realWin with every entry equal
					// to ruleName in red. Html.fromHtml turns the font tags into color spans.
					CharSequence charSequenceKJT = Html.fromHtml(htmlKJT);
					bjholder.tv_kaijiang_stype.setText(charSequenceKJT);
					bjholder.tv_kaijiang_stype.setMovementMethod(LinkMovementMethod.getInstance());

    			}
    			
    			if ("1".equals(strIsWon)) {  //表示是否中奖 1为中奖

					// Won bets show the rule name in red between gray label text; otherwise the
					// whole label is plain text in gray.
					String html = "<font color='#676767'>" + "投注类型："
							+ playName + "(" + "</font>";
					html = html + "<font color='#FF0001'>" + ruleName
							+ "</font>";
					html = html + "<font color='#676767'>" + ")" + "</font>";
					CharSequence charSequence = Html.fromHtml(html);
					bjholder.tv_touzhu_stype.setText(charSequence);
					bjholder.tv_touzhu_stype.setMovementMethod(LinkMovementMethod.getInstance());
					
				} else {
					bjholder.tv_touzhu_stype.setText("投注类型："+playName + "(" + ruleName + ")");
                    bjholder.tv_touzhu_stype.setTextColor(colorGray);
				}
    			// Stake and bonus are shown as the raw strings from the bean, not the parsed
    			// values.
    			bjholder.tv_touzhu_jine.setText("投注金额：" + money + " 元宝");
    			bjholder.tv_win_jine.setText("中奖金额：" + Bonus + " 元宝");
    			bjholder.tv_touzhu_time.setText(betTime);

        	}else if(type == TYPE_PKTEN){
        		// Ten-ball rows use their own layout, with ten number cells and a details link,
        		// and the whole row opens the order details.
        		ViewHolder holder;
        		if (convertView == null) {
    				holder = new ViewHolder();
    				convertView = inflater.inflate(R.layout.layout_pk_issue_record_list_item, null);
    				holder.ll_pk_all = (LinearLayout) convertView.findViewById(R.id.ll_pk_all);
    				holder.tv_issue_name = (TextView) convertView.findViewById(R.id.tv_issue_name);
    				holder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
    				holder.tv_yingkui_jine = (TextView) convertView.findViewById(R.id.tv_yingkui_jine);
    				holder.tv_kaijiang_result = (TextView) convertView.findViewById(R.id.tv_kaijiang_result);
    				holder.tv_kaijiang_stype = (TextView) convertView.findViewById(R.id.tv_kaijiang_stype);
    				holder.tv_touzhu_jine = (TextView) convertView.findViewById(R.id.tv_touzhu_jine);
    				holder.tv_win_jine = (TextView) convertView.findViewById(R.id.tv_win_jine);
    				holder.tv_touzhu_time = (TextView) convertView.findViewById(R.id.tv_touzhu_time);

    				holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
    				holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
    				holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
    				holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
    				holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
    				holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
    				holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
    				holder.tv_8 = (TextView) convertView.findViewById(R.id.tv_8);
    				holder.tv_9 = (TextView) convertView.findViewById(R.id.tv_9);
    				holder.tv_10 = (TextView) convertView.findViewById(R.id.tv_10);

    				convertView.setTag(holder);
    			} else {
    				holder = (ViewHolder) convertView.getTag();
    			}
    			// Underlines the details text on every bind, new or recycled.
    			holder.tv_details.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    			try {
    				double  moneyD = Double.parseDouble(money);
    				sub = sub(Double.parseDouble(Bonus), moneyD);
    				yingkui = UiUtil.savePoint(sub, 2);
    			} catch (Exception e2) {
    				e2.printStackTrace();
    				sub = 0d;
    				yingkui = "";
    			}
    			// Cancelled and waiting rows hide all ten number cells. The drawn branch makes
    			// them visible again, which matters when a recycled row arrives with them hidden.
    			if("-1".equals(Order_Status)){
    				holder.tv_1.setVisibility(View.GONE);
    				holder.tv_2.setVisibility(View.GONE);
    				holder.tv_3.setVisibility(View.GONE);
    				holder.tv_4.setVisibility(View.GONE);
    				holder.tv_5.setVisibility(View.GONE);
    				holder.tv_6.setVisibility(View.GONE);
    				holder.tv_7.setVisibility(View.GONE);
    				holder.tv_8.setVisibility(View.GONE);
    				holder.tv_9.setVisibility(View.GONE);
    				holder.tv_10.setVisibility(View.GONE);
    				holder.tv_yingkui_jine.setText("已撤单");
    				holder.tv_yingkui_jine.setTextColor(	context.getResources().getColor(R.color.fanshui_guize));
    				holder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				holder.tv_kaijiang_result.setVisibility(View.VISIBLE);
    				holder.tv_kaijiang_result.setText("");
    				holder.tv_kaijiang_stype.setText("");
    			}else if("1".equals(Order_Status) ||"2".equals(Order_Status)){
    				holder.tv_1.setVisibility(View.GONE);
    				holder.tv_2.setVisibility(View.GONE);
    				holder.tv_3.setVisibility(View.GONE);
    				holder.tv_4.setVisibility(View.GONE);
    				holder.tv_5.setVisibility(View.GONE);
    				holder.tv_6.setVisibility(View.GONE);
    				holder.tv_7.setVisibility(View.GONE);
    				holder.tv_8.setVisibility(View.GONE);
    				holder.tv_9.setVisibility(View.GONE);
    				holder.tv_10.setVisibility(View.GONE);
    				holder.tv_yingkui_jine.setText("开奖中");
    				holder.tv_yingkui_jine.setVisibility(View.INVISIBLE);
    				holder.tv_kaijiang_result.setVisibility(View.VISIBLE);
    				holder.tv_kaijiang_result.setText("等待开奖");
    				holder.tv_kaijiang_result.setTextColor(colorRed);
    				holder.tv_kaijiang_stype.setText("等待开奖");
    				holder.tv_kaijiang_stype.setTextColor(colorRed);
    				
    			}else if("3".equals(Order_Status)){
    				holder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				if (sub > 0) {
    					holder.tv_yingkui_jine.setText("+" + yingkui + " 元宝");
    					holder.tv_yingkui_jine.setTextColor(colorRed);
    				} else {
    					holder.tv_yingkui_jine.setText(yingkui + " 元宝");
    					holder.tv_yingkui_jine.setTextColor(colorGreen);
    				}
    				// Drawn ten-ball rows hide the text result and show the numbers in the cells
    				// instead.
    				holder.tv_kaijiang_result.setVisibility(View.GONE);
    				holder.tv_kaijiang_result.setTextColor(colorGray);
    				
    				// Each drawn number picks its background by its value minus one, so number 1
    				// gets no1 and 10 gets no10. For a draw starting "04,10", the first cell reads
    				// "4" with color index 3 and the second reads "10" with index 9. The draw
    				// needs at least ten entries, each 1 to 10 once the leading zero is dropped,
    				// or the lookups or parseInt throw.
    				int[] color = {R.color.no1,R.color.no2,R.color.no3,R.color.no4,R.color.no5,R.color.no6,R.color.no7,R.color.no8,R.color.no9,R.color.no10};
    				holder.tv_1.setVisibility(View.VISIBLE);
    				holder.tv_2.setVisibility(View.VISIBLE);
    				holder.tv_3.setVisibility(View.VISIBLE);
    				holder.tv_4.setVisibility(View.VISIBLE);
    				holder.tv_5.setVisibility(View.VISIBLE);
    				holder.tv_6.setVisibility(View.VISIBLE);
    				holder.tv_7.setVisibility(View.VISIBLE);
    				holder.tv_8.setVisibility(View.VISIBLE);
    				holder.tv_9.setVisibility(View.VISIBLE);
    				holder.tv_10.setVisibility(View.VISIBLE);
    				holder.tv_1.setText(returnnum(drawNums[0]));
    				holder.tv_2.setText(returnnum(drawNums[1]));
    				holder.tv_3.setText(returnnum(drawNums[2]));
    				holder.tv_4.setText(returnnum(drawNums[3]));
    				holder.tv_5.setText(returnnum(drawNums[4]));
    				holder.tv_6.setText(returnnum(drawNums[5]));
    				holder.tv_7.setText(returnnum(drawNums[6]));
    				holder.tv_8.setText(returnnum(drawNums[7]));
    				holder.tv_9.setText(returnnum(drawNums[8]));
    				holder.tv_10.setText(returnnum(drawNums[9]));
    				holder.tv_1.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[0]))-1]);
    				holder.tv_2.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[1]))-1]);
    				holder.tv_3.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[2]))-1]);
    				holder.tv_4.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[3]))-1]);
    				holder.tv_5.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[4]))-1]);
    				holder.tv_6.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[5]))-1]);
    				holder.tv_7.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[6]))-1]);
    				holder.tv_8.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[7]))-1]);
    				holder.tv_9.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[8]))-1]);
    				holder.tv_10.setBackgroundResource(color[Integer.parseInt(returnnum(drawNums[9]))-1]);

    				// Here realWin is shown as plain text, without the rule highlighting the other
    				// layouts use.
    				holder.tv_kaijiang_stype.setText(realWin + "");
    			}
    			
    			// The listener is set on every bind and replaces the old one, so a recycled row
    			// opens the order of the bean now shown in it.
    			holder.ll_pk_all.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The details screen receives the order id, lottery id and status as
						// string extras under these keys.
						Intent intent = new Intent(context, DetailsActivity.class);
						intent.putExtra("OrderId", orderId);
						intent.putExtra("LotteryId", LotteryId);
						intent.putExtra("Order_Status", Order_Status);
						context.startActivity(intent);
					}
				});
    			holder.tv_issue_name.setText(LotteryName + " -- " + issue +"期");
    			holder.tv_touzhu_jine.setText("投注金额：" + money + " 元宝");
    			holder.tv_win_jine.setText("中奖金额：" + Bonus + " 元宝");
    			holder.tv_touzhu_time.setText(betTime);
			
        	}else if(type == TYPE_SSC){
        		// SSC rows reuse the BJ layout and holder; only the title color and the result
        		// line differ.
        		BJViewHolder  bjholder;
        		if (convertView == null) {
    				bjholder = new BJViewHolder();
    				convertView = inflater.inflate(R.layout.layout_issue_record_list_item, null);
    				bjholder.tv_issue_name = (TextView) convertView.findViewById(R.id.tv_issue_name);
    				bjholder.tv_yingkui_jine = (TextView) convertView.findViewById(R.id.tv_yingkui_jine);
    				bjholder.tv_kaijiang_result = (TextView) convertView.findViewById(R.id.tv_kaijiang_result);
    				bjholder.tv_kaijiang_stype = (TextView) convertView.findViewById(R.id.tv_kaijiang_stype);
    				bjholder.tv_touzhu_stype = (TextView) convertView.findViewById(R.id.tv_touzhu_stype);
    				bjholder.tv_touzhu_jine = (TextView) convertView.findViewById(R.id.tv_touzhu_jine);
    				bjholder.tv_win_jine = (TextView) convertView.findViewById(R.id.tv_win_jine);
    				bjholder.tv_touzhu_time = (TextView) convertView.findViewById(R.id.tv_touzhu_time);
    				convertView.setTag(bjholder);
    			} else {
    				bjholder = (BJViewHolder) convertView.getTag();
    			}
        		bjholder.tv_issue_name.setText(LotteryName + " -- " + issue +"期");
        		// This title color is set only for SSC rows and never reset by the BJ branch. That
        		// works because the two types recycle from separate pools.
        		bjholder.tv_issue_name.setTextColor(context.getResources().getColor(R.color.popwindow_jine));
        		try {
    				double  moneyD = Double.parseDouble(money);
    				sub = sub(Double.parseDouble(Bonus), moneyD);
    				yingkui = UiUtil.savePoint(sub, 2);
    			} catch (Exception e2) {
    				e2.printStackTrace();
    				sub = 0d;
    				yingkui = "";
    			}
    			if("-1".equals(Order_Status)){
    				bjholder.tv_yingkui_jine.setText("已撤单");
    				bjholder.tv_yingkui_jine.setTextColor(context.getResources().getColor(R.color.fanshui_guize));
    				bjholder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				bjholder.tv_kaijiang_result.setText("");
    				bjholder.tv_kaijiang_stype.setText("");
    			}else if("1".equals(Order_Status) ||"2".equals(Order_Status)){
    				bjholder.tv_yingkui_jine.setText("开奖中");
    				bjholder.tv_yingkui_jine.setVisibility(View.INVISIBLE);
    				bjholder.tv_kaijiang_result.setText("等待开奖");
    				bjholder.tv_kaijiang_result.setTextColor(colorRed);
    				bjholder.tv_kaijiang_stype.setText("等待开奖");
    				bjholder.tv_kaijiang_stype.setTextColor(colorRed);
    				
    				bjholder.tv_touzhu_stype.setText("投注类型："+playName + "(" + ruleName + ")");
                    bjholder.tv_touzhu_stype.setTextColor(colorGray);
    			}else if("3".equals(Order_Status)){
    				bjholder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				if (sub > 0) {
    					bjholder.tv_yingkui_jine.setText("+" + yingkui + " 元宝");
    					bjholder.tv_yingkui_jine.setTextColor(colorRed);
    				} else {
    					bjholder.tv_yingkui_jine.setText(yingkui + " 元宝");
    					bjholder.tv_yingkui_jine.setTextColor(colorGreen);
    				}
    				
    				// The span offsets are fixed and fit a draw of five single-character numbers.
    				// For realResult2 "1 2 3 4 5" and sumValue "15", the text is "1 2 3 4 5
    				// (和:15)"; offsets 6 to 9 cover "4 5" and 14 to 16 cover "15". Text shorter
    				// than the end offset makes setSpan throw.
    				SpannableStringBuilder builder = new SpannableStringBuilder(realResult2+"  (和:"+sumValue+")");
    				
    				// The sum's first character sits at offset 14, so a one-digit sum is colored
    				// over 14 to 15. Any longer sum is colored over 14 to 16, so only its first
    				// two characters turn red.
    				if(sumValue.length() == 1){
    					ForegroundColorSpan rgspan = new ForegroundColorSpan(Color.RED);  
    					ForegroundColorSpan rgspan1 = new ForegroundColorSpan(Color.RED);  
        				builder.setSpan(rgspan, 6, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  
        				builder.setSpan(rgspan1, 14, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  
        				bjholder.tv_kaijiang_result.setText(builder);
            			bjholder.tv_kaijiang_result.setTextColor(colorGray);
        			}else{
        				ForegroundColorSpan rgspan = new ForegroundColorSpan(Color.RED);  
    					ForegroundColorSpan rgspan1 = new ForegroundColorSpan(Color.RED);  
        				builder.setSpan(rgspan, 6, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  
        				builder.setSpan(rgspan1, 14, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  
        				bjholder.tv_kaijiang_result.setText(builder);
            			bjholder.tv_kaijiang_result.setTextColor(colorGray);
        			}
    				
    				// 开局的处理
					String htmlKJT = setSimlerTextColorFromStr(realWin,ruleName);
					CharSequence charSequenceKJT = Html.fromHtml(htmlKJT);
					bjholder.tv_kaijiang_stype.setText(charSequenceKJT);
					bjholder.tv_kaijiang_stype.setMovementMethod(LinkMovementMethod.getInstance());

    			}
    			
    			if ("1".equals(strIsWon)) {  //表示是否中奖 1为中奖

					String html = "<font color='#676767'>" + "投注类型："
							+ playName + "(" + "</font>";
					html = html + "<font color='#FF0001'>" + ruleName
							+ "</font>";
					html = html + "<font color='#676767'>" + ")" + "</font>";
					CharSequence charSequence = Html.fromHtml(html);
					bjholder.tv_touzhu_stype.setText(charSequence);
					bjholder.tv_touzhu_stype.setMovementMethod(LinkMovementMethod.getInstance());
					
				} else {
					bjholder.tv_touzhu_stype.setText("投注类型："+playName + "(" + ruleName + ")");
                    bjholder.tv_touzhu_stype.setTextColor(colorGray);
				}
    			bjholder.tv_touzhu_jine.setText("投注金额：" + money + " 元宝");
    			bjholder.tv_win_jine.setText("中奖金额：" + Bonus + " 元宝");
    			bjholder.tv_touzhu_time.setText(betTime);

			
        	}else if(type == TYPE_SSC_OLD){
        		// Old SSC rows use a third layout. Cancelled rows here clear only the result text,
        		// and waiting rows show 等待开奖 in red with the profit hidden.
        		SSCViewHolder  sscholder ;
        		if (convertView == null) {
        			sscholder = new SSCViewHolder();
    				
    				convertView = inflater.inflate(R.layout.layout_ssc_item, null);
    				sscholder.ll_all_layout = (LinearLayout) convertView.findViewById(R.id.ll_all_layout);
    				sscholder.tv_issue_name = (TextView) convertView.findViewById(R.id.tv_issue_name);
    				sscholder.tv_yingkui_jine= (TextView) convertView.findViewById(R.id.tv_yingkui_jine);
    				sscholder.tv_kaijiang_result= (TextView) convertView.findViewById(R.id.tv_kaijiang_result);
    				sscholder.tv_kaijiang_stype= (TextView) convertView.findViewById(R.id.tv_kaijiang_stype);
    				sscholder.tv_touzhu_jine= (TextView) convertView.findViewById(R.id.tv_touzhu_jine);
    				sscholder.tv_win_jine= (TextView) convertView.findViewById(R.id.tv_win_jine);
    				sscholder.tv_touzhu_time = (TextView) convertView.findViewById(R.id.tv_touzhu_time);
    				sscholder.img_look_all=(ImageView) convertView.findViewById(R.id.img_look_all);
    				sscholder.tv_details=(TextView) convertView.findViewById(R.id.tv_details);
    				
    				convertView.setTag(sscholder);
    			} else {
    				sscholder = (SSCViewHolder) convertView.getTag();
    			}
        		
        		try {
    				double  moneyD = Double.parseDouble(money);
    				sub = sub(Double.parseDouble(Bonus), moneyD);
    				yingkui = UiUtil.savePoint(sub, 2);
    			} catch (Exception e2) {
    				e2.printStackTrace();
    				sub = 0d;
    				yingkui = "";
    			}
    			if("-1".equals(Order_Status)){
    				sscholder.tv_yingkui_jine.setText("已撤单");
    				sscholder.tv_yingkui_jine.setTextColor(context.getResources().getColor(R.color.fanshui_guize));
    				sscholder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				sscholder.tv_kaijiang_result.setText("");
    			}else if("1".equals(Order_Status) ||"2".equals(Order_Status)){
    				sscholder.tv_yingkui_jine.setVisibility(View.INVISIBLE);
    				sscholder.tv_kaijiang_result.setText("等待开奖");
    				sscholder.tv_kaijiang_result.setTextColor(colorRed);
    			}else if("3".equals(Order_Status)){
    				sscholder.tv_yingkui_jine.setVisibility(View.VISIBLE);
    				if (sub > 0) {
    					sscholder.tv_yingkui_jine.setText("+" + yingkui + " 元宝");
    					sscholder.tv_yingkui_jine.setTextColor(colorRed);
    				} else {
    					sscholder.tv_yingkui_jine.setText(yingkui + " 元宝");
    					sscholder.tv_yingkui_jine.setTextColor(colorGreen);
    				}
    				
    				// For draw "1,2,3,4,5" this shows "1 2 3 4 5" in gray, with no sum.
    				sscholder.tv_kaijiang_result.setText(""+realResult22);
    				sscholder.tv_kaijiang_result.setTextColor(colorGray);
    				
    			}
    			LogUtils.e(TAG, "issue"+issue);
        		// Old SSC rows open the SSC details screen and pass the issue as well as the
        		// extras the ten-ball rows send.
        		sscholder.ll_all_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, SscDetailsActivity.class);
						intent.putExtra("issue", issue);
						intent.putExtra("OrderId", orderId);
						intent.putExtra("LotteryId", LotteryId);
						intent.putExtra("Order_Status", Order_Status);
						context.startActivity(intent);
					}
				});
        		// The odds are cut toward zero to a whole number, so "1.95" displays as "1"; text
        		// that does not parse leaves 0.
        		int oddsInt = 0;
        		try {
        			oddsInt = (int)Double.parseDouble(odds);
        			LogUtils.e(TAG, "oddsInt=------"+oddsInt);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
        		
        		
        		sscholder.tv_details.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    			// Old SSC titles use the 第 … 期 form instead of the " -- " form of the other
    			// layouts.
    			sscholder.tv_issue_name.setText(LotteryName + "  第 " + issue +" 期");
    			sscholder.tv_kaijiang_stype.setText(""+oddsInt);
    			sscholder.tv_touzhu_jine.setText("投注金额：" + money + " 元宝");
    			sscholder.tv_win_jine.setText("中奖金额：" + Bonus + " 元宝");
    			sscholder.tv_touzhu_time.setText(betTime);
        	}
		}
		// When the bean is null, nothing is bound and this is the row exactly as the ListView
		// passed it in.
		return convertView;
	}
	
	//北京赛车的展示
	private String returnnum(String tv_1shu) {
		// Drops a leading zero for display: "07" becomes "7", while "10" stays because only the
		// first character is checked. When the first character is 0, replace removes every 0, so
		// "00" becomes an empty string. The input must be non-empty, since substring(0, 1) throws
		// on an empty string.
		String substring = tv_1shu.substring(0, 1);
		if ("0".equals(substring)) {
			tv_1shu = tv_1shu.replace("0", "");
			return tv_1shu;
		} else {
			return tv_1shu;
		}
	}
	
	/**
	 * 设定开局账单中，不同的格式要求。 当出现多个时候的处理
	 * 
	 * @param realWin
	 * @param ruleName
	 */
	private String setSimlerTextColorFromStr(String realWin, String ruleName) {

		// Walks realWin's comma-separated entries in order and wraps each one in a font tag. An
		// entry exactly equal to ruleName is red, all others are gray, and a comma follows every
		// entry but the last. For realWin "A,B,C" and ruleName "B", the result is A and a comma in
		// gray, B in red, a gray comma, then C in gray; every match is colored, not only the
		// first.
		String htmlKJT = "";
		int ifoundRuleName = findStrIndex(realWin, ruleName);
		String[] strKJT = realWin.split(",");
		if (strKJT.length != 0) {
			for (int i = 0; i < strKJT.length; i++) {
				if (!ruleName.equals(strKJT[i])) {
					if (i == strKJT.length - 1) {
						htmlKJT = htmlKJT + "<font color='#676767'>" + strKJT[i]
								+ "</font>";
					} else {
						htmlKJT = htmlKJT + "<font color='#676767'>" + strKJT[i]
								+ ",</font>";
					}

				} else {
					if (i == strKJT.length - 1) {
						htmlKJT = htmlKJT + "<font color='#FF0001'>" + ruleName
								+ "</font>";
					} else {
						htmlKJT = htmlKJT + "<font color='#FF0001'>" + ruleName
								+ "</font>";
						htmlKJT = htmlKJT + "<font color='#676767'>," + "</font>";
					}

				}

			}

		}
		return htmlKJT;

	}

	/**
	 * 从开奖的结果中，找到对应的bet_str的index
	 * 
	 * @param bet_str
	 * @param realWin
	 * @return
	 */
	private int findStrIndex(String realWin, String bet_str) {

		// Returns the position of the first entry in realWin's comma list that equals bet_str
		// exactly, or -1 when none does; for "A,B,B" and "B" it returns 1.
		int index = -1;
		String[] strKJT = realWin.split(",");
		if (strKJT.length != 0) {
			for (int i = 0; i < strKJT.length; i++) {
				if (bet_str.equals(strKJT[i])) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	
	/**
	 * 提供（相对）精确的减法运算。
	 * 
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数的差
	 */
	@SuppressLint("UseValueOf")
	public static Double sub(Double v1, Double v2) {
		// Going through each value's decimal string keeps the short decimal form. As doubles, 0.3
		// minus 0.1 gives 0.19999999999999998, while the BigDecimal difference of "0.3" and "0.1"
		// is exactly 0.2. The result is converted back to a double, so it still carries that
		// conversion's rounding.
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return new Double(b1.subtract(b2).doubleValue());
	}
	
	/**
	 * Holds the views of layout_issue_record_list_item for BJ and SSC rows. They are found once
	 * per inflated row and kept as the row's tag, so rebinding skips findViewById.
	 */
	public class BJViewHolder {
		private TextView tv_issue_name;
		private TextView tv_yingkui_jine;
		private TextView tv_kaijiang_result;
		private TextView tv_kaijiang_stype;
		private TextView tv_touzhu_stype;
		private TextView tv_touzhu_jine;
		private TextView tv_win_jine;
		private TextView tv_touzhu_time;
		private TextView tv_details;

	}
	
	/**
	 * Holder for the ten-ball layout; tv_1 to tv_10 are the number cells, filled in draw order.
	 */
	public class ViewHolder {
		private LinearLayout ll_pk_all;
		private TextView tv_issue_name;
		private TextView tv_yingkui_jine;
		private TextView tv_kaijiang_result;
		private TextView tv_kaijiang_stype;
		private TextView tv_touzhu_stype;
		private TextView tv_touzhu_jine;
		private TextView tv_win_jine;
		private TextView tv_touzhu_time;
		private TextView tv_details;
		private TextView tv_1;
		private TextView tv_2;
		private TextView tv_3;
		private TextView tv_4;
		private TextView tv_5;
		private TextView tv_6;
		private TextView tv_7;
		private TextView tv_8;
		private TextView tv_9;
		private TextView tv_10;

	}
	
	/**
	 * Holder for the old SSC layout, including the clickable row container and the details text.
	 */
	public class SSCViewHolder {
		private LinearLayout ll_all_layout;
		private TextView tv_issue_name;
		private TextView tv_yingkui_jine;
		private TextView tv_kaijiang_result;
		private TextView tv_kaijiang_stype;
		private TextView tv_touzhu_jine;
		private TextView tv_win_jine;
		private TextView tv_touzhu_time;
		private ImageView img_look_all;
		private TextView tv_details;

	}

}
