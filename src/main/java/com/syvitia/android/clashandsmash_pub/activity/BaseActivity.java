/*
 * Base for screens that open children under one fixed request code and close themselves when a
 * child reports a password reset. When a child finishes with result code 2, each ancestor that
 * started it this way asks onResetPsd, passes the same result and data up, and finishes, so the
 * reset unwinds the whole chain.
 */
package com.syvitia.android.clashandsmash_pub.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BaseActivity extends Activity {

	/** 重置密码页面返回 */
	protected static final int RESULT_REST_PSD = 2;

	/** 用于重置密码的Activity */
	protected static final int REQUEST_CODE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from requests other than REQUEST_CODE are left to subclasses.
		if (REQUEST_CODE == requestCode) {
			switch (resultCode) {
			case RESULT_REST_PSD:
				if (onResetPsd(data)) {
					setResult(RESULT_REST_PSD, data);
					Log.e("BaseActivity", "resetPsd->finish:" + this.getClass().getName());
					finish();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 子类调用，开启一个用于接受返回结果的Activity
	 * 
	 * @param it
	 */
	protected void startResultActivity(Intent it) {
		startActivityForResult(it, REQUEST_CODE);
	}

	/**
	 * 返回用于子界面的密码重置完毕的回调
	 * 
	 * @param data
	 * @return 返回true 则调用finish接口
	 */
	protected boolean onResetPsd(Intent data) {
		return true;
	}

	/**
	 * 子界面的注销回调
	 * 
	 * @param data
	 */
	protected boolean onLogout(Intent data) {
		return true;
	}
}
