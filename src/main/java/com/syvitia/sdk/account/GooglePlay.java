package com.syvitia.sdk.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.syvitia.sdk.IGGSDK;

/**
 * The device's Google accounts and their sign-in tokens.
 */
public class GooglePlay {
	/** The request code of the consent screen; the activity retries on its OK result. */
	public static final int REQUEST_AUTHORIZATION = 1001;
	private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/plus.login";

	public static String[] getLocalRegisteredEmails() {
		Account[] accounts = AccountManager.get(IGGSDK.sharedInstance().getApplication())
				.getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
		String[] emails = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			emails[i] = accounts[i].name;
		}
		return emails;
	}

	/**
	 * The account's token, or null when the user must consent first: the consent screen is then
	 * started for the activity's result.
	 */
	static String getToken(Activity activity, String email) throws Exception {
		try {
			return GoogleAuthUtil.getToken(activity, email, SCOPE);
		} catch (UserRecoverableAuthException e) {
			activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION);
			return null;
		}
	}
}
