/*
 * Gson target for a reply whose result is one NobibiBaseModel, beside the usual flag and msg.
 */
package com.bririvan.yalebao.model;

public class NobibiBean {
    public int flag;
    public String msg;
    public NobibiBaseModel result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public NobibiBaseModel getResult() {
        return result;
    }
}
