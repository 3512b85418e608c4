/*
 * Each id is looked up with findViewById once per item view, and later calls get it from the
 * cached SparseArray.
 */
package com.bririvan.yalebao.face;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder：把条目里查到的子View存在条目的tag里
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// If the tag already holds any other kind of object, this cast throws ClassCastException.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
