// Stand-in for the customised Smack Message of the app (no registry serves it): a chat message
// with the room fields the app and the chat server (stubs/server ChatServer) exchange.
package org.jivesoftware.smack.packet;

import java.util.LinkedHashMap;
import java.util.Map;

public class Message extends Packet {
    public enum Type { chat, groupchat }

    private Type type;
    private String body;
    // further bodies by language, as addBody gives them
    private Map<String, String> bodies = new LinkedHashMap<String, String>();
    private String roomid;
    private String messagetype;
    private String memberid;
    private String messagedirect;
    // set by the server on the messages it delivers
    private String username;
    private String nickname;
    private String picurl;
    private String sendtime;
    private String usergrade;

    // for Gson, which makes the messages that come in
    private Message() {
    }

    public Message(String to, Type type) {
        this.to = to;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void addBody(String language, String body) {
        bodies.put(language, body);
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMessagedirect() {
        return messagedirect;
    }

    public void setMessagedirect(String messagedirect) {
        this.messagedirect = messagedirect;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getUsergrade() {
        return usergrade;
    }
}
