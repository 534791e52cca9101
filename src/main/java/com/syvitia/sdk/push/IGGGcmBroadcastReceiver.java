package com.syvitia.sdk.push;

// TEMPORARY SKELETON (replaced by issue 8)
public class IGGGcmBroadcastReceiver extends android.content.BroadcastReceiver {
	public static boolean completeWakefulIntent(android.content.Intent i) { throw new UnsupportedOperationException(); }
	@Override
	public void onReceive(android.content.Context c, android.content.Intent i) { throw new UnsupportedOperationException(); }
}
