/*
 * Keeps the logged-in user in the static currentUser and mirrors it as JSON under the key "user"
 * in the MMKV store from getStorage. getOrLoadUser is the usual entry point: it returns the
 * in-memory user or restores it from storage, and each call also tries to fill appConfig from the
 * user's coordinates. Writes go through updateUser, which persists the user and reports balance
 * changes, or through saveUser, which also reconnects the chat and posts the user. Observers see
 * the changes through userLiveData and balanceLiveData, posted via UserLiveEvents.
 */
package app.session;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dorravel.tumi.im.RCloudManager;
import app.model.LocationModel;

import com.tencent.mmkv.MMKV;

import lib.common.util.GsonUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

import java.util.List;

/**
 * 当前登录用户的相关属性
 */
public final class UserSession {

	public static final MutableLiveData<User> userLiveData = new MutableLiveData<>();

	public static final MutableLiveData<String> balanceLiveData = new MutableLiveData<>();

	/*当前登录用户的信息*/
	public static User currentUser;

	/*坐标等基本信息*/
	public static LocationModel appConfig;

	public static final UserSession instance = new UserSession();

	/**
	 * The block runs on a blank User, then on the current (or stored) user; it should only set
	 * fields, as side effects happen twice.
	 */
	public static final void updateUserWith(Function1<? super User, Unit> update) {
		Intrinsics.checkNotNullParameter(update, "user");
		// The first run on an empty User is a probe. If the block sets userMoney, that value is
		// compared with the current balance here, because the second run mutates currentUser
		// itself and updateUser would then compare the object with itself. Example: the current
		// balance is 10 and the block sets 15, so "15" is posted.
		User user = new User();
		update.invoke(user);
		if (user.getUserMoney() != null) {
			Integer money = user.getUserMoney();
			User current = getOrLoadUser();
			if (!Intrinsics.areEqual(money, current == null ? null : current.getUserMoney())) {
				Integer newMoney = user.getUserMoney();
				UserLiveEvents.postUserMoney(newMoney == null ? null : newMoney.toString());
			}
		}
		// With no stored user, updated stays null and saveUser(null) clears currentUser.
		user = getOrLoadUser();
		User updated = null;
		if (user != null) {
			update.invoke(user);
			updated = user;
		}
		saveUser(updated);
	}

	/**
	 * Does what updateUser does, plus RCloudManager.INSTANCE.autoConnect() on every call, and
	 * posts to userLiveData only for a non-null user.
	 */
	public static final void saveUser(User user) {
		updateUser(user);
		RCloudManager.INSTANCE.autoConnect();
		if (user != null) {
			UserLiveEvents.postUser(user);
		}
	}

	public static final void updateUser(User user) {
		User previous = UserSession.currentUser;
		// The balance is compared before currentUser is replaced, using the old object's money.
		// Passing the same instance after mutating it therefore never counts as a change. Example:
		// an old balance of 10 and a new one of 12 post "12". A new user with null money posts
		// null, which is shown as "0".
		boolean moneyChanged = !Intrinsics.areEqual(previous == null ? null : previous.getUserMoney(), user == null ? null : user.getUserMoney());
		currentUser = user;
		// Fills appConfig only if it is still null.
		instance.cacheAppConfig(user);
		instance.getStorage().putString("user", GsonUtils.toJson(user));
		if (moneyChanged) { // 用户余额有变化时通知观察者
			String money = null;
			if (user != null) {
				Integer userMoney = user.getUserMoney();
				if (userMoney != null) {
					money = userMoney.toString();
				}
			}
			UserLiveEvents.postUserMoney(money);
		}
	}

	public static final void logout() {
		currentUser = null;
		// Removes every key in the "user" store. appConfig and the LiveData keep their last
		// values.
		instance.getStorage().clear();
		RCloudManager.logout();
	}

	// 更新当前用户余额并保存；传入 null 时沿用当前余额
	public static final void setUserMoney(Integer money) {
		// Example: money null with a stored balance of 20 keeps 20 and posts "20". Money 5 sets 5
		// and posts "5". With no user and null money, null is posted and shown as "0".
		int balance = 0;
		if (money == null){
			User user = getOrLoadUser();
			if (user != null) {
				Integer current = user.getUserMoney();
				if (current != null) {
					balance = current;
				}
			}
		} else {
			balance = money;
		}

		User user = getOrLoadUser();
		if (user != null) {
			user.setUserMoney(balance);
		}
		// Writes currentUser straight to storage rather than through updateUser, so there is no
		// user post and no reconnect.
		instance.getStorage().putString("user", GsonUtils.toJson(UserSession.currentUser));
		UserLiveEvents.postUserMoney(money == null && user == null ? null : String.valueOf(balance));
	}

