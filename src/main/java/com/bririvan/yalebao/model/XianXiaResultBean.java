/*
 * Serves only as a holder for the static nested ResultBean, whose plain string fields have no
 * getters and are read directly.
 */
package com.bririvan.yalebao.model;

public class XianXiaResultBean {

    public static class ResultBean {
        public String payment_id;//1银行 2支付宝 3微信
        public String status;//0审核中 1已通过 2已拒绝
        public String sys_bank_name;
        public String sy_real_name;
        public String address;
        public String sys_bank_card;
        public String real_name;
        public String bank_card;
        public String amount;
        public String add_time;
    }
}
