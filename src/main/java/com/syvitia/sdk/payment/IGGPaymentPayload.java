package com.syvitia.sdk.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class IGGPaymentPayload {
	public void setServerId(String s) { throw new UnsupportedOperationException(); }
	public void setIggId(String s) { throw new UnsupportedOperationException(); }
	public void setCharacterId(String s) { throw new UnsupportedOperationException(); }
	public String serialize() { throw new UnsupportedOperationException(); }
}
