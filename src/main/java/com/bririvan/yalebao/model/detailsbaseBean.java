/*
 * Gson target for the order-details reply: a flag and a list of DetailBean lines, with no msg
 * field.
 */
package com.bririvan.yalebao.model;

import java.util.ArrayList;

public class detailsbaseBean {
    public int flag;
    public ArrayList<DetailBean> result;

    public int getFlag() {
        return flag;
    }

    public ArrayList<DetailBean> getResult() {
        return result;
    }
}
