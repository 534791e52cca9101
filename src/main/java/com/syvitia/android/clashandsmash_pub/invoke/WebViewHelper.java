package com.syvitia.android.clashandsmash_pub.invoke;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitia.android.clashandsmash_pub.R;

/**
 * The in-game browser: a full-screen dialog over the game with the webview layout. Closing it, by
 * its button or the back key, tells the native game with WebColosed.
 */
public class WebViewHelper {

	public static void OpenWebView(final String url) {
		InvokerHelper.gameInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(InvokerHelper.gameInstance, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.webview);
				WebView webView = (WebView) dialog.findViewById(R.id.webview);
				webView.getSettings().setJavaScriptEnabled(true);
				// Links open inside this view, not in the system browser.
				webView.setWebViewClient(new WebViewClient());
				webView.loadUrl(url);
				dialog.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						InvokerHelper.WebColosed();
					}
				});
				dialog.show();
			}
		});
	}
}
