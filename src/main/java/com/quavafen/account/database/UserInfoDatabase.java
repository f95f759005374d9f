/*
 * Room database at schema version 1 with the UserInfo entity as its only table; userInfoDao is its
 * single access point.
 */
package com.quavafen.account.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quavafen.base.bean.UserInfo;

import app.userdb.UserInfoDao;

/**
 * The user_info table (one row per access token, as the server last described that user).
 */
@Database(entities = {UserInfo.class}, version = 1, exportSchema = false)
public abstract class UserInfoDatabase extends RoomDatabase {
    public abstract UserInfoDao userInfoDao();
}
