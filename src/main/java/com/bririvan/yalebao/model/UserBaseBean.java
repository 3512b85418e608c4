/*
 * A user's profile and tokens as the server returns them. RemoveNobibiActivity reads memberid from
 * the instance held in CustomApplication.app.userBaseBean and sends it with each of its requests.
 * IsRoomOwner arrives as a string, not a boolean.
 */
package com.bririvan.yalebao.model;

public class UserBaseBean {
    public int memberid;
    public String nick_name;
    public String user_logo;
    public String guid;
    public String sessionToken;
    public String accessToken;
    public String source_type;
    public String IsRoomOwner;
    public String signature;

    public int getMemberid() {
        return memberid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getGuid() {
        return guid;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSource_type() {
        return source_type;
    }

    public String getIsRoomOwner() {
        return IsRoomOwner;
    }

    public String getSignature() {
        return signature;
    }
}
