package com.syvitia.sdk;

import com.syvitia.sdk.IGGSDKConstant.IGGFamily;
import com.syvitia.sdk.IGGSDKConstant.IGGPlatform;
import com.syvitia.sdk.account.IGGAccountSession;

/**
 * The web pages of the game's services (forum, live chat, payment live chat, customer service)
 * on the service host of the configured platform and family. The chat and service pages name the
 * signed-in player; with nobody signed in the iggid is left empty.
 */
public class IGGURLBundle {
	private static IGGURLBundle instance;

	public static synchronized IGGURLBundle sharedInstance() {
		if (instance == null) {
			instance = new IGGURLBundle();
		}
		return instance;
	}

	public String forumURL() {
		return getServiceURL("/forum/", false);
	}

	public String livechatURL() {
		return getServiceURL("/livechat/", true);
	}

	public String paymentLivechatURL() {
		return getServiceURL("/livechat/payment/", true);
	}

	public String serviceURL() {
		return getServiceURL("/service/", true);
	}

	private String getServiceURL(String URI, boolean withPlayer) {

		String host = "http://service.studio-one.example";

		IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
		if (platform == IGGPlatform.M176) {
			host = "http://service.m.studio-two.example";
		}else{
			if (IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
				host = "http://service.studio-three.example";
		}

		String url = String.format("%s%s?game_id=%s", host, URI, IGGSDK.sharedInstance().getGameId());
		if (withPlayer) {
			IGGAccountSession session = IGGAccountSession.currentSession;
			url = url.concat("&iggid=").concat(session == null ? "" : session.getIGGId());
		}
		return url;
	}
}
