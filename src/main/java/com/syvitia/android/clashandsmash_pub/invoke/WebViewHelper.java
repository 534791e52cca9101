package com.syvitia.android.clashandsmash_pub.invoke;

// TEMPORARY SKELETON (replaced by issue 5)
public class WebViewHelper {
	public static void OpenWebView(String url) { throw new UnsupportedOperationException(); }
}
