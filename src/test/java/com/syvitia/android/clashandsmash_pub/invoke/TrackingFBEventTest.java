/*
 * Checks that trackingFBEvent turns a numeric tag, a float value and a parameter string of
 * ampersand-separated key:value pairs into logged app events. Each event also carries the saved
 * session's IggId.
 */
package com.syvitia.android.clashandsmash_pub.invoke;

import static org.junit.Assert.assertEquals;

import com.facebook.appevents.AppEventsLogger;
import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.sdk.account.IGGAccountSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class TrackingFBEventTest {
	@Test
	public void tagAndParametersAreLogged() throws Exception {
		NativeGame.start();
		new IGGAccountSession("7", "key", IGGLoginType.GUEST, false).save();
		AppEventsLogger.events.clear();
		// Pairs split on & and then on a colon, and the expected hero=a shows that any text after
		// a second colon is dropped.
		InvokerHelper.trackingFBEvent(14, 2.5f, "lvl:3&hero:a:b");
		// Tag 1 logs fb_mobile_level_achieved with no value part, and an empty parameter string
		// adds only IggId.
		InvokerHelper.trackingFBEvent(1, 0, "");
		// Tag 12 logs an empty event name and no value, which is why the expected string starts
		// with a space.
		InvokerHelper.trackingFBEvent(12, -1, "x:y");
		assertEquals(Arrays.asList("HeroLvl 2.5 {IggId=7, hero=a, lvl=3}", "fb_mobile_level_achieved {IggId=7}", " {IggId=7, x=y}"),
				AppEventsLogger.events);
	}
}
