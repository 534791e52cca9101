package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public interface TapjoyVideoNotifier {
	void videoStart();
	void videoError(int statusCode);
	void videoComplete();
}
