package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public class IGGFakeGuest extends IGGGuest {
	public IGGFakeGuest(String a, String b) { }
}
