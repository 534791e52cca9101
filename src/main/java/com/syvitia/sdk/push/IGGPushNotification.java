package com.syvitia.sdk.push;

// TEMPORARY SKELETON (replaced by issue 8)
public class IGGPushNotification {
	public static IGGPushNotification sharedInstance() { return new IGGGCMPushNotification(); }
	public IGGPushNotification initialize(String iggId) { throw new UnsupportedOperationException(); }
	public boolean isSupported() { throw new UnsupportedOperationException(); }
	public void uninitialize() { throw new UnsupportedOperationException(); }
}
