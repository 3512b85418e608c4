/*
 * Gson target for a reply carrying a list of IssueListBaseBean entries, beside the usual flag and
 * msg.
 */
package com.bririvan.yalebao.model;

import java.util.ArrayList;

public class IssueListBean {
    public int flag;
    public String msg;
    public ArrayList<IssueListBaseBean> result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<IssueListBaseBean> getResult() {
        return result;
    }
}
