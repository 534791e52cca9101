/*
 * Turns each way of signing in into a saved IGGAccountSession. login checks the stored session's
 * key, or falls back to a device guest. The IGG-account, guest and Google methods each send their
 * own request and build a session from the reply. Results arrive through the listener interfaces
 * once the server answers. Saving makes the session IGGAccountSession.currentSession, which
 * IGGAccountBind and IGGURLBundle read afterwards.
 */
package com.syvitia.sdk.account;

import android.app.Activity;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.bean.IGGLoginInfo;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGLoginService;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Logs the player in: the stored session, a guest, an IGG account or a Google account. Each
 * successful login is saved as the current session.
 */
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

	/**
	 * Checks the stored session's access key and bind state; with no stored session, logs in as
	 * the device guest. A key the server no longer knows clears the stored session.
	 */
	public void login(final LoginListener listener) {
		final IGGAccountSession stored = IGGAccountSession.restore();
		// restore gives null when no iggid is stored, as on a first start or after clear, so a
		// device guest login runs with the same listener.
		if (stored == null) {
			loginAsGuest(new IGGDeviceGuest(), listener);
			return;
		}
		final IGGLoginService service = new IGGLoginService();
		service.keyLogin(stored.getAccesskey(), new IGGLoginService.LoginOperationListener() {
			@Override
			public void onLoginOperationFinished(IGGError error, final Map<String, Object> user) {
				// A BUSINESS-type error counts as the key being refused, so the stored session is
				// wiped and reported as expired. Other errors leave it stored, and without a user
				// reply the listener gets null.
				if (error.getType() == IGGError.Type.BUSINESS) {
					IGGAccountSession.clear();
					listener.onLocalSessionExpired(true, stored);
				} else if (user == null) {
					listener.onLoginFinished(null);
				} else {
					// Bind state comes from a second request, so the listener hears nothing until
					// both replies are in.
					service.getBindState((String) user.get("IggId"), new IGGLoginService.BindStateListener() {
						@Override
						public void onBindStateFinished(IGGError error, boolean isBound) {
							if (error.isOccurred()) {
								listener.onLoginFinished(null);
								return;
							}
							// The stored access key is kept. login_type must match an IGGLoginType
							// constant name exactly, or valueOf throws IllegalArgumentException.
							IGGAccountSession session = new IGGAccountSession((String) user.get("IggId"), stored.getAccesskey(),
									IGGLoginType.valueOf((String) user.get("login_type")), isBound);
							session.save();
							listener.onLoginFinished(session);
						}
					});
				}
			}
		});
	}

	public void registerIGGAccount(String name, String pwd, String email, final IGGRegisterListener listener) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("m_name", name);
		parameters.put("m_pwd", pwd);
		parameters.put("m_email", email);
		accountRequest("/iggaccount/Register", parameters, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				if (error.isOccurred()) {
					// A failed registration reports iggid "0". A success reports the reply's
					// iggid, or "0" when it has none, with error code "0".
					listener.onRegisterFinished("0", error.getCode(), error.getMessage());
				} else {
					listener.onRegisterFinished(responseJSON.optString("iggid", "0"), "0", "");
				}
			}
		});
	}

	public void loginWithIGGAccount(String name, String pwd, final IGGLoginListener listener) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("m_name", name);
		parameters.put("m_pwd", pwd);
		// KEEP_TIME is 30 × 24 × 3600 = 2,592,000 seconds, which is 30 days.
		parameters.put("keep_time", String.valueOf(IGGLoginInfo.KEEP_TIME));
		accountRequest("/iggaccount/Login", parameters, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				if (error.isOccurred()) {
					listener.onLoginFinished(null, error.getCode(), error.getMessage());
					return;
				}
				IGGAccountSession session = new IGGAccountSession(responseJSON.optString("iggid"),
						responseJSON.optString("access_key"), IGGLoginType.IGG, "1".equals(responseJSON.optString("hasbind")));
				session.save();
				listener.onLoginFinished(session, "0", "");
			}
		});
	}

	public void loginAsGuest(IGGGuest guest, LoginListener listener) {
		// Only the guest's UID is sent, as m_guest; the Google token stays null.
		new IGGLoginService().guestLogin(new IGGLoginInfo(guest.getUID(), null), sessionSaver(IGGLoginType.GUEST, listener));
	}

	/**
	 * Logs in with the device's Google account email. The first time, the user's consent is asked
	 * for the activity's result (request 1001) and nothing is reported.
	 */
	public void loginWithGooglePlay(String email, Activity activity, final SwitchLoginListener listener) {
		try {
			String token = GooglePlay.getToken(activity, email);
			if (token == null) {
				return;
			}
			// The register id is filled once, before the first Google login; later calls keep the
			// existing value.
			if (IGGSDK.sharedInstance().getDeviceRegisterId() == null) {
				IGGSDK.sharedInstance().setDeviceRegisterId(new IGGDeviceGuest().getUID());
			}
			new IGGLoginService().thirdAccountLogin(new IGGLoginInfo(null, token),
					sessionSaver(IGGLoginType.GOOGLE_PLAY, new LoginListener() {
						@Override
						public void onLoginFinished(IGGAccountSession session) {
							listener.onSwitchLoginFinished(session, false);
						}

						// Left empty because sessionSaver only ever calls onLoginFinished.
						@Override
						public void onLocalSessionExpired(boolean isLocalSessionExpired, IGGAccountSession invalidSession) {
						}
					}));
		} catch (Exception e) {
			// Any exception from getting the token or starting the request gives a null session
			// with isFistInstall false.
			listener.onSwitchLoginFinished(null, false);
		}
	}

	/** Saves the session a login reply gives and hands it on; null when the login failed. */
	private static IGGLoginService.LoginOperationListener sessionSaver(final IGGLoginType type, final LoginListener listener) {
		return new IGGLoginService.LoginOperationListener() {
			@Override
			public void onLoginOperationFinished(IGGError error, Map<String, Object> user) {
				// A failed login, or a reply with no user, reaches the listener as null and
				// nothing is saved.
				if (error.isOccurred() || user == null) {
					listener.onLoginFinished(null);
					return;
				}
				IGGAccountSession session = new IGGAccountSession((String) user.get("IggId"), (String) user.get("AccessKey"),
						type, "1".equals(user.get("hasbind")));
				session.save();
				listener.onLoginFinished(session);
			}
		};
	}

	/** A POST to the CGI host's IGG-account requests, for this game. */
	static void accountRequest(String uri, HashMap<String, String> parameters, IGGService.CGIRequestListener listener) {
		// This writes into the caller's map, so each request builds its own map.
		parameters.put("m_game_id", IGGSDK.sharedInstance().getGameId());
		new IGGService().CGIRequest(IGGURLHelper.getCGIURL(uri), parameters, listener);
	}
}
