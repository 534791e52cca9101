package com.syvitia.sdk.push;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;

/**
 * The SDK's push notification. On the IGG platform it is the GCM one: initialize(iggId) registers
 * this device for the player, uninitialize() stops the pushes to it.
 */
public abstract class IGGPushNotification {
	private static IGGPushNotification instance;

	public static synchronized IGGPushNotification sharedInstance() {
		if (instance == null) {
			instance = new IGGGCMPushNotification();
		}
		return instance;
	}

	/**
	 * GCM push is only offered on the IGG platform.
	 */
	public boolean isSupported() {
		return IGGSDK.sharedInstance().getPlatform() == IGGSDKConstant.IGGPlatform.IGG;
	}

	public abstract IGGPushNotification initialize(String iggId);

	public abstract void uninitialize();
}
