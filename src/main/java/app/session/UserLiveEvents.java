package app.session;

import androidx.lifecycle.LifecycleOwner;

import app.model.Follow;

import com.jeremyliao.liveeventbus.LiveEventBus;

import i.d0.c.l_2;
import i.d0.d.m_2;
import i.v;

/**
 * user.class 变化事件
 */
public final class UserLiveEvents {

	public static final void postUser(User user) {
		// postValue works off the main thread; posts before dispatch collapse into the last value.
		UserSession.getUserLiveData().postValue(user);
	}

	public static final void postUserMoney(String s) {
		// null becomes "0", so money observers never receive null.
		UserSession.instance.getTokenLiveData().postValue(s == null ? "0" : s);
	}

	public static final void observeUser(LifecycleOwner owner, l_2<? super User, v> block) {
		m_2.f(owner, "lifecycleOwner");
		m_2.f(block, "block");
		// The value reaches block as is, with no m_2.e call unlike the other dispatchers.
		UserSession.getUserLiveData().observe(owner, user -> dispatchUser(block, user));
	}

	public static final void dispatchUser(l_2 block, User user) {
		m_2.f(block, "$block");
		block.invoke(user);
	}

	public static final void observeFollow(LifecycleOwner owner, l_2<? super Follow, v> block) {
		m_2.f(owner, "lifecycleOwner");
		m_2.f(block, "block");
		// Posters must use the key "Follow" with type Follow to reach these observers.
		LiveEventBus.get("Follow", Follow.class).observe(owner, follow -> dispatchFollow(block, follow));
	}

	public static final void dispatchFollow(l_2 block, Follow follow) {
		m_2.f(block, "$block");
		m_2.e(follow, "it");
		block.invoke(follow);
	}

	public static final void observeUserMoney(LifecycleOwner owner, l_2<? super String, v> block) {
		m_2.f(owner, "lifecycleOwner");
		m_2.f(block, "block");
		UserSession.instance.getTokenLiveData().observe(owner, money -> dispatchUserMoney(block, money));
	}

	public static final void dispatchUserMoney(l_2 block, String money) {
		m_2.f(block, "$block");
		m_2.e(money, "it");
		block.invoke(money);
	}

}
