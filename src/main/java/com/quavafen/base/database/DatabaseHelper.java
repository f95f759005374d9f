/*
 * Lazily creates one process-wide holder for the Room database file "stainfo.db" and hands out its
 * STADao. getInstance builds the holder on the first call, using double-checked locking on a
 * volatile field. onDestroy drops both the database reference and the instance, so the next
 * getInstance call builds a new one.
 */
package com.quavafen.base.database;

import android.content.Context;

import androidx.room.Room;

import com.quavafen.base.database.dao.STADao;

public class DatabaseHelper {
    private static volatile DatabaseHelper mIns;
    private Context mContext;
    private STAInfoDatabase staInfoDatabase;

    public static DatabaseHelper getInstance(Context context){
        if(mIns == null){
            synchronized (DatabaseHelper.class){
                if(mIns == null){
                    mIns = new DatabaseHelper(context);
                }
            }
        }

        return mIns;
    }

    private DatabaseHelper(Context context) {
        staInfoDatabase = Room
                .databaseBuilder(context.getApplicationContext(), STAInfoDatabase.class, "stainfo.db")
                .build();

    }


    public STADao getStaDao(){
        return staInfoDatabase.staInfoDao();
    }


    public void onDestroy(){
        if(staInfoDatabase != null){
            staInfoDatabase = null;
            mIns = null;
        }
    }
}
