package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public class IGGAccountBind {
	public interface BindListener {
		void onBindFinished(boolean success, boolean hasBind, boolean isFistInstall);
	}
	public interface IGGBindListener {
		void onBindFinished(boolean success, String errorCode, String errorMessage);
	}
	public void bindToGooglePlay(String email, android.app.Activity activity, BindListener listener) { throw new UnsupportedOperationException(); }
	public void bindToExistingAccount(String name, String pwd, IGGBindListener listener) { throw new UnsupportedOperationException(); }
	public void bindToNewAccount(String name, String pwd, String email, IGGBindListener listener) { throw new UnsupportedOperationException(); }
}
