package com.bririvan.yalebao.tabIndex;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscTypeGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.tools.UiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lottery room: the play-style selection popup, the gathering of selected bets and
 * their counts, and the hand-off of the chosen bets to the betting screen.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {
	// 玩法选择相关
	private GridView mSscTypeGridView;
	public PopupWindow mSscPopupWindow;
	private SscTypeGridViewAdapter mSscTypeGridViewAdapter;
	private TextView mCountTv,mMoneyTv;//注数和金额
	private ViewPager mSscViewPager;
	private Button mSscNextBut;
	private View view_title;
	private String userAmount = "0";
	private LinearLayout mEmptyLayout,lin_0,ll_shangyiqi;
	
	private String lotteryid;
	private int memberId; 
	
	private double minsinglebe,singlebet;
	
	private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<PlayStyleBaseBean>();
	private int i = 0;
	String roomId;
	public String currentIssue;
	private TextView tv_title_left;
	private String mTitleType;
	
	private LinearLayout mSscTypeLayout;
	
	/**
	 * 加载投注数据
	 * @param bb true 显示玩法列表，false 只显示选号区域
	 */
	private void initSscTouzhuView(boolean bb) {
		if(playStyleBaseBeans!=null&&playStyleBaseBeans.size()>0){
			// The popup and its views are built once, on first use, and reused on later calls.
			if(mSscPopupWindow==null){
				View view = LayoutInflater.from(this).inflate(R.layout.ssc_play_selcet, null);
				DisplayMetrics dm = new DisplayMetrics();
				dm = getResources().getDisplayMetrics();
				mSscPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				
				mSscTypeGridView = (GridView) view.findViewById(R.id.ssc_type_grid);
				mCountTv = (TextView) view.findViewById(R.id.count_zhu_tv);
				mMoneyTv = (TextView) view.findViewById(R.id.all_money_tv);
				
				mEmptyLayout = (LinearLayout) view.findViewById(R.id.ssa_empty_layout);
				
				ViewGroup.LayoutParams lp2 = mEmptyLayout.getLayoutParams();
				// This needs lin_0 and ll_shangyiqi already laid out, because their heights are 0
				// before layout.
				lp2.height = lin_0.getHeight()+ll_shangyiqi.getHeight()+3;
				mEmptyLayout.setVisibility(View.GONE);
				mEmptyLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Tapping the empty area closes the popup.
						if(mSscPopupWindow.isShowing()){
							mSscPopupWindow.dismiss();
						}
					}
				});
				mSscTypeGridViewAdapter = new SscTypeGridViewAdapter(OldSscRoomPrimaryActivity.this, playStyleBaseBeans);
				mSscTypeGridView.setAdapter(mSscTypeGridViewAdapter);
				mSscViewPager = (ViewPager) view.findViewById(R.id.ssc_viewpager);
				mSscNextBut = (Button) view.findViewById(R.id.ssc_next_but);
				
				mSscPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_touming));
				// The popup is neither focusable nor closed by outside touches, so it stays open
				// until dismissed in code or by the empty area.
				mSscPopupWindow.setFocusable(false);
				mSscPopupWindow.setOutsideTouchable(false);
				
				mSscTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						PlayStyleBaseBean baseBean = (PlayStyleBaseBean) arg0.getAdapter().getItem(arg2);
						mTitleType = baseBean.getPlayName();
						tv_title_left.setText(baseBean.getPlayName());
						tv_title_left.setTag(baseBean);
						mSscTypeGridViewAdapter.setSelectedPos(arg2);
						// Switching pages without animation keeps the pager on the same index as
						// the grid, and the count is recomputed for that play.
						mSscViewPager.setCurrentItem(arg2, false);
						mSscTypeGridView.setVisibility(View.GONE);
						mEmptyLayout.setVisibility(View.VISIBLE);
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});

				mSscPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						// Closing the popup by any path hides mSscTypeLayout.
						mSscTypeLayout.setVisibility(View.GONE);
					}
				});
				PlayStyleBaseBean bean = playStyleBaseBeans.get(0);
				// Until a play is chosen, the title carries the first play as its tag.
				tv_title_left.setTag(bean);
				mSscNextBut.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getAllSelectData();
					}
				});

				initFragment();
			}
			// With true, the call opens the popup on the play list or toggles the list. With
			// false, it toggles the popup showing only the number area.
			if(bb){
				if(!mSscPopupWindow.isShowing()){
					showAsDropDown(view_title);
					mSscTypeGridView.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				}else{
					if(!mSscTypeGridView.isShown()){
						mSscTypeGridView.setVisibility(View.VISIBLE);
						mEmptyLayout.setVisibility(View.GONE);
					}else{
						mSscPopupWindow.dismiss();
					}
				}
			}else{
				if(mSscPopupWindow.isShowing()){
					mSscPopupWindow.dismiss();
				}else{
					showAsDropDown(view_title);
					mSscTypeGridView.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
			
		}else{
			// An empty play list means no popup is built, and the user is asked to re-enter the
			// room.
			UiUtil.showToast(OldSscRoomPrimaryActivity.this, "投注信息获取失败，请重新进入房间");
		}
	}
	
    public void showAsDropDown(View anchor) {  
        // Only on API 24 is the height set by hand, to the space below the anchor. For example, a
        // 1920 px screen with the anchor ending at 300 gives 1620. Other levels keep the
        // MATCH_PARENT height.
        if (Build.VERSION.SDK_INT == 24) {//Android 7.0 上手动设置弹窗高度
            Rect rect = new Rect();  
            anchor.getGlobalVisibleRect(rect);  
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;//获取弹窗最大可用高度  
            mSscPopupWindow.setHeight(h);
        }  
        mSscPopupWindow.showAsDropDown(anchor);      
    }  
    
    /**
     * 获取所有的选择结果
     */
	private void getAllSelectData(){
		Map<String, Object> resultMap1 = getFiveData();
		Map<String, Object> resultMap2 = getFiveData2();
		
		Map<String, Object> resultMap3 = getThreeData1();
		Map<String, Object> resultMap4 = getThreeData2();
		Map<String, Object> resultMap5 = getThreeData3();
		
		Map<String, Object> resultMap6 = getTwoData1();
		Map<String, Object> resultMap7 = getTwoData2();
		Map<String, Object> resultMap8 = getOneData();
		Map<String, Object> resultMap9 = getDxdsData();
		//总注数
		int count1 = getNum1(), count2 = getNum2(), count3 = getNum3(), count4 = getNum4(), count5 = getNum5();
		int count6 = getNum6(), count7 = getNum7(), count8 = getNum8(), count9 = getNum9();
		//每个玩法选择的数据
		String resultStr = ""+resultMap1.get("resultStr");
		String resultStr2 = ""+resultMap2.get("resultStr");
		
		String resultStr3 = ""+resultMap3.get("resultStr");
		String resultStr4 = ""+resultMap4.get("resultStr");
		String resultStr5 = ""+resultMap5.get("resultStr");
		
		String resultStr6 = ""+resultMap6.get("resultStr");
		String resultStr7 = ""+resultMap7.get("resultStr");
		String resultStr8 = ""+resultMap8.get("resultStr");

		String resultStr9 = ""+resultMap9.get("resultStr");

		//选择号码  仅做展示用
		String showStr = ""+resultMap1.get("showStr");
		String showStr2 = ""+resultMap2.get("showStr");
		
		String showStr3 = ""+resultMap3.get("showStr");
		String showStr4 = ""+resultMap4.get("showStr");
		String showStr5 = ""+resultMap5.get("showStr");
		
		String showStr6 = ""+resultMap6.get("showStr");
		String showStr7 = ""+resultMap7.get("showStr");
		String showStr8 = ""+resultMap8.get("showStr");

		String showStr9 = ""+resultMap9.get("showStr");
		
		List<Map<String, Object>> resultList = new ArrayList<Map<String,Object>>();
		
		// The position of a play in playStyleBaseBeans decides which data getter and count it
		// uses. The bean order must match slots 0 to 8, and any plays beyond index 8 are ignored.
		for (int i = 0; i < playStyleBaseBeans.size(); i++) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			PlayStyleBaseBean baseBean = playStyleBaseBeans.get(i);
			
			int id = baseBean.getId();
			String name = baseBean.getPlayName();
			map1.put("playId", id);
			map1.put("name", name);
			
			switch (i) {
			case 0:
				map1.put("dataStr", resultStr);
				map1.put("showStr","【"+showStr+"/"+name+"】");
				map1.put("num",count1);
				// Only plays with a non-empty selection are passed on. Their showStr may read
				// "null" when unset, but those entries are dropped here.
				if(resultStr.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 1:
				
				map1.put("dataStr", resultStr2);
				map1.put("showStr","【"+showStr2+"/"+name+"】");
				map1.put("num",count2);
				if(resultStr2.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 2:
				
				map1.put("dataStr", resultStr3);
				map1.put("showStr","【"+showStr3+"/"+name+"】");
				map1.put("num",count3);
				if(resultStr3.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 3:
				map1.put("dataStr", resultStr4);
				map1.put("showStr","【"+showStr4+"/"+name+"】");
				map1.put("num",count4);
				if(resultStr4.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 4:
				
				map1.put("dataStr", resultStr5);
				map1.put("showStr","【"+showStr5+"/"+name+"】");
				map1.put("num",count5);
				if(resultStr5.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 5:
				
				map1.put("dataStr", resultStr6);
				map1.put("showStr","【"+showStr6+"/"+name+"】");
				map1.put("num",count6);
				if(resultStr6.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 6:
				
				map1.put("dataStr", resultStr7);
				map1.put("showStr","【"+showStr7+"/"+name+"】");
				map1.put("num",count7);
				if(resultStr7.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 7:
				
				map1.put("dataStr", resultStr8);
				map1.put("showStr","【"+showStr8+"/"+name+"】");
				map1.put("num",count8);
				if(resultStr8.equals("")==false){
					resultList.add(map1);
				}
				break;
			case 8:
				
				map1.put("dataStr", resultStr9);
				map1.put("showStr","【"+showStr9+"/"+name+"】");
				map1.put("num",count9);
				if(resultStr9.equals("")==false){
					resultList.add(map1);
				}
				break;

			default:
				break;
			}
		}
		
		Intent intent=new Intent(OldSscRoomPrimaryActivity.this,OldSscTouzhuActivity.class);
		// ArrayList and HashMap are serializable, and the values stored are Integers and Strings.
		intent.putExtra("resultList", (Serializable)resultList);
		intent.putExtra("lotteryid", lotteryid);
		intent.putExtra("memberid", ""+memberId);
		// String concatenation turns an unset roomId or currentIssue into "null".
		intent.putExtra("roomid", ""+roomId);
		intent.putExtra("issue", ""+currentIssue);
		intent.putExtra("userAmount", userAmount);
		intent.putExtra("minsinglebe", minsinglebe);
		intent.putExtra("singlebet", singlebet);
		startActivity(intent);
	}
	
	/**
	 * 选中数据后需要执行此方法，重新计算注数和金额
	 */
	public void getCurrentNum(){
		getTotleNum(mSscViewPager.getCurrentItem());
	}
	/**
	 * 计算并显示当前玩法的注数和金额
	 * @param position 玩法序号
	 */
	public void getTotleNum(int position){
		int count = 0;
		// Positions outside 0 to 8 show 0 bets and 0 money.
		switch (position) {
		case 0:
			
			count = getNum1();
			break;
		case 1:
			
			count = getNum2();
			break;
		case 2:
			
			count = getNum3();
			break;
		case 3:
			
			count = getNum4();
			break;
		case 4:
			
			count = getNum5();
			break;
		case 5:
			
			count = getNum6();
			break;
		case 6:
			
			count = getNum7();
			break;
		case 7:
			
			count = getNum8();
			break;
		case 8:
			
			count = getNum9();
			break;
			
		default:
			break;
		}
		mCountTv.setText(""+count);
		// Each bet is charged 2, so 3 bets show 6.
		mMoneyTv.setText(""+(count*2));
	}
	
	List<Map<String, Object>> mFiveNumList1;
	List<Map<String, Object>> mFiveNumList2;
	
	List<Map<String, Object>> mFiveNumList3;
	List<Map<String, Object>> mFiveNumList4;
	List<Map<String, Object>> mFiveNumList5;
	
	/**
	 * 获取五星数据-----1
	 */
	private Map<String, Object> getFiveData(){
		Map<String, Object> m = new HashMap<String, Object>();
		
		String str1="";
		String str2="";
		String str3="";
		String str4="";
		String str5="";
		String showStr1="";
		String showStr2="";
		String showStr3="";
		String showStr4="";
		String showStr5="";
		
		List<String> strList1=new ArrayList<String>();
		List<String> strList2=new ArrayList<String>();
		List<String> strList3=new ArrayList<String>();
		List<String> strList4=new ArrayList<String>();
		List<String> strList5=new ArrayList<String>();
		
		int i;
		// mFiveNumList1 to mFiveNumList5 must be filled before this runs. Rows are read in order,
		// and each row becomes one "/"-separated group.
		for ( i = 0; i < mFiveNumList1.size(); i++) {
			Map<String, Object> map = mFiveNumList1.get(i);
			// Every entry must hold a Boolean under "select". A missing value fails on unboxing.
			boolean bb = (Boolean)map.get("select");
			if(bb){
				String name = "" +map.get("name");
				
				if(str1.equals("")){
				
					str1+=name;
				}else{
					
					str1+=","+name;
				}
				showStr1+=""+name;
				// Only the size of each list is read by the count methods. That size equals the
				// number of selected entries in the row.
				strList1.add(str1);
			}
		}
		
		
		for ( i = 0; i < mFiveNumList2.size(); i++) {
			Map<String, Object> map = mFiveNumList2.get(i);
			boolean bb = (Boolean)map.get("select");
			if(bb){
				String name = "" +map.get("name");
				
				if(str2.equals("")){
					
					str2+=name;
				}else{
					
					str2+=","+name;
				}
				showStr2+=""+name;
				strList2.add(str2);
			}
		}
		
		for ( i = 0; i < mFiveNumList3.size(); i++) {
			Map<String, Object> map = mFiveNumList3.get(i);
			boolean bb = (Boolean)map.get("select");
			if(bb){
				String name = "" +map.get("name");
				
				if(str3.equals("")){
					
					str3+=name;
				}else{
					
					str3+=","+name;
				}
				showStr3+=""+name;
				strList3.add(str3);
			}
		}
		
		for ( i = 0; i < mFiveNumList4.size(); i++) {
			Map<String, Object> map = mFiveNumList4.get(i);
			boolean bb = (Boolean)map.get("select");
			if(bb){
				String name = "" +map.get("name");
				
				if(str4.equals("")){
					
					// str5 is still empty here because its loop runs later, so this appends just
					// name.
					str4+=str5+name;
				}else{
					
					str4+=","+name;
				}
				showStr4+=""+name;
				strList4.add(str4);
			}
		}
		
		for ( i = 0; i < mFiveNumList5.size(); i++) {
			Map<String, Object> map = mFiveNumList5.get(i);
			boolean bb = (Boolean)map.get("select");
			if(bb){
				String name = "" +map.get("name");
				
				if(str5.equals("")){
					
					// Inside this branch str5 is empty, so str5+name is just name.
					str5+=str5+name;
				}else{
					
					str5+=","+name;
				}
				showStr5+=""+name;
				strList5.add(str5);
			}
		}
		
		// Every one of the five positions needs at least one pick. Otherwise resultStr is empty,
		// and no showStr or num lists are stored. For example, rows {1,3},{5},{0},{2},{9} give
		// resultStr "1,3/5/0/2/9" and showStr "13,5,0,2,9".
		if(str1.equals("")||str2.equals("")||str3.equals("")||str4.equals("")||str5.equals("")){
			m.put("resultStr", "");
			
		}else{
			String str = str1+"/"+str2+"/"+str3+"/"+str4+"/"+str5;
			String showStr = showStr1+","+showStr2+","+showStr3+","+showStr4+","+showStr5;
			
			m.put("resultStr", str);
			m.put("showStr",showStr);
			m.put("num1", strList1);
			m.put("num2", strList2);
			m.put("num3", strList3);
			m.put("num4", strList4);
			m.put("num5", strList5);
		}
		
		return m;
	}

	private int getNum1(){
		Map<String, Object> m = getFiveData();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		List<String> list2 = (List<String>) m.get("num3");
		List<String> list3 = (List<String>) m.get("num4");
		List<String> list4 = (List<String>) m.get("num5");
		int allNum=0,num0=0,num1=0,num2=0,num3=0,num4=0;
		if(list0!=null){
			num0 = list0.size();
		}

		// Bets are the product of the selected counts of the five positions. For example, counts
		// 2,1,3,1,1 give 6. When any position is empty, getFiveData stores no lists, so every size
		// stays 0 and the result is 0.
		if(list1!=null){
			num1 = list1.size();
		}
		if(list2!=null){
			num2 = list2.size();
		}
		if(list3!=null){
			num3 = list3.size();
		}
		if(list4!=null){
			num4 = list4.size();
		}
		allNum=num0*num1*num2*num3*num4;
		return allNum;
	}
	
	private int getNum2(){
		Map<String, Object> m = getFiveData2();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		List<String> list2 = (List<String>) m.get("num3");
		List<String> list3 = (List<String>) m.get("num4");
		List<String> list4 = (List<String>) m.get("num5");
		int allNum=0,num0=0,num1=0,num2=0,num3=0,num4=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		if(list2!=null){
			num2 = list2.size();
		}
		if(list3!=null){
			num3 = list3.size();
		}
		if(list4!=null){
			num4 = list4.size();
		}
		
		allNum=num0*num1*num2*num3*num4;
		return allNum;
	}
	
	private int getNum3(){
		Map<String, Object> m = getThreeData1();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		List<String> list2 = (List<String>) m.get("num3");
		int allNum=0,num0=0,num1=0,num2=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		if(list2!=null){
			num2 = list2.size();
		}
		allNum=num0*num1*num2;
		return allNum;
	}
	
	private int getNum4(){
		int allNum=0;
		Map<String, Object> m = getThreeData2();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		if(num0!=0){
			// Here n picks give n*(n-1) bets. For example, 4 picks give 12.
			allNum=num0*(num0-1);
		}
		return allNum;
	}
	
	private int getNum5(){
		int allNum=0;
		Map<String, Object> m = getThreeData3();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		if(num0!=0){
			// This is the number of 3-element combinations, n(n-1)(n-2)/6. For example, 5 picks
			// give 10. With 1 or 2 picks one factor is 0, so the result is 0.
			allNum=(num0-1)*num0*(num0-2)/6;
		}
		return allNum;
	}
	
	private int getNum6(){
		Map<String, Object> m = getTwoData1();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		int allNum=0,num0=0,num1=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		if(list0!=null){
			num0 = list0.size();
		}
		if(list1!=null){
			num1 = list1.size();
		}
		// Bets are the first position's count times the second's. The result is 0 if either
		// position is empty.
		allNum=num0 * num1;
		return allNum;
	}
	
	private int getNum7(){
		Map<String, Object> m = getTwoData2();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		// This is the number of pairs, n(n-1)/2. For example, 4 picks give 6. With 0 or 1 pick it
		// is 0.
		int allNum=(num0-1)*num0/2;
		return allNum;
	}

	private int getNum8(){
		Map<String, Object> m = getOneData();
		List<String> list0 = (List<String>) m.get("num1");
		int num0=0;
		if(list0!=null){
			num0 = list0.size();
		}
		int allNum=num0;
		return allNum;
	}
	
	private int getNum9(){
		Map<String, Object> m = getDxdsData();
		List<String> list0 = (List<String>) m.get("num1");
		List<String> list1 = (List<String>) m.get("num2");
		int allNum=0,num0=0,num1=0;
		if(list0!=null){
			num0 = list0.size();
		}
		
		if(list1!=null){
			num1 = list1.size();
		}
		// This is the product of the two groups' counts, so both groups need a pick.
		allNum=num0*num1;
		return allNum;
	}
	
}
