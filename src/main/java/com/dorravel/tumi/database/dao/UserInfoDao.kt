/*
 * Room DAO for UserInfo rows, where each lookup matches both an id and an ownerId. By default,
 * ownerId is built as the current user's id plus "to" plus the target id, so each logged-in user
 * keeps a separate copy of a profile. Suspend methods do one-shot reads and writes, and LiveData
 * methods emit again when the table changes.
 */
package com.dorravel.tumi.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.session.UserSession
import com.dorravel.tumi.database.model.UserInfo

@Dao
interface UserInfoDao {
    /**
     * A row that conflicts with the new one is replaced; the return value is the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(userInfo: UserInfo): Long

    /**
     * The default ownerId is computed at call time: with current user "42" and id 7 it is "42to7",
     * and a null id gives "42tonull".
     */
    @Query("select * from UserInfo where id=:id and ownerId=:ownerId")
    suspend fun getUser(
        id: Int? = 0,
        ownerId: String = UserSession.getUserId() + "to" + id
    ): UserInfo?

    @Query("select * from UserInfo where id=:id and ownerId=:ownerId")
    fun getUserLiveData(
        id: Int? = 0,
        ownerId: String = UserSession.getUserId() + "to" + id
    ): LiveData<UserInfo?>

    /**
     * Reads the imState column for the matching row and returns it as a Boolean.
     */
    @Query("select imState from UserInfo where id=:targetId and ownerId=:ownerId")
    suspend fun hasRelation(
        targetId: String,
        ownerId: String = UserSession.getUserId() + "to" + targetId
    ): Boolean

    /**
     * Returns null when no row matches this id and owner.
     */
    @Query("select follow from UserInfo where id=:userId and ownerId=:ownerId")
    suspend fun queryUserFollowSync(
        userId: Int? = 0,
        ownerId: String = UserSession.getUserId() + "to" + userId
    ): Boolean?

    @Query("select follow from UserInfo where id=:userId and ownerId=:ownerId")
    fun queryUserFollowLiveData(
        userId: Int? = 0,
        ownerId: String = UserSession.getUserId() + "to" + userId
    ): LiveData<Boolean?>

    /**
     * The friend column holds text, and the update below defaults it to "0".
     */
    @Query("select friend from UserInfo where id=:userId and ownerId=:ownerId")
    suspend fun queryUserFriendSync(
        userId: Int? = 0,
        ownerId: String = UserSession.getUserId() + "to" + userId
    ): String?

    @Query("select friend from UserInfo where id=:userId and ownerId=:ownerId")
    fun queryUserFriendShipLiveData(
        userId: Int? = 0,
        ownerId: String = UserSession.getUserId() + "to" + userId
    ): LiveData<String?>

    /**
     * Changes only an existing row; if no row matches, nothing is written and no row is inserted.
     */
    @Query("update UserInfo set follow=:follow,fansNum=:fansNum where id=:id and ownerId=:ownerId")
    suspend fun updateFollow(
        id: Int? = 0,
        follow: Boolean = false,
        fansNum: Int = 0,
        ownerId: String = UserSession.getUserId() + "to" + id
    )

    @Query("update UserInfo set friend=:friendShip where id=:id and ownerId=:ownerId")
    suspend fun updateFriendShip(
        id: Int? = 0,
        friendShip: String = "0",
        ownerId: String = UserSession.getUserId() + "to" + id
    )

    /**
     * Returns rows for every ownerId, not just the current user's.
     */
    @Query("select * from UserInfo")
    fun getUserAll(): LiveData<List<UserInfo>?>
}
