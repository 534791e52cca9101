package com.syvitia.sdk;

// TEMPORARY SKELETON (replaced by issue 5)
public class IGGURLBundle {
	public static IGGURLBundle sharedInstance() { throw new UnsupportedOperationException(); }
	public String forumURL() { throw new UnsupportedOperationException(); }
	public String livechatURL() { throw new UnsupportedOperationException(); }
	public String paymentLivechatURL() { throw new UnsupportedOperationException(); }
	public String serviceURL() { throw new UnsupportedOperationException(); }
}
