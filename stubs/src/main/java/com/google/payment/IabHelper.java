package com.google.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvitia.sdk.IGGSDKConstant.PaymentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play in-app billing helper, with the store kept in this JVM: a bought
 * item stays owned, and is returned by the inventory query, until it is consumed. A purchase flow
 * is paid only after a test's own call to payNextPurchase(); otherwise the buyer cancels it.
 * Results come on the main looper, as the real helper's do.
 */
public class IabHelper {
	private static final List<Purchase> owned = new ArrayList<Purchase>();
	private static boolean payNext;
	private boolean asyncInProgress;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);

		void onIabServiceUnavailable();
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/** The buyer pays the next purchase flow instead of cancelling it. */
	public static void payNextPurchase() {
		payNext = true;
	}

	/** Google Play and Bazaar are the same store here. */
	public void setPaymentType(PaymentType paymentType) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		async(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
	}

	public void dispose() {
	}

	public boolean isAsyncInProgress() {
		return asyncInProgress;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData) {
		final Purchase purchase = payNext ? new Purchase(sku, extraData) : null;
		payNext = false;
		if (purchase != null) {
			owned.add(purchase);
		}
		async(() -> listener.onIabPurchaseFinished(purchase != null ? new IabResult(0, "Success")
				: new IabResult(1, "User canceled."), purchase));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		async(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
				new Inventory(new ArrayList<Purchase>(owned))));
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final boolean consumed = owned.remove(purchase);
		async(() -> listener.onConsumeFinished(purchase, consumed ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
				: new IabResult(8, "Item not owned.")));
	}

	private void async(final Runnable result) {
		asyncInProgress = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			asyncInProgress = false;
			result.run();
		});
	}
}
