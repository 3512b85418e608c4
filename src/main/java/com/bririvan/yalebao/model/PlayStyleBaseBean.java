/*
 * Describes one play style of a lottery: its id, name, lottery id and lock flag, plus the list of
 * RuleBaseBean odds entries that belong to it.
 */
package com.bririvan.yalebao.model;

import java.util.List;

public class PlayStyleBaseBean {
    /**
     * Null until set; setOddsList stores the caller's list reference itself, so later changes to
     * that list show through getOddsList.
     */
    public List<RuleBaseBean> OddsList;
    /**
     * Id : 1
     * PlayName : 1-5球
     * LotteryId : 24
     * IsLock : 0
     */

    public int Id;
    public String PlayName;
    public int LotteryId;
    /**
     * An int flag with no check, and the sample shows 0.
     */
    public int IsLock;

    public List<RuleBaseBean> getOddsList() {
        return OddsList;
    }

    public void setOddsList(List<RuleBaseBean> oddsList) {
        OddsList = oddsList;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPlayName() {
        return PlayName;
    }

    public void setPlayName(String PlayName) {
        this.PlayName = PlayName;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int LotteryId) {
        this.LotteryId = LotteryId;
    }

    public int getIsLock() {
        return IsLock;
    }

    public void setIsLock(int IsLock) {
        this.IsLock = IsLock;
    }
}
