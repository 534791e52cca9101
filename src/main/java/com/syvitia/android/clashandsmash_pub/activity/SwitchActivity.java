/*
 * Trampoline that starts SwitchGooleAccountActivity under BaseActivity's request code and then
 * finishes at once without waiting for its result.
 */
package com.syvitia.android.clashandsmash_pub.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syvitia.android.clashandsmash_pub.R;

public class SwitchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		Intent it = new Intent();
		it.setClass(this, SwitchGooleAccountActivity.class);
		startResultActivity(it);
		finish();
	}

}
