/*
 * Provides one shared Kotlin one-argument function object, which JPushReceiver passes to
 * UserSession.updateUserWith. invoke casts its argument to User, applies the status change and
 * returns Unit.
 */
package com.dorravel.tumi.push;

import app.model.UserStatus;
import app.session.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Sets the user's status to do-not-disturb.
public final class UpdateUserInfoAction extends Lambda implements Function1 {

    public static final UpdateUserInfoAction INSTANCE = new UpdateUserInfoAction();

    public UpdateUserInfoAction() {
        // The arity of 1 matches the single User argument of Function1.
        super(1);
    }

    public final void apply(User $this$updateUserInfo) {
        $this$updateUserInfo.setStatus(
                String.valueOf(UserStatus.DoNotDisturb.INSTANCE.getValue())
        );
    }

    @Override
    public Object invoke(Object o) {
        apply((User) o);
        return Unit.INSTANCE;
    }
}
