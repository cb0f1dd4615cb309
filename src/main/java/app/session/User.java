package app.session;

import app.base.AppBase;

import e.l.d.y.c_2;

import i.i0.e_2;

/**
 * 用户详情
 */
public final class User extends AppBase {

	@c_2("id")
	public String userId;

	@c_2("nickName")
	public String nickName;

	@c_2("sex")
	public String sex;

	@c_2("age")
	public String age;

	@c_2("userTel")
	public String userTel;

	@c_2("city")
	public String city;

	@c_2("country")
	public String country;

	@c_2("status")
	public String status;

	/**
	 * createTime, lat, lng and userMoney are boxed and may be null; unbox only after checking.
	 */
	@c_2("createTime")
	public Long createTime;

	@c_2("lat")
	public Double lat;

	@c_2("lng")
	public Double lng;

	@c_2("showLocal")
	public String showLocal;

	@c_2("playerType")
	public String playerType;

	@c_2("dayGetBean")
	public boolean dayGetBean;

	/**
	 * Compared with System.currentTimeMillis, so it holds epoch milliseconds; 0 means already
	 * reached.
	 */
	@c_2("matchWeek")
	public long matchWeek;

	/**
	 * autoFriend, showDistance and isLogin start true in a new User.
	 */
	@c_2("autoFriend")
	public boolean autoFriend = true;

	/**
	 * Defaults to 0, which FragmentGuard treats like status 3 and answers with a dialog.
	 */
	@c_2("headerStatus")
	public int headerStatus;

	@c_2("userHeader")
	public String userHeader;

	@c_2("restrictMatch")
	public String restrictMatch;

	@c_2("showDistance")
	public boolean showDistance = true;

	@c_2("countryCode")
	public String countryCode;

	@c_2("vip")
	public String vip = "";

	@c_2("matchAutoConfirm")
	public boolean matchAutoConfirm;

	@c_2("login")
	public boolean isLogin = true;

	@c_2("userMoney")
	public Integer userMoney;

	@c_2("token")
	public String token;


	public final boolean isDayGetBean() {
		return this.dayGetBean;
	}

	/**
	 * Same field as isDayGetBean; both return dayGetBean.
	 */
	public final boolean isDayBeanGranted() {
		return dayGetBean;
	}

	/* 当前时间已到达 matchWeek 时间戳 */
	public final boolean isMatchWeekReached() {
		long now = System.currentTimeMillis();
		// Worked: matchWeek one minute ahead gives false for that minute, then true.
		return now - this.matchWeek >= 0L;
	}

	public final void setAutoFriend(boolean autoFriend) {
		this.autoFriend = autoFriend;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setMatchAutoConfirm(boolean matchAutoConfirm) {
		this.matchAutoConfirm = matchAutoConfirm;
	}

	public final void setDayGetBean(boolean dayGetBean) {
		this.dayGetBean = dayGetBean;
	}

	public final void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
	}

	public final void setShowLocal(String showLocal) {
		this.showLocal = showLocal;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setUserMoney(Integer userMoney) {
		this.userMoney = userMoney;
	}

	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public final void setMatchWeek(long matchWeek) {
		this.matchWeek = matchWeek;
	}

	public final String getAge() {
		return this.age;
	}

	public final boolean isAutoFriend() {
		return this.autoFriend;
	}

	public final String getCity() {
		return this.city;
	}

	public final String getCountry() {
		return this.country;
	}

	public final String getCountryCode() {
		return this.countryCode;
	}

	public final Long getCreateTime() {
		return this.createTime;
	}

	public final int getHeaderStatus() {
		return this.headerStatus;
	}

	public final String getUserId() {
		return this.userId;
	}

	public final Double getLat() {
		return this.lat;
	}

	public final Double getLng() {
		return this.lng;
	}

	public final boolean isLogin() {
		return isLogin;
	}

	public final boolean isMatchAutoConfirm() {
		return this.matchAutoConfirm;
	}

	/* 去掉昵称中的制表符与换行符 */
	public final String getNickName() {
		String userName = this.nickName;
		// Returns null for a null nickName; the pattern is rebuilt and the field left unchanged on
		// every call.
		return userName == null ? null : new e_2("[\\t\\n\\r]").b(userName, "");
	}

	public final String getPlayerType() {
		return this.playerType;
	}


	public final String getRestrictMatch() {
		return this.restrictMatch;
	}

	public final String getSex() {
		return this.sex;
	}

	public final boolean isShowDistance() {
		return this.showDistance;
	}

	public final String getShowLocal() {
		return this.showLocal;
	}

	public final String getStatus() {
		return this.status;
	}

	public final String getToken() {
		return this.token;
	}

	public final String getUserHeader() {
		return this.userHeader;
	}

	public final Integer getUserMoney() {
		return this.userMoney;
	}

	public final String getUserTel() {
		return this.userTel;
	}

	public final String getVip() {
		return this.vip;
	}

	public final boolean hasVip() {
		CharSequence vipText = this.vip;
		// Any non-empty text counts, even "0"; vip starts as "" so a new User has none.
		if (vipText == null || vipText.length() == 0) {
			return false;
		}
		return true;
	}
}
