/*
 * Logs into the Google Play account named by the "account" extra through the SDK while a modal
 * progress dialog is shown. A failure reports code 6 through InvokerHelper.BindAccountCallBack and
 * closes. A valid session sends its id, access key, login type name and bind flag to
 * InvokerHelper.SwitchAccountCallBackSessionInfo, sets result code 2 and closes. The pd field
 * keeps the dialog so that a retry from onActivityResult can replace it.
 */
package com.syvitia.android.clashandsmash_pub.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.syvitia.android.clashandsmash_pub.R;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.account.GooglePlay;
import com.syvitia.sdk.account.IGGAccountLogin;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.push.IGGPushNotification;

public class SwitchToLoginActivity extends BaseActivity {
	private String emailSelected;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_empty);
		System.out.println("onCreate");
		emailSelected = getIntent().getStringExtra("account");
		performSpecificLogin();
	}

	private void performSpecificLogin() {
		System.out.println("performSpecificLogin");
		// The dialog is dismissed only on failure or on a valid session. An invalid session leaves
		// it showing and the activity open. A retry dismisses the earlier attempt's dialog.
		if (pd != null) {
			pd.dismiss();
		}
		// The dialog is indeterminate and has an empty title.
		pd = ProgressDialog.show(SwitchToLoginActivity.this, "",
				"Switching, please wait...", true);

		IGGAccountLogin login = new IGGAccountLogin();
		login.loginWithGooglePlay(emailSelected, this,
				new IGGAccountLogin.SwitchLoginListener() {

					@Override
					public void onSwitchLoginFinished(
							IGGAccountSession accountSession,
							boolean isFistInstall) {
						System.out.println("onSwitchLoginFinished");

						// Failure needs both a null session and no first-install flag. A null
						// session on first install falls into the success branch, where only the
						// push step can run.
						if (accountSession == null && !isFistInstall) {// Switch
																		// Account
																		// failed
							pd.dismiss();
							Log.i("test", "~~~ Switch Failed ~~~");

							InvokerHelper.BindAccountCallBack(false, 6);
							finish();
						} else {// Switch Account success
							// On one platform value, push notification is initialized with the
							// current session's id and then uninitialized straight away. This
							// reads the static currentSession, not the session passed to the
							// listener.
							if (IGGSDK.sharedInstance().getPlatform() == IGGSDKConstant.IGGPlatform.IGG) {
								IGGPushNotification notify = IGGPushNotification
										.sharedInstance().initialize(
												IGGAccountSession.currentSession
														.getIGGId());
								notify.uninitialize();
							}
							if (accountSession != null && accountSession.isValid()) {// valid
								Log.i("test", "~~~ Switch Success ~~~");
								pd.dismiss();

								Intent intent = new Intent();
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// A BaseActivity caller that used startResultActivity will finish too.
								setResult(RESULT_REST_PSD, intent);
								// getLoginType().name() sends the enum constant's name as a
								// string.
								InvokerHelper.SwitchAccountCallBackSessionInfo(
										accountSession.getIGGId(),
										accountSession.getAccesskey(),
										accountSession.getLoginType().name(),
										accountSession.isHasBind());
								finish();

							}
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For the consent screen, OK retries the login and cancel closes. Other result codes are
		// ignored.
		if (requestCode == GooglePlay.REQUEST_AUTHORIZATION) {
			// The two checks are separate ifs, but a single result code can match only one of
			// them.
			if (resultCode == RESULT_OK) {
				performSpecificLogin();
			}
			if (resultCode == RESULT_CANCELED) {
				finish();
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
}
