/*
 * Relay that forwards the "account" extra to SwitchToLoginActivity, started under BaseActivity's
 * request code, and then finishes immediately.
 */
package com.syvitia.android.clashandsmash_pub.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.syvitia.android.clashandsmash_pub.R;

public class SwitchGooleAccountActivity extends BaseActivity {
	private String emailSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		emailSelected = getIntent().getStringExtra("account");
		Intent it = new Intent();
		it.setClass(this, SwitchToLoginActivity.class);
		it.putExtra("account", emailSelected);
		startResultActivity(it);
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientation branches are empty, so a configuration change does only the base
		// handling.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
}
