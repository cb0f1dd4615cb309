/*
 * Keeps user profiles, friendship and follow state, chat permission and call status in step across
 * a 30-entry in-memory cache, the Room database and server requests. Reads check memory first,
 * then Room, then the server. Writes change the cached object in place and persist it in a
 * coroutine on the application scope. Saving a user also copies its display fields into the
 * matching chat conversation. Chat access is checked through hasRelation, which may show a loading
 * indicator and a paid start-conversation dialog that, on confirm, opens the chat.
 */
package app.chat.database

import android.util.LruCache
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.database.TumiRoomDatabase
import com.dorravel.tumi.database.model.UserInfo
import app.bootstrap.AppNavigator
import app.session.UserSession
import app.session.UserTask
import app.tasks.ChatTask
import app.tasks.FriendTask
import lib.common.dialog.DialogHelper
import core.common.coroutine.CoroutineUtils
import lib.common.util.GsonUtils
import lib.common.util.Logger

/**
 * 数据库DB--包含chat数据库
 */
object DBManager {
    /**
     * Holds at most 30 users; least recently used entries are evicted, so any lookup can miss and
     * fall back to Room.
     */
    private val userCache = LruCache<String, UserInfo>(30)

    /**
     * Scopes entries to the logged-in user: session user 42 and userId "7" give the key "42to7".
     */
    private fun buildCacheKey(userId: String): String = UserSession.getUserId().toString() + "to" + userId

    /**
     * For a blank id or "100001" the returned LiveData never emits. Any other id must be numeric,
     * or toInt throws.
     */
    fun getUserLiveData(userId: String): LiveData<UserInfo?> {
        val mediatorLiveData = MutableLiveData<UserInfo?>()
        if (userId.isBlank()) return mediatorLiveData
        if (userId == "100001") return mediatorLiveData
        // Each emission of the Room row passes through resolveUserInfo, so every change to the row
        // also refreshes the memory cache.
        return TumiRoomDatabase.getInstance().userInfoDao.getUserLiveData(userId.toInt()).map {
            resolveUserInfo(userId, it)
        }
    }

