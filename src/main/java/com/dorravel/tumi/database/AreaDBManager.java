/*
 * Keeps one shared Room database of area codes, seeded from the bundled Area.db asset when it is
 * first created, and hands out its AreaDao. Callers use Companion.areaDao() or getInstance(),
 * which build the database lazily from the context held by TumiAppHolder.
 */
package com.dorravel.tumi.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorravel.tumi.database.dao.AreaDao;
import com.dorravel.tumi.database.model.AreaCode;

import app.base.TumiAppHolder;

@Database(entities = {AreaCode.class}, version = 1)
public abstract class AreaDBManager extends RoomDatabase {

    public static volatile AreaDBManager instance;
    public static final Companion Companion = new Companion();

    public abstract AreaDao getAreaDao();

    public static final class Companion {

        public Companion() {
        }

        /**
         * Queries may run on the main thread; if the version changes and no migration exists, Room
         * discards the file and recreates it, copying the asset again.
         */
        public static AreaDBManager buildDatabase(Context appContext) {
            return Room
                    .databaseBuilder(appContext, AreaDBManager.class, "Area.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .createFromAsset("Area.db")
                    .build();
        }

        public static AreaDao areaDao() {
            return getInstance().getAreaDao();
        }

        public static AreaDBManager getInstance() {
            AreaDBManager inst = instance;
            if (inst == null) {
                // Double-checked locking on Companion.class: the volatile field is read again
                // under the lock, so only one thread builds the database.
                synchronized (Companion.class) {
                    inst = instance;
                    if (inst == null) {
                        inst = buildDatabase(TumiAppHolder.getApp());
                        instance = inst;
                    }
                }
            }
            return inst;
        }
    }

}
