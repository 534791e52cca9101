package com.syvitia.sdk.service;

import com.syvitia.sdk.IGGSDKConstant;

import java.io.Serializable;

/**
 * One configuration file of the game as a config host served it, with what its X-IGG-* headers
 * said. Serializable, so that IGGAppConfigService can keep the last one locally.
 */
public class IGGAppConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private String rawString;
	private int id;
	private IGGSDKConstant.IGGAppSource source;
	private String updateAt;

	public String getRawString() {
		return rawString;
	}

	public void setRawString(String rawString) {
		this.rawString = rawString;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSource(IGGSDKConstant.IGGAppSource source) {
		this.source = source;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}
}
