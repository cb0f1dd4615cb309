/*
 * Holds app-level settings that Gson maps under the SerializedName keys: a keyboard height, two
 * flags, the restriction flag and a map of RtcCredentials by string key. The fields are public, so
 * the accessors are only optional routes to the same values, and ossToken has a setter but no
 * getter.
 */
package app.session;

import app.model.RtcCredentials;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public final class AppSettings {

	@SerializedName("keyBoardHeight")
	public int keyBoardHeight;

	@SerializedName("submitRegister")
	public boolean submitRegister;

	@SerializedName("isClubShowed")
	public boolean isClubShowed ;

	@SerializedName("ossToken")
	public HashMap<String, RtcCredentials> ossToken;

	/** Whether the account is restricted; the match tab then hides its indicator. */
	@SerializedName("isRestricted")
	public boolean isRestricted;

	public final boolean isRestricted() {
		return this.isRestricted;
	}

	public final int getKeyBoardHeight() {
		return this.keyBoardHeight;
	}

	public final boolean getSubmitRegister() {
		return this.submitRegister;
	}

	public final boolean isClubShowed() {
		return this.isClubShowed ;
	}

	public final void setClubShowed(boolean clubShowed) {
		this.isClubShowed = clubShowed;
	}

	public final void setKeyBoardHeight(int keyBoardHeight) {
		this.keyBoardHeight = keyBoardHeight;
	}

	/**
	 * Stores the given map itself rather than a copy, so later changes to that map show through
	 * ossToken.
	 */
	public final void setOssToken(HashMap<String, RtcCredentials> ossToken) {
		this.ossToken = ossToken;
	}

	public final void setSubmitRegister(boolean submitRegister) {
		this.submitRegister = submitRegister;
	}
}
