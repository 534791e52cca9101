package com.tapjoy;
// Stand-in for the Tapjoy SDK (com.tapjoy), only what TapjoyOfferHelper uses; see TapjoyConnect.

public interface TJEventCallback {
	void sendEventCompleted(TJEvent event, boolean contentAvailable);
	void sendEventFail(TJEvent event, TJError error);
	void contentDidShow(TJEvent event);
	void contentDidDisappear(TJEvent event);
	void contentIsReady(TJEvent event, int status);
	void didRequestAction(TJEvent event, TJEventRequest request);
}
