package com.syvitia.sdk.account;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.util.LocalStorage;

/**
 * The signed-in player: IGG id, access key, how they logged in and whether the account is bound.
 * The current session is kept in local storage, so that the next start can check it.
 */
public class IGGAccountSession {
	private static final String STORAGE_NAME = "IGGSDK_session_file";

	public static IGGAccountSession currentSession;

	private String IGGId;
	private String accesskey;
	private IGGLoginType loginType;
	private boolean hasBind;

	public IGGAccountSession(String IGGId, String accesskey, IGGLoginType loginType, boolean hasBind) {
		this.IGGId = IGGId;
		this.accesskey = accesskey;
		this.loginType = loginType;
		this.hasBind = hasBind;
	}

	public String getIGGId() {
		return IGGId;
	}

	public String getAccesskey() {
		return accesskey;
	}

	public IGGLoginType getLoginType() {
		return loginType;
	}

	public boolean isHasBind() {
		return hasBind;
	}

	public void setHasBind(boolean hasBind) {
		this.hasBind = hasBind;
	}

	public boolean isValid() {
		return IGGId != null && !IGGId.equals("") && !IGGId.equals("0") && accesskey != null && !accesskey.equals("");
	}

	private static LocalStorage storage() {
		return new LocalStorage(IGGSDK.sharedInstance().getApplication(), STORAGE_NAME);
	}

	/**
	 * Makes this the current session and stores it.
	 */
	public void save() {
		currentSession = this;
		LocalStorage storage = storage();
		storage.writeString("iggid", IGGId);
		storage.writeString("accesskey", accesskey);
		storage.writeString("logintype", loginType.name());
		storage.writeBoolean("hasbind", hasBind);
	}

	/**
	 * The stored session, or null when none is stored.
	 */
	public static IGGAccountSession restore() {
		LocalStorage storage = storage();
		if (storage.readString("iggid").equals("")) {
			return null;
		}
		return new IGGAccountSession(storage.readString("iggid"), storage.readString("accesskey"),
				IGGLoginType.valueOf(storage.readString("logintype")), storage.readBoolean("hasbind"));
	}

	/**
	 * Forgets the current and the stored session.
	 */
	public static void clear() {
		currentSession = null;
		storage().Clear();
	}
}
