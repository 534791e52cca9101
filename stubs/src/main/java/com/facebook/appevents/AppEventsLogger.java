package com.facebook.appevents;

// TEMPORARY SKELETON (replaced by issue 4)
public class AppEventsLogger {
	public static AppEventsLogger newLogger(android.content.Context c) { throw new UnsupportedOperationException(); }
	public void logEvent(String name, double value, android.os.Bundle b) { throw new UnsupportedOperationException(); }
	public void logEvent(String name, android.os.Bundle b) { throw new UnsupportedOperationException(); }
}
