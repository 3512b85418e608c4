/*
 * Gson target for a reply whose result is a single int rather than an object or a list.
 */
package com.bririvan.yalebao.model;

public class IssueTimeBean {
    public int flag;
    public String msg;
    public int result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
