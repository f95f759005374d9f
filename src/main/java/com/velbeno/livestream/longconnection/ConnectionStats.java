/*
 * Holds per-connection bookkeeping: start and end wall-clock timestamps, a tag list without
 * duplicates, a connection counter, an integer code and a LongConnection.StatsListener. markStart
 * and markEnd return the instance so calls can chain.
 */
package com.velbeno.livestream.longconnection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionStats {
    /**
     * 连接开始时间
     */
    private long startTime;
    /**
     * 连接断开时间
     */
    private long endTime;
    /**
     * 标记
     */
    public final List<String> tags = new ArrayList<>();
    /**
     * 连接次数
     */
    private int count;

    private int code;

    private LongConnection.StatsListener listener;

    public ConnectionStats markStart() {
        this.startTime = System.currentTimeMillis();
        return this;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setListener(LongConnection.StatsListener listener) {
        this.listener = listener;
    }

    public void addTag(String tag) {
        // A repeated tag is ignored; the check scans the list linearly, and adding straight to the
        // public list skips it.
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public ConnectionStats markEnd() {
        this.endTime = System.currentTimeMillis();
        return this;
    }

    public int getCount() {
        return count;
    }

    public void increment() {
        this.count++;
    }

    public int getCode() {
        return code;
    }
}
