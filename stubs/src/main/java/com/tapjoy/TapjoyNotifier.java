package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
