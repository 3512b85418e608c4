/*
 * Holds the state of one draw period as a mutable bean. Counters, flags and text are public
 * fields, and each getter or setter reads or writes that same field, so both ways of access see
 * one value. The current and next periods are kept as two IssueBaseBean references, which stay
 * null until they are set.
 */
package com.bririvan.yalebao.model;

public class IssueBean {
    public int flag;//状态 0=>非销货期 1=>销货期
    public String msg="";//状态 0=>非销货期 1=>已封盘 2=>未开盘 3系统调整
    public IssueBaseBean nextresult;
    public IssueBaseBean getNextresult() {
        return nextresult;
    }

    public void setNextresult(IssueBaseBean nextresult) {
        this.nextresult = nextresult;
    }
    /**
     * This is a plain int with no range check, and it reads 0 until setSecond is called.
     */
    public int second;
    /**
     * Status, msg and RealWin start as empty strings, so their getters return "" rather than null
     * before any setter runs; opentime, endtime and description start as null.
     */
    public String Status="";
    public String opentime;

    public String getOpentime() {
        return opentime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDescription() {
        return description;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String endtime;
    public String description;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int issale;//1已销2未销	本盘销售情况

    public int getIssale() {
        return issale;
    }

    public void setIssale(int issale) {
        this.issale = issale;
    }
    public String RealWin="";

    public String getRealWin() {
        return RealWin;
    }

    public void setRealWin(String realWin) {
        RealWin = realWin;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;

    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
    /**
     * This defaults to a fixed timestamp string, not to the device clock, so getCurtime returns
     * that literal until setCurtime replaces it.
     */
    public  String curtime="2016-07-20 20:06:44";

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public IssueBaseBean getResult() {
        return result;
    }

    public void setResult(IssueBaseBean result) {
        this.result = result;
    }

    public IssueBaseBean result;

    public String getCurtime() {
        return curtime;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
    }
}
