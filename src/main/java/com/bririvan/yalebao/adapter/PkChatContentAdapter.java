/*
 * Shows racing-room chat bet lines with SscChatContentAdapter's behaviour unchanged, passing the
 * lines straight through.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;

/**
 * 赛车房间聊天列表里投注消息的内容，与时时彩的相同
 */
public class PkChatContentAdapter extends SscChatContentAdapter {

    public PkChatContentAdapter(Context context, String[] items) {
        super(context, items);
    }
}
