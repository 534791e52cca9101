package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play services' sign-in token call. The first request for an account asks
 * for the user's consent (UserRecoverableAuthException with the consent screen's intent, which
 * answers the caller's activity, kept in consentAsker); once asked, the account gets its token.
 */
public final class GoogleAuthUtil {
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
	private static final Set<String> asked = new HashSet<String>();
	public static Context consentAsker;

	public static synchronized String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
		if (accountName == null || accountName.isEmpty()) {
			throw new GoogleAuthException("BadUsername");
		}
		if (asked.add(accountName)) {
			consentAsker = context;
			throw new UserRecoverableAuthException("NeedPermission", new Intent("com.google.android.gms.auth.CONSENT")
					.setPackage("com.google.android.gms").putExtra("authAccount", accountName).putExtra("scope", scope));
		}
		return "ya29." + Base64.encodeToString(accountName.getBytes(), Base64.NO_WRAP);
	}
}
