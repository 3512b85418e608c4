package com.bririvan.yalebao.tabIndex;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.PkViewPagerAdapter;
import com.bririvan.yalebao.adapter.SscTypeGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

/**
 * SSC room: builds the selected-number data maps for each play style and sets up
 * the paged bet views with their page change listener.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {

	// 标题部分控件
	private TextView tv_title_left;

	private SscTypeGridViewAdapter mSscTypeGridViewAdapter;

	private ViewPager mSscViewPager;
	private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<PlayStyleBaseBean>();

	private View mSscView1;
	private View mSscView2;
	private View mSscView3;
	private View mSscView4;
	private View mSscView5;
	private View mSscView6;
	private View mSscView7;
	private View mSscView8;
	private View mSscView9;

	private ArrayList<View> list;
	private int i = 0;

	private String mTitleType;

	List<Map<String , Object>> mFiveNumList12 ;
	List<Map<String , Object>> mFiveNumList22 ;
	List<Map<String, Object>>  mFiveNumList32;
	List<Map<String , Object>> mFiveNumList42 ;
	List<Map<String , Object>> mFiveNumList52 ;
	List<Map<String , Object>> mThreeNumList1 ;
	List<Map<String , Object>> mThreeNumList2 ;
	List<Map<String, Object>>  mThreeNumList3;
	List<Map<String, Object>> mThreeNumList12 ;
	List<Map<String, Object>> mThreeNumList13 ;
	List<Map<String, Object>> mTwoNumList1 ;
	List<Map<String, Object>> mTwoNumList2 ;
	List<Map<String, Object>> mTwoNumList12 ;
	List<Map<String, Object>> mOneNumList1 ;
	List<Map<String, Object>> mDxdsList1 ;
	List<Map<String, Object>> mDxdsList2 ;

	/**
	 * Five-position getter. The returned map always has "resultStr"; "showStr" and the
	 * per-position lists are present only when the picks are complete.
	 */
	private Map<String, Object> getFiveData2() {
		Map<String, Object> m = new HashMap<String, Object>();
		String str1 = "";
		String str2 = "";
		String str3 = "";
		String str4 = "";
		String str5 = "";
		String showStr1 = "";
		String showStr2 = "";
		String showStr3 = "";
		String showStr4 = "";
		String showStr5 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();
		List<String> strList4 = new ArrayList<String>();
		List<String> strList5 = new ArrayList<String>();

		for (int i = 0; i < mFiveNumList12.size(); i++) {
			Map<String, Object> map = mFiveNumList12.get(i);
			// Every entry must carry a Boolean under "select", because unboxing a missing value
			// throws NullPointerException. A missing "name" is appended as the text "null".
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				// strList1 gets the joined string so far, not the single name. Picks 1, 3, 5 give
				// ["1", "1,3", "1,3,5"], while str1 ends as "1,3,5" and showStr1 as "135". Every
				// selection loop in these getters fills its list this way.
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mFiveNumList22.size(); i++) {
			Map<String, Object> map = mFiveNumList22.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}

		for (int i = 0; i < mFiveNumList32.size(); i++) {
			Map<String, Object> map = mFiveNumList32.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str3.equals("")) {
					str3 += name;
				} else {
					str3 += "," + name;
				}
				showStr3 += "" + name;
				strList3.add(str3);
			}
		}

		for (int i = 0; i < mFiveNumList42.size(); i++) {
			Map<String, Object> map = mFiveNumList42.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str4.equals("")) {
					str4 += name;
				} else {
					str4 += "," + name;
				}
				showStr4 += "" + name;
				strList4.add(str4);
			}
		}

		for (int i = 0; i < mFiveNumList52.size(); i++) {
			Map<String, Object> map = mFiveNumList52.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str5.equals("")) {
					str5 += name;
				} else {
					str5 += "," + name;
				}
				showStr5 += "" + name;
				strList5.add(str5);
			}
		}

		// All five positions need at least one pick. Otherwise only "resultStr" is set, to "", and
		// "showStr" and "num1" to "num5" are absent, so callers must test resultStr before reading
		// the rest.
		if (str1.equals("") || str2.equals("") || str3.equals("") || str4.equals("") || str5.equals("")) {
			m.put("resultStr", "");
		} else {
			// Positions are split by "/" and picks within one position by ",". Picks
			// {1,3},{2},{0},{4,5},{9} give "1,3/2/0/4,5/9" as the result and "13,2,0,45,9" as the
			// display text.
			String allStr = str1 + "/" + str2 + "/" + str3
					+ "/" + str4 + "/" + str5;
			String showStr = showStr1 + "," + showStr2 + ","
					+ showStr3 + "," + showStr4 + "," + showStr5;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
			m.put("num2", strList2);
			m.put("num3", strList3);
			m.put("num4", strList4);
			m.put("num5", strList5);
		}
		return m;
	}

	/**
	 * Three-position getter with the same key rules as getFiveData2, using "num1" to "num3".
	 */
	private Map<String, Object> getThreeData1() {
		String str1 = "";
		String str2 = "";
		String str3 = "";
		String showStr1 = "";
		String showStr2 = "";
		String showStr3 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mThreeNumList1.size(); i++) {
			Map<String, Object> map = mThreeNumList1.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mThreeNumList2.size(); i++) {
			Map<String, Object> map = mThreeNumList2.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}
		for (int i = 0; i < mThreeNumList3.size(); i++) {
			Map<String, Object> map = mThreeNumList3.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str3.equals("")) {
					str3 += name;
				} else {
					str3 += "," + name;
				}
				showStr3 += "" + name;
				strList3.add(str3);
			}
		}

		if (str1.equals("") || str2.equals("") || str3.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2 + "/"
					+ str3;
			String showStr = showStr1 + "," + showStr2
					+ "," + showStr3;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
			m.put("num2", strList2);
			m.put("num3", strList3);
		}
		return m;
	}

	/**
	 * Single-list getter. On success only "num1" is set, and strList2 and strList3 are never
	 * filled.
	 */
	private Map<String, Object> getThreeData2() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mThreeNumList12.size(); i++) {
			Map<String, Object> map = mThreeNumList12.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}


		// Needs at least two picks from the one list. A single pick returns resultStr "", the same
		// as no pick.
		if (str1.equals("") || strList1.size() < 2) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	private Map<String, Object> getThreeData3() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mThreeNumList13.size(); i++) {
			Map<String, Object> map = mThreeNumList13.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}


		// Needs at least three picks. Fewer return resultStr "".
		if (str1.equals("") || strList1.size() < 3) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	/**
	 * Two-position getter. It returns "num1" and "num2" only when both positions have picks.
	 */
	private Map<String, Object> getTwoData1() {
		String str1 = "";
		String str2 = "";
		String showStr1 = "";
		String showStr2 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mTwoNumList1.size(); i++) {
			Map<String, Object> map = mTwoNumList1.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mTwoNumList2.size(); i++) {
			Map<String, Object> map = mTwoNumList2.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}
		if (str1.equals("") || str2.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2;
			String showStr = showStr1 + "," + showStr2;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);
			m.put("num1", strList1);
			m.put("num2", strList2);
		}
		return m;
	}

	private Map<String, Object> getTwoData2() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mTwoNumList12.size(); i++) {
			Map<String, Object> map = mTwoNumList12.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}


		// Same two-pick minimum as getThreeData2.
		if (str1.equals("") || strList1.size() < 2) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	private Map<String, Object> getOneData() {
		String str1 = "";
		String showStr1 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mOneNumList1.size(); i++) {
			Map<String, Object> map = mOneNumList1.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		// One pick is enough here, and there is no upper limit.
		if (str1.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1;
			String showStr = showStr1;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);

			m.put("num1", strList1);
		}
		return m;
	}

	private Map<String, Object> getDxdsData() {
		String str1 = "";
		String str2 = "";
		String showStr1 = "";
		String showStr2 = "";
		List<String> strList1 = new ArrayList<String>();
		List<String> strList2 = new ArrayList<String>();
		List<String> strList3 = new ArrayList<String>();

		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < mDxdsList1.size(); i++) {
			Map<String, Object> map = mDxdsList1.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str1.equals("")) {
					str1 += name;
				} else {
					str1 += "," + name;
				}
				showStr1 += "" + name;
				strList1.add(str1);
			}
		}

		for (int i = 0; i < mDxdsList2.size(); i++) {
			Map<String, Object> map = mDxdsList2.get(i);
			boolean bb = (boolean) map.get("select");
			if (bb) {
				String name = map.get("name") + "";
				if (str2.equals("")) {
					str2 += name;
				} else {
					str2 += "," + name;
				}
				showStr2 += "" + name;
				strList2.add(str2);
			}
		}
		// Both lists need a pick. The result joins them as "a/b" and the display text as "a,b".
		if (str1.equals("") || str2.equals("")) {
			m.put("resultStr", "");
		} else {
			String allStr = str1 + "/" + str2;
			String showStr = showStr1 + "," + showStr2;
			m.put("resultStr", allStr);
			m.put("showStr", showStr);
			m.put("num1", strList1);
			m.put("num2", strList2);
		}
		return m;
	}

	private void initFragment() {
		// Views 1 and 2 share one layout, and views 4, 5 and 7 share another. Each call inflates a
		// separate copy, so their widgets are never shared.
		mSscView1 = LayoutInflater.from(this).inflate(R.layout.ssc_view_five_star,null);
		mSscView2 = LayoutInflater.from(this).inflate(R.layout.ssc_view_five_star,null);
		mSscView3 = LayoutInflater.from(this).inflate(R.layout.ssc_view_three_star,null);
		mSscView4 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star2,null);
		mSscView5 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star2,null);
		mSscView6 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star,null);
		mSscView7 = LayoutInflater.from(this).inflate(R.layout.ssc_view_two_star2,null);
		mSscView8 = LayoutInflater.from(this).inflate(R.layout.ssc_view_one_star,null);
		mSscView9 = LayoutInflater.from(this).inflate(R.layout.ssc_view_dxds_star,null);
		// Appends to list, which must already exist before this runs. Views are added in bean
		// order, and the same view instance is added twice if two beans share an id.
		for (int i = 0; i < playStyleBaseBeans.size(); i++) {
			PlayStyleBaseBean bb = playStyleBaseBeans.get(i);
			int bid = bb.getId();
			switch (bid) {
			case 18:
				list.add(mSscView1);
				break;

			case 19:
				list.add(mSscView2);
				break;
			case 20:
				list.add(mSscView3);
				break;
			case 21:
				list.add(mSscView4);
				break;

			case 22:
				list.add(mSscView5);
				break;
			case 23:
				list.add(mSscView6);
				break;
			case 24:
				list.add(mSscView7);
				break;

			case 25:
				list.add(mSscView8);
				break;
				
            case 26:
				list.add(mSscView9);
				break;

			default:

				break;
			}
		}

		// The initView calls run in order. A JSONException in one skips all later ones, but the
		// adapter below is still attached with every page.
		try {
			this.initView1();
			this.initView2();
			this.initView3();
			this.initView4();
			this.initView5();
			this.initView6();
			this.initView7();
			this.initView8();
			this.initView9();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PkViewPagerAdapter fragmentAdapter = new PkViewPagerAdapter(list,OldSscRoomPrimaryActivity.this);
		mSscViewPager.setAdapter(fragmentAdapter);
		mSscViewPager.setCurrentItem(0);

		mSscViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// The page index is used directly as an index into playStyleBaseBeans, so pages
				// and beans must keep the same order and count. A bean whose id is not 18 to 26
				// adds no page, and every later page then reads the bean before it.
				PlayStyleBaseBean baseBean = playStyleBaseBeans.get(arg0);
				mTitleType = baseBean.getPlayName();
				tv_title_left.setText(baseBean.getPlayName());
				// The title carries the selected bean as its tag, and mTitleType holds the same
				// play name.
				tv_title_left.setTag(baseBean);
				
				// Keeps the type grid's highlighted item on the same index as the pager.
				mSscTypeGridViewAdapter.setSelectedPos(arg0);

				// Inside onPageSelected, getCurrentItem() already equals arg0.
				getTotleNum(mSscViewPager.getCurrentItem());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Returns the first bean whose id matches, or null when none does.
	 */
	private PlayStyleBaseBean getPlayBean(int id) {
		PlayStyleBaseBean bean = null;
		for (int i = 0; i < playStyleBaseBeans.size(); i++) {
			PlayStyleBaseBean bb = playStyleBaseBeans.get(i);
			int playId = bb.getId();
			if (playId == id) {
				bean = bb;
				break;
			}
		}
		return bean;
	}

}
