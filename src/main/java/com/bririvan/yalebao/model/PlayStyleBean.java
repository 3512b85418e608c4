/*
 * Gson target for the play-type reply: flag, msg and a list of PlayStyleBaseBean. GetTotalInfoBean
 * nests one of these as playtypelist.
 */
package com.bririvan.yalebao.model;

import java.util.ArrayList;

public class PlayStyleBean {
    public int flag;
    public String msg;
    public ArrayList<PlayStyleBaseBean> result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<PlayStyleBaseBean> getResult() {
        return result;
    }
}
