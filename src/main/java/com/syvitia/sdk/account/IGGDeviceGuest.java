package com.syvitia.sdk.account;

import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDK;

import java.util.UUID;

/**
 * The guest of this device: IGGDeviceStorage's device UID, or, when none is set, its increased
 * UID, made once and kept.
 */
public class IGGDeviceGuest extends IGGGuest {
	public IGGDeviceGuest() {
		super(deviceUID());
	}

	private static String deviceUID() {
		IGGDeviceStorage storage = new IGGDeviceStorage(IGGSDK.sharedInstance().getApplication());
		String uid = storage.currentDeviceUID();
		if (uid.equals("")) {
			uid = storage.getIncreasedDeviceUID();
			if (uid.equals("")) {
				uid = "uid=" + UUID.randomUUID();
				storage.setIncreasedDeviceUID(uid);
			}
		}
		return uid;
	}
}
