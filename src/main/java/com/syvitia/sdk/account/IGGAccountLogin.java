package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public class IGGAccountLogin {
	public interface LoginListener {
		void onLoginFinished(IGGAccountSession session);
		void onLocalSessionExpired(boolean isLocalSessionExpired, IGGAccountSession invalidSession);
	}
	public interface IGGRegisterListener {
		void onRegisterFinished(String iggAccountId, String errorCode, String errorMessage);
	}
	public interface IGGLoginListener {
		void onLoginFinished(IGGAccountSession session, String errorCode, String errorMessage);
	}
	public interface SwitchLoginListener {
		void onSwitchLoginFinished(IGGAccountSession accountSession, boolean isFistInstall);
	}
	public void login(LoginListener listener) { throw new UnsupportedOperationException(); }
	public void registerIGGAccount(String name, String pwd, String email, IGGRegisterListener listener) { throw new UnsupportedOperationException(); }
	public void loginWithIGGAccount(String name, String pwd, IGGLoginListener listener) { throw new UnsupportedOperationException(); }
	public void loginAsGuest(IGGGuest guest, LoginListener listener) { throw new UnsupportedOperationException(); }
	public void loginWithGooglePlay(String email, android.app.Activity activity, SwitchLoginListener listener) { throw new UnsupportedOperationException(); }
}
