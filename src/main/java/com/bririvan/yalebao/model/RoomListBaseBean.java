/*
 * One room of the room list. OldSscRoomListActivity parses the reply's result array into these
 * with Gson. When a room is opened, it copies Id, roomname, parentid, lotteryid, room_level and
 * the three double fields into the intent extras.
 */
package com.bririvan.yalebao.model;

public class RoomListBaseBean {
    public String Id;
    /**
     * title and online_num are not copied into those extras.
     */
    public String title;
    public int online_num;
    public String parentid;
    public String lotteryid;
    public int room_level;
    public double sumbet;
    public double singlebet;
    public double minsinglebe;
    public String roomname;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return title;
    }

    public int getOnline_num() {
        return online_num;
    }

    public String getParentid() {
        return parentid;
    }

    public String getLotteryid() {
        return lotteryid;
    }

    public int getRoom_level() {
        return room_level;
    }

    public double getSumbet() {
        return sumbet;
    }

    public double getSinglebet() {
        return singlebet;
    }

    public double getMinsinglebe() {
        return minsinglebe;
    }

    public String getRoomname() {
        return roomname;
    }
}
