package com.tapjoy;
// Stand-in for the Tapjoy SDK (com.tapjoy), an ad service: each call is recorded in calls and
// answered with success at once. The offer wall opens and closes straight away.

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class TapjoyConnect {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private static TapjoyConnect instance;
	private TapjoyViewNotifier viewNotifier;
	private String userId;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable<String, Object> flags,
			TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		instance.userId = String.valueOf(flags.get("user_id"));
		calls.add("connect " + appId + " user " + instance.userId);
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		calls.add("earned points notifier");
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		calls.add("video notifier");
	}

	/**
	 * Always reports 0 under the currency name "points" at once, with no request. Tapjoy's SDK
	 * fetches the user's actual balance from its servers.
	 */
	public void getTapPoints(TapjoyNotifier notifier) {
		calls.add("points " + userId);
		notifier.getUpdatePoints("points", 0);
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		calls.add("offers " + userId);
		notifier.getOffersResponse();
		viewNotifier.viewWillOpen(0);
		viewNotifier.viewDidOpen(0);
		viewNotifier.viewWillClose(0);
		viewNotifier.viewDidClose(0);
	}
}
