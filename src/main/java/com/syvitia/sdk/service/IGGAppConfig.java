package com.syvitia.sdk.service;

// TEMPORARY SKELETON (replaced by issue 5)
public class IGGAppConfig implements java.io.Serializable {
	public void setRawString(String s) { throw new UnsupportedOperationException(); }
	public String getRawString() { throw new UnsupportedOperationException(); }
	public void setId(int id) { throw new UnsupportedOperationException(); }
	public void setSource(com.syvitia.sdk.IGGSDKConstant.IGGAppSource s) { throw new UnsupportedOperationException(); }
	public void setUpdateAt(String s) { throw new UnsupportedOperationException(); }
}
