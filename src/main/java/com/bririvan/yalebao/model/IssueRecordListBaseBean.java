/*
 * One bet-record row. JiResultActivity parses the reply's result array into these with a plain
 * Gson and hands the list to IssueRecordListAdapter. Every field is a string, ids and amounts
 * included.
 */
package com.bririvan.yalebao.model;

/**
 * Gson matches fields by their exact names, so each field keeps the server's key spelling and
 * case; a renamed field would stay null. Values such as Money or Odds must be parsed before any
 * sum or comparison.
 */
public class IssueRecordListBaseBean {
    public String LotteryId;
    public String Order_Status;
    public String LotteryName;
    public String Bet_Time;
    public String Issue;
    public String Bet_str;
    public String Money;
    public String Bonus;
    public String OrderId;
    public String PlayId;
    public String PlayName;
    public String Odds;
    public String RealResult;
    public String SumValue;
    public String IsWon;
    public String RuleName;
    public String RealWin;

    public String getLotteryId() {
        return LotteryId;
    }

    public String getOrder_Status() {
        return Order_Status;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public String getBet_Time() {
        return Bet_Time;
    }

    public String getIssue() {
        return Issue;
    }

    public String getBet_str() {
        return Bet_str;
    }

    public String getMoney() {
        return Money;
    }

    public String getBonus() {
        return Bonus;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getPlayId() {
        return PlayId;
    }

    public String getPlayName() {
        return PlayName;
    }

    public String getOdds() {
        return Odds;
    }

    public String getRealResult() {
        return RealResult;
    }

    public String getSumValue() {
        return SumValue;
    }

    public String getIsWon() {
        return IsWon;
    }

    public String getRuleName() {
        return RuleName;
    }

    public String getRealWin() {
        return RealWin;
    }
}
