/*
 * Shows the odds popup at the bottom of a parent view, then fills it over the network. One request
 * fetches the lottery's play styles, and each play then gets its own request for its rule odds in
 * room parentid. The play names show at once. Each rule answer stores its odds on its play and
 * redraws the whole list, so answers may arrive in any order. Each call to show starts the
 * requests again.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.model.PlayStyleBean;
import com.bririvan.yalebao.model.RuleBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 投注框里“赔率”按钮的弹窗：每次打开时取彩种的玩法列表，再取每个玩法的规则赔率并列出
 */
public class NewMyOddsPopuWindow extends MyOddsPopuWindow {
	private static final String TAG = NewMyOddsPopuWindow.class.getSimpleName();
	private String lotteryid;
	private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<PlayStyleBaseBean>();

	public NewMyOddsPopuWindow(Context context, String parentid, int room_level, String lotteryid) {
		super(context, parentid);
		this.lotteryid = lotteryid;
	}

	public void show(View parent) {
		// The popup opens before any data arrives, so it first shows whatever text an earlier fill
		// left.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lotteryid", lotteryid);
		RequestNet.get(context, AppConstants.URL_GET_PLAYLIST, map, new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(TAG, "获取玩法失败:" + e);
			}

			@Override
			public void onResponse(String response) {
				PlayStyleBean playStyleBean = null;
				try {
					playStyleBean = new Gson().fromJson(response, PlayStyleBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A JSON parse failure is printed and leaves playStyleBean null, which lands in
				// this branch.
				if (playStyleBean == null) {
					LogUtils.e(TAG, "playStyleBean == null");
				} else if (playStyleBean.getFlag() == 1) {
					// The field is replaced so that later rule answers redraw against the current
					// list.
					playStyleBaseBeans = playStyleBean.getResult();
					setPlayStyleData(playStyleBaseBeans);
					for (PlayStyleBaseBean play : playStyleBaseBeans) {
						getRuleList(play);
					}
				} else {
					UiUtil.showToast(context, playStyleBean.getMsg() + "");
				}
			}
		});
	}

	private void getRuleList(final PlayStyleBaseBean play) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("playid", play.getId() + "");
		// parentid + "" sends a null room id as the text "null".
		map.put("roomid", parentid + "");
		RequestNet.get(context, AppConstants.URL_GET_RULELIST, map, new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(TAG, "获取赔率失败:" + e);
			}

			@Override
			public void onResponse(String response) {
				RuleBean ruleBean = null;
				try {
					ruleBean = new Gson().fromJson(response, RuleBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ruleBean != null && ruleBean.getFlag() == 1) {
					// play is the same object held in playStyleBaseBeans, so the odds set here
					// appear in the redraw below.
					play.setOddsList(ruleBean.getResult());
					setPlayStyleData(playStyleBaseBeans);
				} else {
					LogUtils.e(TAG, "getRuleList-result:" + response);
				}
			}
		});
	}
}
