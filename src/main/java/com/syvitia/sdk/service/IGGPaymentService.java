package com.syvitia.sdk.service;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;

import java.util.HashMap;

/**
 * Loads the product list of the game for a player and a payment channel.
 */
public class IGGPaymentService extends IGGService {

	public interface PaymentItemsListener {
		/**
		 * @param body the JSON array of items when error is none
		 */
		void onPaymentItemsLoadFinished(IGGError error, String body);
	}

	public void loadItems(String iggId, String channel, final PaymentItemsListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gameid", IGGSDK.sharedInstance().getGameId());
		params.put("iggid", iggId);
		params.put("channel", channel);
		postRequest(IGGURLHelper.getProductAPI(), params, new GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer status, String body) {
				listener.onPaymentItemsLoadFinished(error, body);
			}
		});
	}
}
