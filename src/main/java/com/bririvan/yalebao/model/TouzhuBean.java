/*
 * Reply shape with flag and msg, plus a leftmoney string in place of a result field.
 */
package com.bririvan.yalebao.model;

public class TouzhuBean {
    public int flag;
    public String msg;
    public String leftmoney;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getLeftmoney() {
        return leftmoney;
    }
}
