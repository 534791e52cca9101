/*
 * Binds the Google Play account named by the "account" extra through the SDK as soon as the screen
 * is created, showing only an empty layout. The outcome goes to InvokerHelper.BindAccountCallBack:
 * code 0 on success, code 2 on failure, and codes 4 and 5 when a screen returns OK or cancel. A
 * failure flagged as first install reports nothing and leaves the screen open.
 */
package com.syvitia.android.clashandsmash_pub.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.syvitia.android.clashandsmash_pub.R;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.account.IGGAccountBind;

public class BindingToNewGooleActivity extends Activity {
	private String emailSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_empty);
		emailSelected = getIntent().getStringExtra("account");
		bindToGoolePlay();
	}

	private void bindToGoolePlay() {
		IGGAccountBind bind = new IGGAccountBind();
		bind.bindToGooglePlay(emailSelected, this, new IGGAccountBind.BindListener() {

			@Override
			public void onBindFinished(boolean success, boolean hasBind,
					boolean isFistInstall) {
				// On success the report is posted to the UI thread, while finish runs directly
				// from the listener.
				if (success) {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							InvokerHelper.BindAccountCallBack(true, 0);

						}
					});
					finish();
				} else {
					if (isFistInstall) {
					} else {
						// Both branches report the same code 2, whether or not the account already
						// has a bind.
						if (hasBind) {
							// exists bind the same account
							InvokerHelper.BindAccountCallBack(false, 2);
							finish();
						} else {
							InvokerHelper.BindAccountCallBack(false, 2);
							finish();
						}
					}

				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// OK reports code 4 and retries the bind. Cancel reports code 5 and closes. Other result
		// codes do nothing.
		if (resultCode == RESULT_OK) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					InvokerHelper.BindAccountCallBack(false, 4);
				}
			});
			// A retry creates a new bind object and listener, so the bind outcome is reported
			// again after code 4.
			bindToGoolePlay();
		} else if (resultCode == RESULT_CANCELED) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					InvokerHelper.BindAccountCallBack(false, 5);
				}
			});
			finish();
		}
	}

}
