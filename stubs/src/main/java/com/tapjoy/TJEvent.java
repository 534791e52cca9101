package com.tapjoy;
// Stand-in for the Tapjoy SDK (com.tapjoy), only what TapjoyOfferHelper uses; see TapjoyConnect.

import android.content.Context;

/**
 * A placement's content; send() records the request and answers that content is available.
 */
public class TJEvent {
	private String name;
	private TJEventCallback callback;
	private boolean preload;

	public TJEvent(Context context, String name, TJEventCallback callback) {
		this.name = name;
		this.callback = callback;
	}

	public void enablePreload(boolean preload) {
		this.preload = preload;
	}

	public void send() {
		TapjoyConnect.calls.add("event " + name + (preload ? " preload" : ""));
		callback.sendEventCompleted(this, true);
	}
}
