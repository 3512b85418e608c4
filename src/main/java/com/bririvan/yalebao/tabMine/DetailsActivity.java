package com.bririvan.yalebao.tabMine;

/**
 * 订单详情 for the PK10 / 28 record rows: the same screen as SscDetailsActivity (extras OrderId,
 * LotteryId, Order_Status).
 */
public class DetailsActivity extends SscDetailsActivity {
}
