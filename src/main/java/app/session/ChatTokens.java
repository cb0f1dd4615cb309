/*
 * Holds two string values that Gson maps under the keys rongToken and showVipRemind, with plain
 * accessors.
 */
package app.session;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 存放 token
 */
public final class ChatTokens {
	
	@SerializedName("rongToken")
	public String rongToken = "";
	
	@SerializedName("showVipRemind")
	public String showVipRemind = "";
	
	public final String getRongToken() {
		return this.rongToken;
	}
	
	public final String getShowVipRemind() {
		return this.showVipRemind;
	}
	
	public final void setRongToken(String rongToken) {
		// This setter has no null check, so getRongToken can return null after setRongToken(null).
		this.rongToken = rongToken;
	}
	
	public final void setShowVipRemind(String showVipRemind) {
		// Only this setter calls Intrinsics.checkNotNullParameter; both fields start as empty strings.
		Intrinsics.checkNotNullParameter(showVipRemind, "<set-?>");
		this.showVipRemind = showVipRemind;
	}
	
}
