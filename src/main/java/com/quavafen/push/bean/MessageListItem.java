/*
 * Display model for one row of the message list. fromMessageInfo copies the fields a row shows out
 * of a MessageInfo, turns its timestamp into ready-made text, and attaches the click listener.
 * getType and getVariableId answer the MultiTypeAsyncAdapter.IItem interface, with getType giving
 * the row layout resource.
 */
package com.quavafen.push.bean;

import com.quavafen.base.base.adapter.MultiTypeAsyncAdapter;
import com.quavafen.push.PushStatus;
import com.quavafen.push.R;
import com.quavafen.push.main.TimeFormatter;

import app.push.ItemClickListener;

/**
 * 消息列表模块用于展示的消息数据模型
 */
public class MessageListItem implements MultiTypeAsyncAdapter.IItem {
    private String title;
    /**
     * Holds already formatted text, not the raw timestamp.
     */
    private String timeText;
    private String content;
    private long messageId;
    private String iconUrl;
    private String responseParams;
    private String serverId;
    private ItemClickListener handler;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeText() {
        return timeText;
    }

    /**
     * Takes a raw timestamp rather than text and formats it once here, so getTimeText returns the
     * stored string without formatting again.
     */
    public void setTimeText(long timestamp) {
        this.timeText = TimeFormatter.formatMessageTime(timestamp);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getResponseParams() {
        return responseParams;
    }

    public void setResponseParams(String responseParams) {
        this.responseParams = responseParams;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public ItemClickListener getHandler() {
        return handler;
    }

    public void setHandler(ItemClickListener handler) {
        this.handler = handler;
    }

    @Override
    public int getVariableId() {
        return PushStatus.STATUS_READY;
    }

    @Override
    public int getType() {
        // Uses the row layout resource id as the item type, so every MessageListItem reports the
        // same type value.
        return R.layout.message_rv_list_item;
    }


    /**
     * Returns null when info is null, so a list built from this may contain null entries. Read
     * state, user id, notify settings and the other MessageInfo fields are not carried over.
     */
    public static MessageListItem fromMessageInfo(MessageInfo info, ItemClickListener handler) {
        if (info == null) return null;
        MessageListItem listItem = new MessageListItem();
        listItem.setHandler(handler);
        listItem.setMessageId(info.getId());
        listItem.setTimeText(info.getTime());
        listItem.setTitle(info.getTitle());
        listItem.setContent(info.getContent());
        listItem.setResponseParams(info.getResponseParams());
        listItem.setIconUrl(info.getIconUrl());
        listItem.setServerId(info.getServerId());
        return listItem;
    }
}
