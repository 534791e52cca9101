package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
