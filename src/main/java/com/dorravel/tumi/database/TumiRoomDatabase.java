/*
 * Holds the app's main Room database, with user-info and call-record tables, as a lazily built
 * process-wide singleton. Static getters on the outer class forward to the Companion, whose
 * getInstance builds the database from the context in TumiAppHolder on first use and reuses it
 * afterwards. The four nested Migration classes are registered so Room can step an older file up
 * to version 5 one version at a time. LocationConverter is registered as the type converter.
 */
package com.dorravel.tumi.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorravel.tumi.database.dao.CallInfoDao;
import com.dorravel.tumi.database.dao.UserInfoDao;
import com.dorravel.tumi.database.model.CallInfo;
import com.dorravel.tumi.database.model.UserInfo;

import app.base.TumiAppHolder;
import app.chat.database.LocationConverter;

@Database(entities = {UserInfo.class, CallInfo.class}, version = 5)
@TypeConverters({LocationConverter.class})
public abstract class TumiRoomDatabase extends RoomDatabase {

    // Written only by Companion.getInstance; it is volatile so the unlocked first read sees a
    // fully built database.
    public static volatile TumiRoomDatabase instance;
    public static final Companion Companion = new Companion();

    // Static shortcuts, so callers need not go through Companion; the first call from anywhere
    // triggers the lazy build.
    public static TumiRoomDatabase getInstance() { return Companion.getInstance(); }

    public static UserInfoDao getUserDao() { return Companion.userInfoDao(); }

    public static CallInfoDao getCallDao() { return Companion.callInfoDao(); }

    public abstract UserInfoDao getUserInfoDao();

    public abstract CallInfoDao getCallInfoDao();

    public static final class Companion {

        public Companion() {
        }

        /**
         * Room chains the registered migrations, so a version 1 file passes through 1 to 2, 2 to
         * 3, 3 to 4 and 4 to 5. Only when no chain reaches version 5, as on a downgrade, does
         * fallbackToDestructiveMigration drop and recreate the tables, losing their rows.
         */
        public final TumiRoomDatabase buildDatabase(Context appContext) {
            return Room
                    .databaseBuilder(appContext, TumiRoomDatabase.class, "tumi.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .addMigrations(new MigrationsImpl1To2())
                    .addMigrations(new MigrationsImpl2To3())
                    .addMigrations(new MigrationsImpl3To4())
                    .addMigrations(new MigrationsImpl4To5())
                    .build();
        }

        /**
         * 获取通话记录操作类
         */
        public final CallInfoDao callInfoDao() {
            return getInstance().getCallInfoDao();
        }

        public final TumiRoomDatabase getInstance() {
            TumiRoomDatabase inst = instance;
            if (inst == null) {
                // Locks this Companion object, the single one held in the static field. The field
                // is read again inside the lock, so a thread that lost the race returns the
                // database the other thread just built.
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = buildDatabase(TumiAppHolder.getApp());
                        instance = inst;
                    }
                }
            }
            return inst;
        }

