/*
 * Connects User and balance changes to lifecycle-bound observers. The post methods push values
 * into UserSession's two MutableLiveData with postValue. Each observe method registers an observer
 * that forwards values through its dispatch method to the Kotlin block. Follow events come from
 * the LiveEventBus channel "Follow" instead of UserSession.
 */
package app.session;

import androidx.lifecycle.LifecycleOwner;

import app.model.Follow;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * user.class 变化事件
 */
public final class UserLiveEvents {

	public static final void postUser(User user) {
		// postValue delivers on the main thread, and repeated posts made before delivery keep only
		// the last value.
		UserSession.getUserLiveData().postValue(user);
	}

	public static final void postUserMoney(String money) {
		// A null balance is sent as "0", so this path never puts null into the balance LiveData
		// and the null check in dispatchUserMoney passes.
		UserSession.instance.getBalanceLiveData().postValue(money == null ? "0" : money);
	}

	public static final void observeUser(LifecycleOwner owner, Function1<? super User, Unit> block) {
		Intrinsics.checkNotNullParameter(owner, "lifecycleOwner");
		Intrinsics.checkNotNullParameter(block, "block");
		// The value reaches block as is, with no Intrinsics.checkNotNullExpressionValue call unlike the other dispatchers.
		UserSession.getUserLiveData().observe(owner, user -> dispatchUser(block, user));
	}

	public static final void dispatchUser(Function1 block, User user) {
		Intrinsics.checkNotNullParameter(block, "$block");
		block.invoke(user);
	}

	public static final void observeFollow(LifecycleOwner owner, Function1<? super Follow, Unit> block) {
		Intrinsics.checkNotNullParameter(owner, "lifecycleOwner");
		Intrinsics.checkNotNullParameter(block, "block");
		LiveEventBus.get("Follow", Follow.class).observe(owner, follow -> dispatchFollow(block, follow));
	}

	public static final void dispatchFollow(Function1 block, Follow follow) {
		Intrinsics.checkNotNullParameter(block, "$block");
		// Fails with an exception on a null event instead of passing it on to the block.
		Intrinsics.checkNotNullExpressionValue(follow, "it");
		block.invoke(follow);
	}

	public static final void observeUserMoney(LifecycleOwner owner, Function1<? super String, Unit> block) {
		Intrinsics.checkNotNullParameter(owner, "lifecycleOwner");
		Intrinsics.checkNotNullParameter(block, "block");
		UserSession.instance.getBalanceLiveData().observe(owner, money -> dispatchUserMoney(block, money));
	}

	public static final void dispatchUserMoney(Function1 block, String money) {
		Intrinsics.checkNotNullParameter(block, "$block");
		Intrinsics.checkNotNullExpressionValue(money, "it");
		block.invoke(money);
	}

}
