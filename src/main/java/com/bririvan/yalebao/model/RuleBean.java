package com.bririvan.yalebao.model;

import java.util.ArrayList;

/**
 * Gson target for a reply carrying a list of RuleBaseBean entries, beside the usual flag and msg.
 */
public class RuleBean {
    public int flag;
    public String msg;
    public ArrayList<RuleBaseBean> result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<RuleBaseBean> getResult() {
        return result;
    }
}
