package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import i.d0.c.l_2;
import i.d0.d.n_2;
import i.v;

/**
 * 收到用户上线推送
 */
public final class CommandImStateUpdater extends n_2 implements l_2 {
    /**
     * Same update as FriendImStateUpdater, applied on an "imState" command. It only ever sets the
     * state to true.
     */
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
        return v.a;
    }
}
