package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Facebook's app events logger: records (and prints) each logged event as
 * "name value {parameters}", the value left out when none was given.
 */
public class AppEventsLogger {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		log(eventName + " " + valueToSum, parameters);
	}

	public void logEvent(String eventName, Bundle parameters) {
		log(eventName, parameters);
	}

	private static void log(String event, Bundle parameters) {
		Map<String, String> values = new TreeMap<String, String>();
		for (String key : parameters.keySet()) {
			values.put(key, parameters.getString(key));
		}
		events.add(event + " " + values);
		System.out.println("facebook " + event + " " + values);
	}
}
