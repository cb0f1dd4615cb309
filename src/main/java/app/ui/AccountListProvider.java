/*
 * Kotlin Function0 singleton that returns AppConfigStore's saved login account list.
 * AccountDropdown passes it to LazyKt.lazy, so the list is read on first use.
 */
package app.ui;

import app.bootstrap.AppConfigStore;
import app.session.LoginRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AccountListProvider extends Lambda<List<LoginRequest>> implements Function0<List<LoginRequest>> {
    public static final AccountListProvider INSTANCE = new AccountListProvider();

    public AccountListProvider() {
        super(0);
    }

    @Override
    public final List<LoginRequest> invoke() {
        return AppConfigStore.INSTANCE.getAccountList();
    }
}
