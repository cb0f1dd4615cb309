/*
 * Runs the Room database on real SQLite under Robolectric. One test checks that call status and
 * per-viewer user rows read back as written. The other checks that a hand-made version 4 file
 * opened through buildDatabase keeps its rows. Architecture-component tasks run inline on the test
 * thread, so the current() helper can read LiveData queries at once.
 */
package com.dorravel.tumi.database

import android.database.sqlite.SQLiteDatabase
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.dorravel.tumi.database.model.Location
import com.dorravel.tumi.database.model.UserInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TumiRoomDatabaseTest {
    @Before
    fun runArchTasksInline() {
        // Running disk work and main-thread posts inline, and reporting every thread as main,
        // keeps observeForever from rejecting the test thread and lets LiveData deliver its value
        // during the call.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    /**
     * Clears the delegate so that later tests get the default executors back.
     */
    @After
    fun restoreArchTasks() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun callStateAndViewerRowsRoundTrip() = runBlocking {
        val db = TumiRoomDatabase.Companion().buildDatabase(ApplicationProvider.getApplicationContext())
        val calls = db.callInfoDao
        calls.saveCall("ch1", false)
        // The second save for the same channel must win, so the status reads true and not the
        // earlier false.
        calls.saveCall("ch1", true)
        assertEquals(true, calls.getCallStatusLiveData("ch1").current())
        // A channel that was never saved gives null rather than false.
        assertNull(calls.getCallStatusLiveData("ch2").current())

        val users = db.userInfoDao
        users.saveUser(UserInfo().apply { id = 7; ownerId = "42to7"; follow = true; fansNum = 3; location = Location(1.5, 2.5) })
        // Follow goes to false and the fan count goes from 3 to 2 for viewer "42to7"; the reads
        // below check both values and the friendship set next.
        users.updateFollow(7, false, 2, "42to7")
        users.updateFriendShip(7, "1", "42to7")
        val saved = users.getUser(7, "42to7")!!
        // Location must come back from its column equal to the value that was saved.
        assertEquals(Location(1.5, 2.5), saved.location)
        assertEquals(2, saved.fansNum)
        assertEquals(false, users.queryUserFollowSync(7, "42to7"))
        assertEquals("1", users.queryUserFriendShipLiveData(7, "42to7").current())
        // Rows are per viewer: another owner sees nothing for the same id.
        assertNull(users.getUser(7, "43to7"))
        assertNull(users.queryUserFollowSync(7, "43to7"))
        assertFalse(users.hasRelation("7", "43to7"))
        db.close()
    }

    @Test
    fun version4FileMigratesKeepingItsRows() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Creates the databases folder first so that the raw SQLite open can create the file
        // there.
        val file = context.getDatabasePath("tumi.db").apply { parentFile?.mkdirs() }
        // Hand-builds the older schema: UserInfo has no otherFriend column and ownerId alone is
        // its primary key.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `UserInfo` (`age` TEXT, `callPrice` INTEGER, `callStatus` TEXT, `city` TEXT, `countryCode` TEXT, `fansNum` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `friend` TEXT, `giftAll` INTEGER NOT NULL, `id` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `nickName` TEXT, `playerType` TEXT, `location` TEXT, `sex` TEXT, `showLocal` TEXT, `country` TEXT, `status` INTEGER NOT NULL, `userHeader` TEXT, `userImgs` TEXT, `userSign` TEXT, `vip` TEXT, `languageCode` TEXT, `voicePrice` INTEGER, `voiceStatus` TEXT, `imState` INTEGER NOT NULL, `praiseNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ownerId`))")
            old.execSQL("CREATE TABLE `CallInfo` (`channelName` TEXT NOT NULL, `isEnded` INTEGER NOT NULL, PRIMARY KEY(`channelName`))")
            old.execSQL("INSERT INTO UserInfo (fansNum, follow, giftAll, id, ownerId, nickName, status, imState, praiseNum) VALUES (5, 1, 0, 9, '42to9', 'Bo', 8, 1, 4)")
            // Room reads this user_version when it opens the file, so it takes the file as version
            // 4 and must migrate it rather than start empty.
            old.version = 4
        }
        val db = TumiRoomDatabase.Companion().buildDatabase(context)
        val kept = db.userInfoDao.getUser(9, "42to9")!!
        assertEquals("Bo", kept.nickName)
        assertEquals(4, kept.praiseNum)
        // The old table had no otherFriend column, so the migrated row holds null there.
        assertNull(kept.otherFriend)
        assertEquals(true, db.userInfoDao.hasRelation("9", "42to9"))
        db.close()
    }

    /**
     * Because of the inline executor, an observer added with observeForever receives any value
     * already set before this call returns, so the value is captured before the observer is
     * detached; a LiveData that never got a value gives null.
     */
    private fun <T> LiveData<T>.current(): T? {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        removeObserver(observer)
        return value
    }
}
