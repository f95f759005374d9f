/*
 * Declares the Room database that holds the STAInfo entity at schema version 1 and exposes its
 * STADao.
 */
package com.quavafen.base.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quavafen.base.database.dao.STADao;

@Database(entities = STAInfo.class, version = 1, exportSchema = false)
public abstract class STAInfoDatabase extends RoomDatabase {

    public abstract STADao staInfoDao();

}
