package com.syvitia.sdk.bean;

/**
 * What a guest or third-party login sends: the guest identifier, a request key, the device type,
 * how long (seconds) the access key should be kept, and the Google sign-in token.
 */
public class IGGLoginInfo {
	public static final int KEEP_TIME = 30 * 24 * 3600;

	private int keep_time = KEEP_TIME;
	private String m_guest;
	private String m_key = String.valueOf(System.currentTimeMillis() / 1000);
	private String m_device_type = "android";
	private String google_plus_token;

	public IGGLoginInfo(String m_guest, String google_plus_token) {
		this.m_guest = m_guest;
		this.google_plus_token = google_plus_token;
	}

	public int getKeep_time() {
		return keep_time;
	}

	public String getM_guest() {
		return m_guest;
	}

	public String getM_key() {
		return m_key;
	}

	public String getM_device_type() {
		return m_device_type;
	}

	public String getGoogle_plus_token() {
		return google_plus_token;
	}
}
