package com.syvitia.sdk.account;

/**
 * A guest that IGGAccountLogin.loginAsGuest logs in: its UID is sent to the server as m_guest.
 */
public abstract class IGGGuest {
	private final String UID;

	protected IGGGuest(String UID) {
		this.UID = UID;
	}

	public String getUID() {
		return UID;
	}

	public String getReadableIdentifier() {
		return UID;
	}
}
