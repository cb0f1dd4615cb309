package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import i.d0.c.l_2;
import i.d0.d.n_2;
import i.v;

/**
 * Marks a user as IM-online. It is applied when an accepted friend message arrives from the notice
 * target.
 */
public final class FriendImStateUpdater extends n_2 implements l_2 {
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
        return v.a;
    }
}
