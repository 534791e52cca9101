/*
 * Holds, in one process-wide instance, the settings the game writes once at start (application,
 * game id, keys, data centre, platform, family) and the rest of the SDK reads back through the
 * getters. Only creating the instance is synchronized; the fields are plain.
 */
package com.syvitia.sdk;

import android.app.Application;

import com.syvitia.sdk.IGGSDKConstant.IGGFamily;
import com.syvitia.sdk.IGGSDKConstant.IGGIDC;
import com.syvitia.sdk.IGGSDKConstant.IGGPlatform;

/**
 * Holds the SDK settings the game configures once at start.
 */
public class IGGSDK {
	private static IGGSDK instance;

	/**
	 * This is the context behind local storage and account lookups (IGGAccountSession,
	 * IGGDeviceGuest, GooglePlay), so it must be set before any of those run.
	 */
	private Application application;
	private String gameId;
	private String secretKey;
	private String paymentKey;
	/**
	 * AppActivity's setup leaves this null; loginWithGooglePlay fills it with the device guest UID
	 * the first time it finds it null.
	 */
	private String deviceRegisterId;
	private IGGIDC idc;
	private IGGPlatform platform;
	private IGGFamily family;

	/**
	 * Synchronized so that racing first calls still create a single instance, and every reader
	 * sees the same settings.
	 */
	public static synchronized IGGSDK sharedInstance() {
		if (instance == null) {
			instance = new IGGSDK();
		}
		return instance;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getPaymentKey() {
		return paymentKey;
	}

	public void setPaymentKey(String paymentKey) {
		this.paymentKey = paymentKey;
	}

	public String getDeviceRegisterId() {
		return deviceRegisterId;
	}

	public void setDeviceRegisterId(String deviceRegisterId) {
		this.deviceRegisterId = deviceRegisterId;
	}

	public IGGIDC getIDC() {
		return idc;
	}

	public void setIDC(IGGIDC idc) {
		this.idc = idc;
	}

	public IGGPlatform getPlatform() {
		return platform;
	}

	public void setPlatform(IGGPlatform platform) {
		this.platform = platform;
	}

	public IGGFamily getFamily() {
		return family;
	}

	public void setFamily(IGGFamily family) {
		this.family = family;
	}
}
