package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public class TapjoyConnect {
	public static void requestTapjoyConnect(android.content.Context c, String appId, String key, java.util.Hashtable<String, Object> flags, TapjoyConnectNotifier n) { throw new UnsupportedOperationException(); }
	public static TapjoyConnect getTapjoyConnectInstance() { throw new UnsupportedOperationException(); }
	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier n) { throw new UnsupportedOperationException(); }
	public void setTapjoyViewNotifier(TapjoyViewNotifier n) { throw new UnsupportedOperationException(); }
	public void setVideoNotifier(TapjoyVideoNotifier n) { throw new UnsupportedOperationException(); }
	public void getTapPoints(TapjoyNotifier n) { throw new UnsupportedOperationException(); }
	public void showOffers(TapjoyOffersNotifier n) { throw new UnsupportedOperationException(); }
}
