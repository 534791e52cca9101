package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public class GooglePlay {
	public static String[] getLocalRegisteredEmails() { throw new UnsupportedOperationException(); }
}
