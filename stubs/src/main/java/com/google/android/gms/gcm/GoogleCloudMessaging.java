package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' GCM client, with the members the code calls: register gives
 * this device a registration id, unregister drops it, getMessageType reads a received message.
 */
public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	/** the id this device is registered under; null when it is not */
	public static String registrationId;

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		synchronized (GoogleCloudMessaging.class) {
			if (registrationId == null) {
				registrationId = UUID.randomUUID().toString();
			}
			return registrationId;
		}
	}

	public void unregister() throws IOException {
		registrationId = null;
	}

	/**
	 * The message_type extra of a received GCM intent ("gcm" when absent), null for other intents.
	 */
	public String getMessageType(Intent intent) {
		if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			return null;
		}
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
