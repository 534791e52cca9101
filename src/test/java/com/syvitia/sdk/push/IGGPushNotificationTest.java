/*
 * Follows push notifications from registration to display and back. initialize registers the
 * device with the push host under the given id. An incoming message is turned into a notification
 * by GCMIntentService and reported to the host, and uninitialize clears the registration.
 */
package com.syvitia.sdk.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.android.clashandsmash_pub.push.GCMIntentService;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import stubs.NativeGame;
import stubs.PushHost;

@RunWith(RobolectricTestRunner.class)
public class IGGPushNotificationTest {
	@Test
	public void registerThenMessageShowsNotification() throws Exception {
		Application app = NativeGame.start().getApplication();
		assertTrue(InvokerHelper.isSupportGCM());
		IGGPushNotification.sharedInstance().initialize("1001");
		for (int i = 0; i < 200 && !PushHost.devices.containsKey("1001"); i++) {
			NativeGame.settle(20);
		}
		assertEquals(GoogleCloudMessaging.registrationId, PushHost.devices.get("1001"));

		// The broadcast only starts the service, so the test runs that service's intent by hand.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("msg", "Under attack"));
		NativeGame.settle(50);
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(app).getNextStartedService()).handleIntent();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Under attack", n.extras.getString(Notification.EXTRA_TEXT));
		// The wake lock taken for the message must be released once the message is handled.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		for (int i = 0; i < 200 && !PushHost.messageStates.containsKey("Under attack"); i++) {
			NativeGame.settle(20);
		}
		assertEquals("ONLINE_ARRIVAL", PushHost.messageStates.get("Under attack"));

		IGGPushNotification.sharedInstance().uninitialize();
		// Waits up to 200 × 20 ms = 4 s for the registration id to be cleared.
		for (int i = 0; i < 200 && GoogleCloudMessaging.registrationId != null; i++) {
			Thread.sleep(20);
		}
		assertNull(GoogleCloudMessaging.registrationId);
		// Under the M176 platform, GCM is reported as unsupported.
		IGGSDK.sharedInstance().setPlatform(IGGSDKConstant.IGGPlatform.M176);
		assertFalse(InvokerHelper.isSupportGCM());
	}
}
