package com.bririvan.yalebao.tabIndex;

import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscNumGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Number-picking pages held in a ViewPager. Every grid row is a map with the keys name, select and
 * missNum.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {
	
	private int i = 0;
	
	private ArrayList<View> list;
	
	private Vibrator vibrator;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mFiveAdapter1;
	/** 数字列表2 */
	SscNumGridViewAdapter mFiveAdapter2;
	/** 数字列表3 */
	SscNumGridViewAdapter mFiveAdapter3;
	/** 数字列表4 */
	SscNumGridViewAdapter mFiveAdapter4;
	/** 数字列表5 */
	SscNumGridViewAdapter mFiveAdapter5;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mThreeAdapter12;
	/** 数字列表2 */
	SscNumGridViewAdapter mThreeAdapter13;
	
	/** 数字列表1 */
	GridView mThreeGridView12;
	/** 数字列表2 */
	GridView mThreeGridView13;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mTwoAdapter1;
	/** 数字列表2 */
	SscNumGridViewAdapter mTwoAdapter2;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mTwoAdapter12;
	
	/** 数字列表1 */
	SscNumGridViewAdapter mOneAdapter1;
	
	
	/** 数字列表1 */
	SscNumGridViewAdapter mDxdsAdapter1;
	/** 数字列表2 */
	SscNumGridViewAdapter mDxdsAdapter2;
	
	
	/** 数字列表1 */
	GridView mTwoGridView1;
	/** 数字列表2 */
	GridView mTwoGridView12;
	/** 数字列表1 */
	GridView mOneGridView1;
	/** 数字列表2 */
	GridView mTwoGridView2;
	
	/** 数字列表1 */
	GridView mDxdsGridView1;
	/** 数字列表2 */
	GridView mDxdsGridView2;
	
	
	/**
	 * Each holds four rows named 大, 小, 单 and 双, not digits.
	 */
	List<Map<String, Object>> mDxdsList1;
	List<Map<String, Object>> mDxdsList2;
	
	
	/** 遗漏值列表 */
	private JSONObject mMissJsonObject;
	
	/** 五星的号码列表 */
	List<Map<String, Object>> mFiveNumList1;
	/**
	 * Five parallel lists, one per row. Row k is matched against intList index k-1.
	 */
	List<Map<String, Object>> mFiveNumList2;
	List<Map<String, Object>> mFiveNumList3;
	List<Map<String, Object>> mFiveNumList4;
	List<Map<String, Object>> mFiveNumList5;
	

	/** 三星的号码列表 */
	List<Map<String, Object>> mThreeNumList12;
	List<Map<String, Object>> mThreeNumList13;
	

	/** 两星的号码列表 */
	List<Map<String, Object>> mTwoNumList1;
	List<Map<String, Object>> mTwoNumList2;
	
	/** 两星的号码列表 */
	List<Map<String, Object>> mTwoNumList12;
	
	/** 一星的号码列表 */
	List<Map<String, Object>> mOneNumList1;
	
	private ViewPager mSscViewPager;
	/**
	 * mSscViewN is filled by initViewN and shown as ViewPager page N-1; shakeData's case N-1 calls
	 * setValueIntN. Keep this numbering in step when adding or moving pages.
	 */
	private View mSscView4, mSscView5, mSscView6, mSscView7, mSscView8, mSscView9;
	
	
	public void initView4() throws JSONException {
		//  三星组选     
		mThreeGridView12 = (GridView) mSscView4.findViewById(R.id.shiwei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(21);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Needs an entry for this bean id whose first element holds at least ten values; index i
		// gives the missNum for digit i.
		JSONArray missNumList12 = (JSONArray) listArr.get(0);
		mThreeNumList12.clear();
		// Rows are named "0" to "9", so a row's name equals its position and its missNum index.
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList12.get(i));
			mThreeNumList12.add(mMap);
		}
		// The adapter is created on the first call only. Later calls refill the same list object
		// in place and just notify, so the adapter must keep reading this list.
		if (mThreeAdapter12 == null) {
			mThreeAdapter12 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mThreeNumList12);
			mThreeGridView12.setAdapter(mThreeAdapter12);
		} else {
			mThreeAdapter12.notifyDataSetChanged();
		}
		// The listener is set again on every call and replaces the earlier one.
		mThreeGridView12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mThreeAdapter12.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				// Rows start with select=false, and the flip relies on the key always holding a
				// Boolean. setSelectedPos runs before the flip.
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mThreeAdapter12.notifyDataSetChanged();
				// The total is recounted for the page currently shown, not for the page this grid
				// was built on.
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	public void initView5() throws JSONException {
		//   三星组选   
		mThreeGridView13 = (GridView) mSscView5.findViewById(R.id.shiwei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(22);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray missNumList13 = (JSONArray) listArr.get(0);
		mThreeNumList13.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList13.get(i));
			mThreeNumList13.add(mMap);
		}
		if (mThreeAdapter13 == null) {
			mThreeAdapter13 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mThreeNumList13);
			mThreeGridView13.setAdapter(mThreeAdapter13);
		} else {
			mThreeAdapter13.notifyDataSetChanged();
		}
		mThreeGridView13.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mThreeAdapter13.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mThreeAdapter13.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	public void initView6() throws JSONException {
		//   二星直选  
		mTwoGridView1 = (GridView) mSscView6.findViewById(R.id.shiwei_girdview);
		mTwoGridView2 = (GridView) mSscView6.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(23);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mTwoNumList1.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList1.get(i));
			mTwoNumList1.add(mMap);
		}
		
		mTwoNumList2.clear();
		// The second inner array feeds mTwoNumList2 and the second grid; the first feeds
		// mTwoNumList1.
		JSONArray missNumList2 = (JSONArray) listArr.get(1);
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList2.get(i));
			mTwoNumList2.add(mMap);
		}
		
		if (mTwoAdapter1 == null) {
			mTwoAdapter1 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mTwoNumList1);
			mTwoGridView1.setAdapter(mTwoAdapter1);
		} else {
			mTwoAdapter1.notifyDataSetChanged();
		}
		if (mTwoAdapter2 == null) {
			mTwoAdapter2 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mTwoNumList2);
			mTwoGridView2.setAdapter(mTwoAdapter2);
		} else {
			mTwoAdapter2.notifyDataSetChanged();
		}
		mTwoGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mTwoAdapter1.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mTwoAdapter1.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mTwoGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mTwoAdapter2.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mTwoAdapter2.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	public void initView7() throws JSONException {
		//   二星组选   
		mTwoGridView12 = (GridView) mSscView7.findViewById(R.id.shiwei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(24);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mTwoNumList12.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList1.get(i));
			mTwoNumList12.add(mMap);
		}
		if (mTwoAdapter12 == null) {
			mTwoAdapter12 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mTwoNumList12);
			mTwoGridView12.setAdapter(mTwoAdapter12);
		} else {
			mTwoAdapter12.notifyDataSetChanged();
		}
		mTwoGridView12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mTwoAdapter12.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mTwoAdapter12.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	public void initView8() throws JSONException {
		//   一星直选          
		mOneGridView1 = (GridView) mSscView8.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(25);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		mOneNumList1.clear();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> mMap = new HashMap<String, Object>();
			mMap.put("name", i+"");
			mMap.put("select", false);
			mMap.put("missNum", missNumList1.get(i));
			mOneNumList1.add(mMap);
		}
		if (mOneAdapter1 == null) {
			mOneAdapter1 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mOneNumList1);
			mOneGridView1.setAdapter(mOneAdapter1);
		} else {
			mOneAdapter1.notifyDataSetChanged();
		}
		mOneGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mOneAdapter1.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mOneAdapter1.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}

	public void initView9() throws JSONException {
		//   二星大小单双    
		mDxdsGridView1 = (GridView) mSscView9.findViewById(R.id.shiwei_girdview);
		mDxdsGridView2 = (GridView) mSscView9.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean;
		JSONArray listArr = null;
		bean = getPlayBean(26);
		try {
			listArr = (JSONArray) mMissJsonObject.get(bean.getId()+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray missNumList1 = (JSONArray) listArr.get(0);
		// Both lists are emptied before either is refilled, so repeat calls do not append
		// duplicate rows.
		mDxdsList1.clear();
		mDxdsList2.clear();
		Map<String, Object> mMap = new HashMap<String, Object>();
		mMap.put("name", "大");
		mMap.put("select", false);
		// missNum positions 0..3 map to 大, 小, 单, 双.
		mMap.put("missNum", missNumList1.get(0));
		mDxdsList1.add(mMap);

		Map<String, Object> mMap2 = new HashMap<String, Object>();
		mMap2.put("name", "小");
		mMap2.put("select", false);
		mMap2.put("missNum", missNumList1.get(1));
		mDxdsList1.add(mMap2);

		Map<String, Object> mMap3 = new HashMap<String, Object>();
		mMap3.put("name", "单");
		mMap3.put("select", false);
		mMap3.put("missNum", missNumList1.get(2));
		mDxdsList1.add(mMap3);

		Map<String, Object> mMap4 = new HashMap<String, Object>();
		mMap4.put("name", "双");
		mMap4.put("select", false);
		mMap4.put("missNum", missNumList1.get(3));
		mDxdsList1.add(mMap4);

		// The second inner array feeds the second grid and must also hold four values.
		JSONArray missNumList2 = (JSONArray) listArr.get(1);
		Map<String, Object> mMap21 = new HashMap<String, Object>();
		mMap21.put("name", "大");
		mMap21.put("select", false);
		mMap21.put("missNum", missNumList2.get(0));
		mDxdsList2.add(mMap21);

		Map<String, Object> mMap22 = new HashMap<String, Object>();
		mMap22.put("name", "小");
		mMap22.put("select", false);
		mMap22.put("missNum", missNumList2.get(1));
		mDxdsList2.add(mMap22);

		Map<String, Object> mMap23 = new HashMap<String, Object>();
		mMap23.put("name", "单");
		mMap23.put("select", false);
		mMap23.put("missNum", missNumList2.get(2));
		mDxdsList2.add(mMap23);

		Map<String, Object> mMap24 = new HashMap<String, Object>();
		mMap24.put("name", "双");
		mMap24.put("select", false);
		mMap24.put("missNum", missNumList2.get(3));
		mDxdsList2.add(mMap24);
		
		
		if (mDxdsAdapter1 == null) {
			mDxdsAdapter1 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mDxdsList1);
			mDxdsGridView1.setAdapter(mDxdsAdapter1);
		} else {
			mDxdsAdapter1.notifyDataSetChanged();
		}

		if (mDxdsAdapter2 == null) {
			mDxdsAdapter2 = new SscNumGridViewAdapter(
					OldSscRoomPrimaryActivity.this, mDxdsList2);
			mDxdsGridView2.setAdapter(mDxdsAdapter2);
		} else {
			mDxdsAdapter2.notifyDataSetChanged();
		}
		mDxdsGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mDxdsAdapter1.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mDxdsAdapter1.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mDxdsGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				mDxdsAdapter2.setSelectedPos(arg2);
				Map<String, Object> mMap = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				mMap.put("select", !((Boolean) (mMap.get("select"))));

				mDxdsAdapter2.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
	}
	
	Random random;

	public void startVibrator() {
		// The pattern runs once and lasts 500 + 300 + 500 + 300 = 1600 ms.
		vibrator.vibrate(new long[] { 500, 300, 500, 300 }, // 停止 开启 停止 开启
				-1); // -1 表示不重复
		// vibrate returns without waiting, so the new picks appear while the device is still
		// vibrating.
		shakeData();
	}
	
	private void shakeData(){
		// Each shake starts a fresh list. The testRandom cases replace it, and an index with no
		// case leaves it empty and only recounts.
		intList = new ArrayList<Integer>();
		int index = mSscViewPager.getCurrentItem();
		switch(index){
		case 0: //五星直选
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt();
			break;
		case 1:
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt2();
			break;
		case 2: //三星直选
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt3();
			break;
		case 3: //三星组选
			// Picks are distinct here, unlike the independent nextInt draws used by the
			// direct-pick cases.
			intList = testRandom(2);
			setValueInt4();
			break;
		case 4: //三星组选
			intList = testRandom(3);
			setValueInt5();
			break;
		case 5: //二星直选
			intList.add(random.nextInt(10));
			intList.add(random.nextInt(10));
			setValueInt6();
			break;
		case 6: //二星组选
			intList = testRandom(2);
			setValueInt7();
			break;
		case 7: //一星直选
			intList = testRandom(1);
			setValueInt8();
			break;
		case 8: //二星大小单双
			// The value 0..3 indexes the four rows built in initView9, in the order 大, 小, 单, 双.
			// Changing that row order changes what a shake selects.
			intList.add(random.nextInt(4));
			intList.add(random.nextInt(4));
			setValueInt9();
			break;
		}
		// Runs for every page index, including one with no case.
		getTotleNum(mSscViewPager.getCurrentItem());
    }
	
	/**
	 * Returns count distinct values in 0 to n-1. Each draw repeats until it hits an unused value,
	 * so count must not exceed n or the loop never ends.
	 */
	private List<Integer> testRandom(int count) {
        Random rand = new Random();
        // With n = 9 the picks fall in 0..8.
        int n = 9;
        List<Integer> list = new ArrayList<Integer>();
        boolean[] bool = new boolean[n];
        int randInt = 0;
        for (int i = 0; i < count; i++) {
            do {
                // 如果产生的数相同继续循环
                randInt = rand.nextInt(n);
            } while (bool[randInt]);
            bool[randInt] = true;
            // Each pick is also printed to standard output.
            System.out.println(randInt);
            list.add(randInt);
            
        }
        return list;
    }
	
	private List<Integer> intList;
	
	
	
	private void setValueInt(){
		// In each of the five lists, only the row whose name equals the matching intList value
		// stays selected. intList must hold at least five values, or get(4) throws.
		for (int i = 0; i < mFiveNumList1.size(); i++) {
			Map<String, Object> mMap = mFiveNumList1.get(i);
			int tmpInt =intList.get(0);
			// The name must parse as an integer, or Integer.valueOf throws NumberFormatException.
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == tmpInt){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		for (int i = 0; i < mFiveNumList2.size(); i++) {
			Map<String, Object> mMap = mFiveNumList2.get(i);
			int tmpInt =intList.get(1);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == tmpInt){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		for (int i = 0; i < mFiveNumList3.size(); i++) {
			Map<String, Object> mMap = mFiveNumList3.get(i);
			int tmpInt =intList.get(2);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == tmpInt){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}

		for (int i = 0; i < mFiveNumList4.size(); i++) {
			Map<String, Object> mMap = mFiveNumList4.get(i);
			int tmpInt =intList.get(3);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == tmpInt){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		for (int i = 0; i < mFiveNumList5.size(); i++) {
			Map<String, Object> mMap = mFiveNumList5.get(i);
			int tmpInt =intList.get(4);
			int selectNum = Integer.valueOf("" + mMap.get("name"));
			if(selectNum == tmpInt){
				mMap.put("select", true);
			}else{
				mMap.put("select", false);
			}
		}
		
		

		// All five adapters are notified only after every row is updated, so each grid redraws
		// once.
		mFiveAdapter1.notifyDataSetChanged();
		mFiveAdapter2.notifyDataSetChanged();
		mFiveAdapter3.notifyDataSetChanged();
		mFiveAdapter4.notifyDataSetChanged();
		mFiveAdapter5.notifyDataSetChanged();
	}
	
}
