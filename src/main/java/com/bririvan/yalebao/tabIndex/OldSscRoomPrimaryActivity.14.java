package com.bririvan.yalebao.tabIndex;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscNumGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Betting screen with three pages of number grids. Each grid row offers digits 0 to 9 and keeps
 * one map per digit with the keys "name", "select" and "missNum". Any change of selection is
 * reported to getTotleNum.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Page roots. Each initView method looks its grids up inside one of these, so the matching
	 * root must be inflated first.
	 */
	private View mSscView1, mSscView2, mSscView3;
	private ViewPager mSscViewPager;
	private int i = 0;
	GridView mFiveGridView1, mFiveGridView2, mFiveGridView3, mFiveGridView4, mFiveGridView5;
	/**
	 * An adapter stays null until its grid is first filled. After that it is reused and only
	 * notified.
	 */
	SscNumGridViewAdapter mFiveAdapter1, mFiveAdapter2, mFiveAdapter3, mFiveAdapter4, mFiveAdapter5;
	List<Map<String, Object>> mFiveNumList1;
	List<Map<String, Object>> mFiveNumList2;
	List<Map<String, Object>> mFiveNumList3;
	List<Map<String, Object>> mFiveNumList4;
	List<Map<String, Object>> mFiveNumList5;
	
	/**
	 * Rows for the second page, kept apart from the first page's lists even though both pages use
	 * the same grid ids.
	 */
	List<Map<String, Object>> mFiveNumList12;
	List<Map<String, Object>> mFiveNumList22;
	List<Map<String, Object>> mFiveNumList32;
	List<Map<String, Object>> mFiveNumList42;
	List<Map<String, Object>> mFiveNumList52;
	
	GridView mFiveGridView12, mFiveGridView22, mFiveGridView32, mFiveGridView42, mFiveGridView52;
	SscNumGridViewAdapter mFiveAdapter12, mFiveAdapter22, mFiveAdapter32, mFiveAdapter42, mFiveAdapter52;
	
	//三星
	GridView mThreeGridView1 ,mThreeGridView2, mThreeGridView3;
	SscNumGridViewAdapter mThreeAdapter1 ,mThreeAdapter2, mThreeAdapter3;
	List<Map<String, Object>> mThreeNumList1;
	List<Map<String, Object>> mThreeNumList2;
	List<Map<String, Object>> mThreeNumList3;
	
