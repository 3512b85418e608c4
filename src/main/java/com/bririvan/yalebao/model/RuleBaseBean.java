/*
 * Holds one betting option within a play: its name, odds, winning numbers, bonus, lock flag, sort
 * position and play id, each kept as a public field with a plain getter and setter.
 */
package com.bririvan.yalebao.model;

public class RuleBaseBean {
    /**
     * Id : 1
     * Name : 单号
     * LotteryId : 24
     * Odds : 0.95
     * WinNumber : 01,02
     * Bonus : 0
     * IsLock : 0
     * SortId : 1
     * PlayId : 1
     */
    public int Ctype;

    public int getCtype() {
        return Ctype;
    }

    public void setCtype(int ctype) {
        Ctype = ctype;
    }

    public int Id;
    public String Name;
    public int LotteryId;
    /**
     * Odds is stored as a double, for example 0.95 in the sample.
     */
    public double Odds;
    /**
     * Kept as one string; in the sample two numbers are joined by a comma ("01,02"), so callers
     * split it themselves.
     */
    public String WinNumber;
    public int Bonus;
    public int IsLock;
    /**
     * SortId and PlayId are plain ints with no check here, and nothing in this class orders
     * entries by SortId.
     */
    public int SortId;
    public int PlayId;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int LotteryId) {
        this.LotteryId = LotteryId;
    }

    public double getOdds() {
        return Odds;
    }

    public void setOdds(double Odds) {
        this.Odds = Odds;
    }

    public String getWinNumber() {
        return WinNumber;
    }

    public void setWinNumber(String WinNumber) {
        this.WinNumber = WinNumber;
    }

    public int getBonus() {
        return Bonus;
    }

    public void setBonus(int Bonus) {
        this.Bonus = Bonus;
    }

    public int getIsLock() {
        return IsLock;
    }

    public void setIsLock(int IsLock) {
        this.IsLock = IsLock;
    }

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int SortId) {
        this.SortId = SortId;
    }

    public int getPlayId() {
        return PlayId;
    }

    public void setPlayId(int PlayId) {
        this.PlayId = PlayId;
    }
}
