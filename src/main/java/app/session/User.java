/*
 * Holds one user's profile as Gson maps it, with SerializedName keys such as "id" for userId and
 * "login" for isLogin. UserSession keeps the object in memory and in storage as JSON, and its text
 * fields and flags feed the session checks there. Most members plainly read or write a field. A
 * few derive values: nickname cleaning, the matchWeek time test and the vip test.
 */
package app.session;

import app.base.AppBase;

import com.google.gson.annotations.SerializedName;

import kotlin.text.Regex;

/**
 * 用户详情
 */
public final class User extends AppBase {

	@SerializedName("id")
	public String userId;

	@SerializedName("nickName")
	public String nickName;

	@SerializedName("sex")
	public String sex;

	@SerializedName("age")
	public String age;

	@SerializedName("userTel")
	public String userTel;

	@SerializedName("city")
	public String city;

	@SerializedName("country")
	public String country;

	@SerializedName("status")
	public String status;

	@SerializedName("createTime")
	public Long createTime;

	@SerializedName("lat")
	public Double lat;

	@SerializedName("lng")
	public Double lng;

	@SerializedName("showLocal")
	public String showLocal;

	@SerializedName("playerType")
	public String playerType;

	@SerializedName("dayGetBean")
	public boolean dayGetBean;

	/**
	 * Epoch-millisecond time, which isMatchWeekReached compares with System.currentTimeMillis.
	 */
	@SerializedName("matchWeek")
	public long matchWeek;

	/**
	 * The initializers give autoFriend, showDistance and isLogin the value true and vip an empty
	 * string on a User built with new, such as the probe in UserSession.updateUserWith.
	 */
	@SerializedName("autoFriend")
	public boolean autoFriend = true;

	@SerializedName("headerStatus")
	public int headerStatus;

	@SerializedName("userHeader")
	public String userHeader;

	@SerializedName("restrictMatch")
	public String restrictMatch;

	@SerializedName("showDistance")
	public boolean showDistance = true;

	@SerializedName("countryCode")
	public String countryCode;

	@SerializedName("vip")
	public String vip = "";

	@SerializedName("matchAutoConfirm")
	public boolean matchAutoConfirm;

	@SerializedName("login")
	public boolean isLogin = true;

	/**
	 * Null when the JSON has no balance. UserSession treats a change between null and a number as
	 * a balance change and posts it.
	 */
	@SerializedName("userMoney")
	public Integer userMoney;

	@SerializedName("token")
	public String token;


	public final boolean isDayGetBean() {
		return this.dayGetBean;
	}

	/**
	 * Returns the same field as isDayGetBean.
	 */
	public final boolean isDayBeanGranted() {
		return dayGetBean;
	}

	/* 当前时间已到达 matchWeek 时间戳 */
	public final boolean isMatchWeekReached() {
		long now = System.currentTimeMillis();
		// Subtracting and testing the sign gives true when matchWeek is at or before now, so the
		// default 0 always counts as reached. Example: a matchWeek one second in the future gives
		// false.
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
		// Example: "Ann\tLee\n" becomes "AnnLee". Spaces are kept, and a null nickname stays null.
		// A new Regex is built on every call.
		return userName == null ? null : new Regex("[\\t\\n\\r]").replace(userName, "");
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
		// False for a null or empty vip. Any other text, even "0" or spaces, counts as having vip.
		if (vipText == null || vipText.length() == 0) {
			return false;
		}
		return true;
	}
}
