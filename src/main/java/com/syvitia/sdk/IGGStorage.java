package com.syvitia.sdk;

import com.syvitia.sdk.IGGSDKConstant.IGGIDC;

/**
 * The SDK's file storage in one data centre; battle records are kept there.
 */
public class IGGStorage {
	private IGGIDC idc;

	public IGGStorage(IGGIDC idc) {
		this.idc = idc;
	}

	/**
	 * Storage Service address
	 */
	public String getURL(String URI) {

		String host = "http://storage.studio-one.example";

		switch (idc) {
			case TW:
				host = "http://storage-tw.studio-one.example";
				break;
			case SG:
				host = "http://storage-sg.studio-one.example";
				break;
			case NL:
				host = "http://storage-eu.studio-one.example";
				break;
			default:
		}

		return host.concat(URI);
	}
}
