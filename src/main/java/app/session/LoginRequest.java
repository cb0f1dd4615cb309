/*
 * Carries login fields for Gson serialization under the keys account, password, areaCode and
 * locale. Identity rests on account alone: equals and hashCode ignore the other three, so two
 * requests for the same account with different passwords are equal. toString gives a display form
 * of the area code and account.
 */
package app.session;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 登陆请求
 */
public final class LoginRequest {
	@SerializedName("account")
	public String account;
	
	@SerializedName("areaCode")
	public String areaCode;
	
	@SerializedName("locale")
	public String locale;
	
	@SerializedName("password")
	public String password;
	
	public LoginRequest() {
		// Mask 15 sets all four bits, so the no-argument constructor starts every field as an
		// empty string, not null.
		this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
	}
	
	public LoginRequest(String account, String password, String areaCode, String locale) {
		this.account = account;
		this.password = password;
		this.areaCode = areaCode;
		this.locale = locale;
	}
	
	public final String getAccount() {
		return this.account;
	}
	
	public final String getAreaCode() {
		return this.areaCode;
	}
	
	public final String getLocale() {
		return this.locale;
	}
	
	public final String getPassword() {
		return this.password;
	}
	
	public final void setAccount(String account) {
		this.account = account;
	}
	
	public final void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	
	public final void setLocale(String locale) {
		this.locale = locale;
	}
	
	public final void setPassword(String password) {
		this.password = password;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof LoginRequest)) {
			return false;
		} else {
			LoginRequest loginRequest = (LoginRequest)object;
			return Intrinsics.areEqual(this.account, loginRequest.account);
		}
	}
	
	@Override
	public int hashCode() {
		String s = this.account;
		return s == null ? 0 : s.hashCode();
	}
	
	@Override
	public String toString() {
		// Example: areaCode "+86" and account "5551" give "+86  5551". Any plus signs are removed
		// and a single one is added back in front, with two spaces before the account. The
		// password never appears.
		StringBuilder stringBuilder = (new StringBuilder()).append('+');
		String s = this.areaCode;
		String s1 = null;
		if (s != null) {
			s1 = StringsKt.replace(s, "+", "", false);
		}
		stringBuilder = stringBuilder.append(s1).append("  ");
		s = this.account;
		return stringBuilder.append(s).toString();
	}
	
	public LoginRequest(String account, String password, String areaCode, String locale, int mask, DefaultConstructorMarker marker) {
		// Each mask bit picks the empty-string default for one argument: 1 for account, 2 for
		// password, 4 for areaCode and 8 for locale. Example: mask 6 keeps account and locale and
		// empties password and areaCode.
		this(
				(mask & 1) != 0 ? "" : account,
				(mask & 2) != 0 ? "" : password,
				(mask & 4) != 0 ? "" : areaCode,
				(mask & 8) != 0 ? "" : locale);
	}
}
