/*
 * Covers the helpers that build service page addresses and open pages. getIggUrl picks a page by
 * index for the current game and signed-in id, and the browser helpers start view intents.
 * openBrowserSkip shows an in-app web view dialog whose exit button tells the native side it
 * closed.
 */
package com.syvitia.android.clashandsmash_pub.invoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.syvitia.android.clashandsmash_pub.R;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.account.IGGAccountSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	@Test
	public void iggUrls() throws Exception {
		NativeGame.start();
		new IGGAccountSession("7001", "key", IGGSDKConstant.IGGLoginType.GUEST, false).save();
		String s = "http://service.studio-one.example/";
		// Indexes 0 to 3 give the forum, live chat, payment chat and service pages, and only the
		// forum omits iggid. Index 4 gives an empty string.
		assertEquals(Arrays.asList(s + "forum/?game_id=1052019902", s + "livechat/?game_id=1052019902&iggid=7001",
				s + "livechat/payment/?game_id=1052019902&iggid=7001", s + "service/?game_id=1052019902&iggid=7001", ""),
				Arrays.asList(InvokerHelper.getIggUrl(0), InvokerHelper.getIggUrl(1), InvokerHelper.getIggUrl(2),
						InvokerHelper.getIggUrl(3), InvokerHelper.getIggUrl(4)));
		// Switching the SDK family changes only the host of the address.
		IGGSDK.sharedInstance().setFamily(IGGSDKConstant.IGGFamily.FP);
		assertEquals("http://service.studio-three.example/forum/?game_id=1052019902", InvokerHelper.getIggUrl(0));
	}

	@Test
	public void browserCalls() throws Exception {
		NativeGame.start();
		// The padding spaces check that the address is trimmed before use.
		InvokerHelper.browserToJump(" http://service.studio-one.example/news ");
		InvokerHelper.browserToGoogleMarket("market://details?id=x");
		// Robolectric returns the most recently started activity first, so the market intent is
		// taken before the jump one.
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Arrays.asList(Intent.ACTION_VIEW, "http://service.studio-one.example/news", Intent.ACTION_VIEW,
				"market://details?id=x", "com.android.vending"), Arrays.asList(jump.getAction(), jump.getDataString(),
				market.getAction(), market.getDataString(), market.getPackage()));

		// The &amp; entity must be unescaped to & before the page is loaded.
		InvokerHelper.openBrowserSkip("http://service.studio-one.example/page?a=1&amp;b=2");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("http://service.studio-one.example/page?a=1&b=2",
				shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
		// Nothing reaches the native side while the dialog is open, and the close notice comes
		// only from the exit button.
		assertEquals(Arrays.asList(), NativeGame.calls);
		dialog.findViewById(R.id.btnExit).performClick();
		NativeGame.settle(50);
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("WebColosed()"), NativeGame.calls);
	}
}