	public static final void modifyCurrentUser(Function1<? super User, Unit> block) {
		Intrinsics.checkNotNullParameter(block, "user");
		// The block mutates currentUser in place, so updateUser sees the same object before and
		// after and posts no balance change. The user LiveData is not posted either.
		User user = getOrLoadUser();
		if (user != null) {
			block.invoke(user);
		}
		updateUser(user);
	}

	public final LocationModel getAppConfig() {
		return appConfig;
	}

	public final void setAppConfig(LocationModel appConfig) {
		UserSession.appConfig = appConfig;
	}

	public static final MutableLiveData<User> getUserLiveData() {
		return userLiveData;
	}

	public final MutableLiveData<String> getBalanceLiveData() {
		return balanceLiveData;
	}

	public static final String getUserToken() {
		User user = getOrLoadUser();
		// Returns an empty string, not null, when there is no user or no token.
		String token = "";
		if (user != null) {
			String userToken = user.getToken();
			if (userToken != null) {
				token = userToken;
			}
		}
		return token;
	}

	public final void cacheAppConfig(User user) {
		// appConfig is built only once: later users never replace it here, and only setAppConfig
		// does. Both lat and lng must be present. Mask 31 leaves all five constructor fields at
		// their defaults before they are copied from the user.
		if(appConfig == null){
			Double coordinate;
			if(user != null){
				coordinate = user.getLat();
			}else {
				coordinate = null;
			}

			if(coordinate != null){
				coordinate = user.getLng();

				if(coordinate != null){
					LocationModel model = new LocationModel((Double)null, (Double)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
					model.setLatitude(user.getLat());
					model.setLongitude(user.getLng());
					model.setCountryCode(user.getCountryCode());
					model.setCountry(user.getCountry());
					model.setCity(user.getCity());
					appConfig = model;
				}
			}
		}
	}

	public final MMKV getStorage() {
		MMKV user = MMKV.mmkvWithID("user", 2);
		return user;
	}

	public final User loadUserFromStore() {
		// An empty or missing entry returns null and leaves currentUser and the LiveData
		// untouched.
		String storage = getStorage().getString("user", "");
		boolean empty = TextUtils.isEmpty(storage);
		if (!empty) {
			User user;
			if (storage == null) {
				user = null;
			} else {
				user = GsonUtils.fromJson(storage, User.class);
			}
			// Restoring sets currentUser, so later getOrLoadUser calls use memory. It also posts
			// the user and the balance to observers.
			UserSession.currentUser = user;
			UserLiveEvents.postUser(user);
			String money = null;
			if (user != null) {
				Integer userMoney = user.getUserMoney();
				if (userMoney != null) {
					money = userMoney.toString();
				}
			}
			UserLiveEvents.postUserMoney(money);
			return user;
		}
		return null;
	}

	public static final User getOrLoadUser(){
		User user = UserSession.currentUser;
		if (user == null) {
			user = instance.loadUserFromStore();
		}
		instance.cacheAppConfig(user);
		return user;
	}

	public static final String getUserId() {
		String userId;
		User user = getOrLoadUser();
		if (user == null) {
			userId = null;
		} else {
			userId = user.getUserId();
		}

		if (userId == null) {
			userId = "";
		}

		return userId;
	}

	public static final int getUserIdInt() {
		String userId = getUserId();
		int id = 0;
		// A blank id gives 0. Otherwise Integer.parseInt is used, which throws
		// NumberFormatException for a non-numeric id. Example: "42" gives 42.
		if (StringsKt.isBlank(userId)) {
			id = 0;
		} else {
			id = Integer.parseInt(userId);
		}
		return id;
	}

	public static final int getUserMoneyOrZero() {
		// Reads only currentUser, without loading from storage, and clamps negatives: -5 gives 0
		// and null gives 0.
		User user = UserSession.currentUser;
		int money;
		Integer userMoney;
		if (user != null && (userMoney = user.getUserMoney()) != null) {
			money = userMoney;
		} else {
			money = 0;
		}
		return Math.max(0, money);
	}

	public static final  boolean isFreeType() {
		// Like isPaidType, this compares currentUser's sex, here with "0", without loading from
		// storage, so both return false before the user is loaded.
		return Intrinsics.areEqual(currentUser == null ? null : currentUser.getSex(), "0");
	}

	public static final boolean isPaidType(){
		return Intrinsics.areEqual(currentUser == null ? null : currentUser.getSex(), "1");
	}

	public static final boolean isDefaultPlayerType() {
		User user = getOrLoadUser();
		boolean result;
		// This method and isNonDefaultPlayerType are exact negations. No user counts as the
		// default type, and a null playerType counts as non-default.
		if(user == null){
			result = true;
		}else {
			result = Intrinsics.areEqual(user.getPlayerType(), "0");
		}
		return result;
	}

	public static final boolean isNonDefaultPlayerType() {
		User user = getOrLoadUser();
		boolean result;
		if(user == null){
			result = false;
		}else {
			result = Intrinsics.areEqual(user.getPlayerType(), "0") ^true;
		}
		return result;
	}

	public static final boolean isNotZeroType(String value) {
		boolean result;
		// Examples: null or "  " gives false, "0" gives false and "2" gives true.
		if (value == null || StringsKt.isBlank(value)) {
			result = false;
		} else {
			result = Intrinsics.areEqual(value, "0")^true;
		}
		return result;
	}

	/** Whether a player type marks a verified user: any type but "0" (isNotZeroType). */
	public static final boolean isVerified(String playerType) {
		return isNotZeroType(playerType);
	}

	public static final boolean isPaidValue(String value) {
		return Intrinsics.areEqual(value, "1");
	}

	public static final boolean hasVipText() {
		User user = getOrLoadUser();
		CharSequence vip;
		if(user == null){
			vip = null;
		}else {
			vip = user.getVip();
		}
		return !(vip == null || vip.length() == 0);
	}


	/**
	 * 判断用户的基本信息是否完整
	 *
	 * @param user 用户信息
	 */
	public static final boolean isUserComplete(User user){
		if (user == null) {
			return false;
		}
		String header = user.getUserHeader();
		if (header != null && !StringsKt.isBlank(header)) {
			// getNickName strips tabs and newlines first, so a name made only of those counts as
			// missing. Sex must be exactly "0" or "1".
			String nickName = user.getNickName();
			if (nickName != null && !StringsKt.isBlank(nickName)) {
				String age = user.getAge();
				if (age != null && !StringsKt.isBlank(age)) {
					String sex = user.getSex();
					if (sex != null && !StringsKt.isBlank(sex)) {
						return Intrinsics.areEqual(user.getSex(), "0") || Intrinsics.areEqual(user.getSex(), "1");
					}
				}
			}
		}
		return false;
	}

	// restrictMatch 以逗号分隔，第一段为到期时间戳
	public static final boolean hasValidVip(){
		boolean fallback = false;
		Boolean result = null;
		try {
			User user = getOrLoadUser();
			String restrictMatch;
			if (user == null) {
				restrictMatch = null;
			} else {
				restrictMatch = user.getRestrictMatch();
			}
			if (restrictMatch == null || StringsKt.isBlank(restrictMatch)) {
				return false;
			}
			User current = getOrLoadUser();
			String match;
			if (current == null) {
				match = null;
			} else {
				match = current.getRestrictMatch();
			}
			String first;
			List parts;
			// split always returns at least one part, so with no comma the whole string is parsed.
			if (match != null && (parts = StringsKt.split(match, new String[]{","}, false, 0)) != null) {
				first = (String) parts.get(0);
			} else {
				first = null;
			}
			long expireTime;
			Long parsed;
			// Unparseable text becomes 0. The value is compared as epoch milliseconds: "abc,1"
			// gives 0 and false, while a first part later than now gives true.
			if (first != null && (parsed = StringsKt.toLongOrNull(first)) != null) {
				expireTime = parsed;
			} else {
				expireTime = 0L;
			}
			if (expireTime > 0L && expireTime > System.currentTimeMillis()) {
				return true;
			}
			result = Boolean.FALSE;
		} catch (Throwable e) {
			// Any exception leaves result null, so the method returns fallback, which is false.
			e.printStackTrace();
		}

		return result != null ? result.booleanValue() : fallback;

	}

	public static final void refresh() {
		// Delegates to UserTask.Companion.refreshUser; this method itself does not touch
		// currentUser.
		UserTask.Companion.refreshUser();
	}

	public static final boolean isDayGetBean(){
		User user = getOrLoadUser();
		return user == null ? false : user.isDayGetBean();
	}
}
