package com.alletro.interceptor.internal.db;

import android.app.Application;

import com.alletro.interceptor.internal.util.AppContext;

import l.c0.c.a;
import l.c0.d.m_2;
import l.c0.d.n_2;

public final class DBManagerInitializer extends n_2<DBManager> implements a<DBManager> {
    public static final DBManagerInitializer INSTANCE = new DBManagerInitializer();

    public DBManagerInitializer() {
        super(0);
    }

    @Override
    public final DBManager invoke() {
        DBManager.Companion companion = DBManager.Companion;
        // The database is built from the application context, so AppContext must supply it before
        // the first access.
        Application context = AppContext.getContext();
        m_2.c(context, "AppContext.getContext()");
        return DBManager.Companion.createDatabase(companion, context);
    }
}
