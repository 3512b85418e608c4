/*
 * Holds an issue and its bonus as a double; flag is read only through its public field.
 */
package com.bririvan.yalebao.model;

public class PreProfitAndLossMoneyBean {
    public int flag;
    public String issue;
    public double bonus;

    public String getIssue() {
        return issue;
    }

    public double getBonus() {
        return bonus;
    }
}
