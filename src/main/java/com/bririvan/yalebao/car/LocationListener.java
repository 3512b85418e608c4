/*
 * Callback through which a CardView reports its horizontal position each time it moves.
 */
package com.bririvan.yalebao.car;

/**
 * 赛车位置回调：CardView每次移动时报告当前的横向位置
 */
public interface LocationListener {
	void locationInfo(int left, CardView view);
}
