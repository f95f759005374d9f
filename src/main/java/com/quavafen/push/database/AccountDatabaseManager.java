/*
 * Lazily builds one Room database file named account.db from the application context and hands out
 * its MessageInfoDao. release drops both the database reference and the singleton, so the next
 * getInstance builds a new one.
 */
package com.quavafen.push.database;

import android.content.Context;

import androidx.room.Room;

import app.message.MessageInfoDao;

public class AccountDatabaseManager {
    private static volatile AccountDatabaseManager instance;
    private AppDatabase database;
    private AccountDatabaseManager(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "account.db")
                .build();
    }
    /**
     * Double-checked locking on the volatile instance; once built, the context passed on later
     * calls is ignored.
     */
    public static AccountDatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountDatabaseManager.class) {
                if (instance == null) {
                    instance = new AccountDatabaseManager(context);
                }
            }
        }
        return instance;
    }
    public MessageInfoDao getMessageInfoDao() {
        return database.messageInfoDao();
    }
    public void release() {
        if (database != null) {
            database = null;
            instance = null;
        }
    }
}
