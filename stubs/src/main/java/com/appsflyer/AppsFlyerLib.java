package com.appsflyer;

// TEMPORARY SKELETON (replaced by issue 3)
public class AppsFlyerLib {
	public static void trackEvent(android.content.Context c, String name, java.util.Map<String, Object> values) { throw new UnsupportedOperationException(); }
}
