package com.google.ads.conversiontracking;

// TEMPORARY SKELETON (replaced by issue 8)
public class InstallReceiver extends android.content.BroadcastReceiver {
	@Override
	public void onReceive(android.content.Context c, android.content.Intent i) { throw new UnsupportedOperationException(); }
}
