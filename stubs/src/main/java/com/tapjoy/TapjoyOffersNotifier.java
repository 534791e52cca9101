package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String error);
}
