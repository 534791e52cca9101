package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public abstract class IGGGuest {
	public String getReadableIdentifier() { throw new UnsupportedOperationException(); }
}
