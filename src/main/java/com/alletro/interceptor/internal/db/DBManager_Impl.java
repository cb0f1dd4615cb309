/*
 * Implements DBManager over the single NetCache table. createOpenHelper gives Room a delegate that
 * creates, drops and verifies that table. clearAllTables empties it, and getNetCacheDao builds one
 * NetCacheDaoImpl on demand. When the file is opened, onOpen stores the live connection and starts
 * invalidation tracking for the tracker returned by createInvalidationTracker.
 */
package com.alletro.interceptor.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DBManager_Impl extends DBManager {
    /**
     * Volatile, so the unlocked read in getNetCacheDao sees a fully constructed DAO that another
     * thread published.
     */
    public volatile NetCacheDao netCacheDaoInstance;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so this method must run on a background thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; otherwise the delete is rolled back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `NetCache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves pending log pages into the main file before VACUUM
            // rebuilds it to reclaim freed space. VACUUM is skipped while a transaction is still
            // open, because SQLite refuses to vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only NetCache is registered, so only changes to that table notify observers.
        return new InvalidationTracker(this, "NetCache");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 matches the @Database version. RoomOpenHelper checks the first hash
        // string against the one createAllTables stores.
        SupportSQLiteOpenHelper create = databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // These columns and constraints must match the TableInfo in validateMigration, or
                // opening after a migration fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NetCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestMethod` TEXT, `requestUrl` TEXT, `requestHeader` TEXT, `requestBody` TEXT, `requestTime` INTEGER NOT NULL, `responseStatus` TEXT, `responseHeader` TEXT, `responseBody` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash compared on later opens; INSERT OR REPLACE
                // keeps it a single row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b2cfce860072e277761942541cc1e273\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `NetCache`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (DBManager_Impl.this.mCallbacks != null) {
                    int size = DBManager_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DBManager_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is saved and the invalidation tracker set up before any
                // registered callback's onOpen runs.
                DBManager_Impl.this.mDatabase = supportSQLiteDatabase;
                DBManager_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DBManager_Impl.this.mCallbacks != null) {
                    int size = DBManager_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DBManager_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column arguments are name, SQL type, not-null flag and primary-key position.
                // This makes id (position 1) and requestTime the only NOT NULL columns, and the
                // two empty sets mean no foreign keys or indices.
                HashMap hashMap = new HashMap(9);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("requestMethod", new TableInfo.Column("requestMethod", "TEXT", false, 0));
                hashMap.put("requestUrl", new TableInfo.Column("requestUrl", "TEXT", false, 0));
                hashMap.put("requestHeader", new TableInfo.Column("requestHeader", "TEXT", false, 0));
                hashMap.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0));
                hashMap.put("requestTime", new TableInfo.Column("requestTime", "INTEGER", true, 0));
                hashMap.put("responseStatus", new TableInfo.Column("responseStatus", "TEXT", false, 0));
                hashMap.put("responseHeader", new TableInfo.Column("responseHeader", "TEXT", false, 0));
                hashMap.put("responseBody", new TableInfo.Column("responseBody", "TEXT", false, 0));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("NetCache", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "NetCache");
                // Any difference from the on-disk schema aborts the open, and the message contains
                // both descriptions.
                if (tableInfo.equals(read)) {
                    return;
                }
                throw new IllegalStateException("Migration didn't properly handle NetCache(com.alletro.interceptor.internal.db.CaptureEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "b2cfce860072e277761942541cc1e273", "d37e80336606d56a76fb2d3682656d66")).build());
        return create;
    }

    @Override
    public NetCacheDao getNetCacheDao() {
        NetCacheDao netCacheDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the
        // re-check inside synchronized stops two threads from creating separate instances.
        if (this.netCacheDaoInstance != null) {
            return this.netCacheDaoInstance;
        }
        synchronized (this) {
            if (this.netCacheDaoInstance == null) {
                this.netCacheDaoInstance = new NetCacheDaoImpl(this);
            }
            netCacheDao = this.netCacheDaoInstance;
        }
        return netCacheDao;
    }
}
