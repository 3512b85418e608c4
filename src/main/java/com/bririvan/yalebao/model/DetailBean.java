/*
 * Holds one line of an order's details. Every value is kept as a string, amounts, odds and the win
 * flag included, so any arithmetic needs parsing by the caller.
 */
package com.bririvan.yalebao.model;

/**
 * With Gson's default naming, the capitalised field names must match the JSON keys exactly;
 * renaming one leaves that field null.
 */
public class DetailBean {
    public String Issue;
    public String PlayName;
    public String Bet_str;
    public String Num;
    public String Multiple;
    public String Money;
    public String Odds;
    public String Bonus;
    public String IsWon;
    public String RealResult;

    public String getIssue() {
        return Issue;
    }

    public String getPlayName() {
        return PlayName;
    }

    public String getBet_str() {
        return Bet_str;
    }

    public String getNum() {
        return Num;
    }

    public String getMultiple() {
        return Multiple;
    }

    public String getMoney() {
        return Money;
    }

    public String getOdds() {
        return Odds;
    }

    public String getBonus() {
        return Bonus;
    }

    public String getIsWon() {
        return IsWon;
    }

    public String getRealResult() {
        return RealResult;
    }
}
