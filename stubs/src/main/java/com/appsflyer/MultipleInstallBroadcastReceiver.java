package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AppsFlyer's install referrer receiver: keeps each install broadcast it receives.
 */
public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {
	public static final List<Intent> received = Collections.synchronizedList(new ArrayList<Intent>());

	@Override
	public void onReceive(Context context, Intent intent) {
		received.add(intent);
	}
}
