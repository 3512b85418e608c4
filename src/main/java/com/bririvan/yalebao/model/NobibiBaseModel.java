/*
 * One mute entry; RemoveNobibiActivity reads the same state, reason and endtime keys by hand, and
 * treats state 3 as having no end time.
 */
package com.bririvan.yalebao.model;

public class NobibiBaseModel {
    public int state;
    public String reason;
    public String endtime;

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public String getEndtime() {
        return endtime;
    }
}
