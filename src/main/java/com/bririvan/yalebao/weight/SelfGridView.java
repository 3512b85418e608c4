/*
 * A MyGridView subclass that adds only the constructor used for layout inflation.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.bririvan.yalebao.face.MyGridView;

/**
 * 放在ListView条目里的GridView，不滚动，全部展开
 */
public class SelfGridView extends MyGridView {

	public SelfGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
