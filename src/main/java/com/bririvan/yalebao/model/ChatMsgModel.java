/*
 * Gson target for a reply whose result is a list of ChatMsgEntity, beside the usual flag and msg.
 */
package com.bririvan.yalebao.model;

import java.util.ArrayList;

public class ChatMsgModel {
    public int flag;
    public String msg;
    public ArrayList<ChatMsgEntity> result;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ChatMsgEntity> getResult() {
        return result;
    }
}
