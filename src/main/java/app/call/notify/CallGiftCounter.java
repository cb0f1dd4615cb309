package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import i.d0.c.l_2;
import i.d0.d.n_2;
import i.v;

/**
 * 接到礼物
 */
public final class CallGiftCounter extends n_2 implements l_2 {
    /**
     * Adds one to the user's total gift count. It is used for call gifts that arrive as
     * information notifications.
     */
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
        return v.a;
    }
}
