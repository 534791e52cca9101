package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AppsFlyer's install referrer receiver: keeps (and prints) the referrer of each
 * install broadcast it receives.
 */
public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {
	public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	@Override
	public void onReceive(Context context, Intent intent) {
		received.add(intent.getStringExtra("referrer"));
		System.out.println("appsflyer install referrer " + intent.getStringExtra("referrer"));
	}
}
