/*
 * Supplies the factory that DBManager.lazyInstance runs once, opening the database with the
 * application context from AppContext rather than any caller's context.
 */
package com.alletro.interceptor.internal.db;

import android.app.Application;

import app.base.AppContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DBManagerInitializer extends Lambda<DBManager> implements Function0<DBManager> {
    public static final DBManagerInitializer INSTANCE = new DBManagerInitializer();

    public DBManagerInitializer() {
        super(0);
    }

    @Override
    public final DBManager invoke() {
        DBManager.Companion companion = DBManager.Companion;
        Application context = AppContext.getContext();
        // Throws if AppContext returns null, so the database is never built without a context.
        Intrinsics.checkNotNullExpressionValue(context, "AppContext.getContext()");
        return DBManager.Companion.createDatabase(companion, context);
    }
}
