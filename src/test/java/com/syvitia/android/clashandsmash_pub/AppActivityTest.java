/*
 * Starts the game activity and checks that start-up hands that activity to each static context
 * holder listed here and sets up the shared IGGSDK with its application, game id, IDC, platform
 * and family.
 */
package com.syvitia.android.clashandsmash_pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.android.clashandsmash_pub.manager.AccountManager;
import com.syvitia.android.clashandsmash_pub.manager.LoginManager;
import com.syvitia.android.clashandsmash_pub.manager.WarFileManager;
import com.syvitia.android.clashandsmash_pub.pay.GooglePurchaseHelper;
import com.syvitia.android.clashandsmash_pub.push.LocalBroadCastManager;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startWiresContextsAndSdk() throws Exception {
		AppActivity activity = NativeGame.start();
		// assertSame demands this very instance in each holder, not an equal object or another
		// context.
		assertSame(activity, InvokerHelper.gameInstance);
		assertSame(activity, LoginManager.ctxInstance);
		assertSame(activity, AccountManager.ctxInstance);
		assertSame(activity, WarFileManager.ctxInstance);
		assertSame(activity, GooglePurchaseHelper.ctxInstance);
		assertSame(activity, LocalBroadCastManager.gameInstance);
		// The SDK read here must already be set up by NativeGame.start(), since nothing else in
		// this test configures it.
		IGGSDK sdk = IGGSDK.sharedInstance();
		assertSame(activity.getApplication(), sdk.getApplication());
		assertEquals("1052019902", InvokerHelper.GetGameID());
		assertEquals(IGGSDKConstant.IGGIDC.SND, sdk.getIDC());
		assertEquals(IGGSDKConstant.IGGPlatform.IGG, sdk.getPlatform());
		assertEquals(IGGSDKConstant.IGGFamily.IGG, sdk.getFamily());
	}
}
