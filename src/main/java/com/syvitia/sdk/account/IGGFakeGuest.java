package com.syvitia.sdk.account;

/**
 * A guest named by the game rather than by the device: domain and name make its UID.
 */
public class IGGFakeGuest extends IGGGuest {
	public IGGFakeGuest(String domain, String name) {
		super(domain + "." + name);
	}
}
