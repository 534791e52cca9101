package com.syvitia.sdk.service;

// TEMPORARY SKELETON (replaced by issue 4)
public class IGGPaymentService extends IGGService {
	public interface PaymentItemsListener {
		void onPaymentItemsLoadFinished(com.syvitia.sdk.error.IGGError error, String body);
	}
	public void loadItems(String iggId, String channel, PaymentItemsListener listener) { throw new UnsupportedOperationException(); }
}
