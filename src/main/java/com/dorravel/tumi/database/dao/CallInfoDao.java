/*
 * Declares the Room queries for the CallInfo table: an upsert of a channel's ended flag and an
 * observable read of that flag.
 */
package com.dorravel.tumi.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface CallInfoDao {


    @Query("INSERT OR REPLACE INTO `CallInfo` (`channelName`,`isEnded`) VALUES (:channelName,:isEnded)")
    void saveCall(String channelName, boolean isEnded);

    @Query("select isEnded from CallInfo where channelName=:channelName")
    LiveData<Boolean> getCallStatusLiveData(String channelName);

}
