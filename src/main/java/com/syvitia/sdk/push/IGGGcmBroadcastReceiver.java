package com.syvitia.sdk.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the GCM messages and hands them to the app's push.GCMIntentService, keeping the device
 * awake until the service has handled a message and called completeWakefulIntent.
 */
public class IGGGcmBroadcastReceiver extends BroadcastReceiver {
	private static final String EXTRA_WAKE_LOCK_ID = "com.syvitia.sdk.push.wakelockid";
	private static final Map<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<Integer, PowerManager.WakeLock>();
	private static int nextId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".push.GCMIntentService"));
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "IGGGcmBroadcastReceiver");
		synchronized (wakeLocks) {
			intent.putExtra(EXTRA_WAKE_LOCK_ID, nextId);
			wakeLocks.put(nextId++, wakeLock);
		}
		wakeLock.acquire(60 * 1000);
		context.startService(intent);
	}

	/**
	 * Releases the wake lock taken for the intent; false when there was none.
	 */
	public static boolean completeWakefulIntent(Intent intent) {
		synchronized (wakeLocks) {
			PowerManager.WakeLock wakeLock = wakeLocks.remove(intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0));
			if (wakeLock == null) {
				return false;
			}
			wakeLock.release();
			return true;
		}
	}
}
