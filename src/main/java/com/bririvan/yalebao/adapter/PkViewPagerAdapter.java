/*
 * Pages prebuilt views exactly as TouzhuViewPagerAdapter does; the constructor only forwards both
 * arguments.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * 时时彩选号页的翻页适配器，与投注弹窗的相同
 */
public class PkViewPagerAdapter extends TouzhuViewPagerAdapter {

    public PkViewPagerAdapter(ArrayList<View> views, Context context) {
        super(views, context);
    }
}
