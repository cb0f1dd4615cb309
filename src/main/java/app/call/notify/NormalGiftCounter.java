package app.call.notify;

import com.dorravel.tumi.database.model.UserInfo;

import i.d0.c.l_2;
import i.d0.d.n_2;
import i.v;

/**
 * 收到礼物
 */
public final class NormalGiftCounter extends n_2 implements l_2 {
    /**
     * Same increment as CallGiftCounter, applied for regular gift messages unless their delayMin
     * is 0.
     */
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
        return v.a;
    }
}
