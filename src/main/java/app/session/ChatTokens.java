package app.session;

import e.l.d.y.c_2;

import i.d0.d.m_2;

/**
 * 存放 token
 */
public final class ChatTokens {
	
	@c_2("rongToken")
	public String rongToken = "";
	
	@c_2("showVipRemind")
	public String showVipRemind = "";
	
	public final String getRongToken() {
		return this.rongToken;
	}
	
	public final String getShowVipRemind() {
		return this.showVipRemind;
	}
	
	public final void setRongToken(String rongToken) {
		this.rongToken = rongToken;
	}
	
	public final void setShowVipRemind(String showVipRemind) {
		// Only this setter calls m_2.f; both fields start as empty strings.
		m_2.f(showVipRemind, "<set-?>");
		this.showVipRemind = showVipRemind;
	}
	
}
