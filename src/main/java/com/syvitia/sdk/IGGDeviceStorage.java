/*
 * Keeps the device UID and a second value, the increased device UID, as strings in a LocalStorage
 * named by storageName. Writes are synchronized. A null passed to setDeviceUID is saved as an
 * empty string. A null passed to setIncreasedDeviceUID is ignored, so the previous value stays. A
 * null context is only logged, and construction still goes on.
 */
package com.syvitia.sdk;

import android.content.Context;
import android.util.Log;

import com.syvitia.util.LocalStorage;

public class IGGDeviceStorage {

	public static final String storageName = "IGGSDK_deviceUID_file";

	// The storage to store device uid
	private LocalStorage storage;

	public IGGDeviceStorage(Context context) {

		if (context == null) {
			Log.e("IGGDeviceStorage", "context： null");
		}

		storage = new LocalStorage(context, storageName);

	}

	public String currentDeviceUID() {

		Log.i("IGGDeviceStorage", "Read current storage DeviceUID： " + storage.readString("deviceUID"));
		return storage.readString("deviceUID");

	}

	public synchronized void setDeviceUID(String deviceUID) {

		if (deviceUID == null)
			deviceUID = "";
		Log.i("IGGDeviceStorage", "Storage setDeviceUID： " + deviceUID);
		storage.writeString("deviceUID", deviceUID);
	}
	
	public String getIncreasedDeviceUID(){
		return storage.readString("IncreasedDeviceUID");
	}
	
	public synchronized void setIncreasedDeviceUID(String deviceUID) {

		// A null here keeps the stored value instead of overwriting it.
		if (deviceUID != null){
			storage.writeString("IncreasedDeviceUID", deviceUID);
		}
		
	}

	public synchronized void clear() {
		storage.Clear();
	}

}
