package com.google.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class Purchase {
	public String getSku() { throw new UnsupportedOperationException(); }
	public String getSignature() { throw new UnsupportedOperationException(); }
	public String getOriginalJson() { throw new UnsupportedOperationException(); }
}
