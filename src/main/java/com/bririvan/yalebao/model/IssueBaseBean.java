/*
 * Describes one draw issue, with text fields for its number, result, time and sum; only Status is
 * an int, and it stays 0 when the reply omits it.
 */
package com.bririvan.yalebao.model;

public class IssueBaseBean {
    public String Issue;
    public String Result;
    public String Result_Time;
    public String RealResult;
    public String SumValue;
    public int Status;

    public String getIssue() {
        return Issue;
    }

    public String getResult() {
        return Result;
    }

    public String getResult_Time() {
        return Result_Time;
    }

    public String getRealResult() {
        return RealResult;
    }

    public String getSumValue() {
        return SumValue;
    }

    public int getStatus() {
        return Status;
    }
}
