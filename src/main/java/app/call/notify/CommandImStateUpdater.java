/*
 * Kotlin one-argument function object that sets imState to true on a UserInfo. ChatMessageReceiver
 * passes INSTANCE to DBManager.updateUser when an "imState" command arrives for a target id.
 */
package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * 收到用户上线推送
 */
public final class CommandImStateUpdater extends Lambda implements Function1 {
    public static final CommandImStateUpdater INSTANCE = new CommandImStateUpdater();

    public CommandImStateUpdater() {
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
