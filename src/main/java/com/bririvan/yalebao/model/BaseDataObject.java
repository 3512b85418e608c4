/*
 * Gson target for the common reply shape; the screens treat flag 1 as success and flag 0 as a
 * failure whose msg is shown.
 */
package com.bririvan.yalebao.model;

public class BaseDataObject {
    public int flag;
    public String msg;
    public String result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
