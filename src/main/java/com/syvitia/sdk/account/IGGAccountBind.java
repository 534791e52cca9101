package com.syvitia.sdk.account;

import android.app.Activity;

import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGLoginService;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Binds the current (guest) session to a Google account, an existing IGG account or a new one. A
 * successful bind marks the current session bound.
 */
public class IGGAccountBind {
	public interface BindListener {
		void onBindFinished(boolean success, boolean hasBind, boolean isFistInstall);
	}

	public interface IGGBindListener {
		void onBindFinished(boolean success, String errorCode, String errorMessage);
	}

	/**
	 * The first time for an account, the user's consent is asked for the activity's result and
	 * the listener hears isFistInstall. A refusal because a bind already exists gives hasBind.
	 */
	public void bindToGooglePlay(String email, Activity activity, final BindListener listener) {
		String token;
		try {
			token = GooglePlay.getToken(activity, email);
		} catch (Exception e) {
			listener.onBindFinished(false, false, false);
			return;
		}
		if (token == null) {
			listener.onBindFinished(false, false, true);
			return;
		}
		new IGGLoginService().thirdAccountBind(accessKey(), "google_plus", token, new IGGLoginService.LoginOperationListener() {
			@Override
			public void onLoginOperationFinished(IGGError error, Map<String, Object> result) {
				if (result != null && "1".equals(result.get("success"))) {
					markBound();
					listener.onBindFinished(true, true, false);
				} else {
					listener.onBindFinished(false, result != null && ((String) result.get("errCode")).startsWith("B2"), false);
				}
			}
		});
	}

	public void bindToExistingAccount(String name, String pwd, IGGBindListener listener) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("m_name", name);
		parameters.put("m_pwd", pwd);
		bind("/iggaccount/GuestBindByKey", parameters, listener);
	}

	/** One request makes the IGG account and binds it. */
	public void bindToNewAccount(String name, String pwd, String email, IGGBindListener listener) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("m_name", name);
		parameters.put("m_pwd", pwd);
		parameters.put("m_email", email);
		bind("/iggaccount/GuestBindNewByKey", parameters, listener);
	}

	private void bind(String uri, HashMap<String, String> parameters, final IGGBindListener listener) {
		parameters.put("access_key", accessKey());
		IGGAccountLogin.accountRequest(uri, parameters, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				if (error.isOccurred()) {
					listener.onBindFinished(false, error.getCode(), error.getMessage());
				} else {
					markBound();
					listener.onBindFinished(true, "0", "");
				}
			}
		});
	}

	private static String accessKey() {
		return IGGAccountSession.currentSession == null ? "" : IGGAccountSession.currentSession.getAccesskey();
	}

	private static void markBound() {
		IGGAccountSession.currentSession.setHasBind(true);
		IGGAccountSession.currentSession.save();
	}
}
