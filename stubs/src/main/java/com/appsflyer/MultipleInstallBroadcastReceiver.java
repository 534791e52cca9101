package com.appsflyer;

// TEMPORARY SKELETON (replaced by issue 8)
public class MultipleInstallBroadcastReceiver extends android.content.BroadcastReceiver {
	@Override
	public void onReceive(android.content.Context c, android.content.Intent i) { throw new UnsupportedOperationException(); }
}
