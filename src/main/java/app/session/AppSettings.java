package app.session;

import app.model.RtcCredentials;

import e.l.d.y.c_2;

import java.util.HashMap;

public final class AppSettings {

	@c_2("keyBoardHeight")
	public int keyBoardHeight;

	@c_2("submitRegister")
	public boolean submitRegister;

	@c_2("isClubShowed")
	public boolean isClubShowed ;

	/**
	 * Has a setter but no getter here; read it through the public field, which may be null.
	 */
	@c_2("ossToken")
	public HashMap<String, RtcCredentials> ossToken;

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

	public final void setOssToken(HashMap<String, RtcCredentials> ossToken) {
		this.ossToken = ossToken;
	}

	public final void setSubmitRegister(boolean submitRegister) {
		this.submitRegister = submitRegister;
	}
}
