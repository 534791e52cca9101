package com.google.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class IabHelper {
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
	public IabHelper(android.content.Context ctx, String key) { }
	public void setPaymentType(com.syvitia.sdk.IGGSDKConstant.PaymentType t) { throw new UnsupportedOperationException(); }
	public void enableDebugLogging(boolean b) { throw new UnsupportedOperationException(); }
	public void startSetup(OnIabSetupFinishedListener l) { throw new UnsupportedOperationException(); }
	public void dispose() { }
	public boolean isAsyncInProgress() { throw new UnsupportedOperationException(); }
	public void launchPurchaseFlow(android.app.Activity a, String sku, int requestCode, OnIabPurchaseFinishedListener l, String payload) { throw new UnsupportedOperationException(); }
	public void queryInventoryAsync(QueryInventoryFinishedListener l) { throw new UnsupportedOperationException(); }
	public void consumeAsync(Purchase p, OnConsumeFinishedListener l) { throw new UnsupportedOperationException(); }
}
