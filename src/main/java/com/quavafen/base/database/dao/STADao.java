/*
 * Declares the Room data access operations for the sta_info table: read every row, insert one or
 * several entries, delete one or a list, and update one entry matched by its key.
 */
package com.quavafen.base.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quavafen.base.database.STAInfo;

import java.util.List;

@Dao
public interface STADao {
    @Query("SELECT * FROM sta_info")
    List<STAInfo> getAll();

    @Insert
    void insertAll(STAInfo... sids);

    @Insert
    void insert(STAInfo info);

    @Delete
    void delete(STAInfo info);

    @Delete
    void deleteAll(List<STAInfo> info);

    @Update
    void updateItem(STAInfo info);
}
