/*
 * Declares the Room database holding the single message_info table at schema version 1 and exposes
 * its DAO.
 */
package com.quavafen.push.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quavafen.push.bean.MessageInfo;

import app.message.MessageInfoDao;

@Database(entities = {MessageInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MessageInfoDao messageInfoDao();

}
