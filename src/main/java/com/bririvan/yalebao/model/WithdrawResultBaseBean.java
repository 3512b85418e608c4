/*
 * One entry of three strings, drawmonery, add_time and status, returned unchanged; no status
 * values are defined here.
 */
package com.bririvan.yalebao.model;

public class WithdrawResultBaseBean {
    public String drawmonery;
    public String add_time;
    public String status;

    public String getDrawmonery() {
        return drawmonery;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }
}
