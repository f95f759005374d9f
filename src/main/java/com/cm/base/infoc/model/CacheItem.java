/*
 * A plain mutable holder: public fields, no checks, and type is a bare int, so any value can be
 * stored.
 */
package com.cm.base.infoc.model;

import android.content.ContentValues;

/**
 * One statistics record waiting in the client's queue: the table it belongs to, its field values
 * and how it is reported (1 batch, 2 urgent, 3 active, 4 urgent table, 5 encrypted, 6/7/8 fixed
 * tables 85/86/87).
 */
public class CacheItem {
    public String table;
    public ContentValues values;
    public int type;
}
