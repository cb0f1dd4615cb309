/*
 * Kotlin one-argument function object that adds one to a UserInfo's giftAll. ChatMessageReceiver
 * applies it to the current user through DBManager.updateUser for gift messages whose delayMin is
 * not zero.
 */
package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * 收到礼物
 */
public final class NormalGiftCounter extends Lambda implements Function1 {
    public static final NormalGiftCounter INSTANCE = new NormalGiftCounter();

    public NormalGiftCounter() {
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
