package com.alletro.interceptor.internal.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import l.c0.d.m_2;
import l.g_2;
import l.i_2;

/**
 * Changing the entity requires bumping this version, and that wipes existing data through the
 * destructive fallback.
 */
@Database(entities = {CaptureEntity.class}, version = 1)
public abstract class DBManager extends RoomDatabase {
    // The database is only built on first access.
    public static final g_2 lazyInstance = i_2.b(DBManagerInitializer.INSTANCE);
    public static final Companion Companion = new Companion(null);

    public abstract NetCacheDao getNetCacheDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(l.c0.d.g_2 marker) {
            this();
        }

        public static final DBManager createDatabase(Companion companion, Context context) {
            return companion.buildDatabase(context);
        }

        public final DBManager buildDatabase(Context context) {
            // Queries may run on the main thread. On a version change the table is dropped and
            // recreated instead of migrated, so captured rows are lost.
            RoomDatabase build = Room.databaseBuilder(context, DBManager.class, "NetCache.db").allowMainThreadQueries().fallbackToDestructiveMigration().build();
            m_2.c(build, "Room.databaseBuilder(con\u2026                 .build()");
            return (DBManager) build;
        }

        public final DBManager getInstance() {
            // Every caller gets the single instance held by lazyInstance.
            return (DBManager) DBManager.getLazyInstance().getValue();
        }
    }

    public static final DBManager getInstance() {
        return Companion.getInstance();
    }

    public static final g_2 getLazyInstance() {
        return lazyInstance;
    }
}
