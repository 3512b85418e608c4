/*
 * Checks that ChatMessageUtil stores messages per conversation key and returns each conversation's
 * messages in insertion order with every field intact. The keys tried include a room id, a
 * username and a key containing a double quote. A second instance over the same database must find
 * and extend the existing conversations.
 */
package com.bririvan.yalebao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.model.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The local chat store keeps a table per conversation. */
@RunWith(AppTestRunner.class)
public class ChatMessageUtilTest {

    /**
     * Every field is derived from body or memberid so a read-back can be checked column by column;
     * sendtime is a fixed base plus the body length.
     */
    private static ChatMsgEntity message(String body, int memberid, int isComMsg) {
        ChatMsgEntity m = new ChatMsgEntity();
        m.setBody(body);
        m.setMemberid(memberid);
        m.setComMsg(isComMsg);
        m.setIsSendMsg(1);
        m.setNickname("测试" + memberid);
        m.setPicurl("/Upload/head/" + memberid + ".png");
        m.setMessagetype("1");
        m.setUser_name("test" + (memberid - 1000));
        m.setSendtime("" + (1766030400 + body.length()));
        return m;
    }

    private static List<String> bodies(List<ChatMsgEntity> list) {
        List<String> out = new ArrayList<>();
        for (ChatMsgEntity m : list) out.add(m.getBody());
        return out;
    }

    @Test
    public void eachConversationKeepsItsOwnMessagesInOrder() {
        // The singleton store is used first; a directly constructed one is compared with it below.
        ChatMessageUtil store = ChatMessageUtil.getInstance(CustomApplication.app);
        store.addMessage("51", message("第一条", 1002, 0));
        store.addMessage("test3", message("私聊", 1003, 1));
        store.addMessage("51", message("第二条消息", 1001, 1));
        // A key with a double quote must still get its own conversation.
        store.addMessage("a\"b", message("引号表", 1002, 0));

        List<ChatMsgEntity> room = store.getAllMessage("51");
        assertEquals(List.of("第一条", "第二条消息"), bodies(room));
        ChatMsgEntity read = room.get(1);
        assertEquals(1001, read.getMemberid());
        assertEquals(1, read.isComMsg());
        assertEquals(1, read.getIsSendMsg());
        assertEquals("测试1001", read.getNickname());
        assertEquals("/Upload/head/1001.png", read.getPicurl());
        assertEquals("1", read.getMessagetype());
        // Worked case: 第二条消息 has five characters, so sendtime is 1766030400 + 5 = 1766030405.
        assertEquals("1766030405", read.getSendtime());
        assertEquals(List.of("私聊"), bodies(store.getAllMessage("test3")));
        assertEquals(List.of("引号表"), bodies(store.getAllMessage("a\"b")));
        // A key never written to gives an empty list.
        assertTrue(store.getAllMessage("52").isEmpty());

        // another store on the same database finds the tables already there
        ChatMessageUtil again = new ChatMessageUtil(CustomApplication.app);
        again.addMessage("51", message("第三", 1003, 0));
        // The new row lands after the two written by the first store.
        assertEquals(List.of("第一条", "第二条消息", "第三"), bodies(again.getAllMessage("51")));
        assertEquals(List.of("私聊"), bodies(again.getAllMessage("test3")));
    }
}
