/*
 * Full-width popup that lists each play style's name, followed by its rules' names and odds, in
 * one text view. The text is rebuilt from scratch on every setPlayStyleData call, so it can be
 * called again as odds arrive. context and parentid are protected for subclasses.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.model.RuleBaseBean;

import java.util.ArrayList;

/**
 * 赔率说明弹窗：按玩法列出各规则的赔率
 */
public class MyOddsPopuWindow extends PopupWindow {
	protected Context context;
	protected String parentid;
	private TextView tv_odds;

	public MyOddsPopuWindow(Context context, String parentid) {
		// The final true makes the popup focusable, so it receives key events such as back.
		super(LayoutInflater.from(context).inflate(R.layout.popup_odds, null), LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		this.parentid = parentid;
		tv_odds = (TextView) getContentView().findViewById(R.id.tv_odds);
		// 有背景时点外面或返回键可关闭
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
	}

	public void setPlayStyleData(ArrayList<PlayStyleBaseBean> playStyleBaseBeans) {
		StringBuilder sb = new StringBuilder();
		for (PlayStyleBaseBean play : playStyleBaseBeans) {
			sb.append(play.getPlayName()).append("\n");
			if (play.getOddsList() != null) {
				for (RuleBaseBean rule : play.getOddsList()) {
					// Each rule becomes an indented line of its name and odds; a play whose odds
					// list is still null shows only its name.
					sb.append("    ").append(rule.getName()).append("    赔率 ").append(rule.getOdds()).append("\n");
				}
			}
		}
		// trim drops the trailing newline; an empty list gives empty text.
		tv_odds.setText(sb.toString().trim());
	}
}
