package com.tapjoy;
// Stand-in for the Tapjoy SDK (com.tapjoy), only what TapjoyOfferHelper uses; see TapjoyConnect.

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);
	void viewDidOpen(int viewType);
	void viewWillClose(int viewType);
	void viewDidClose(int viewType);
}
