/*
 * Declares the Room database holding a single entity table (CaptureEntity, schema version 1) and
 * gives the process one shared instance of it. Both getInstance methods read lazyInstance. Its
 * first read runs DBManagerInitializer, which calls createDatabase and then buildDatabase to open
 * "NetCache.db". Later reads return the same object.
 */
package com.alletro.interceptor.internal.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

@Database(entities = {CaptureEntity.class}, version = 1)
public abstract class DBManager extends RoomDatabase {
    // The database is only built on first access.
    public static final Lazy lazyInstance = LazyKt.lazy(DBManagerInitializer.INSTANCE);
    public static final Companion Companion = new Companion(null);

    public abstract NetCacheDao getNetCacheDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public static final DBManager createDatabase(Companion companion, Context context) {
            return companion.buildDatabase(context);
        }

        public final DBManager buildDatabase(Context context) {
            // allowMainThreadQueries lets DAO calls run on the UI thread.
            // fallbackToDestructiveMigration drops and recreates the tables when the version
            // changes without a migration, so stored captures are lost.
            RoomDatabase build = Room.databaseBuilder(context, DBManager.class, "NetCache.db").allowMainThreadQueries().fallbackToDestructiveMigration().build();
            Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(con\u2026                 .build()");
            return (DBManager) build;
        }

        public final DBManager getInstance() {
            // getValue builds the database on its first call; LazyKt.lazy synchronizes by default,
            // so concurrent first calls share one instance.
            return (DBManager) DBManager.getLazyInstance().getValue();
        }
    }

    public static final DBManager getInstance() {
        return Companion.getInstance();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }
}
