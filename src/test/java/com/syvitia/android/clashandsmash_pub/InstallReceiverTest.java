/*
 * Checks that one install-referrer broadcast reaches both install trackers with its referrer
 * unchanged.
 */
package com.syvitia.android.clashandsmash_pub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
	@Test
	public void installBroadcastReachesBothTrackers() throws Exception {
		AppActivity activity = NativeGame.start();
		// setPackage limits delivery to this app's receivers; the referrer extra is the value both
		// must record.
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName()).putExtra("referrer", "utm_source=forum"));
		// settle(50) gives delivery time before the received lists are read.
		NativeGame.settle(50);
		assertEquals("utm_source=forum", MultipleInstallBroadcastReceiver.received.get(0));
		assertEquals("utm_source=forum", com.google.ads.conversiontracking.InstallReceiver.received.get(0));
	}
}
