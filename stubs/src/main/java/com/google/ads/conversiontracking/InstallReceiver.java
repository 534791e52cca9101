package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google ads conversion tracking's install receiver: keeps (and prints) the
 * referrer of each install broadcast it receives.
 */
public class InstallReceiver extends BroadcastReceiver {
	public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	@Override
	public void onReceive(Context context, Intent intent) {
		received.add(intent.getStringExtra("referrer"));
		System.out.println("conversiontracking install referrer " + intent.getStringExtra("referrer"));
	}
}
