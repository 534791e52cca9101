/*
 * Tests the Google purchase helper against a simulated billing client and payment host. init loads
 * the product list and passes it to the native side. A paid purchase is submitted, tracked with
 * AppsFlyer and Facebook events, and consumed. A purchase left unconsumed is submitted again at
 * the next init.
 */
package com.syvitia.android.clashandsmash_pub.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.payment.IabHelper;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.sdk.account.IGGAccountSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class GooglePurchaseHelperTest {
	/**
	 * Waits for the product list, then settles one more second so that the setup after it also
	 * finishes.
	 */
	private static String init() throws Exception {
		NativeGame.start();
		new IGGAccountSession("7", "key", IGGLoginType.GUEST, false).save();
		InvokerHelper.googlePayInit("7");
		String items = NativeGame.await("PassProductJsonData(");
		NativeGame.settle(1000);
		return items;
	}

	@Test
	public void initPassesItemsOrShowsLoadFailure() throws Exception {
		// Template for the tail of one product entry, whose four slots are the flag, credit rate,
		// USD price and free points. Single quotes become double quotes before comparing.
		String item = "'pc_type':'1','pc_flag':'%s','pc_selected':'0','pc_credit_rate':'%s','pcc_price_usd':'%s','pcc_price_cfg':'','pc_free_point':'%s','pcc_memo':''}";
		assertEquals(("PassProductJsonData([{'pc_id':'11779','pc_name':'100 Gems','pc_point':'100'," + String.format(item, "", "1", "1.99", "0")
				+ ",{'pc_id':'11781','pc_name':'550 Gems','pc_point':'550'," + String.format(item, "hot", "1.1", "9.99", "50") + "])").replace('\'', '"'), init());
		// With game id "1" the product load fails and shows a toast instead.
		IGGSDK.sharedInstance().setGameId("1");
		InvokerHelper.googlePayInit("7");
		NativeGame.settle(1000);
		assertTrue(NativeGame.events.contains("Toast: Goods load failed!"));
	}

	@Test
	public void unpaidPurchaseFails() throws Exception {
		init();
		// No purchase was armed with payNextPurchase, so the flow fails.
		InvokerHelper.googlePay("11781");
		NativeGame.settle(500);
		assertTrue(NativeGame.events.contains("Toast: Purchase Failed!"));
	}

	@Test
	public void paidPurchasesAreSubmittedTrackedAndConsumed() throws Exception {
		init();
		AppsFlyerLib.events.clear();
		AppEventsLogger.events.clear();
		for (int i = 0; i < 2; i++) {
			// Each round arms one paid purchase, and both rounds must produce identical tracking.
			IabHelper.payNextPurchase();
			InvokerHelper.googlePay("11781");
			NativeGame.settle(1000);
		}
		assertTrue(NativeGame.events.contains("Toast: Purchase Success!"));
		String af = "af_purchase {af_content_id=7, af_content_type=category_a, af_currency=USD, af_revenue=9.99}";
		assertEquals(Arrays.asList(af, af), AppsFlyerLib.events);
		// The Facebook purchase value logged is 11781.0, and af_content_id holds the IggId 7.
		assertEquals(Arrays.asList("fb_mobile_purchase 11781.0 {IggId=7}", "fb_mobile_purchase 11781.0 {IggId=7}"), AppEventsLogger.events);
	}

	@Test
	public void unconsumedPurchaseIsResubmittedAtInit() throws Exception {
		init();
		Activity activity = InvokerHelper.gameInstance;
		IabHelper.payNextPurchase();
		// Buying through IabHelper directly leaves an unconsumed purchase of 11780, which the next
		// init must find.
		new IabHelper(activity, "").launchPurchaseFlow(activity, "11780", 1, (result, purchase) -> { }, "");
		AppsFlyerLib.events.clear();
		InvokerHelper.googlePayInit("7");
		NativeGame.settle(1000);
		assertTrue(NativeGame.events.contains("Toast: Purchase Success!"));
		// The resubmitted purchase is tracked at its own price of 4.99.
		assertTrue(AppsFlyerLib.events.get(0).contains("af_revenue=4.99"));
	}
}
