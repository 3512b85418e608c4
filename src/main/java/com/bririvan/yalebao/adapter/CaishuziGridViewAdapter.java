/*
 * Shows 猜数字 bet cells with DaxiaodanSGridViewAdapter's behaviour unchanged; the constructor only
 * forwards all three arguments to it.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;

import com.bririvan.yalebao.model.RuleBaseBean;

import java.util.ArrayList;

/**
 * 猜数字投注格子：与大小单双的格子相同（名称、赔率、选中高亮）
 */
public class CaishuziGridViewAdapter extends DaxiaodanSGridViewAdapter {

    public CaishuziGridViewAdapter(Context context, ArrayList<RuleBaseBean> noticeList, String type) {
        super(context, noticeList, type);
    }
}