    private fun resolveUserInfo(userId: String, userInfo: UserInfo?): UserInfo? {
        var resolvedUserInfo = userInfo
        if (null == userInfo) {
            // A missing row starts a server profile request in a coroutine on the application
            // scope.
            CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
                resolvedUserInfo = UserTask.getUserProfile(userId)
            }
        }
        resolvedUserInfo?.let { cacheUserInfo(userId, it) }
        return resolvedUserInfo
    }

    /**
     * The order is memory, Room, then server. A Room hit is returned without being put in the
     * memory cache.
     */
    suspend fun getUserSync(userId: String): UserInfo? {
        val memoryCache = userCache.get(buildCacheKey(userId))
        if (memoryCache != null) {
            return memoryCache
        }
        val localUser = TumiRoomDatabase.getUserDao().getUser(userId.toInt())
        if (localUser != null) {
            return localUser
        }
        return UserTask.getUserProfile(userId)
    }

    fun updateUserFollow(userId: String, isFollow: Boolean, fansNum: Int) {
        val userInfo = userCache.get(buildCacheKey(userId))
        // The cached object is changed in place and put again, which also marks it as recently
        // used. Cache misses are skipped and only the database is updated.
        userInfo?.apply {
            this.follow = isFollow
            this.fansNum = fansNum
            cacheUserInfo(userId, this)
        }

        CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
            TumiRoomDatabase.getInstance()
                .userInfoDao
                .updateFollow(userId.toInt(), isFollow, fansNum)
        }
    }

    fun updateFriendShip(userId: String, type: String?) {
        if (userId.isBlank()) return
        // The event is posted only for a non-empty type other than "0". Cache and database are
        // updated for every type; the database stores a null type as "0".
        if (GsonUtils.isNotEmpty(type) && type != "0") {
            LiveEventBus.get<android.os.Bundle>("refreshClubFriendStatus")
                .post(bundleOf("userId" to userId, "friend" to type))
        }
        // Unlike updateUserFollow, this sets the field without putting the entry again.
        val userInfo = userCache.get(buildCacheKey(userId))
        userInfo?.friend = type
        CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
            TumiRoomDatabase.getInstance()
                .userInfoDao
                .updateFriendShip(userId.toInt(), type ?: "0")
        }
    }

    /**
     * The callback runs inside the launched coroutine and only on a cache or Room hit. On a full
     * miss it is never called; only the server profile request is made.
     */
    fun getUserAsync(userId: String, user: (u: UserInfo) -> (Unit)) {
        if (userId == "100001") return
        CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
            val userInfo = userCache.get(buildCacheKey(userId))
            if (userInfo != null) {
                // The callback runs before updateUser, so any change it makes to the user, such as
                // saveRelation setting imState, is included in what gets saved.
                user.invoke(userInfo)
                updateUser(userInfo)
            } else {
                val userInfoFromDb = TumiRoomDatabase.getInstance()
                    .userInfoDao
                    .getUser(userId.toInt())
                if (userInfoFromDb != null) {
                    user.invoke(userInfoFromDb)
                    updateUser(userInfoFromDb)
                } else {
                    UserTask.getUserProfile(userId)
                }
            }
        }
    }


    fun updateUser(userInfo: UserInfo?) {
        if (userInfo != null) {
            userInfo.initOwnerId()
            // The cache key comes from initOwnerId, not from buildCacheKey.
            userCache.put(userInfo.ownerId, userInfo)
            CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
                TumiRoomDatabase.getInstance().userInfoDao.saveUser(userInfo)
                // The conversation is read and rewritten while ChatDBManager's lock is held, so
                // this read-compare-write sequence does not interleave with other locked
                // conversation updates.
                ChatDBManager.locked {
                ChatDBManager.getConversation(userInfo.id.toString())?.apply {
                    // The conversation is rewritten only when at least one shown field differs,
                    // which avoids rewrites when nothing changed.
                    if (userHead != userInfo.userHeader
                        || userName != userInfo.nickName
                        || vip != userInfo.vip
                        || playerType != userInfo.playerType
                        || country != userInfo.country
                        || countryCode != userInfo.countryCode
                        || playerType != userInfo.playerType) {
                        userHead = userInfo.userHeader
                        userName = userInfo.nickName
                        playerType = userInfo.playerType
                        vip = userInfo.vip
                        countryCode = userInfo.countryCode
                        country = userInfo.country
                        insertConversation(this)
                    }

                }
                }
            }
        }
    }

    /** Changes the user as [update] says and saves it; a user that can't be found is left alone. */
    fun updateUser(userId: String, update: UserInfo.() -> Unit) {
        if (userId.isBlank()) return
        CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
            getUserSync(userId)?.let {
                it.update()
                updateUser(it)
            }
        }
    }

    fun firstSendIm(userId: String) {
        // The conversation is started on the server before the chat screen opens.
        CoroutineUtils.launch(CoroutineUtils.applicationScope) {
            CoroutineUtils.switchContext {
                ChatTask.startConversation(userId)
                AppNavigator.openChat(userId, false)
            }
        }
    }

    private fun cacheUserInfo(userId: String, userInfo: UserInfo) {
        userCache.put(buildCacheKey(userId), userInfo)
    }


    fun markCallStarted(channelName: String?) {
        if (channelName.isNullOrBlank()) return
        // Runs on the caller's thread; no coroutine is launched here.
        TumiRoomDatabase.getCallDao().saveCall(channelName, true)
    }

    suspend fun isFriend(userId: String): Boolean {
        if (userId.isBlank()) return false
        val cachedUser = userCache.get(buildCacheKey(userId))
        val userFriend = if (cachedUser != null) {
            cachedUser.friend
        } else {
            // Falls back to the stored friend value only on a cache miss.
            TumiRoomDatabase.getInstance().userInfoDao.queryUserFriendSync(userId.toInt())
        }
        // A null friend value becomes 0. A non-numeric string makes toInt throw.
        return FriendTask.isFriend(userFriend?.toInt() ?: 0)
    }

    suspend fun hasRelation(
        userId: String,
        canDismiss: Boolean = false,
        canShowStartDialog: Boolean = false,
        result: ((needPrice: String) -> (Unit))? = null,
    ): Boolean {
        // This local shadows the userCache field. A Room hit is cached here, unlike in
        // getUserSync.
        val userCache = userCache.get(buildCacheKey(userId))
            ?: TumiRoomDatabase.getUserDao().getUser(userId.toInt())?.also {
                cacheUserInfo(userId, it)
            }
        userCache?.apply {
            // Only a true imState skips the server query. False or an unknown user always triggers
            // the query.
            if (this.imState) {
                return true
            }
        }
        return queryImState(userId, canDismiss, canShowStartDialog, result)
    }

    private suspend fun queryImState(
        userId: String,
        canDismiss: Boolean = false,
        canShowStartDialog: Boolean = false,
        result: ((needPrice: String) -> (Unit))? = null,
    ): Boolean {
        // The loading indicator is shown only when canDismiss is true, but it is hidden after
        // every query.
        if (canDismiss) {
            DialogHelper.showLoading()
        }
        val chatState = ChatTask.queryChatState(userId)
        DialogHelper.hideLoading()
        if (chatState.isState()) {
            // A positive server answer is written back locally, so the next hasRelation call can
            // return without a request.
            saveRelation(userId)
            return true
        } else {
            if (canShowStartDialog && !chatState.isState()) {
                showStartConversationDialog(userId, chatState.getNeedPrice().toString())
            }
            // The caller gets the price as text, or "" when the server sends none.
            result?.invoke(chatState.getNeedPrice() ?: "")
            return false
        }
    }

    fun saveRelation(userId: String) {
        CoroutineUtils.launch2(CoroutineUtils.applicationScope) {
        }
        // Sets imState through getUserAsync's callback, so it takes effect only if the user is
        // already cached or stored in Room.
        getUserAsync(userId) { u ->
            u.imState = true
        }
    }

    /**
     * 获取指定频道的通话状态
     */
    fun getCallStatus(channelName: String?): LiveData<Boolean> {
        // A null or blank channel gets a LiveData that never emits.
        return if (channelName == null || channelName.isBlank()) {
            MutableLiveData()
        } else {
            TumiRoomDatabase.getCallDao().getCallStatusLiveData(channelName)
        }
    }

    /**
     * Confirming closes the dialog, starts the conversation and opens the chat.
     */
    private fun showStartConversationDialog(userId: String, needPrice: String) {
        DialogHelper.showDialog(
            title = Logger.getString(R.string.say_hello),
            message = Logger.getString(R.string.start_conversation_by_diamonds, needPrice),
            confirmText = Logger.getString(R.string.send),
            onConfirm = {
                it.dismiss()
                firstSendIm(userId)
            },
        )
    }

    /**
     * Unless canJoin is passed, the channel is saved as not joinable. markCallStarted is the path
     * that saves it as true.
     */
    fun  saveCall(channelName: String,canJoin:Boolean = false) {
        TumiRoomDatabase.getCallDao().saveCall(channelName, canJoin)
    }
}
