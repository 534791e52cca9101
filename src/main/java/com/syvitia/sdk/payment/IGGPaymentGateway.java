/*
 * Posts store purchase receipts to server callback endpoints and turns the "code" field of each
 * JSON reply into success and accepted flags for a listener. Each of the three submit overloads
 * builds a parameter map, appends gameid to the endpoint URL and passes both to the inherited
 * postRequest, whose callback parses the reply. The overloads differ in endpoint, parameters and
 * how reply codes map to the two flags.
 */
package com.syvitia.sdk.payment;

import android.util.Log;

import com.google.payment.Purchase;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class IGGPaymentGateway extends IGGService {

	private static final String API = "https://pay.gateway-service.example/android/callback.php";
	private static final String CAFEBAZAAR_API = "https://pay.gateway-service.example/cafebazaar/callback.php";
	private static final String TSTORE_API 	 = "https://pay.gateway-service.example/tstore/callback.php";
	private static final String AMAZON_API	= "https://pay.gateway-service.example/amazon_mobile/callback.php";
	
	public static final String TAG = "IGGPaymentGateway";
	
	/**
	 * Sends the purchase's signature and original JSON; the endpoint is CAFEBAZAAR_API for BAZAAR
	 * and API for every other type.
	 */
	public void submit(IGGSDKConstant.PaymentType paymentType,final Purchase purchase, String gameId, String iggId, final SubmittalFinishedListener listener) {
		String sign = purchase.getSignature();
		final String signed_data = purchase.getOriginalJson();
		String requestUrl;
		if(paymentType==IGGSDKConstant.PaymentType.BAZAAR){
			requestUrl = CAFEBAZAAR_API + "?" + "gameid="+gameId;
		}else{
			requestUrl = API + "?" + "gameid="+gameId;
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		Log.e(TAG, "signed_data: "+ signed_data);
		Log.e(TAG, "signature: " + sign);
		Log.e(TAG, "u_id: "+iggId);
		
		params.put("signed_data", signed_data);
		params.put("signature", sign);
		// u_id is normalized through Integer.valueOf, so "0042" is sent as "42", and a non-numeric
		// id throws before any request is made.
		params.put("u_id", Integer.valueOf(iggId).toString());
		
		GeneralRequestListener requestListener = new GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer status, String body) {
				try {
					// Codes "0", "1" and "2" count as success, and only "0" as accepted. Any other
					// code gives success false; a body that is not JSON or lacks "code" is logged
					// and the listener is never called.
					JSONObject jo = new JSONObject(body);
					String code = jo.getString("code");
					Log.i(TAG, "code in result" + code);
					boolean accepted = false;
					if (code.equals("0") || code.equals("1") || code.equals("2")) {
						if (code.equals("0")) {
							accepted = true;
						}
						listener.onIGGPurchaseSubmittalFinished(true, accepted, purchase);
					} else {						
						listener.onIGGPurchaseSubmittalFinished(false, accepted, purchase);
					}
				} catch (Exception e) {
					Log.d(TAG, "IOException");
					e.printStackTrace();
				}
			}
		};
		
		super.postRequest(requestUrl, params, requestListener);
	}
	
	/**
	 * Posts a receipt to AMAZON_API; server_id and sku are sent only when non-null.
	 */
	public void submit(final String receiptId, String amazonUserID, String gameId, String iggId,String sku,String serverId, final SubmittalAmazonOfPurchaseFinishedListener listener) {
		String requestUrl = AMAZON_API + "?" + "gameid="+gameId;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("purchase_token", receiptId);
		params.put("amazon_user_id", amazonUserID);
		if (serverId != null) {
			params.put("server_id", serverId);
		}
		if (sku != null) {
			params.put("sku", sku);
		}
		params.put("u_id", Integer.valueOf(iggId).toString());
		
		GeneralRequestListener requestListener = new GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer status, String body) {
				try {
					JSONObject jo = new JSONObject(body);
					String code = jo.getString("code");
					Log.e(TAG, "code in result" + code);
					// Only code "0" gives success; every other code reports both flags false.
					if (code.equals("0")) {
						
						listener.onIGGPurchaseSubmittalFinished(true, true, receiptId);
							
						
					} else {						
						listener.onIGGPurchaseSubmittalFinished(false, false, receiptId);
					}
				} catch (Exception e) {
					Log.d(TAG, "IOException");
					e.printStackTrace();
				}
			}
		};
		
		super.postRequest(requestUrl, params, requestListener);
	}
	
	
	/**
	 * Posts transaction id and billing data to TSTORE_API; u_id is sent exactly as given, without
	 * numeric conversion.
	 */
	public void submit(String gameId, 
			String 	txid, 
			final String 	billingData, 
			String	iggId, 
			String	client_ver, 
			String	device_id, 
			String  server_id, 
			final SubmittalPurchaseFinishedListener listener) {
		String requestUrl = TSTORE_API + "?" + "gameid="+gameId;
		
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("txid", txid);
		params.put("signdata", billingData);
		params.put("u_id", iggId);
		
		Log.e(TAG, "iggId:"+ iggId);
		Log.e(TAG, "txId:"+ txid);
		Log.e(TAG, "gameid:"+ gameId);
		Log.e(TAG, "receiptId:"+ URLEncoder.encode(billingData));
		
		// Null optional fields are sent as empty strings, so the server always receives all three
		// keys.
		if (client_ver == null) {
			params.put("client_ver", "");
		} else {
			params.put("client_ver", client_ver);
		}

		if (device_id == null) {
			params.put("device_id", "");
		} else {
			params.put("device_id", device_id);
		}

		if (server_id == null) {
			params.put("server_id", "");
		} else {
			params.put("server_id", server_id);
		}		
		
		GeneralRequestListener requestListener = new GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer status, String body) {
				try {
					// A transport error reports failure without parsing the body. Any code other
					// than "0" still counts as success but not accepted.
					if(error.isOccurred()){
						listener.onIGGPurchaseSubmittalFinished(false, false, billingData);
						return;
					}

					JSONObject jo = new JSONObject(body);
					String code = jo.getString("code");
					Log.e(TAG, "code in result:" + code);
					if (code.equals("0")) {
						listener.onIGGPurchaseSubmittalFinished(true, true, billingData);
						
						
					} else {						
						listener.onIGGPurchaseSubmittalFinished(true, false, billingData);
					}
				} catch (Exception e) {
					Log.d(TAG, "IOException");
					e.printStackTrace();
				}
			}	
		};
		
		super.postRequest(requestUrl, params, requestListener);
	}
	
	/**
	 * The three listener types differ only in the third argument: the Purchase, the billing data
	 * string or the receipt id.
	 */
	public interface SubmittalFinishedListener {
		public void onIGGPurchaseSubmittalFinished(boolean success, boolean accepted, Purchase purchase);
	}
	
	public interface SubmittalPurchaseFinishedListener {
		public void onIGGPurchaseSubmittalFinished(boolean success, boolean accepted,String billingData);
	}
	
	public interface SubmittalAmazonOfPurchaseFinishedListener {
		public void onIGGPurchaseSubmittalFinished(boolean success, boolean accepted,String txid);
	}
}
