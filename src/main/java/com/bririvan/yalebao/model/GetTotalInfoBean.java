/*
 * Bundles several replies into one object. The current and previous issues, the user's amount
 * reply and the play-type list each keep their own nested shape, beside a top-level flag and
 * usergrade.
 */
package com.bririvan.yalebao.model;

public class GetTotalInfoBean {
    public int flag;
    public String usergrade;
    public IssueBean GetCurrentIssue;
    public IssueBean GetPreIssue;
    public BaseDataObject GetUserAmount;
    public PlayStyleBean playtypelist;

    public int getFlag() {
        return flag;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public IssueBean getGetCurrentIssue() {
        return GetCurrentIssue;
    }

    public IssueBean getGetPreIssue() {
        return GetPreIssue;
    }

    public BaseDataObject getGetUserAmount() {
        return GetUserAmount;
    }

    public PlayStyleBean getPlaytypelist() {
        return playtypelist;
    }
}
