package com.syvitia.sdk.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class IGGCurrency {
	public enum Currency { USD }
	public void setCurrency(Currency c) { throw new UnsupportedOperationException(); }
	public double getUSDPrice() { throw new UnsupportedOperationException(); }
}
