package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

/**
 * 聊天列表里投注消息的内容，一行一注
 */
public class SscChatContentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;

    public SscChatContentAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_chat_content_item, parent, false);
        }
        // A row of the number picker reads "【numbers/play】money", e.g. "【1,3/五星直选】4"; the
        // money after the bracket gets its unit. A row without it (e.g. "大") shows as it is.
        String item = items[position];
        int end = item.lastIndexOf("】");
        if (end >= 0 && end < item.length() - 1) {
            item = item.substring(0, end + 1) + " " + item.substring(end + 1) + "元宝";
        }
        ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(item);
        return convertView;
    }
}
