/*
 * Carries one chat message, both as Gson fills it from a reply and as an ORMLite row. Only fields
 * marked @DatabaseField become columns, nine in all. The other three exist only in memory, so a
 * query returns them as null or 0. The getters and setters only wrap the public fields.
 */
package com.bririvan.yalebao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 聊天消息：Gson从服务器取的聊天记录，也是ORMLite的表（列同ChatMessageUtil的建表语句）
 */
@DatabaseTable(tableName = "ChatMsgEntity")
public class ChatMsgEntity {
    @DatabaseField
    public String sendtime;//发送时间（秒）
    @DatabaseField
    public String nickname;
    @DatabaseField
    public String body;
    @DatabaseField
    public String picurl;
    @DatabaseField
    public String messagetype;//1文字 2投注 3表情 4投注提醒 5系统 6系统提醒 9公告 10限言 11欢迎
    @DatabaseField
    public String user_name;
    /**
     * The getter for this field is isComMsg(), which returns the int code rather than a boolean;
     * its setter is setComMsg.
     */
    @DatabaseField
    public int isComMsg;//0收到 1自己发的 4系统提醒
    @DatabaseField
    public int isSendMsg;
    @DatabaseField
    public int memberid;
    /**
     * Not annotated, so ORMLite neither stores nor loads it; a message read back from the table
     * has usergrade null even if it had one when saved.
     */
    public String usergrade;
    /**
     * These two ints are outside the table as well, and they stay 0 on any object that neither
     * Gson nor other code has set.
     */
    public int isSendMsgRepeat;
    public int isSendMsgRepeatSucceed;

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int isComMsg() {
        return isComMsg;
    }

    public void setComMsg(int isComMsg) {
        this.isComMsg = isComMsg;
    }

    public int getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }

    public int getIsSendMsgRepeat() {
        return isSendMsgRepeat;
    }

    public void setIsSendMsgRepeat(int isSendMsgRepeat) {
        this.isSendMsgRepeat = isSendMsgRepeat;
    }

    public int getIsSendMsgRepeatSucceed() {
        return isSendMsgRepeatSucceed;
    }

    public void setIsSendMsgRepeatSucceed(int isSendMsgRepeatSucceed) {
        this.isSendMsgRepeatSucceed = isSendMsgRepeatSucceed;
    }
}
