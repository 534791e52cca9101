package com.syvitia.sdk.push;

// TEMPORARY SKELETON (replaced by issue 8)
public class IGGGCMPushNotification extends IGGPushNotification {
	public static void onMessage(android.content.Context c, android.content.Intent i) { throw new UnsupportedOperationException(); }
}
