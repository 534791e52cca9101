package com.google.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class IabResult {
	public boolean isSuccess() { throw new UnsupportedOperationException(); }
	public boolean isFailure() { throw new UnsupportedOperationException(); }
}
