package com.google.android.gms.gcm;

// TEMPORARY SKELETON (replaced by issue 8)
public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static GoogleCloudMessaging getInstance(android.content.Context c) { throw new UnsupportedOperationException(); }
	public String getMessageType(android.content.Intent i) { throw new UnsupportedOperationException(); }
}
