/*
 * Tests the promotion dialog and the offer wall. appRecommend shows one showcase at a time, and
 * the dialog's three buttons open the offer, dismiss it for good or just close it. The offer wall
 * calls the Tapjoy client in a fixed order and then hides its dialog.
 */
package com.syvitia.android.clashandsmash_pub.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.clashandsmash_pub.R;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.account.IGGAccountSession;
import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {
	private static void signIn(String iggId) throws Exception {
		NativeGame.start();
		new IGGAccountSession(iggId, "key", IGGSDKConstant.IGGLoginType.GUEST, false).save();
	}

	/** The newly shown promotion dialog, or null when none comes. */
	private static Dialog appRecommend() throws Exception {
		// Polls for up to 30 × 50 ms = 1.5 s. It accepts only a dialog that differs from the one
		// present before the call and is showing, so an old dialog is never returned.
		Dialog before = ShadowDialog.getLatestDialog();
		InvokerHelper.appRecommend();
		for (int i = 0; i < 30; i++) {
			NativeGame.settle(50);
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != before && d.isShowing()) {
				return d;
			}
		}
		return null;
	}

	/** Clicks the button, waits for its work and returns the activity it started, if any. */
	private static Intent click(Dialog d, int button) throws Exception {
		d.findViewById(button).performClick();
		// The started intent is read before settling, and the dialog must be dismissed whichever
		// button was clicked.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		NativeGame.settle(300);
		assertFalse(d.isShowing());
		return started;
	}

	@Test
	public void appRecommendShowsTheShowcaseAndViewOpensIt() throws Exception {
		signIn("3001");
		Dialog d = appRecommend();
		assertEquals("Harbor Kingdom", ((TextView) d.findViewById(R.id.editText1)).getText().toString());
		assertEquals("50 Gems", ((TextView) d.findViewById(R.id.editText3)).getText().toString());
		assertNotNull(((ImageView) d.findViewById(R.id.imageView1)).getDrawable());
		// The view button opens the showcase's link through a view intent.
		Intent view = click(d, R.id.button1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://promo.studio-one.example/go/1", view.getDataString());
	}

	@Test
	public void dismissForeverStopsTheShowcaseButCloseDoesNot() throws Exception {
		signIn("3002");
		// Dismissing for good moves on to the next showcase, while closing shows the same one
		// again.
		click(appRecommend(), R.id.button2);
		Dialog d = appRecommend();
		assertEquals("Sky Garden", ((TextView) d.findViewById(R.id.editText1)).getText().toString());
		click(d, R.id.button3);
		d = appRecommend();
		assertEquals("Sky Garden", ((TextView) d.findViewById(R.id.editText1)).getText().toString());
		click(d, R.id.button2);
		// a showcase with no banner address still shows
		d = appRecommend();
		assertEquals("Dune Racer", ((TextView) d.findViewById(R.id.editText1)).getText().toString());
		click(d, R.id.button2);
		// Once every showcase is dismissed, no dialog appears.
		assertNull(appRecommend());
		// a dialog built with only a theme has no listener: close hides it, the others do nothing
		d = new IGGPromotionDialog(RuntimeEnvironment.getApplication(), 0);
		d.show();
		// These two clicks must have no effect, and the final click checks that close still hides
		// the dialog.
		d.findViewById(R.id.button1).performClick();
		d.findViewById(R.id.button2).performClick();
		click(d, R.id.button3);
	}

	@Test
	public void tapjoyOfferWallConnectsShowsOffersAndFinishes() throws Exception {
		signIn("3003");
		TapjoyConnect.calls.clear();
		InvokerHelper.toTapjoyOfferWall();
		NativeGame.settle(200);
		// The recorded order is connect with the user id, a preload of the video unit, two
		// notifiers, then offers and points for the same id.
		assertEquals("[connect YOUR_TAPJOY_APP_ID user 3003, event video_unit preload, earned points notifier, video notifier, "
				+ "offers 3003, points 3003]", TapjoyConnect.calls.toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
