package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the AppsFlyer SDK: records (and prints) each tracked event as "name {values}".
 */
public class AppsFlyerLib {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		String event = eventName + " " + new TreeMap<String, Object>(eventValues);
		events.add(event);
		System.out.println("appsflyer " + event);
	}
}
