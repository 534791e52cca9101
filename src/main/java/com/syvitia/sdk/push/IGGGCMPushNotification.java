package com.syvitia.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Push through Google Cloud Messaging: the device registers with GCM, and its registration id is
 * sent with the player's IGG id to the push server, which then pushes the player's messages.
 */
public class IGGGCMPushNotification extends IGGPushNotification {
	private static final String TAG = "IGGGCMPushNotification";
	/** the sender id is given by Google Cloud Messaging */
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	@Override
	public IGGPushNotification initialize(final String iggId) {
		if (!isSupported()) {
			Log.w(TAG, "GCM push is only for the IGG platform");
			return this;
		}
		// GCM registration blocks, so it runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String registrationId = GoogleCloudMessaging.getInstance(IGGSDK.sharedInstance().getApplication()).register(SENDER_ID);
					registerDevice(iggId, registrationId);
				} catch (Exception e) {
					Log.e(TAG, "GCM register failed", e);
				}
			}
		}).start();
		return this;
	}

	private void registerDevice(String iggId, String registrationId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("g_id", IGGSDK.sharedInstance().getGameId());
		params.put("iggid", iggId);
		params.put("reg_id", registrationId);
		new IGGService().CGIRequestForFlatStruct(IGGURLHelper.getDeviceRegisterAPI("/device/register"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				Log.i(TAG, error.isNone() ? IGGSDKConstant.GCM_REGISTERED_SUCCESS_INFO : IGGSDKConstant.GCM_REGISTERED_FAIL_INFO);
			}
		});
	}

	@Override
	public void uninitialize() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					GoogleCloudMessaging.getInstance(IGGSDK.sharedInstance().getApplication()).unregister();
				} catch (Exception e) {
					Log.e(TAG, "GCM unregister failed", e);
				}
			}
		}).start();
	}

	/**
	 * A GCM message arrived while the game runs: its arrival is reported to the push server, and
	 * IGGGCMIntentService shows it afterwards.
	 */
	public static void onMessage(Context context, Intent intent) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("g_id", IGGSDK.sharedInstance().getGameId());
		params.put("msg", String.valueOf(intent.getStringExtra("msg")));
		params.put("state", IGGSDKConstant.IGGMobileDeviceMessageState.ONLINE_ARRIVAL.name());
		new IGGService().CGIRequestForFlatStruct(IGGURLHelper.getDeviceRegisterAPI("/message/state"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				Log.i(TAG, "message state reported: " + error);
			}
		});
	}
}
