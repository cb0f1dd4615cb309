/*
 * Kotlin one-argument function object that sets imState to true on a UserInfo. ChatMessageReceiver
 * applies it through DBManager.updateUser when a system friend message reports an accepted
 * friendship.
 */
package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FriendImStateUpdater extends Lambda implements Function1 {
    public static final FriendImStateUpdater INSTANCE = new FriendImStateUpdater();

    public FriendImStateUpdater() {
        super(1);
    }

    public final void markImState(UserInfo it) {
        it.setImState(true);
    }

    @Override
    public Object invoke(Object o) {
        markImState((UserInfo) o);
        return Unit.INSTANCE;
    }
}
