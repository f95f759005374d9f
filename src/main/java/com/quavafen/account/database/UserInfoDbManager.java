/*
 * Creates the user-info database lazily, once per process, with double-checked locking on the
 * class. The DAO is fetched from the database on each call, and the database caches it.
 */
package com.quavafen.account.database;

import android.content.Context;

import androidx.room.Room;

import app.userdb.UserInfoDao;

/**
 * Process-wide holder of the user-info database ("user_info.db"). Its reads are single-row
 * lookups by token, so they are allowed on the main thread.
 */
public class UserInfoDbManager {
    private static volatile UserInfoDbManager instance;
    private final UserInfoDatabase database;

    private UserInfoDbManager(Context context) {
        // The application context is held rather than the caller's; the context given to later
        // getInstance calls is ignored.
        database = Room.databaseBuilder(context.getApplicationContext(), UserInfoDatabase.class, "user_info.db")
                .allowMainThreadQueries()
                .build();
    }

    public static UserInfoDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoDbManager.class) {
                if (instance == null) {
                    instance = new UserInfoDbManager(context);
                }
            }
        }
        return instance;
    }

    public UserInfoDao getUserInfoDao() {
        return database.userInfoDao();
    }
}