        /**
         * 获取userInfo操作类
         */
        public final UserInfoDao userInfoDao() {
            return getInstance().getUserInfoDao();
        }
    }

    /**
     * 版本升级修改数据库 Callinfo 表
     */
    public static final class MigrationsImpl1To2 extends Migration {

        public MigrationsImpl1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only adds the CallInfo table, with channelName as its NOT NULL primary key and
            // isEnded stored as an integer; IF NOT EXISTS leaves an existing table as it is.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CallInfo` (" +
                    "`channelName` TEXT NOT NULL," +
                    " `isEnded` INTEGER NOT NULL," +
                    " PRIMARY KEY(`channelName`))");
        }
    }

    /**
     * 版本升级
     */
    public static final class MigrationsImpl2To3 extends Migration {
        public MigrationsImpl2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE cannot change a primary key. So the old table is renamed, a new
            // one keyed on ownerId is created, the rows are copied across, and then the old table
            // is dropped.
            database.execSQL("ALTER TABLE `UserInfo` RENAME TO `UserInfo_Old`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (" +
                    "`age` TEXT, " +
                    "`callPrice` INTEGER, " +
                    "`callStatus` TEXT, " +
                    "`city` TEXT, " +
                    "`countryCode` TEXT, " +
                    "`fansNum` INTEGER NOT NULL, " +
                    "`follow` INTEGER NOT NULL, " +
                    "`friend` TEXT, " +
                    "`giftAll` INTEGER NOT NULL, " +
                    "`id` INTEGER NOT NULL, " +
                    "`ownerId` TEXT NOT NULL, " +
                    "`nickName` TEXT, " +
                    "`playerType` TEXT, " +
                    "`location` TEXT, " +
                    "`sex` TEXT, " +
                    "`showLocal` TEXT, " +
                    "`country` TEXT, " +
                    "`status` INTEGER NOT NULL, " +
                    "`userHeader` TEXT, " +
                    "`userImgs` TEXT, " +
                    "`userSign` TEXT, " +
                    "`vip` TEXT, " +
                    "`languageCode` TEXT, " +
                    "`voicePrice` INTEGER, " +
                    "`voiceStatus` TEXT, " +
                    "`imState` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`ownerId`))"
            );
            // Copies each listed column by name, so the old table must have all of them. Old rows
            // with a null ownerId, or with an ownerId that repeats, break the new NOT NULL primary
            // key and make this statement throw, which ends the migration.
            database.execSQL(
                    "INSERT INTO UserInfo(" +
                            "`age`," +
                            "`callPrice`," +
                            "`callStatus`," +
                            "`city`," +
                            "`countryCode`," +
                            "`fansNum`," +
                            "`follow`," +
                            "`friend`," +
                            "`giftAll`," +
                            "`id`," +
                            "`ownerId`," +
                            "`nickName`," +
                            "`playerType`," +
                            "`location`," +
                            "`sex`," +
                            "`showLocal`," +
                            "`country`," +
                            "`status`," +
                            "`userHeader`," +
                            "`userImgs`," +
                            "`userSign`," +
                            "`vip`," +
                            "`languageCode`," +
                            "`voicePrice`," +
                            "`voiceStatus`," +
                            "`imState`)" +
                            " select " +
                            "`age`," +
                            "`callPrice`," +
                            "`callStatus`," +
                            "`city`," +
                            "`countryCode`," +
                            "`fansNum`," +
                            "`follow`," +
                            "`friend`," +
                            "`giftAll`," +
                            "`id`," +
                            "`ownerId`," +
                            "`nickName`," +
                            "`playerType`," +
                            "`location`," +
                            "`sex`," +
                            "`showLocal`," +
                            "`country`," +
                            "`status`," +
                            "`userHeader`," +
                            "`userImgs`," +
                            "`userSign`," +
                            "`vip`," +
                            "`languageCode`," +
                            "`voicePrice`," +
                            "`voiceStatus`," +
                            "`imState`" +
                            " FROM `UserInfo_Old`"
            );
            // Reached only after the copy succeeds, because each failed execSQL throws before this
            // line.
            database.execSQL("DROP TABLE `UserInfo_Old`");
        }
    }

    /**
     * 版本升级，添加被点赞数
     */
    public static final class MigrationsImpl3To4 extends Migration {
        public MigrationsImpl3To4() {
            super(3, 4);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite needs a default when adding a NOT NULL column, so every existing row gets a
            // praiseNum of 0.
            database.execSQL("ALTER TABLE UserInfo " +
                    "ADD COLUMN praiseNum INTEGER NOT NULL DEFAULT 0"
            );
        }
    }

    /**
     * 版本升级 添加好友字段
     */
    public static final class MigrationsImpl4To5 extends Migration {
        public MigrationsImpl4To5() {
            super(4, 5);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable with no default, so rows that existed before the upgrade have
            // a null otherFriend.
            database.execSQL("ALTER TABLE UserInfo " +
                    "ADD COLUMN otherFriend TEXT"
            );
        }
    }
}
