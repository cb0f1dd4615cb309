/*
 * Kotlin one-argument function object that adds one to a UserInfo's giftAll count.
 * ChatMessageReceiver passes INSTANCE to DBManager.updateUser for the current user when a call
 * gift notification arrives.
 */
package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * 接到礼物
 */
public final class CallGiftCounter extends Lambda implements Function1 {
    public static final CallGiftCounter INSTANCE = new CallGiftCounter();

    public CallGiftCounter() {
        super(1);
    }

    public final void incrementGiftAll(UserInfo it) {
        it.setGiftAll(it.getGiftAll() + 1);
    }

    @Override
    public Object invoke(Object o) {
        incrementGiftAll((UserInfo) o);
        return Unit.INSTANCE;
    }
}
