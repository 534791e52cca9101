package com.syvitia.sdk;

// TEMPORARY SKELETON (replaced by issue 6)
public class IGGStorage {
	public IGGStorage(IGGSDKConstant.IGGIDC idc) { }
}