// 五星
	public void initView1() throws JSONException {

		// Lookups are scoped to mSscView1. initView2 uses the same ids under mSscView2, so each
		// page gets its own grids and the two sets of selections stay apart.
		mFiveGridView1 = (GridView) mSscView1.findViewById(R.id.wanwei_girdview);
		mFiveGridView2 = (GridView) mSscView1.findViewById(R.id.qianwei_girdview);
		mFiveGridView3 = (GridView) mSscView1.findViewById(R.id.baiwei_girdview);
		mFiveGridView4 = (GridView) mSscView1.findViewById(R.id.shiwei_girdview);
		mFiveGridView5 = (GridView) mSscView1.findViewById(R.id.gewei_girdview);
		// Play 18 feeds the first page. Its id, turned into a decimal string (id 7 gives key "7"),
		// picks the miss-count arrays out of mMissJsonObject.
		PlayStyleBaseBean bean = getPlayBean(18);
		JSONArray missList=null;
		// A JSONException from this lookup is only logged and leaves missList null.
		try {missList = (JSONArray) mMissJsonObject.get("" + bean.getId());} catch (JSONException e) {e.printStackTrace();}
		{ 
				// Lists are cleared and refilled in place rather than replaced, because an
				// existing adapter holds this same list object and only needs notifying.
				mFiveNumList1.clear();
				JSONArray misslist = null;
				// Only the first row falls back to an empty array when its entry is absent. That
				// empty array has no index 0, so the first misslist.get(j) below throws a
				// JSONException, which leaves the method through its throws clause.
				try {misslist = (JSONArray) missList.get(0);} catch (JSONException e1) {misslist=new JSONArray(); e1.printStackTrace();}
				// Exactly ten entries, digits 0 to 9. The inner array must hold at least ten
				// values, or get(j) throws a JSONException. Every entry starts unselected, so
				// calling this again discards the user's picks.
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist.get(j));
					mFiveNumList1.add(map);
				}
				mFiveNumList2.clear();
				// Rows 1 to 4 have no fallback. A missing index throws a JSONException, and a
				// value that is not an array throws a ClassCastException.
				JSONArray misslist1 = (JSONArray) missList.get(1);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist1.get(j));
					mFiveNumList2.add(map);
				}
				mFiveNumList3.clear();
				JSONArray misslist2 = (JSONArray) missList.get(2);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist2.get(j));
					mFiveNumList3.add(map);
				}
				mFiveNumList4.clear();
				JSONArray misslist3 = (JSONArray) missList.get(3);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist3.get(j));
					mFiveNumList4.add(map);
				}
				mFiveNumList5.clear();
				JSONArray misslist4 = (JSONArray) missList.get(4);
				for (int j = 0; j < 10; j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", "" + j);
					map.put("select", false);
					map.put("missNum", misslist4.get(j));
					mFiveNumList5.add(map);
				}

			// The first call attaches the adapter. Later calls only notify, since the list object
			// behind it is unchanged.
			if (mFiveAdapter1 == null) {
				mFiveAdapter1 = new SscNumGridViewAdapter(this, mFiveNumList1);
				mFiveGridView1.setAdapter(mFiveAdapter1);
			} else {
				mFiveAdapter1.notifyDataSetChanged();
			}

			if (mFiveAdapter2 == null) {
				mFiveAdapter2 = new SscNumGridViewAdapter(this, mFiveNumList2);
				mFiveGridView2.setAdapter(mFiveAdapter2);
			} else {
				mFiveAdapter2.notifyDataSetChanged();
			}

			if (mFiveAdapter3 == null) {
				mFiveAdapter3 = new SscNumGridViewAdapter(this, mFiveNumList3);
				mFiveGridView3.setAdapter(mFiveAdapter3);
			} else {
				mFiveAdapter3.notifyDataSetChanged();
			}

			if (mFiveAdapter4 == null) {
				mFiveAdapter4 = new SscNumGridViewAdapter(this, mFiveNumList4);
				mFiveGridView4.setAdapter(mFiveAdapter4);
			} else {
				mFiveAdapter4.notifyDataSetChanged();
			}
			
			if (mFiveAdapter5 == null) {
				mFiveAdapter5 = new SscNumGridViewAdapter(this, mFiveNumList5);
				mFiveGridView5.setAdapter(mFiveAdapter5);
			} else {
				mFiveAdapter5.notifyDataSetChanged();
			}
			
		
		}

		// setOnItemClickListener replaces any earlier listener, so repeated calls do not stack
		// handlers.
		mFiveGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {//万位

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter1.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						// The cast relies on every row map holding a Boolean under "select", which
						// the fill loops always put there. A tap flips that digit between picked
						// and not picked.
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter1.notifyDataSetChanged();
						// Totals are recomputed for whichever page the pager currently shows.
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter2.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter2.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});

		mFiveGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter3.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter3.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter4.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter4.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter5.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter5.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		
	}

	/**
	 * Same layout as initView1, but for play 19, under mSscView2, with the second set of lists and
	 * adapters.
	 */
	public void initView2() throws JSONException {

		mFiveGridView12 = (GridView) mSscView2.findViewById(R.id.wanwei_girdview);
		mFiveGridView22 = (GridView) mSscView2.findViewById(R.id.qianwei_girdview);
		mFiveGridView32 = (GridView) mSscView2.findViewById(R.id.baiwei_girdview);
		mFiveGridView42 = (GridView) mSscView2.findViewById(R.id.shiwei_girdview);
		mFiveGridView52 = (GridView) mSscView2.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean = getPlayBean(19);
			mFiveNumList12.clear();
			// Unlike initView1, even the first row has no fallback when its entry is missing.
			JSONArray missList=null;try {missList = (JSONArray) mMissJsonObject.get("" + bean.getId());} catch (JSONException e) {e.printStackTrace();}
			JSONArray misslist = (JSONArray) missList.get(0);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist.get(j));
				mFiveNumList12.add(map);
			}
			mFiveNumList22.clear();
			JSONArray misslist1 = (JSONArray) missList.get(1);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist1.get(j));
				mFiveNumList22.add(map);
			}
			mFiveNumList32.clear();
			JSONArray misslist2 = (JSONArray) missList.get(2);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist2.get(j));
				mFiveNumList32.add(map);
			}
			mFiveNumList42.clear();
			JSONArray misslist3 = (JSONArray) missList.get(3);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist3.get(j));
				mFiveNumList42.add(map);
			}
			mFiveNumList52.clear();
			JSONArray misslist4 = (JSONArray) missList.get(4);
			for (int j = 0; j < 10; j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", "" + j);
				map.put("select", false);
				map.put("missNum", misslist4.get(j));
				mFiveNumList52.add(map);
			}

			if (mFiveAdapter12 == null) {
				mFiveAdapter12 = new SscNumGridViewAdapter(
						this, mFiveNumList12);
				mFiveGridView12.setAdapter(mFiveAdapter12);
			} else {
				mFiveAdapter12.notifyDataSetChanged();
			}

			if (mFiveAdapter22 == null) {
				mFiveAdapter22 = new SscNumGridViewAdapter(
						this, mFiveNumList22);
				mFiveGridView22.setAdapter(mFiveAdapter22);
			} else {
				mFiveAdapter22.notifyDataSetChanged();
			}

			if (mFiveAdapter32 == null) {
				mFiveAdapter32 = new SscNumGridViewAdapter(
						this, mFiveNumList32);
				mFiveGridView32.setAdapter(mFiveAdapter32);
			} else {
				mFiveAdapter32.notifyDataSetChanged();
			}

			if (mFiveAdapter42 == null) {
				mFiveAdapter42 = new SscNumGridViewAdapter(
						this, mFiveNumList42);
				mFiveGridView42.setAdapter(mFiveAdapter42);
			} else {
				mFiveAdapter42.notifyDataSetChanged();
			}
			
			if (mFiveAdapter52 == null) {
				mFiveAdapter52 = new SscNumGridViewAdapter(
						this, mFiveNumList52);
				mFiveGridView52.setAdapter(mFiveAdapter52);
			} else {
				mFiveAdapter52.notifyDataSetChanged();
			}
			
		
		

		mFiveGridView12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter12.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter12.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mFiveGridView22.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mFiveAdapter22.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mFiveAdapter22.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});

		mFiveGridView32.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				mFiveAdapter32.setSelectedPos(arg2);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				map.put("select", !(Boolean) map.get("select"));
				mFiveAdapter32.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mFiveGridView42.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				mFiveAdapter42.setSelectedPos(arg2);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				map.put("select", !(Boolean) map.get("select"));
				mFiveAdapter42.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		mFiveGridView52.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				mFiveAdapter52.setSelectedPos(arg2);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) arg0
						.getAdapter().getItem(arg2);
				map.put("select", !(Boolean) map.get("select"));
				mFiveAdapter52.notifyDataSetChanged();
				getTotleNum(mSscViewPager.getCurrentItem());
			}
		});
		
	}
	
	// 三星
	public void initView3() throws JSONException {

		// The third page has only three rows, fed from entries 0 to 2 of play 20's array. Any
		// further entries are ignored.
		mThreeGridView1 = (GridView) mSscView3.findViewById(R.id.baiwei_girdview);
		mThreeGridView2 = (GridView) mSscView3.findViewById(R.id.shiwei_girdview);
		mThreeGridView3 = (GridView) mSscView3.findViewById(R.id.gewei_girdview);
		PlayStyleBaseBean bean = getPlayBean(20);
		JSONArray missList=null;try {missList = (JSONArray) mMissJsonObject.get("" + bean.getId());} catch (JSONException e) {e.printStackTrace();}
		JSONArray misslist = null;misslist = (JSONArray) missList.get(0);
		mThreeNumList1.clear();
		for (int j = 0; j < 10; j++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", "" + j);
			map.put("select", false);
			map.put("missNum", misslist.get(j));
			mThreeNumList1.add(map);
		}
		mThreeNumList2.clear();
		JSONArray misslist1 = null;misslist1 = (JSONArray) missList.get(1);
		for (int j = 0; j < 10; j++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", "" + j);
			map.put("select", false);
			map.put("missNum", misslist1.get(j));
			mThreeNumList2.add(map);
		}
		mThreeNumList3.clear();
		JSONArray misslist2 = null;misslist2 = (JSONArray) missList.get(2);
		for (int j = 0; j < 10; j++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", "" + j);
			map.put("missNum", misslist2.get(j));
			map.put("select", false);
			mThreeNumList3.add(map);
		}
		{
			if (mThreeAdapter1 == null) {
				mThreeAdapter1 = new SscNumGridViewAdapter(this, mThreeNumList1);
				mThreeGridView1.setAdapter(mThreeAdapter1);
			} else {
				mThreeAdapter1.notifyDataSetChanged();
			}

			if (mThreeAdapter2 == null) {
				mThreeAdapter2 = new SscNumGridViewAdapter(this, mThreeNumList2);
				mThreeGridView2.setAdapter(mThreeAdapter2);
			} else {
				mThreeAdapter2.notifyDataSetChanged();
			}

			if (mThreeAdapter3 == null) {
				mThreeAdapter3 = new SscNumGridViewAdapter(this, mThreeNumList3);
				mThreeGridView3.setAdapter(mThreeAdapter3);
			} else {
				mThreeAdapter3.notifyDataSetChanged();
			}
		}

		// As on the other pages, each tap toggles one digit in the shared list, and then totals
		// are recomputed for the visible page.
		mThreeGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mThreeAdapter1.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mThreeAdapter1.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mThreeGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mThreeAdapter2.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mThreeAdapter2.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
		mThreeGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						mThreeAdapter3.setSelectedPos(arg2);
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) arg0.getAdapter().getItem(arg2);
						map.put("select", !(Boolean) map.get("select"));
						mThreeAdapter3.notifyDataSetChanged();
						getTotleNum(mSscViewPager.getCurrentItem());
					}
				});
	}	
	
	/**
	 * Keyed by play id as a decimal string. Each value is an array of rows, one per grid in order,
	 * each with at least ten miss counts for digits 0 to 9. It must be non-null before any
	 * initView method runs.
	 */
	private JSONObject mMissJsonObject;
	
}
