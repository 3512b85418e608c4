/*
 * Carries the record of one issue: its identifiers, its start, end and open times as strings, the
 * draw and real-time result strings, a sale status code, money totals and audit fields. Every
 * value sits in a public field with a matching getter and setter that read or write it directly,
 * with no checks or conversion. The field names repeat the keys of the sample block exactly,
 * underscores and capitals included, so a rename breaks that match.
 */
package com.bririvan.yalebao.model;

public class IssueListBaseBean {


    /**
     * Id : 2824
     * Issue : 20160627070
     * Start_Time : 2016-06-27 06:07:00
     * End_Time : 2016-06-27 06:37:00
     * Open_Time : 2016-06-27 06:37:33
     * Result_Time : null
     * Add_Time : 2016-06-26 17:14:10
     * Result : 1
     * Bonus_Money : 0
     * Sale_Money : 0
     * Result_User : null
     * Audit_User : null
     * Audit_Time : null
     * LotteryId : 24
     */
    public String RYRealWin;//瑞银彩实时中奖号码

    public String getRYRealWin() {
        return RYRealWin;
    }

    public void setRYRealWin(String RYRealWin) {
        this.RYRealWin = RYRealWin;
    }

    /**
     * RYRealWin and TigerRealWin have no initializer and read null until set, while RealWin below
     * starts as "".
     */
    public String TigerRealWin;//老虎机实时中奖号码

    public String getTigerRealWin() {
        return TigerRealWin;
    }

    public void setTigerRealWin(String tigerRealWin) {
        TigerRealWin = tigerRealWin;
    }

    public String RealWin="";//实时中奖号码

    public String getRealWin() {
        return RealWin;
    }

    public void setRealWin(String realWin) {
        RealWin = realWin;
    }

    /**
     * Id and LotteryId are ints, so a missing value reads as 0, not null.
     */
    public int Id;
    public String Issue;
    /**
     * The three time fields keep the text form seen in the sample, and nothing here parses or
     * compares them, so any ordering or time arithmetic has to happen in callers.
     */
    public String Start_Time;
    public String End_Time;
    public String Open_Time;
    /**
     * Because the type is Object, whatever is assigned is kept unchanged, including null as in the
     * sample, and callers must check the type before they cast.
     */
    public Object Result_Time;//这个是对象 不清楚是什么就定义一个对象保存
    public String Add_Time;
    public String Result;//开奖结果
    public String RealResult;//实时中奖号码
    public int Status;//销售状态 1=>未开盘; 2=>可投注; 3=>未开奖; 4=>已开奖 5系统调整 9中断 0 中奖结果正在处理中

    public String getRealResult() {
        return RealResult;
    }

    public void setRealResult(String realResult) {
        RealResult = realResult;
    }

    /**
     * Both money fields are doubles, so the sample value 0 reads back as 0.0.
     */
    public double Bonus_Money;//彩池
    public double Sale_Money;//销售额
    public String Result_User;
    public String Audit_User;
    /**
     * Like Result_Time, this is kept as an Object and is null in the sample.
     */
    public Object Audit_Time;
    public int LotteryId;
    /**
     * The total is held as text, not as a number, so any arithmetic or numeric comparison needs
     * parsing first.
     */
    public String SumValue;//总和

    public String getSumValue() {
        return SumValue;
    }

    public void setSumValue(String sumValue) {
        SumValue = sumValue;
    }

    public int getId() {
        return Id;
    }

    /**
     * Setters whose parameter has the same name as the field need "this." to reach the field;
     * without it the assignment would only change the parameter.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String Issue) {
        this.Issue = Issue;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String Start_Time) {
        this.Start_Time = Start_Time;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public void setEnd_Time(String End_Time) {
        this.End_Time = End_Time;
    }

    public String getOpen_Time() {
        return Open_Time;
    }

    public void setOpen_Time(String Open_Time) {
        this.Open_Time = Open_Time;
    }

    /**
     * Returns the stored Object as it is, and the caller chooses the cast.
     */
    public Object getResult_Time() {
        return Result_Time;
    }

    public void setResult_Time(Object Result_Time) {
        this.Result_Time = Result_Time;
    }

    public String getAdd_Time() {
        return Add_Time;
    }

    public void setAdd_Time(String Add_Time) {
        this.Add_Time = Add_Time;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public double getBonus_Money() {
        return Bonus_Money;
    }

    public void setBonus_Money(double Bonus_Money) {
        this.Bonus_Money = Bonus_Money;
    }

    public double getSale_Money() {
        return Sale_Money;
    }

    public void setSale_Money(double Sale_Money) {
        this.Sale_Money = Sale_Money;
    }

    public String getResult_User() {
        return Result_User;
    }

    public void setResult_User(String Result_User) {
        this.Result_User = Result_User;
    }

    public String getAudit_User() {
        return Audit_User;
    }

    public void setAudit_User(String Audit_User) {
        this.Audit_User = Audit_User;
    }

    public Object getAudit_Time() {
        return Audit_Time;
    }

    public void setAudit_Time(Object Audit_Time) {
        this.Audit_Time = Audit_Time;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int LotteryId) {
        this.LotteryId = LotteryId;
    }
}
