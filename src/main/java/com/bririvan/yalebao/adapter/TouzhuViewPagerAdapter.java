/*
 * Pages a fixed list of prebuilt Views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key, and isViewFromObject matches by identity.
 * destroyItem only detaches the view; the list keeps it, so it can be added again later.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 投注弹窗的翻页适配器，页面是事先建好的View
 */
public class TouzhuViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public TouzhuViewPagerAdapter(ArrayList<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, so the page must not still be attached elsewhere when
        // it is added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
