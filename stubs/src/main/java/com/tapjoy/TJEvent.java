package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public class TJEvent {
	public TJEvent(android.content.Context c, String name, TJEventCallback cb) { }
	public void enablePreload(boolean b) { throw new UnsupportedOperationException(); }
	public void send() { throw new UnsupportedOperationException(); }
}
