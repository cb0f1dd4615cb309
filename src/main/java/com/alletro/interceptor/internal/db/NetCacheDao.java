/*
 * Declares the capture store's operations: one insert, three LiveData queries that Room re-runs
 * when NetCache changes, and a delete of all rows.
 */
package com.alletro.interceptor.internal.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NetCacheDao {
    @Insert
    long insert(CaptureEntity capture);

    /**
     * Every capture, newest first.
     */
    @Query("SELECT * FROM NetCache ORDER BY id DESC")
    LiveData<List<CaptureEntity>> allCaptures();

    /**
     * The newest capture of each request URL, newest first.
     */
    @Query("SELECT * FROM NetCache WHERE id IN (SELECT MAX(id) FROM NetCache GROUP BY requestUrl) ORDER BY id DESC")
    LiveData<List<CaptureEntity>> recentCaptures();

    /**
     * The LiveData holds null while no row has this id.
     */
    @Query("SELECT * FROM NetCache WHERE id = :id")
    LiveData<CaptureEntity> findById(long id);

    @Query("DELETE FROM NetCache")
    void clear();
}
