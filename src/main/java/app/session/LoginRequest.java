package app.session;

import e.l.d.y.c_2;

import i.d0.d.g_2;
import i.d0.d.m_2;
import i.i0.n_2;

/**
 * 登陆请求
 */
public final class LoginRequest {
	@c_2("account")
	public String account;
	
	@c_2("areaCode")
	public String areaCode;
	
	@c_2("locale")
	public String locale;
	
	@c_2("password")
	public String password;
	
	public LoginRequest() {
		// Mask 15 sets all four low bits, so every field starts as an empty string rather than
		// null.
		this((String)null, (String)null, (String)null, (String)null, 15, (g_2)null);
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
			// Only account is compared; requests with different passwords or area codes are equal,
			// matching hashCode.
			return m_2.b(this.account, loginRequest.account);
		}
	}
	
	@Override
	public int hashCode() {
		String s = this.account;
		return s == null ? 0 : s.hashCode();
	}
	
	@Override
	public String toString() {
		// A null areaCode or account prints as "null"; the password is never included.
		StringBuilder stringBuilder = (new StringBuilder()).append('+');
		String s = this.areaCode;
		String s1 = null;
		if (s != null) {
			s1 = n_2.w(s, "+", "", false, 4, null);
		}
		stringBuilder = stringBuilder.append(s1).append("  ");
		s = this.account;
		return stringBuilder.append(s).toString();
	}
	
	/**
	 * Bits 1, 2, 4 and 8 replace account, password, areaCode and locale with ""; marker is unused.
	 */
	public LoginRequest(String account, String password, String areaCode, String locale, int mask, g_2 marker) {
		this(
				(mask & 1) != 0 ? "" : account,
				(mask & 2) != 0 ? "" : password,
				(mask & 4) != 0 ? "" : areaCode,
				(mask & 8) != 0 ? "" : locale);
	}
}
